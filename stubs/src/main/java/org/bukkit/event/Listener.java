// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.event;

/** A class whose @EventHandler methods receive events once registered. */
public interface Listener {
}
