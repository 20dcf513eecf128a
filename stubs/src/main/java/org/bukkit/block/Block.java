// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A view of one block position. */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }

	public Material getType() { return world.getTypeAt(x, y, z); }

	public byte getData() { return world.getDataAt(x, y, z); }

	/** A new type starts with data 0. */
	public void setType(Material type) { world.setTypeAt(x, y, z, type, (byte) 0); }

	public void setData(byte value) { world.setTypeAt(x, y, z, getType(), value); }

	public Block getRelative(int dx, int dy, int dz) { return new Block(world, x + dx, y + dy, z + dz); }

	public Location getLocation() { return new Location(world, x, y, z); }

	@Override
	public String toString() { return world.getName() + " " + x + " " + y + " " + z + ": " + getType() + ":" + getData(); }
}
