// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/** Something that happens to a block. */
public abstract class BlockEvent extends Event {
	private final Block block;

	protected BlockEvent(Block block) { this.block = block; }

	public Block getBlock() { return block; }
}
