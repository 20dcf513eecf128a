// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import org.bukkit.Location;

/** A fireball in flight. */
public class Fireball extends Entity {
	public Fireball(EntityType type, Location location) { super(type, location); }
}
