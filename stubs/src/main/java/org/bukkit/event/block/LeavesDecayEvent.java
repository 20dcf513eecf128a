// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class LeavesDecayEvent extends Event implements Cancellable {
	private final Block block;

	public LeavesDecayEvent(Block block) { this.block = block; }

	public Block getBlock() { return block; }
}
