// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockFadeEvent extends Event implements Cancellable {
	private final Block block;
	private final BlockState newState;

	public BlockFadeEvent(Block block, BlockState newState) {
		this.block = block;
		this.newState = newState;
	}

	public Block getBlock() { return block; }

	public BlockState getNewState() { return newState; }
}
