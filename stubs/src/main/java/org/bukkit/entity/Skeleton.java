// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Skeleton extends Monster {
	public enum SkeletonType {
		NORMAL, WITHER
	}

	private SkeletonType skeletonType = SkeletonType.NORMAL;

	public Skeleton(EntityType type, Location location) { super(type, location); }

	public SkeletonType getSkeletonType() { return skeletonType; }

	public void setSkeletonType(SkeletonType value) { skeletonType = value; }
}
