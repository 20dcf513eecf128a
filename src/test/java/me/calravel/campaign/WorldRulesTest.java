package me.calravel.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Jobs 11, 12, 13: anvils, the rules of activated worlds, smelting. */
public class WorldRulesTest extends ServerTestBase {

	/** Job 11: an anvil repairs a tool in hand and never opens; anything else is not repaired. */
	@Test
	public void anvilRepairsToolsAndNeverOpens() {
		Player steve = server.join("Steve", "world");
		ItemStack pick = new ItemStack(Material.DIAMOND_PICKAXE, 1, (short) 100);
		give(steve, pick);
		Block anvil = set(5, 64, 5, Material.ANVIL);
		server.rightClick(steve, anvil);
		assertTrue(steve.getInventory().getItem(0).getDurability() <= 0);
		assertEquals("Item repaired", lastMessage(steve));
		assertNull(steve.getTopInventory());
		steve.getInventory().setItem(0, new ItemStack(Material.IRON_SPADE, 1, (short) 100));
		server.rightClick(steve, anvil);
		assertTrue(steve.getInventory().getItem(0).getDurability() <= 0);
		assertEquals(2, steve.getMessages().size());
		steve.getInventory().setItem(0, new ItemStack(Material.LOG));
		server.rightClick(steve, anvil);
		assertEquals(2, steve.getMessages().size());
		assertNull(steve.getTopInventory());
	}

	/** Job 12: no fire spread, leaf decay, burning or farmland drying; grass still fades to dirt. */
	@Test
	public void blocksDoNotSpreadDecayBurnOrDry() {
		server.spread(block(0, 64, 5));
		assertEquals(Material.AIR, block(0, 64, 5).getType());
		server.decay(set(1, 64, 5, Material.LEAVES));
		assertEquals(Material.LEAVES, block(1, 64, 5).getType());
		server.burn(set(2, 64, 5, Material.LOG));
		assertEquals(Material.LOG, block(2, 64, 5).getType());
		server.fade(set(3, 64, 5, Material.SOIL), Material.DIRT);
		assertEquals(Material.SOIL, block(3, 64, 5).getType());
		server.fade(set(4, 64, 5, Material.GRASS), Material.DIRT);
		assertEquals(Material.DIRT, block(4, 64, 5).getType());
	}

	/** Job 12: no trampling, no hoe tilling of dirt, grass or mycelium, flight only with sc.canfly. */
	@Test
	public void playersNeitherTrampleTillNorFlyUnlessAllowed() {
		Player steve = server.join("Steve", "world");
		server.trample(steve, set(0, 64, 6, Material.SOIL));
		assertEquals(Material.SOIL, block(0, 64, 6).getType());
		give(steve, new ItemStack(Material.IRON_HOE));
		assertTrue(server.rightClick(steve, set(1, 64, 6, Material.DIRT)).isCancelled());
		assertTrue(server.rightClick(steve, set(2, 64, 6, Material.GRASS)).isCancelled());
		assertTrue(server.rightClick(steve, set(3, 64, 6, Material.MYCEL)).isCancelled());
		assertEquals(Material.DIRT, block(1, 64, 6).getType());
		server.fly(steve);
		assertFalse(steve.isFlying());
		steve.addPermission("sc.canfly");
		server.fly(steve);
		assertTrue(steve.isFlying());
	}

	/** Job 12, M6: the crafting grid is refused, with a message, unless the player has sc.craftnormally. */
	@Test
	public void craftingNeedsCraftNormally() {
		Player steve = server.join("Steve", "world");
		assertTrue(server.craft(steve).isCancelled());
		assertEquals("You may not use the ordinary crafting grid!", lastMessage(steve));
		steve.addPermission("sc.craftnormally");
		assertFalse(server.craft(steve).isCancelled());
		assertEquals(1, steve.getMessages().size());
	}

	/** Job 12: primed TNT destroys only breakable blocks and drops their ownership records. */
	@Test
	public void tntDestroysOnlyBreakableBlocks() {
		Player steve = server.join("Steve", "world");
		server.placeBlock(steve, block(10, 64, 10), Material.WOOD, (byte) 0);
		set(11, 64, 10, Material.TORCH);
		set(10, 65, 10, Material.LOG);
		set(10, 63, 10, Material.DIRT);
		server.explodeTnt(world, 10, 64, 10);
		assertEquals(Material.AIR, block(10, 64, 10).getType());
		assertEquals(Material.AIR, block(11, 64, 10).getType());
		assertEquals(Material.LOG, block(10, 65, 10).getType());
		assertEquals(Material.DIRT, block(10, 63, 10).getType());
		// Wood put back without a placement has no owner once the record is gone.
		set(10, 64, 10, Material.WOOD);
		assertTrue(server.breakBlock(steve, block(10, 64, 10)).isCancelled());
	}

	/** Job 12: a world not in activatedWorlds is left alone. */
	@Test
	public void otherWorldsAreLeftAlone() {
		Player alex = server.join("Alex", "other");
		World other = server.world("other");
		other.setTypeAt(0, 64, 5, Material.LEAVES, (byte) 0);
		assertFalse(server.decay(other.getBlockAt(0, 64, 5)).isCancelled());
		other.setTypeAt(1, 64, 5, Material.SOIL, (byte) 0);
		assertFalse(server.trample(alex, other.getBlockAt(1, 64, 5)).isCancelled());
		assertFalse(server.fly(alex).isCancelled());
		assertFalse(server.craft(alex).isCancelled());
		other.setTypeAt(2, 64, 5, Material.ANVIL, (byte) 0);
		server.rightClick(alex, other.getBlockAt(2, 64, 5));
		assertEquals("ANVIL", alex.getTopInventory().getName());
		assertTrue(alex.getMessages().isEmpty());
	}

	/** Job 13: smelting redstone ore gives a Silver Ingot; other ores keep their result. */
	@Test
	public void redstoneOreSmeltsIntoSilverIngot() {
		Block furnace = set(0, 64, 7, Material.FURNACE);
		FurnaceSmeltEvent e = server.smelt(furnace, Material.REDSTONE_ORE);
		assertEquals(Material.NETHER_BRICK_ITEM, e.getResult().getType());
		assertEquals("Silver Ingot", e.getResult().getItemMeta().getDisplayName());
		assertNull(server.smelt(furnace, Material.IRON_ORE).getResult());
	}
}
