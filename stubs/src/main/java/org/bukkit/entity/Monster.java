// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import org.bukkit.Location;

/** A hostile creature. */
public class Monster extends LivingEntity {
	public Monster(EntityType type, Location location) { super(type, location); }
}
