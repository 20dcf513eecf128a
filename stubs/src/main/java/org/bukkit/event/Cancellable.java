// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.event;

/** An event whose vanilla outcome a listener can stop. */
public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
