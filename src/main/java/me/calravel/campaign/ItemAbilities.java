package me.calravel.campaign;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

/**
 * Gives the crafted weapons the abilities their lore announces, in campaign worlds. Each item is
 * recognised by the display name of the item in hand, as the Corrode spell is, and each ability
 * has a cooldown of 5 seconds per player.
 */
public class ItemAbilities implements Listener {

	public Campaign plugin;
	/**
	 * Abilities cooling down, as the player's UUID followed by the item name; a delayed task
	 * removes each entry 100 ticks after the use.
	 */
	public ArrayList<String> cooldowns = new ArrayList<String>();

	public ItemAbilities(Campaign plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRightClickEntity(PlayerInteractEntityEvent event) {
		Player p = event.getPlayer();
		if (plugin.isValidWorld(p.getWorld()) && isHolding(p, "Flame of the Northern Serpent")) {
			if (use(p, "Flame of the Northern Serpent")) {
				// Rising at 0.55 blocks a tick, slowed by gravity, the target climbs about 2 blocks.
				event.getRightClicked().setVelocity(new Vector(0, 0.55, 0));
				p.sendMessage(ChatColor.GREEN + "The serpent's flame knocks your target up!");
			}
		}
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		if (plugin.isValidWorld(p.getWorld()) && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			if (isHolding(p, "Staff of Equilibrium")) {
				if (use(p, "Staff of Equilibrium")) {
					// 2 hearts are 4 health points, capped at the maximum as bread is.
					Damageable player = p;
					p.setHealth(Math.min(player.getHealth() + 4, player.getMaxHealth()));
					p.sendMessage(ChatColor.GREEN + "The staff heals you!");
				}
			} else if (isHolding(p, "Volcanic Core")) {
				// Like flint and steel, a click on a block sets the air above it on fire, cooldown
				// or not: only the fireball waits.
				if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
					Block above = event.getClickedBlock().getRelative(0, 1, 0);
					if (above.getType() == Material.AIR) {
						above.setType(Material.FIRE);
					}
				}
				if (use(p, "Volcanic Core")) {
					p.launchProjectile(Fireball.class);
					p.sendMessage(ChatColor.GREEN + "The core spits a fireball!");
				}
			}
		}
	}

	public boolean isHolding(Player p, String name) {
		return p.getItemInHand() != null && p.getItemInHand().getItemMeta() != null && name.equals(p.getItemInHand().getItemMeta().getDisplayName());
	}

	/**
	 * Starts the item's cooldown and returns true, or tells the player it is still cooling down
	 * and returns false.
	 */
	public boolean use(Player p, String name) {
		final String key = p.getUniqueId() + name;
		if (cooldowns.contains(key)) {
			p.sendMessage(ChatColor.RED + "This ability is on cooldown!");
			return false;
		}
		cooldowns.add(key);
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				cooldowns.remove(key);
			}
		}, 100L);
		return true;
	}
}
