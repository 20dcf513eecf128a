// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

/** Fired before a dropped item joins its world. */
public class ItemSpawnEvent extends Event {
	private final Item item;

	public ItemSpawnEvent(Item item) { this.item = item; }

	public Item getEntity() { return item; }
}
