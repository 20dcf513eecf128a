// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.plugin;

/** A loaded plug-in. */
public interface Plugin {
	String getName();
}
