// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit;

/** Chat colours; each prints as the section sign and its code, as the game reads them. */
public enum ChatColor {
	DARK_BLUE('1'), DARK_AQUA('3'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }

	/** The text without its colour and format codes; null stays null. */
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}
}
