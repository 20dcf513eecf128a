// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Cow extends LivingEntity {
	public Cow(EntityType type, Location location) { super(type, location); }
}
