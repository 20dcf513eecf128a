// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.inventory;

/** What a creature wears and holds, each with the chance (0 to 1) that it drops at death. */
public class EntityEquipment {
	private final ItemStack[] items = new ItemStack[5];
	private final float[] chances = {0.085F, 0.085F, 0.085F, 0.085F, 0.085F};

	private static final int HAND = 0, HELMET = 1, CHESTPLATE = 2, LEGGINGS = 3, BOOTS = 4;

	public static final String[] SLOTS = {"hand", "helmet", "chestplate", "leggings", "boots"};

	public void clear() { java.util.Arrays.fill(items, null); }

	public ItemStack getItem(int slot) { return items[slot]; }

	public float getDropChance(int slot) { return chances[slot]; }

	public void setItemInHand(ItemStack item) { items[HAND] = copy(item); }

	public void setHelmet(ItemStack item) { items[HELMET] = copy(item); }

	public void setChestplate(ItemStack item) { items[CHESTPLATE] = copy(item); }

	public void setLeggings(ItemStack item) { items[LEGGINGS] = copy(item); }

	public void setBoots(ItemStack item) { items[BOOTS] = copy(item); }

	public void setItemInHandDropChance(float chance) { chances[HAND] = chance; }

	public void setHelmetDropChance(float chance) { chances[HELMET] = chance; }

	public void setChestplateDropChance(float chance) { chances[CHESTPLATE] = chance; }

	public void setLeggingsDropChance(float chance) { chances[LEGGINGS] = chance; }

	public void setBootsDropChance(float chance) { chances[BOOTS] = chance; }

	/** Gear is worn as a copy, so later changes to the given stack do not reach it. */
	private static ItemStack copy(ItemStack item) { return item == null ? null : item.clone(); }
}
