// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

/** A creature: health, gear, effects and, once killed by a player, its killer. */
public class LivingEntity extends Entity implements Damageable {
	private double health = 20, maxHealth = 20;
	private final EntityEquipment equipment = new EntityEquipment();
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private Player killer;

	public LivingEntity(EntityType type, Location location) { super(type, location); }

	@Override
	public double getHealth() { return health; }

	/** Health outside 0 to the maximum is refused, as the game refuses it. */
	@Override
	public void setHealth(double value) {
		if (value < 0 || value > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		health = value;
	}

	@Override
	public double getMaxHealth() { return maxHealth; }

	/** Health above the new maximum comes down to it. */
	@Override
	public void setMaxHealth(double value) {
		maxHealth = value;
		health = Math.min(health, value);
	}

	public EntityEquipment getEquipment() { return equipment; }

	public boolean addPotionEffect(PotionEffect effect) { return effects.add(effect); }

	public List<PotionEffect> getActivePotionEffects() { return new ArrayList<PotionEffect>(effects); }

	public Player getKiller() { return killer; }

	public void setKiller(Player player) { killer = player; }
}
