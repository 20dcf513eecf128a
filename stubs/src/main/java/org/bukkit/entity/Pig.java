// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Pig extends LivingEntity {
	public Pig(EntityType type, Location location) { super(type, location); }
}
