// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.inventory;

/** 36 slots (0-8 the hotbar), the armour worn beside them and the held hotbar slot. */
public class PlayerInventory extends Inventory {
	private ItemStack helmet, chestplate, leggings, boots;
	private int heldItemSlot;

	public PlayerInventory() { super(36, "Inventory"); }

	public ItemStack getHelmet() { return helmet; }

	public ItemStack getChestplate() { return chestplate; }

	public ItemStack getLeggings() { return leggings; }

	public ItemStack getBoots() { return boots; }

	public void setHelmet(ItemStack item) { helmet = item; }

	public void setChestplate(ItemStack item) { chestplate = item; }

	public void setLeggings(ItemStack item) { leggings = item; }

	public void setBoots(ItemStack item) { boots = item; }

	public ItemStack[] getArmorContents() { return new ItemStack[] {helmet, chestplate, leggings, boots}; }

	public int getHeldItemSlot() { return heldItemSlot; }

	public void setHeldItemSlot(int slot) { heldItemSlot = slot; }

	public ItemStack getItemInHand() { return getItem(heldItemSlot); }

	public void setItemInHand(ItemStack item) { setItem(heldItemSlot, item); }

	/** Empties the slots and the armour. */
	@Override
	public void clear() {
		super.clear();
		helmet = chestplate = leggings = boots = null;
	}
}
