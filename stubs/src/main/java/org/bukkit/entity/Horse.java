// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Horse extends LivingEntity {
	public Horse(EntityType type, Location location) { super(type, location); }
}
