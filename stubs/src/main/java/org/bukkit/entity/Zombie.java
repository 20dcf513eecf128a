// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends Monster {
	private boolean baby;

	public Zombie(EntityType type, Location location) { super(type, location); }

	public boolean isBaby() { return baby; }

	public void setBaby(boolean value) { baby = value; }
}
