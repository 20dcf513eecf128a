package me.calravel.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Jobs 19-21: the crafting shop behind the workbench. */
public class CraftingTableTest extends ServerTestBase {
	private static final String[] MENUS = {"Weapons", "Ammunition", "Armor", "Building Blocks", "Tools and Misc"};
	private static final Pattern COST = Pattern.compile("-(.+) x ?(\\d+)");
	private int players;

	/** A new player in "world" with the main menu open, or with menu >= 0 that sub-menu. */
	private Player open(int menu) {
		Player p = server.join("P" + ++players, "world");
		server.rightClick(p, set(0, 64, 5, Material.WORKBENCH));
		if (menu >= 0) server.click(p, menu);
		return p;
	}

	/** The stack a purchase counts for a cost line's name. */
	private static ItemStack material(String name) {
		switch (name) {
		case "Grey Armor Plate": case "Grey Armor Plating": return named(Material.FLINT, 1, "Grey Armour Plate");
		case "Cloth": return named(Material.PAPER, 1, name);
		case "Silver Ingot": return named(Material.NETHER_BRICK_ITEM, 1, name);
		case "Copper Ingot": return named(Material.GOLD_INGOT, 1, name);
		case "Copper": return named(Material.SPECKLED_MELON, 1, name);
		case "Gem": return named(Material.DIAMOND, 1, name);
		case "Twisted Charm": return named(Material.NETHER_STALK, 1, name);
		case "Thick Plating": return named(Material.EMERALD, 1, name);
		case "Arachid Shell": return named(Material.CLAY_BALL, 1, name);
		case "Seed": return new ItemStack(Material.SEEDS);
		case "Wooden Plank": return new ItemStack(Material.WOOD);
		case "Potato": return new ItemStack(Material.POTATO_ITEM);
		case "Carrot": return new ItemStack(Material.CARROT_ITEM);
		default: return new ItemStack(Material.valueOf(name.toUpperCase().replace(' ', '_')));
		}
	}

	private static String contents(Player p) {
		List<String> stacks = new ArrayList<String>();
		for (ItemStack s : p.getInventory()) {
			if (s != null) stacks.add(s.toString());
		}
		return stacks.toString();
	}

	/**
	 * A new player gets the icon's listed costs, one item short of cost number shortOf (if >= 0),
	 * and clicks it. Returns what went wrong, or null.
	 */
	private String buy(int menu, int slot, List<ItemStack> cost, int shortOf) {
		Player p = open(menu);
		ItemStack icon = p.getTopInventory().getItem(slot);
		for (int i = 0; i < cost.size(); i++) {
			ItemStack s = cost.get(i).clone();
			if (i == shortOf) s.setAmount(s.getAmount() - 1);
			if (s.getAmount() > 0) give(p, s);
		}
		String before = contents(p);
		server.click(p, slot);
		if (shortOf >= 0) {
			boolean refused = "You don't have enough materials!".equals(lastMessage(p)) && before.equals(contents(p));
			return refused ? null : "one " + cost.get(shortOf).getType() + " short: " + contents(p) + " " + p.getMessages();
		}
		for (ItemStack s : p.getInventory()) {
			if (s == null) continue;
			String name = s.getItemMeta().getDisplayName();
			if (s.getType() != icon.getType() || name != null && !name.equals(icon.getItemMeta().getDisplayName())) {
				return "with its costs: " + contents(p) + " " + p.getMessages();
			}
		}
		return contents(p).equals("[]") ? "gives nothing" : null;
	}

	/** Job 19: right-clicking a workbench opens the Crafting Table menu instead of the grid. */
	@Test
	public void workbenchOpensTheCraftingTable() {
		Player p = server.join("Steve", "world");
		assertTrue(server.rightClick(p, set(0, 64, 5, Material.WORKBENCH)).isCancelled());
		assertEquals("\u00a74Crafting Table", p.getTopInventory().getName());
	}

	/** Job 19: sneaking, or outside an activated world, the vanilla grid opens. */
	@Test
	public void sneakingOrAnotherWorldGetsTheGrid() {
		Player p = server.join("Steve", "world");
		p.setSneaking(true);
		assertFalse(server.rightClick(p, set(0, 64, 5, Material.WORKBENCH)).isCancelled());
		assertEquals("WORKBENCH", p.getTopInventory().getName());
		World other = server.world("other");
		other.getBlockAt(0, 64, 5).setType(Material.WORKBENCH);
		Player q = server.join("Alex", "other");
		server.rightClick(q, other.getBlockAt(0, 64, 5));
		assertEquals("WORKBENCH", q.getTopInventory().getName());
	}

	/** Job 20: the five icons open their menus; the redstone block returns to the main menu. */
	@Test
	public void iconsOpenMenusAndRedstoneReturns() {
		for (int m = 0; m < MENUS.length; m++) {
			Player p = open(m);
			Inventory menu = p.getTopInventory();
			assertEquals("\u00a74" + MENUS[m], menu.getName());
			assertEquals(Material.REDSTONE_BLOCK, menu.getItem(menu.getSize() - 1).getType());
			server.click(p, menu.getSize() - 1);
			assertEquals("\u00a74Crafting Table", p.getTopInventory().getName());
			assertEquals("[]", contents(p));
		}
	}

	/**
	 * Job 21 and mend M10: every priced icon, bought with exactly the costs its lore lists, takes
	 * them all and gives its item (a named item under the icon's name); one item short of any cost,
	 * the player is told and keeps the inventory.
	 */
	@Test
	public void everyPricedIconSellsForItsListedCosts() {
		List<String> wrong = new ArrayList<String>();
		for (int m = 0; m < MENUS.length; m++) {
			Inventory menu = open(m).getTopInventory();
			for (int slot = 0; slot < menu.getSize(); slot++) {
				ItemStack icon = menu.getItem(slot);
				List<String> lore = icon == null ? null : icon.getItemMeta().getLore();
				if (lore == null || !lore.contains(ChatColor.AQUA + "===Crafting Item===")) continue;
				List<ItemStack> cost = new ArrayList<ItemStack>();
				for (String line : lore) {
					Matcher c = COST.matcher(ChatColor.stripColor(line));
					if (c.matches()) {
						cost.add(material(c.group(1)));
						cost.get(cost.size() - 1).setAmount(Integer.parseInt(c.group(2)));
					}
				}
				for (int shortOf = -1; shortOf < cost.size(); shortOf++) {
					String fault = buy(m, slot, cost, shortOf);
					if (fault != null) wrong.add(MENUS[m] + " slot " + slot + " " + icon.getType() + " " + fault);
				}
			}
		}
		assertEquals(new ArrayList<String>(), wrong);
	}

	/** Job 21: with no room left, the bought item falls at the player's feet for its costs. */
	@Test
	public void aFullInventoryGetsTheItemAtItsFeet() {
		Player p = open(0);
		give(p, new ItemStack(Material.LOG, 20));
		give(p, named(Material.FLINT, 6, "Grey Armour Plate"));
		for (int slot = 2; slot < 36; slot++) p.getInventory().setItem(slot, new ItemStack(Material.DIRT, 64));
		server.click(p, 0);
		List<String> dropped = new ArrayList<String>();
		for (Entity e : world.getEntities()) {
			if (e instanceof Item) dropped.add(((Item) e).getItemStack().toString());
		}
		assertEquals("[STONE_SWORD x1 \"Soldier's Blade\"]", dropped.toString());
		assertEquals(10, p.getInventory().getItem(0).getAmount());
		assertEquals(1, p.getInventory().getItem(1).getAmount());
	}
}
