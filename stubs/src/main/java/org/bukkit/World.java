// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

/** A world: its blocks (AIR where none was set) and its entities. */
public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Map<String, Material> types = new HashMap<String, Material>();
	private final Map<String, Byte> data = new HashMap<String, Byte>();

	public World(String name) { this.name = name; }

	public String getName() { return name; }

	public List<Entity> getEntities() { return new ArrayList<Entity>(entities); }

	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

	public Material getTypeAt(int x, int y, int z) { return types.getOrDefault(x + "," + y + "," + z, Material.AIR); }

	public byte getDataAt(int x, int y, int z) { return data.getOrDefault(x + "," + y + "," + z, (byte) 0); }

	public void setTypeAt(int x, int y, int z, Material type, byte value) {
		types.put(x + "," + y + "," + z, type);
		data.put(x + "," + y + "," + z, value);
	}

	/** Spawns with reason CUSTOM, as a plug-in's own spawns are. */
	public Entity spawnEntity(Location loc, EntityType type) { return spawn(loc, type, SpawnReason.CUSTOM).getEntity(); }

	/** Fires the spawn event before the creature joins the world; a cancelled one never joins. */
	public CreatureSpawnEvent spawn(Location loc, EntityType type, SpawnReason reason) {
		CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) type.create(loc), reason);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			addEntity(event.getEntity());
			Bukkit.getServer().print("spawned #" + event.getEntity().getEntityId() + " " + type + " (" + reason + ")");
		}
		return event;
	}

	/** Drops a copy of the stack as an item entity, unless a listener cancels its spawn. */
	public Item dropItemNaturally(Location loc, ItemStack stack) {
		Item item = new Item(EntityType.DROPPED_ITEM, loc);
		item.setItemStack(stack.clone());
		ItemSpawnEvent event = new ItemSpawnEvent(item);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			addEntity(item);
			Bukkit.getServer().print("dropped " + item.getItemStack() + " at " + loc);
		}
		return item;
	}

	public void addEntity(Entity e) { entities.add(e); }

	public void removeEntity(Entity e) { entities.remove(e); }
}
