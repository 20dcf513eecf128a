// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.Color;

/** The meta of leather armour, which also holds its dye. */
public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	public void setColor(Color color) { this.color = color; }

	@Override
	public boolean isEmpty() { return super.isEmpty() && color == null; }

	@Override
	public boolean equals(Object o) { return super.equals(o) && Objects.equals(color, ((LeatherArmorMeta) o).color); }
}
