// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** A furnace turning its source into a result. */
public class FurnaceSmeltEvent extends Event {
	private final Block furnace;
	private final ItemStack source;
	private ItemStack result;

	public FurnaceSmeltEvent(Block furnace, ItemStack source, ItemStack result) {
		this.furnace = furnace;
		this.source = source;
		this.result = result;
	}

	public Block getFurnace() { return furnace; }

	public ItemStack getSource() { return source; }

	public ItemStack getResult() { return result; }

	public void setResult(ItemStack result) { this.result = result; }
}
