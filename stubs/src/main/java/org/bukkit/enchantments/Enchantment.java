// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.enchantments;

/** The enchantments the plug-in puts on items. */
public enum Enchantment {
	ARROW_DAMAGE, ARROW_FIRE, ARROW_KNOCKBACK, DAMAGE_ALL, DAMAGE_UNDEAD, DIG_SPEED, DURABILITY, FIRE_ASPECT, KNOCKBACK, PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE
}
