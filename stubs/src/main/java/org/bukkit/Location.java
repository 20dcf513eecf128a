// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

/** A point in a world; equal points are equal keys. */
public class Location {
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The stand-in keeps no facing: yaw and pitch are dropped. */
	public Location(World world, double x, double y, double z, float yaw, float pitch) { this(world, x, y, z); }

	public World getWorld() { return world; }

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) return false;
		Location l = (Location) o;
		return world == l.world && x == l.x && y == l.y && z == l.z;
	}

	@Override
	public int hashCode() { return Objects.hash(world == null ? null : world.getName(), x, y, z); }

	@Override
	public String toString() { return (world == null ? "?" : world.getName()) + " " + x + " " + y + " " + z; }
}
