// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.command;

/** A command a plug-in registered in its plugin.yml. */
public class Command {
	private final String name;

	public Command(String name) { this.name = name; }

	public String getName() { return name; }
}
