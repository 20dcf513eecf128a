/*
 * Checks how the plugin turns creature spawns in the activated world into Grey Army units: their
 * names, health, gear and drop chances, the two limits that cancel natural spawns only, the Cloth
 * and experience dropped on death, and the item filter of "greyterritory". Each test spawns
 * creatures through server.spawn and then reads the result back from the world's entities, so the
 * helpers here look up creatures by their X coordinate and compare gear as plain strings. Worlds
 * other than "world" and "greyterritory" serve to show that nothing is changed there.
 */
package me.calravel.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

/** Jobs 16-18: the Grey Army. */
public class GreyArmyTest extends ServerTestBase {
	/**
	 * Slot numbers passed to getItem and getDropChance of an entity's equipment, in this order.
	 */
	private static final int HAND = 0, HELMET = 1, CHEST = 2, LEGS = 3, BOOTS = 4;

	/** What a spawn at x 64 0 leaves in the world: the creature, else what replaced it. */
	private LivingEntity spawn(EntityType type, int x, SpawnReason reason) {
		// When the plugin cancels the spawn and puts another creature in its place, the
		// replacement is found by its X alone, so every call must use an X no other entity shares.
		CreatureSpawnEvent e = server.spawn(world, type, x, 64, 0, reason);
		if (!e.isCancelled()) return e.getEntity();
		for (Entity en : world.getEntities()) {
			// Returns the first entity at that X, which is why the tests keep their spawns 100
			// blocks apart.
			if (en.getLocation().getX() == x) return (LivingEntity) en;
		}
		return null;
	}

	/** "TYPE dropChance, " for each slot. */
	private static String gear(LivingEntity e, int... slots) {
		String s = "";
		// Each entry keeps its trailing ", ", so an expected value such as "IRON_SWORD 0.1,
		// SKULL_ITEM 0.0, " ends with one too.
		for (int slot : slots) s += e.getEquipment().getItem(slot).getType() + " " + e.getEquipment().getDropChance(slot) + ", ";
		return s;
	}

	/** The slot, if the roll filled it, holds that named material, dropped for sure. */
	private static void maybe(LivingEntity e, int slot, Material type, String name, int amount) {
		ItemStack i = e.getEquipment().getItem(slot);
		// An empty slot passes, since the unit may have been spawned without that drop.
		if (i == null) return;
		assertEquals(type, i.getType());
		assertEquals(name, i.getItemMeta().getDisplayName());
		assertEquals(amount, i.getAmount());
		// A drop chance of 1, with no tolerance, means the item always falls on death.
		assertEquals(1, e.getEquipment().getDropChance(slot), 0);
	}

	private static void assertUnit(LivingEntity e, String name, double health) {
		// The name must start with the red colour code, and the health must equal the maximum, so
		// units spawn at full health.
		assertEquals("\u00a7c" + name, e.getCustomName());
		assertEquals(health, e.getMaxHealth(), 0);
		assertEquals(health, e.getHealth(), 0);
	}

	private static List<ItemStack> items(World w) {
		List<ItemStack> items = new ArrayList<ItemStack>();
		for (Entity e : w.getEntities()) {
			if (e instanceof Item) items.add(((Item) e).getItemStack());
		}
		return items;
	}

	/** Job 16: natural and spawner spawns become Grey Army units with their gear, at their configured health. */
	@Test
	public void spawnsBecomeGreyArmyUnits() {
		// x grows by 100 before every spawn and is not reset between the two reasons, so all
		// twelve spawns land on distinct X values.
		int x = 0;
		for (SpawnReason reason : new SpawnReason[] {SpawnReason.NATURAL, SpawnReason.SPAWNER}) {
			LivingEntity soldier = spawn(EntityType.ZOMBIE, x += 100, reason);
			assertUnit(soldier, "Grey Soldier", 40);
			assertEquals("IRON_SWORD 0.1, SKULL_ITEM 0.0, IRON_CHESTPLATE 0.0, ", gear(soldier, HAND, HELMET, CHEST));
			assertEquals(1, soldier.getEquipment().getItem(HELMET).getDurability());
			assertFalse(((Zombie) soldier).isBaby());
			maybe(soldier, LEGS, Material.FLINT, "Grey Armour Plate", 1);

			LivingEntity archer = spawn(EntityType.SKELETON, x += 100, reason);
			assertUnit(archer, "Grey Archer", 30);
			assertEquals("BOW 0.1, SKULL_ITEM 0.0, IRON_CHESTPLATE 0.0, ", gear(archer, HAND, HELMET, CHEST));
			maybe(archer, LEGS, Material.FLINT, "Grey Armour Plate", 1);

			LivingEntity spider = spawn(EntityType.SPIDER, x += 100, reason);
			assertEquals(100, spider.getMaxHealth(), 0);
			assertEquals(100, spider.getHealth(), 0);
			maybe(spider, LEGS, Material.CLAY_BALL, "Arachid Shell", 1);
			// Unlike the other units, the spider must always carry its shell, so the slot is
			// checked again without the null escape.
			assertEquals(Material.CLAY_BALL, spider.getEquipment().getItem(LEGS).getType());
			LivingEntity rider = (LivingEntity) spider.getPassenger();
			assertEquals(EntityType.SKELETON, rider.getType());
			assertUnit(rider, "Grey Cavalary", 30);
			assertEquals("BOW 0.1, SKULL_ITEM 0.0, IRON_CHESTPLATE 0.0, ", gear(rider, HAND, HELMET, CHEST));
			maybe(rider, LEGS, Material.FLINT, "Grey Armour Plate", 1);

			LivingEntity fromCreeper = spawn(EntityType.CREEPER, x += 100, reason);
			// A creeper may become either an archer or a soldier, so both outcomes are accepted.
			if (fromCreeper.getType() == EntityType.SKELETON) assertUnit(fromCreeper, "Grey Archer", 30);
			else assertUnit(fromCreeper, "Grey Soldier", 40);

			LivingEntity mage = spawn(EntityType.WITCH, x += 100, reason);
			assertEquals(Skeleton.SkeletonType.WITHER, ((Skeleton) mage).getSkeletonType());
			assertUnit(mage, "Grey Mage", 30);
			assertEquals("IRON_HOE 0.0, IRON_CHESTPLATE 0.0, ", gear(mage, HAND, CHEST));
			assertEquals(PotionEffectType.SPEED, mage.getActivePotionEffects().get(0).getType());
			maybe(mage, LEGS, Material.NETHER_STALK, "Twisted Charm", 1);

			LivingEntity tank = spawn(EntityType.ENDERMAN, x += 100, reason);
			assertEquals(EntityType.ZOMBIE, tank.getType());
			assertUnit(tank, "Grey Juggernaut", 80);
			assertEquals("IRON_AXE 0.1, SKULL_ITEM 0.0, DIAMOND_CHESTPLATE 0.0, ", gear(tank, HAND, HELMET, CHEST));
			maybe(tank, LEGS, Material.EMERALD, "Thick Plating", 1);
			maybe(tank, BOOTS, Material.FLINT, "Grey Armour Plate", 2);
			// The Juggernaut's two drops come together: both slots are filled or both are empty.
			assertEquals(tank.getEquipment().getItem(LEGS) == null, tank.getEquipment().getItem(BOOTS) == null);
		}
		// No creeper, witch or enderman may remain; each was replaced by a zombie or a skeleton.
		for (Entity e : world.getEntities()) {
			assertTrue(e.getType() == EntityType.ZOMBIE || e.getType() == EntityType.SKELETON || e.getType() == EntityType.SPIDER);
		}
	}

	/** Job 16 rule: a natural spawn with 6 entities within 10 blocks is cancelled; a spawner spawn there is converted. */
	@Test
	public void nearbyLimitStopsOnlyNaturalSpawns() {
		// Five cows at X 100 to 104; the zombie at 105 then has five entities within 10 blocks and
		// stands, while one at 106 has six, counting that zombie, and is cancelled.
		for (int x = 100; x < 105; x++) server.spawn(world, EntityType.COW, x, 64, 0, SpawnReason.NATURAL);
		assertFalse(server.spawn(world, EntityType.ZOMBIE, 105, 64, 0, SpawnReason.NATURAL).isCancelled());
		assertTrue(server.spawn(world, EntityType.ZOMBIE, 106, 64, 0, SpawnReason.NATURAL).isCancelled());
		assertUnit(spawn(EntityType.ZOMBIE, 106, SpawnReason.SPAWNER), "Grey Soldier", 40);
	}

	/** Job 16 rule: with 130 monsters in the world a natural spawn is cancelled; a spawner spawn is converted. */
	@Test
	public void worldMonsterCapStopsOnlyNaturalSpawns() {
		// With 129 skeletons, the zombie at X 0 is the 130th monster; the skeletons sit 20 blocks
		// apart and at Z 100, so the nearby limit is never what cancels the next spawn.
		for (int i = 0; i < 129; i++) server.spawn(world, EntityType.SKELETON, 20 * i, 64, 100, SpawnReason.SPAWNER);
		assertFalse(server.spawn(world, EntityType.ZOMBIE, 0, 64, 0, SpawnReason.NATURAL).isCancelled());
		assertTrue(server.spawn(world, EntityType.ZOMBIE, 100, 64, 0, SpawnReason.NATURAL).isCancelled());
		assertUnit(spawn(EntityType.ZOMBIE, 100, SpawnReason.SPAWNER), "Grey Soldier", 40);
	}

	/** Job 17 and mend M5: farm animals drop 0 to 4 Cloth; every Grey unit, the Juggernaut too, gives double XP. */
	@Test
	public void animalsDropClothAndGreyUnitsDoubleXp() {
		EntityType[] animals = {EntityType.COW, EntityType.PIG, EntityType.HORSE, EntityType.SHEEP};
		for (int i = 0; i < animals.length; i++) {
			server.kill(spawn(animals[i], 100 * i, SpawnReason.NATURAL), null);
			// Each kill must add exactly one item entity, and the new one is expected last in the
			// entity list.
			assertEquals(i + 1, items(world).size());
			ItemStack cloth = items(world).get(i);
			assertEquals(Material.PAPER, cloth.getType());
			assertEquals("Cloth", cloth.getItemMeta().getDisplayName());
			// An amount of 0 is accepted, matching the 0 to 4 range.
			assertTrue(cloth.getAmount() >= 0 && cloth.getAmount() <= 4);
		}
		EntityType[] units = {EntityType.ZOMBIE, EntityType.SKELETON, EntityType.WITCH, EntityType.ENDERMAN};
		for (int i = 0; i < units.length; i++) {
			// Every unit type, the Juggernaut from an enderman included, must drop 10 experience.
			assertEquals(10, server.kill(spawn(units[i], 1000 + 100 * i, SpawnReason.NATURAL), null).getDroppedExp());
		}
		// The cavalry is reached as the spider's passenger and killed on its own.
		LivingEntity rider = (LivingEntity) spawn(EntityType.SPIDER, 2000, SpawnReason.NATURAL).getPassenger();
		assertEquals(10, server.kill(rider, null).getDroppedExp());
	}

	/** Jobs 16-17: outside activated worlds a spawn stays as it is and animals drop no cloth. */
	@Test
	public void otherWorldsAreLeftAlone() {
		World other = server.world("other");
		CreatureSpawnEvent e = server.spawn(other, EntityType.CREEPER, 0, 64, 0, SpawnReason.NATURAL);
		assertFalse(e.isCancelled());
		// No custom name shows the creeper was not converted.
		assertNull(e.getEntity().getCustomName());
		server.kill(server.spawn(other, EntityType.COW, 50, 64, 0, SpawnReason.NATURAL).getEntity(), null);
		assertEquals(0, items(other).size());
	}

	/** Job 18: in "greyterritory" rotten flesh and wool never appear, other items do; other worlds keep flesh. */
	@Test
	public void greyTerritoryDropsNoFleshOrWool() {
		World grey = server.world("greyterritory");
		for (Material type : new Material[] {Material.ROTTEN_FLESH, Material.WOOL, Material.LOG}) {
			grey.dropItemNaturally(new Location(grey, 0, 64, 0), new ItemStack(type));
		}
		// Of the three drops only the log stays in the world.
		assertEquals(1, items(grey).size());
		assertEquals(Material.LOG, items(grey).get(0).getType());
		world.dropItemNaturally(new Location(world, 0, 64, 0), new ItemStack(Material.ROTTEN_FLESH));
		// The same flesh in "world" is kept.
		assertEquals(1, items(world).size());
	}
}
