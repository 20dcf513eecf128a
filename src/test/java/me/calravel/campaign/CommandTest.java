package me.calravel.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

/** Jobs 4, 6, 7: /sc. */
public class CommandTest extends ServerTestBase {

	/** Job 4, M7: /sc alone gives the seven help lines and no usage text after them. */
	@Test
	public void scAloneGivesTheHelpOnly() {
		Player steve = server.join("Steve", "world");
		server.dispatchCommand(steve, "sc");
		assertEquals(7, steve.getMessages().size());
		assertEquals("====Skills Campaign====", steve.getMessages().get(0));
		assertEquals("/sc itemSpawns special items(Like grey plates arachid shell etc)", lastMessage(steve));
	}

	/** Job 4, M7: an unknown argument gets "Unknown command." and the help, nothing more. */
	@Test
	public void unknownArgumentGetsUnknownCommandAndTheHelp() {
		Player steve = server.join("Steve", "world");
		server.dispatchCommand(steve, "sc fly");
		assertEquals(8, steve.getMessages().size());
		assertEquals("[SkillsCampaign]: Unknown command.", steve.getMessages().get(0));
		assertEquals("====Skills Campaign====", steve.getMessages().get(1));
	}

	/** Job 4, M7: a sender that is not a player, as the console, is refused. */
	@Test
	public void consoleIsRefused() {
		server.dispatchCommand(server.console, "sc item");
		assertTrue(printed.toString().endsWith("[console] Only players can execute this command!" + System.lineSeparator()));
	}

	/** Job 6: /sc item needs sc.item; it opens "Special Items" with 15 stacks, and a click takes one. */
	@Test
	public void scItemOpensTheSpecialItems() {
		Player steve = server.join("Steve", "world");
		server.dispatchCommand(steve, "sc item");
		assertNull(steve.getTopInventory());
		steve.addPermission("sc.item");
		server.dispatchCommand(steve, "sc item");
		Inventory top = steve.getTopInventory();
		assertEquals("Special Items", top.getName());
		int stacks = 0;
		for (int slot = 0; slot < top.getSize(); slot++) {
			if (top.getItem(slot) != null) stacks++;
		}
		assertEquals(15, stacks);
		assertEquals("Grey Armour Plate", top.getItem(0).getItemMeta().getDisplayName());
		assertEquals("Spell: Corrode", top.getItem(12).getItemMeta().getDisplayName());
		assertEquals(64, top.getItem(14).getAmount());
		server.click(steve, 14);
		assertNull(top.getItem(14));
		assertEquals(Material.LOG, steve.getInventory().getItem(0).getType());
		assertEquals(64, steve.getInventory().getItem(0).getAmount());
	}

	/** Job 7: new, delete, set and bosslist answer that they are premium commands, once each. */
	@Test
	public void premiumCommandsSaySo() {
		Player steve = server.join("Steve", "world");
		for (String arg : new String[] {"new", "delete", "set", "bosslist"}) {
			server.dispatchCommand(steve, "sc " + arg + " 1");
			assertEquals("This is a premium command!", lastMessage(steve));
		}
		assertEquals(4, steve.getMessages().size());
	}
}
