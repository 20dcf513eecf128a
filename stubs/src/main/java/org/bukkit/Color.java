// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit;

/** An RGB colour, as leather armour is dyed. */
public final class Color {
	public static final Color WHITE = new Color(0xFFFFFF);

	private final int rgb;

	private Color(int rgb) { this.rgb = rgb; }
}
