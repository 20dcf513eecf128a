package me.calravel.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.junit.Test;

/** Job 1: start-up. */
public class StartupTest extends ServerTestBase {

	@Test
	public void startUpWritesTheFilesAndRegistersEveryListener() {
		assertTrue(new File("plugins/SkillsCampaign/config.yml").isFile());
		assertTrue(new File("plugins/SkillsCampaign/protectedblocks.yml").isFile());
		assertEquals(3, plugin.getConfig().getInt("logsPerLogBreak"));

		Player steve = server.join("Steve", "world");
		// Campaign: a log breaks into logsPerLogBreak logs, where the game drops one.
		set(1, 64, 0, Material.LOG);
		server.breakBlock(steve, block(1, 64, 0));
		assertEquals("LOG x3", ((Item) world.getEntities().get(1)).getItemStack().toString());
		// CraftingTableManager: a workbench opens the menu.
		set(2, 64, 0, Material.WORKBENCH);
		server.rightClick(steve, block(2, 64, 0));
		assertEquals("\u00a74Crafting Table", steve.getTopInventory().getName());
		// TheGreyArmy: a zombie becomes a Grey Soldier.
		assertEquals("\u00a7cGrey Soldier", server.spawn(world, EntityType.ZOMBIE, 50, 64, 50, SpawnReason.SPAWNER).getEntity().getCustomName());
		// ItemAbilities: the staff heals.
		steve.setHealth(10);
		give(steve, named(Material.GOLD_HOE, 1, "Staff of Equilibrium"));
		server.rightClick(steve, null);
		assertEquals(14, steve.getHealth(), 0);
	}
}
