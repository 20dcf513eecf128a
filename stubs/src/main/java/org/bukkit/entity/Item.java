// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** A stack lying in the world. */
public class Item extends Entity {
	private ItemStack stack;

	public Item(EntityType type, Location location) { super(type, location); }

	public ItemStack getItemStack() { return stack; }

	public void setItemStack(ItemStack stack) { this.stack = stack; }
}
