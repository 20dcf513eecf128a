// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player's body: inventory, item in hand and the inventory open above it. */
public class HumanEntity extends LivingEntity {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;

	public HumanEntity(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() { return name; }

	public PlayerInventory getInventory() { return inventory; }

	public ItemStack getItemInHand() { return inventory.getItemInHand(); }

	public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }

	/** The inventory open above the player's own, or null. */
	public Inventory getTopInventory() { return open; }

	public void openInventory(Inventory inv) { open = inv; }

	public void closeInventory() { open = null; }
}
