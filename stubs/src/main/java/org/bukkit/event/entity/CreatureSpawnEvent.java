// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/** Fired before a creature joins its world. */
public class CreatureSpawnEvent extends Event {
	public enum SpawnReason {
		NATURAL, SPAWNER, CUSTOM
	}

	private final LivingEntity entity;
	private final SpawnReason reason;

	public CreatureSpawnEvent(LivingEntity entity, SpawnReason reason) {
		this.entity = entity;
		this.reason = reason;
	}

	public LivingEntity getEntity() { return entity; }

	public SpawnReason getSpawnReason() { return reason; }
}
