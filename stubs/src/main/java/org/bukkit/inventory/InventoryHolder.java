// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.inventory;

/** What owns an inventory; menus have none. */
public interface InventoryHolder {
}
