// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

/** A take from the vanilla crafting grid's result slot. */
public class CraftItemEvent extends Event {
	private final List<HumanEntity> viewers;

	public CraftItemEvent(List<HumanEntity> viewers) { this.viewers = viewers; }

	public List<HumanEntity> getViewers() { return viewers; }
}
