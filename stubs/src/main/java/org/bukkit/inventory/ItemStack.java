// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * A stack: type, amount, damage value and meta. The enchantments live in the meta, and
 * getItemMeta hands out a copy. Stacks are similar when all but the amount is equal.
 */
public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public ItemStack(ItemStack other) {
		this(other.type, other.amount, other.durability);
		this.meta = other.meta == null ? null : other.meta.clone();
	}

	public Material getType() { return type; }

	public void setType(Material type) { this.type = type; }

	public int getAmount() { return amount; }

	public void setAmount(int amount) { this.amount = amount; }

	public short getDurability() { return durability; }

	public void setDurability(short durability) { this.durability = durability; }

	/** A copy of the meta, a new empty one when there is none; AIR has none. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		if (meta != null) return meta.clone();
		return type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
	}

	public boolean hasItemMeta() { return meta != null && !meta.isEmpty(); }

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	/** Any enchantment at any level, on any item. */
	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		if (meta == null) meta = getItemMeta();
		meta.addEnchant(enchantment, level, true);
	}

	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && durability == other.durability
				&& Objects.equals(hasItemMeta() ? meta : null, other.hasItemMeta() ? other.meta : null);
	}

	@Override
	public ItemStack clone() { return new ItemStack(this); }

	/** e.g. FLINT x3 "Grey Armour Plate", then the damage, enchantments and lore that are set. */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(type + " x" + amount);
		if (durability != 0) s.append(" damage ").append(durability);
		if (hasItemMeta()) {
			if (meta.getDisplayName() != null) s.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');
			if (!meta.getEnchants().isEmpty()) s.append(' ').append(meta.getEnchants());
			if (meta.getLore() != null) s.append(" lore ").append(ChatColor.stripColor(String.join(" | ", meta.getLore())));
		}
		return s.toString();
	}
}
