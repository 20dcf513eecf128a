// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Static access to the one running server. */
public final class Bukkit {
	private static Server server;

	private Bukkit() {}

	public static Server getServer() { return server; }

	public static void setServer(Server s) { server = s; }

	public static PluginManager getPluginManager() { return server.getPluginManager(); }

	public static BukkitScheduler getScheduler() { return server.getScheduler(); }

	public static Logger getLogger() { return server.getLogger(); }

	public static World getWorld(String name) { return server.getWorld(name); }

	public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }

	public static OfflinePlayer getOfflinePlayer(UUID id) { return server.getOfflinePlayer(id); }

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner argument is ignored in this stub, unlike Bukkit, whose created inventory keeps
		// the owner as its holder.
		return new Inventory(size, title);
	}
}
