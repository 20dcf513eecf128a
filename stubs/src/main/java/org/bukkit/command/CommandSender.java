// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.command;

/** Who typed a command: a player or the console. */
public interface CommandSender {
	void sendMessage(String message);
}
