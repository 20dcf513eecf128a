package me.calravel.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.Test;

/** Jobs 22-24: the abilities of the crafted weapons, each with a 100-tick cooldown. */
public class ItemAbilitiesTest extends ServerTestBase {
	private static final String COOLDOWN = "This ability is on cooldown!";

	private Player holding(String player, String world, Material type, String item) {
		Player p = server.join(player, world);
		give(p, named(type, 1, item));
		return p;
	}

	private int fireballs() {
		int n = 0;
		for (Entity e : world.getEntities()) {
			if (e.getType() == EntityType.FIREBALL) n++;
		}
		return n;
	}

	/** Job 22: the Flame knocks its target up; refused for the next 100 ticks. */
	@Test
	public void flameKnocksTheTargetUp() {
		Player p = holding("Steve", "world", Material.FLINT_AND_STEEL, "Flame of the Northern Serpent");
		Player target = server.join("Alex", "world");
		server.interact(p, target);
		assertTrue(target.getVelocity().getY() > 0);
		target.setVelocity(new Vector(0, 0, 0));
		server.tick(99);
		server.interact(p, target);
		assertEquals(0, target.getVelocity().getY(), 0);
		assertEquals(COOLDOWN, lastMessage(p));
		server.tick(1);
		server.interact(p, target);
		assertTrue(target.getVelocity().getY() > 0);
	}

	/** Job 23: the Staff heals 4 points, capped at the maximum; refused for the next 100 ticks. */
	@Test
	public void staffHealsTwoHearts() {
		Player p = holding("Steve", "world", Material.GOLD_HOE, "Staff of Equilibrium");
		p.setHealth(10);
		server.rightClick(p, null);
		assertEquals(14, p.getHealth(), 0);
		server.tick(99);
		server.rightClick(p, null);
		assertEquals(14, p.getHealth(), 0);
		assertEquals(COOLDOWN, lastMessage(p));
		server.tick(1);
		p.setHealth(19);
		server.rightClick(p, null);
		assertEquals(20, p.getHealth(), 0);
	}

	/** Job 24: the Core shoots a fireball, refused for the next 100 ticks, and sets the air above every clicked block on fire. */
	@Test
	public void coreShootsFireballsAndIgnites() {
		Player p = holding("Steve", "world", Material.MAGMA_CREAM, "Volcanic Core");
		server.rightClick(p, set(5, 64, 0, Material.DIRT));
		assertEquals(1, fireballs());
		assertEquals(Material.FIRE, block(5, 65, 0).getType());
		server.tick(99);
		server.rightClick(p, set(6, 64, 0, Material.DIRT));
		assertEquals(1, fireballs());
		assertEquals(Material.FIRE, block(6, 65, 0).getType());
		assertEquals(COOLDOWN, lastMessage(p));
		server.tick(1);
		server.rightClick(p, null);
		assertEquals(2, fireballs());
	}

	/** Jobs 22-24 rule: a cooldown holds only for that player and that ability. */
	@Test
	public void cooldownsArePerPlayerAndAbility() {
		Player steve = holding("Steve", "world", Material.GOLD_HOE, "Staff of Equilibrium");
		Player alex = holding("Alex", "world", Material.GOLD_HOE, "Staff of Equilibrium");
		steve.setHealth(10);
		alex.setHealth(10);
		server.rightClick(steve, null);
		server.rightClick(alex, null);
		assertEquals(14, alex.getHealth(), 0);
		give(steve, named(Material.MAGMA_CREAM, 1, "Volcanic Core"));
		steve.getInventory().setHeldItemSlot(1);
		server.rightClick(steve, null);
		assertEquals(1, fireballs());
	}

	/** Jobs 22-24: nothing happens outside activated worlds, or without the item's name. */
	@Test
	public void noAbilityElsewhereOrUnnamed() {
		Player p = holding("Steve", "other", Material.GOLD_HOE, "Staff of Equilibrium");
		p.setHealth(10);
		server.rightClick(p, null);
		assertEquals(10, p.getHealth(), 0);
		Player q = server.join("Alex", "world");
		give(q, new ItemStack(Material.GOLD_HOE));
		q.setHealth(10);
		server.rightClick(q, null);
		assertEquals(10, q.getHealth(), 0);
	}
}
