// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.potion;

/** An effect: its type, duration in ticks and amplifier (0 is level I). */
public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() { return type; }

	@Override
	public String toString() { return type + " " + duration + " " + amplifier; }
}
