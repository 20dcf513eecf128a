// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** Anything in a world with a position, numbered by the server. */
public class Entity {
	private static int lastId;

	private final int id = ++lastId;
	private final EntityType type;
	private final Location location;
	private String customName;
	private Entity passenger;
	private Vector velocity = new Vector(0, 0, 0);

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public int getEntityId() { return id; }

	public EntityType getType() { return type; }

	public World getWorld() { return location.getWorld(); }

	public Location getLocation() { return location; }

	public String getCustomName() { return customName; }

	public void setCustomName(String name) { customName = name; }

	public Entity getPassenger() { return passenger; }

	public boolean setPassenger(Entity rider) {
		passenger = rider;
		return true;
	}

	public Vector getVelocity() { return velocity; }

	public void setVelocity(Vector v) { velocity = v; }

	/** The other entities of this world within the given distances on each axis. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : getWorld().getEntities()) {
			Location l = e.getLocation();
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	public void remove() { getWorld().removeEntity(this); }
}
