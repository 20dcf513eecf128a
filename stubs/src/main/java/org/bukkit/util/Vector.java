// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.util;

/** A velocity in blocks per tick. */
public class Vector {
	private final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getY() { return y; }

	@Override
	public String toString() { return x + "," + y + "," + z; }
}
