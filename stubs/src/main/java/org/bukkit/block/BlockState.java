// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.block;

import org.bukkit.Material;

/** The state a block is about to take. */
public class BlockState {
	private final Material type;

	public BlockState(Material type) { this.type = type; }

	public Material getType() { return type; }
}
