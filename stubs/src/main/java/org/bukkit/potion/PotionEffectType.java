// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.potion;

/** The effects the plug-in gives. */
public enum PotionEffectType {
	ABSORPTION, REGENERATION, SATURATION, SPEED
}
