// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

/**
 * An online player. Messages are kept and printed as "[Name] text" without colours; permissions
 * are only those granted by name.
 */
public class Player extends HumanEntity implements OfflinePlayer, CommandSender {
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();
	private boolean sneaking, flying;
	private Block target;

	public Player(String name, Location location) { super(name, location); }

	@Override
	public UUID getUniqueId() { return OfflinePlayer.offlineId(getName()); }

	@Override
	public void sendMessage(String message) {
		messages.add(ChatColor.stripColor(message));
		Bukkit.getServer().print("[" + getName() + "] " + ChatColor.stripColor(message));
	}

	/** Every message received so far, colours stripped. */
	public List<String> getMessages() { return messages; }

	public boolean hasPermission(String node) { return permissions.contains(node); }

	public void addPermission(String node) { permissions.add(node); }

	public boolean isSneaking() { return sneaking; }

	public void setSneaking(boolean value) { sneaking = value; }

	public boolean isFlying() { return flying; }

	public void setFlying(boolean value) { flying = value; }

	/** The block last clicked, else the one the player stands in. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		return target != null ? target : getLocation().getBlock();
	}

	public void setTargetBlock(Block block) { target = block; }

	/** A projectile of that class starts at the player and joins the world. */
	public <T extends Entity> T launchProjectile(Class<? extends T> projectile) {
		for (EntityType type : EntityType.values()) {
			if (type.getEntityClass() == projectile) {
				T launched = projectile.cast(type.create(getLocation()));
				getWorld().addEntity(launched);
				return launched;
			}
		}
		throw new IllegalArgumentException("no projectile " + projectile);
	}
}
