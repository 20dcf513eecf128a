package me.calravel.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.junit.Test;

/** Jobs 14, 15: food and death. */
public class FoodAndDeathTest extends ServerTestBase {

	/** Job 14: bread heals 5 points, capped at the maximum. */
	@Test
	public void breadHealsFivePointsUpToTheMaximum() {
		Player steve = server.join("Steve", "world");
		give(steve, new ItemStack(Material.BREAD, 2));
		steve.setHealth(10);
		server.eat(steve);
		assertEquals(15, steve.getHealth(), 0);
		assertEquals("Aether powers heal you!", lastMessage(steve));
		steve.setHealth(17);
		server.eat(steve);
		assertEquals(20, steve.getHealth(), 0);
	}

	/** Job 14: a golden apple gives its four effects one tick later, not before. */
	@Test
	public void goldenAppleGivesFourEffectsOneTickLater() {
		Player steve = server.join("Steve", "world");
		give(steve, new ItemStack(Material.GOLDEN_APPLE));
		server.eat(steve);
		assertTrue(steve.getActivePotionEffects().isEmpty());
		server.tick(1);
		List<String> types = new ArrayList<String>();
		for (PotionEffect e : steve.getActivePotionEffects()) types.add(e.getType().name());
		assertEquals("[REGENERATION, ABSORPTION, SATURATION, SPEED]", types.toString());
	}

	/**
	 * Job 15, M1, M2: the hotbar comes back on the next move (once); the rest falls, the equal
	 * stack in slot 9 and the worn helmet too.
	 */
	@Test
	public void deathKeepsTheHotbarAndDropsTheRest() {
		Player steve = server.join("Steve", "world");
		assertEquals("[IRON_HELMET x1, LOG x64] kept [LOG x64, IRON_SWORD x1]", dieAndMove(steve, null));
	}

	/** Job 15: after a player kill the hotbar is kept only with keepHotbarOnPlayerDeath. */
	@Test
	public void playerKillKeepsTheHotbarOnlyWithKeepHotbarOnPlayerDeath() {
		Player steve = server.join("Steve", "world");
		Player alex = server.join("Alex", "world");
		assertEquals("[LOG x64, IRON_SWORD x1, LOG x64, IRON_HELMET x1] kept []", dieAndMove(steve, alex));
		plugin.getConfig().set("keepHotbarOnPlayerDeath", true);
		assertEquals("[IRON_HELMET x1, LOG x64] kept [LOG x64, IRON_SWORD x1]", dieAndMove(steve, alex));
	}

	/** Job 15: without keepHotbarOnDeath, vanilla drops. */
	@Test
	public void withoutKeepHotbarOnDeathEverythingDrops() {
		Player steve = server.join("Steve", "world");
		plugin.getConfig().set("keepHotbarOnDeath", false);
		assertEquals("[LOG x64, IRON_SWORD x1, LOG x64, IRON_HELMET x1] kept []", dieAndMove(steve, null));
	}

	/** Logs in slots 0 and 9, a sword in 1, a helmet worn; dies, moves twice. Returns drops, then the inventory. */
	private String dieAndMove(Player p, Player killer) {
		PlayerInventory inv = p.getInventory();
		inv.setItem(0, new ItemStack(Material.LOG, 64));
		inv.setItem(1, new ItemStack(Material.IRON_SWORD));
		inv.setItem(9, new ItemStack(Material.LOG, 64));
		inv.setHelmet(new ItemStack(Material.IRON_HELMET));
		List<Entity> before = world.getEntities();
		server.die(p, killer);
		server.move(p);
		server.move(p);
		List<ItemStack> dropped = new ArrayList<ItemStack>();
		for (Entity e : world.getEntities()) {
			if (e instanceof Item && !before.contains(e)) dropped.add(((Item) e).getItemStack());
		}
		List<ItemStack> kept = new ArrayList<ItemStack>();
		for (ItemStack i : inv) {
			if (i != null) kept.add(i);
		}
		return dropped + " kept " + kept;
	}
}
