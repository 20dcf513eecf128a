package me.calravel.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Jobs 3 and 8: resources a non-builder mines, their drops, regrowth and restoring at shut-down. */
public class ResourcesTest extends ServerTestBase {

	/** The items dropped at the block, as "TYPE amount name". */
	private List<String> drops(Block b) {
		List<String> found = new ArrayList<String>();
		for (Entity e : world.getEntities()) {
			if (e instanceof Item && e.getLocation().equals(b.getLocation())) {
				ItemStack i = ((Item) e).getItemStack();
				found.add(i.getType() + " " + i.getAmount() + " " + (i.hasItemMeta() ? i.getItemMeta().getDisplayName() : null));
			}
		}
		return found;
	}

	/** Job 8: logs (logsPerLogBreak of them) and ores drop their items and come back after their ticks, not before. */
	@Test
	public void logsAndOresDropTheirItemsAndRegrow() {
		plugin.getConfig().set("logsPerLogBreak", 5);
		Player steve = server.join("Steve", "world");
		Object[][] cases = {
				{Material.LOG, "LOG 5 null", 2400, Material.LOG},
				{Material.GOLD_ORE, "SPECKLED_MELON 4 Copper", 4800, Material.GOLD_ORE},
				{Material.REDSTONE_ORE, "REDSTONE_ORE 1 Silver Ore", 6400, Material.REDSTONE_ORE},
				{Material.GLOWING_REDSTONE_ORE, "REDSTONE_ORE 1 Silver Ore", 6400, Material.REDSTONE_ORE},
				{Material.IRON_ORE, "IRON_ORE 1 null", 6400, Material.IRON_ORE},
				{Material.DIAMOND_ORE, "DIAMOND 1 Gem", 7800, Material.DIAMOND_ORE},
				{Material.COAL_ORE, "COAL 1 null", 4800, Material.COAL_ORE}};
		for (int i = 0; i < cases.length; i++) {
			String what = cases[i][0].toString();
			Block b = set(i, 64, 0, (Material) cases[i][0]);
			server.breakBlock(steve, b);
			assertEquals(what, List.of(cases[i][1]), drops(b));
			server.tick((Integer) cases[i][2] - 1);
			assertEquals(what, Material.AIR, b.getType());
			server.tick(1);
			assertEquals(what, cases[i][3], b.getType());
		}
	}

	/** Job 8, M9: long grass (0 or 1 seeds) and a double plant (5 seeds) come back as long grass with data 1 after 2400 ticks. */
	@Test
	public void grassRegrowsAsLongGrassWithDataOne() {
		Player steve = server.join("Steve", "world");
		set(0, 63, 0, Material.GRASS);
		set(1, 63, 0, Material.GRASS);
		Block grass = set(0, 64, 0, Material.LONG_GRASS);
		Block plant = set(1, 64, 0, Material.DOUBLE_PLANT);
		server.breakBlock(steve, grass);
		server.breakBlock(steve, plant);
		assertTrue(drops(grass).toString(), List.of(List.of(), List.of("SEEDS 1 null")).contains(drops(grass)));
		assertEquals(List.of("SEEDS 5 null"), drops(plant));
		server.tick(2399);
		assertEquals(Material.AIR, grass.getType());
		assertEquals(Material.AIR, plant.getType());
		server.tick(1);
		for (Block b : List.of(grass, plant)) {
			assertEquals(Material.LONG_GRASS, b.getType());
			assertEquals(1, b.getData());
		}
	}

	/** Job 8: iron bars break only to a stone pickaxe, dropping 0 or 1 iron ingot, and come back after 2400 ticks. */
	@Test
	public void ironBarsNeedAStonePickaxe() {
		Player steve = server.join("Steve", "world");
		Block b = set(0, 64, 0, Material.IRON_FENCE);
		assertTrue(server.breakBlock(steve, b).isCancelled());
		assertEquals("Iron gates can only be destroyed by sledge hammers!", lastMessage(steve));
		assertEquals(Material.IRON_FENCE, b.getType());
		give(steve, new ItemStack(Material.STONE_PICKAXE));
		server.breakBlock(steve, b);
		assertEquals(Material.AIR, b.getType());
		assertTrue(drops(b).toString(), List.of(List.of(), List.of("IRON_INGOT 1 null")).contains(drops(b)));
		server.tick(2399);
		assertEquals(Material.AIR, b.getType());
		server.tick(1);
		assertEquals(Material.IRON_FENCE, b.getType());
	}

	/** Job 8: leaves stay (dropping at most an apple); any other non-breakable block stays and drops nothing. */
	@Test
	public void leavesAndOtherBlocksStay() {
		Player steve = server.join("Steve", "world");
		Block leaves = set(0, 64, 0, Material.LEAVES);
		Block dirt = set(1, 64, 0, Material.DIRT);
		assertTrue(server.breakBlock(steve, leaves).isCancelled());
		assertTrue(server.breakBlock(steve, dirt).isCancelled());
		assertEquals(Material.LEAVES, leaves.getType());
		assertEquals(Material.DIRT, dirt.getType());
		assertTrue(drops(leaves).toString(), List.of(List.of(), List.of("APPLE 1 null")).contains(drops(leaves)));
		assertTrue(drops(dirt).isEmpty());
	}

	/** Job 3, M8: shut-down puts back only what has not regrown, and counts it. */
	@Test
	public void shutDownRestoresResourcesNotYetRegrown() throws Exception {
		Player steve = server.join("Steve", "world");
		Player bob = server.join("Bob", "world");
		bob.addPermission("sc.build");
		server.dispatchCommand(bob, "sc build");
		Block log = set(0, 64, 0, Material.LOG);
		server.breakBlock(steve, log);
		server.tick(2400);
		// Regrown, then taken by a builder: no longer a mined resource.
		assertFalse(server.breakBlock(bob, log).isCancelled());
		Block ore = set(1, 64, 0, Material.GOLD_ORE);
		set(2, 63, 0, Material.GRASS);
		Block grass = set(2, 64, 0, Material.LONG_GRASS);
		server.breakBlock(steve, ore);
		server.breakBlock(steve, grass);
		List<String> lines = logged(server::disablePlugins);
		assertTrue(lines.toString(), lines.contains("(2) resources restored."));
		assertEquals(Material.GOLD_ORE, ore.getType());
		assertEquals(Material.LONG_GRASS, grass.getType());
		assertEquals(1, grass.getData());
		assertEquals(Material.AIR, log.getType());
	}
}
