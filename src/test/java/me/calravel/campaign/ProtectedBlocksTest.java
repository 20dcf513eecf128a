package me.calravel.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

/** Jobs 2, 5, 9, 10 and the ownership rules of job 8. */
public class ProtectedBlocksTest extends ServerTestBase {
	private static final String NOT_YOURS = "This block was not placed by you!";

	/** A fresh start over an old-format protectedblocks.yml. */
	private void startWithOldList() throws Exception {
		server.disablePlugins();
		deleteServerFiles();
		new File("plugins/SkillsCampaign").mkdirs();
		Files.writeString(new File("plugins/SkillsCampaign/protectedblocks.yml").toPath(),
				"blocks:\n- world , 10.0 , 64.0 , -3.0 , 0 , 0 , Steve\n");
		start();
	}

	/** True when the placement stands. */
	private boolean place(Player p, Block b, Material type, int data) {
		return !server.placeBlock(p, b, type, (byte) data).isCancelled();
	}

	/** Job 2, M3: an old entry becomes a record the owner breaks by; the list is removed. */
	@Test
	public void oldListIsConvertedSoTheOwnerCanBreak() throws Exception {
		startWithOldList();
		Player alex = server.join("Alex", "world");
		Player steve = server.join("Steve", "world");
		Block b = set(10, 64, -3, Material.WOOD);
		assertTrue(server.breakBlock(alex, b).isCancelled());
		assertEquals(NOT_YOURS, lastMessage(alex));
		assertFalse(server.breakBlock(steve, b).isCancelled());
		assertEquals(Material.AIR, b.getType());
		assertFalse(Files.readString(new File("plugins/SkillsCampaign/protectedblocks.yml").toPath()).contains("blocks"));
	}

	/** Job 2, M4: the flag is saved false, so the next start converts nothing. */
	@Test
	public void conversionRunsOnce() throws Exception {
		startWithOldList();
		assertEquals(false, YamlConfiguration.loadConfiguration(new File("plugins/SkillsCampaign/config.yml")).get("convertProtectedBlocks"));
		List<String> log = logged(this::restart);
		assertFalse(log.toString(), log.toString().contains("CONVERTING"));
	}

	/** Job 5: /sc build with sc.build toggles build mode; a builder breaks and places anything, without records. */
	@Test
	public void buildModeTogglesAndLetsABuilderDoAnything() {
		Player bob = server.join("Bob", "world");
		Player steve = server.join("Steve", "world");
		server.dispatchCommand(steve, "sc build");
		assertFalse(steve.getMessages().contains("Build mode enabled!"));
		assertTrue(server.breakBlock(steve, set(0, 64, 0, Material.DIRT)).isCancelled());

		bob.addPermission("sc.build");
		server.dispatchCommand(bob, "sc build");
		assertTrue(bob.getMessages().contains("Build mode enabled!"));
		assertFalse(server.breakBlock(bob, block(0, 64, 0)).isCancelled());
		place(steve, block(1, 64, 0), Material.WOOD, 0);
		assertFalse(server.breakBlock(bob, block(1, 64, 0)).isCancelled());
		assertTrue(place(bob, block(2, 64, 0), Material.REDSTONE_BLOCK, 0));
		assertTrue(place(bob, block(3, 64, 0), Material.WOOD, 0));

		server.dispatchCommand(bob, "sc build");
		assertTrue(bob.getMessages().contains("Build mode disabled!"));
		assertTrue(server.breakBlock(bob, block(3, 64, 0)).isCancelled());
		assertEquals(NOT_YOURS, lastMessage(bob));
		assertEquals(Material.REDSTONE_BLOCK, block(2, 64, 0).getType());
	}

	/** Job 9: non-builders place only breakable types; a protected one is saved with the placer as owner. */
	@Test
	public void placingAllowsBreakableTypesAndRecordsProtectedOnes() {
		Player steve = server.join("Steve", "world");
		assertFalse(place(steve, block(0, 64, 0), Material.DIRT, 0));
		assertEquals(Material.AIR, block(0, 64, 0).getType());
		assertTrue(place(steve, block(1, 64, 0), Material.TORCH, 0));
		assertTrue(place(steve, block(2, 64, -4), Material.WOOD_STAIRS, 0));
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File("plugins/SkillsCampaign/protectedblocks.yml"));
		assertEquals(steve.getUniqueId().toString(), saved.getString("world , 2 , 64 , -4 , 0 , 0"));
		assertNull(saved.getString("world , 1 , 64 , 0 , 0 , 0"));
		// Outside the activated worlds nothing is checked.
		Player alex = server.join("Alex", "lobby");
		assertFalse(server.placeBlock(alex, server.world("lobby").getBlockAt(0, 64, 0), Material.DIRT, (byte) 0).isCancelled());
	}

	/** Job 8, ownership: only the owner breaks a protected block; one with no record stays; other breakable types are free. */
	@Test
	public void protectedBlocksBreakOnlyForTheirOwner() {
		Player steve = server.join("Steve", "world");
		Player alex = server.join("Alex", "world");
		place(steve, block(0, 64, 0), Material.WOOD, 0);
		assertTrue(server.breakBlock(alex, block(0, 64, 0)).isCancelled());
		assertEquals(NOT_YOURS, lastMessage(alex));
		assertEquals(Material.WOOD, block(0, 64, 0).getType());
		assertFalse(server.breakBlock(steve, block(0, 64, 0)).isCancelled());
		assertEquals(Material.AIR, block(0, 64, 0).getType());
		// The record went with the block.
		assertTrue(server.breakBlock(steve, set(0, 64, 0, Material.WOOD)).isCancelled());
		assertFalse(server.breakBlock(alex, set(1, 64, 0, Material.TORCH)).isCancelled());
		assertEquals(Material.AIR, block(1, 64, 0).getType());
	}

	/** Job 8/9: SMOOTH_BRICK is placed and broken only with data 3; other data is refused even to its owner, with no message. */
	@Test
	public void smoothBrickOnlyWithDataThree() {
		Player steve = server.join("Steve", "world");
		Player alex = server.join("Alex", "world");
		assertFalse(place(steve, block(0, 64, 0), Material.SMOOTH_BRICK, 0));
		assertEquals(Material.AIR, block(0, 64, 0).getType());
		// A refused placement records no owner.
		assertFalse(plugin.blocks.isSet("world , 0 , 64 , 0 , 0 , 0"));
		assertTrue(place(steve, block(1, 64, 0), Material.SMOOTH_BRICK, 3));
		assertTrue(place(steve, block(2, 64, 0), Material.SMOOTH_BRICK, 3));
		assertTrue(server.breakBlock(alex, block(1, 64, 0)).isCancelled());
		assertEquals(NOT_YOURS, lastMessage(alex));
		block(1, 64, 0).setData((byte) 0);
		assertTrue(server.breakBlock(alex, block(1, 64, 0)).isCancelled());
		assertTrue(server.breakBlock(steve, block(1, 64, 0)).isCancelled());
		assertEquals(Material.SMOOTH_BRICK, block(1, 64, 0).getType());
		assertEquals(1, alex.getMessages().size());
		assertTrue(steve.getMessages().isEmpty());
		assertFalse(server.breakBlock(steve, block(2, 64, 0)).isCancelled());
		assertEquals(Material.AIR, block(2, 64, 0).getType());
	}

	/** Job 10: Spell: Corrode removes another player's wooden block and the whole spell stack; not one's own, nor brick. */
	@Test
	public void corrodeRemovesOnlyOthersWoodenBlocks() {
		Player steve = server.join("Steve", "world");
		Player alex = server.join("Alex", "world");
		place(steve, block(0, 64, 0), Material.WOOD, 0);
		place(steve, block(1, 64, 0), Material.SMOOTH_BRICK, 3);
		place(alex, block(2, 64, 0), Material.WOOD_STEP, 0);
		give(alex, named(Material.ENCHANTED_BOOK, 2, "Spell: Corrode"));
		server.rightClick(alex, block(2, 64, 0));
		assertEquals("You can't corrode your own block!", lastMessage(alex));
		server.rightClick(alex, block(1, 64, 0));
		assertEquals(Material.WOOD_STEP, block(2, 64, 0).getType());
		assertEquals(Material.SMOOTH_BRICK, block(1, 64, 0).getType());
		assertEquals(2, alex.getItemInHand().getAmount());
		server.rightClick(alex, block(0, 64, 0));
		assertEquals("The wood rots away!", lastMessage(alex));
		assertEquals(Material.AIR, block(0, 64, 0).getType());
		assertNull(alex.getItemInHand());
	}
}
