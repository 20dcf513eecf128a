/*
 * Replaces the plain crafting screen with chest-style menus of custom recipes. onInteract opens a
 * 27-slot category menu when a player right-clicks a workbench in a world the plugin accepts.
 * onClick cancels every click in that menu and in the five category grids it opens, turns a
 * category icon into its recipe grid, and turns a recipe entry into a purchase. Menus are told
 * apart only by their exact titles, and recipe entries by the aqua lore line that isShopItem looks
 * for. A purchase checks each cost with containsAtLeast, hands over a freshly built item through
 * give, then takes the materials with removeItem.
 */
package me.calravel.campaign;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CraftingTableManager implements Listener {
    /**
     * Only isValidWorld is called on it here, to decide in which worlds the workbench opens the
     * custom menu instead of its usual screen.
     */
    public Campaign plugin;
    /**
     * Last main menu built. Both onInteract and the back-button branch of onClick rebuild and
     * reassign it, so it always points at the most recent copy opened by any player.
     */
    private Inventory craftgui;
    /**
     * Last Weapons grid built. It has 36 slots so that four rows of recipes plus the back button
     * in slot 35, the last slot, fit.
     */
    private Inventory weapons;
    /**
     * Last Armor grid built, 27 slots, with the back button in the final slot 26.
     */
    private Inventory armor;
    /**
     * Last Building Blocks grid built, 27 slots, with the back button in slot 26.
     */
    private Inventory blocks;
    /**
     * Last Tools and Misc grid built, 27 slots, with the back button in slot 26.
     */
    private Inventory misc;
    /**
     * Last Ammunition grid built, 27 slots. Only slot 0 and the back button in slot 26 are filled.
     */
    private Inventory ammo;
    /**
     * Keeps the plugin so onInteract can ask which worlds the menu applies to. No inventory is
     * built until the first qualifying workbench click.
     */
    public CraftingTableManager(Campaign plugin){
        this.plugin = plugin;
    }
    /**
     * Opens the main menu on a right-click of a workbench block. Control then passes to onClick,
     * which recognises the menu by the title set here.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // The whole handler is wrapped so that a NullPointerException anywhere in the chain of
        // calls ends it quietly. The player then sees neither a menu nor an error.
        try {
            // The action is tested first, so left clicks and clicks in the air never reach
            // getClickedBlock. The world test comes last, so the custom menu appears only in
            // worlds that isValidWorld accepts.
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.WORKBENCH && plugin.isValidWorld(event.getPlayer().getWorld())) {
                // A sneaking player skips this block and the event stays uncancelled, so for them
                // the workbench keeps its normal behaviour.
                if (!event.getPlayer().isSneaking()) {
                    // Cancelling stops the normal crafting screen from opening underneath or
                    // instead of the custom menu.
                    event.setCancelled(true);
                    // With a null holder this is a plain 27-slot inventory. Its title is the only
                    // thing onClick uses to recognise it, so the string, colour code included,
                    // must match the comparison in onClick character for character.
                    craftgui = Bukkit.createInventory(null,27,"§4Crafting Table");
                    Player p = event.getPlayer();
                    // onClick tests only each icon's material, not its name: IRON_SWORD opens
                    // Weapons, ARROW opens Ammunition, IRON_CHESTPLATE opens Armor, WOOD opens
                    // Building Blocks and WATCH opens Tools and Misc. The coloured display names
                    // are shown to the player but are never compared.
                    ItemStack t1 = new ItemStack(Material.IRON_SWORD);
                    ItemMeta t1m = t1.getItemMeta();
                    t1m.setDisplayName(ChatColor.GREEN + "Weapons");
                    t1.setItemMeta(t1m);
                    ItemStack t2 = new ItemStack(Material.ARROW);
                    ItemMeta t2m = t2.getItemMeta();
                    t2m.setDisplayName(ChatColor.LIGHT_PURPLE + "Ammunition");
                    t2.setItemMeta(t2m);
                    ItemStack t3 = new ItemStack(Material.IRON_CHESTPLATE);
                    ItemMeta t3m = t3.getItemMeta();
                    t3m.setDisplayName(ChatColor.DARK_AQUA + "Armor");
                    t3.setItemMeta(t3m);
                    ItemStack t4 = new ItemStack(Material.WOOD);
                    ItemMeta t4m = t4.getItemMeta();
                    t4m.setDisplayName(ChatColor.DARK_AQUA + "Building Blocks");
                    t4.setItemMeta(t4m);
                    ItemStack t5 = new ItemStack(Material.WATCH);
                    ItemMeta t5m = t5.getItemMeta();
                    t5m.setDisplayName(ChatColor.DARK_AQUA + "Tools and Misc");
                    t5.setItemMeta(t5m);
                    // The icons fill slots 0 to 4 of the top row and the other 22 slots stay
                    // empty. A click on an empty slot matches none of the type branches in
                    // onClick, so nothing happens.
                    craftgui.setItem(0, t1);
                    craftgui.setItem(1,t2);
                    craftgui.setItem(2,t3);
                    craftgui.setItem(3,t4);
                    craftgui.setItem(4,t5);
                    // Opening the inventory raises later InventoryClickEvents for it, which is
                    // where onClick takes over.
                    p.openInventory(craftgui);
                }
            }
        } catch (NullPointerException e) {}
    }
    /**
     * Handles every inventory click on the server, not only clicks in these menus. It builds the
     * custom material stacks first, then, for clicks by a player, dispatches on the clicked
     * inventory's title. In the main menu a click opens a category grid; in a category grid it
     * buys the clicked entry or, for the red block, goes back to the main menu. Clicks in any
     * other inventory pass through without being cancelled or changed.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        //create items for later on!!!
        ItemStack greyarmorplate = new ItemStack(Material.FLINT);
        // These stacks are rebuilt on every click, so an amount set on one of them during a
        // purchase never carries over into a later event.
        ItemMeta meta = greyarmorplate.getItemMeta();
        meta.setDisplayName("Grey Armour Plate");
        greyarmorplate.setItemMeta(meta);
        // Arachid Shell is a CLAY_BALL with this name, and it is paid for only by the redstone
        // torch recipe below.
        ItemStack arachidshell = new ItemStack(Material.CLAY_BALL);
        ItemMeta meta2 = arachidshell.getItemMeta();
        meta2.setDisplayName("Arachid Shell");
        arachidshell.setItemMeta(meta2);
        // Twisted Charm, a NETHER_STALK with this name, is the most used custom cost. The staffs,
        // the jinxed blocks, the redstone torch, the spell and the golden apple all take it.
        ItemStack twistedcharm = new ItemStack(Material.NETHER_STALK);
        ItemMeta meta3 = twistedcharm.getItemMeta();
        meta3.setDisplayName("Twisted Charm");
        twistedcharm.setItemMeta(meta3);
        // Thick Plating, an EMERALD with this name, is charged by Knight's Sword and the redstone
        // torch.
        ItemStack thickplating = new ItemStack(Material.EMERALD);
        ItemMeta meta4 = thickplating.getItemMeta();
        meta4.setDisplayName("Thick Plating");
        thickplating.setItemMeta(meta4);

        // Copper, a SPECKLED_MELON with this name, is only turned into Copper Ingots: five of them
        // make one ingot in the GOLD_INGOT branch.
        ItemStack copper = new ItemStack(Material.SPECKLED_MELON);
        ItemMeta cmeta = copper.getItemMeta();
        cmeta.setDisplayName("Copper");
        copper.setItemMeta(cmeta);

        // Silver Ingot is a NETHER_BRICK_ITEM with this name. Costs are checked against nbrick and
        // taken through this stack.
        ItemStack silveringot = new ItemStack(Material.NETHER_BRICK_ITEM);
        ItemMeta smeta = silveringot.getItemMeta();
        smeta.setDisplayName("Silver Ingot");
        silveringot.setItemMeta(smeta);

        // Copper Ingot is a GOLD_INGOT with this name. Because the goldingot stack below has the
        // same meta, the ingot handed out by the GOLD_INGOT branch counts toward every Copper
        // Ingot cost.
        ItemStack copperingot = new ItemStack(Material.GOLD_INGOT);
        ItemMeta cimeta = copperingot.getItemMeta();
        cimeta.setDisplayName("Copper Ingot");
        copperingot.setItemMeta(cimeta);

        // Cloth is PAPER with this name. It pays for cloth armor, string, bookshelves and the
        // spell, and plain paper does not count as cloth.
        ItemStack cloth = new ItemStack(Material.PAPER);
        ItemMeta clothmeta = cloth.getItemMeta();
        clothmeta.setDisplayName("Cloth");
        cloth.setItemMeta(clothmeta);

        // Gem is a DIAMOND with this name, and only such named diamonds satisfy the Gem Pickaxe
        // cost.
        ItemStack gem = new ItemStack(Material.DIAMOND);
        ItemMeta gmeta = gem.getItemMeta();
        gmeta.setDisplayName("Gem");
        gem.setItemMeta(gmeta);
        // The second set of stacks reuses the ItemMeta objects of the first, so each pair (diamond
        // and gem, paper and cloth, goldingot and copperingot, nbrick and silveringot, gmelon and
        // copper, flint and greyarmorplate, clayball and arachidshell, netherstalk and
        // twistedcharm, emerald and thickplating) describes the same material. The purchase
        // branches check counts with one stack of a pair and remove with the other. Since the two
        // are alike apart from amount, both find the same items in the player's inventory.
        ItemStack diamond = new ItemStack(Material.DIAMOND);
        diamond.setItemMeta(gmeta);
        ItemStack paper = new ItemStack(Material.PAPER);
        paper.setItemMeta(clothmeta);
        ItemStack goldingot = new ItemStack(Material.GOLD_INGOT);
        goldingot.setItemMeta(cimeta);
        ItemStack nbrick = new ItemStack(Material.NETHER_BRICK_ITEM);
        nbrick.setItemMeta(smeta);
        ItemStack gmelon = new ItemStack(Material.SPECKLED_MELON);
        gmelon.setItemMeta(cmeta);
        ItemStack flint = new ItemStack(Material.FLINT);
        flint.setItemMeta(meta);
        ItemStack clayball = new ItemStack(Material.CLAY_BALL);
        clayball.setItemMeta(meta2);
        ItemStack netherstalk = new ItemStack(Material.NETHER_STALK);
        netherstalk.setItemMeta(meta3);
        ItemStack emerald = new ItemStack(Material.EMERALD);
        emerald.setItemMeta(meta4);
        // Only a Player has an inventory to pay from and can be sent messages, so clicks by any
        // other HumanEntity are ignored.
        if (event.getWhoClicked() instanceof Player) {
            Player p = (Player) event.getWhoClicked();
            // The name is tested for null before equals is called on it, so an inventory without a
            // title cannot throw here.
            if (event.getInventory().getName() != null) {
                // The main menu is matched by its exact title. Every click in it is cancelled, so
                // the icons can never be taken out or moved.
                if (event.getInventory().getName().equals("§4Crafting Table")) {
                    event.setCancelled(true);
                    // A click on empty space may report no current item, and the check keeps the
                    // getType calls below from being made on null.
                    if (event.getCurrentItem() != null) {
                        // The Weapons category closes the current view and then builds a fresh
                        // 36-slot grid. Because it is rebuilt on every open, edits to the entries
                        // below show up the next time any player opens it.
                        if (event.getCurrentItem().getType() == Material.IRON_SWORD) {
                            p.closeInventory();
                            weapons = Bukkit.createInventory(null, 36, "§4Weapons");
                            ItemStack t0 = new ItemStack(Material.FLINT_AND_STEEL);
                            ItemMeta t0m = t0.getItemMeta();
                            t0m.setDisplayName("Blacksmith's Flame Sparker");
                            // Every recipe entry carries a lore list ending in the aqua crafting
                            // marker, and that marker is what isShopItem recognises. The red cost
                            // lines are only text for the player. The amounts actually charged are
                            // hard-coded separately in the purchase branches further down, so a
                            // cost must be changed in both places.
                            List<String> t0l = new ArrayList<String>();
                            t0l.add(ChatColor.RED + "Cost:");
                            t0l.add(ChatColor.RED + "-Grey Armor Plate x3");
                            t0l.add(ChatColor.RED + "-Log x20");
                            t0l.add(ChatColor.AQUA + "===Crafting Item===");
                            t0m.setLore(t0l);
                            t0.setItemMeta(t0m);

                            // addUnsafeEnchantment is needed because these levels are above the
                            // normal maximums and fire aspect does not normally apply to flint and
                            // steel. The checked addEnchantment would refuse both. All three fire
                            // tiers share the FLINT_AND_STEEL type, so only the display name tells
                            // them apart when one is bought.
                            ItemStack t01 = new ItemStack(Material.FLINT_AND_STEEL);
                            t01.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
                            t01.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 5);
                            ItemMeta t01m = t01.getItemMeta();
                            t01m.setDisplayName("Fire Spitter");
                            List<String> t01l = new ArrayList<String>();
                            t01l.add(ChatColor.RED + "Cost:");
                            t01l.add(ChatColor.RED + "-Grey Armor Plate x15");
                            t01l.add(ChatColor.RED + "-Log x20");
                            t01l.add(ChatColor.AQUA + "===Crafting Item===");
                            t01m.setLore(t01l);
                            t01.setItemMeta(t01m);

                            ItemStack t02 = new ItemStack(Material.FLINT_AND_STEEL);
                            t02.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                            t02.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 6);
                            t02.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
                            t02.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 4);
                            ItemMeta t02m = t02.getItemMeta();
                            t02m.setDisplayName("Flame of the Northern Serpent");
                            List<String> t02l = new ArrayList<String>();
                            t02l.add(ChatColor.RED + "Cost:");
                            t02l.add(ChatColor.RED + "-Grey Armor Plate x20");
                            t02l.add(ChatColor.RED + "-Iron Ingot x5");
                            t02l.add(ChatColor.RED + "-Log x60");
                            t02l.add(ChatColor.AQUA + "===Crafting Item===");
                            t02m.setLore(t02l);
                            t02.setItemMeta(t02m);

                            // Soldier's Blade is the only STONE_SWORD entry, so its purchase
                            // branch can match on type alone.
                            ItemStack t1 = new ItemStack(Material.STONE_SWORD);
                            ItemMeta t1m = t1.getItemMeta();
                            t1m.setDisplayName("Soldier's Blade");
                            List<String> t1l = new ArrayList<String>();
                            t1l.add(ChatColor.RED + "Cost:");
                            t1l.add(ChatColor.RED + "-Grey Armor Plate x5");
                            t1l.add(ChatColor.RED + "-Log x10");
                            t1l.add(ChatColor.AQUA + "===Crafting Item===");
                            t1m.setLore(t1l);
                            t1.setItemMeta(t1m);

                            // Three bow entries share the BOW type: Oak Bow, Intrepid's Crossbow
                            // and Silver-Lined Crossbow. Their purchase branch therefore
                            // dispatches on the display name.
                            ItemStack t2 = new ItemStack(Material.BOW);
                            ItemMeta t2m = t2.getItemMeta();
                            t2m.setDisplayName("Oak Bow");
                            List<String> t2l = new ArrayList<String>();
                            t2l.add(ChatColor.RED + "Cost:");
                            t2l.add(ChatColor.RED + "-Log x10");
                            t2l.add(ChatColor.RED + "-String x5");
                            t2l.add(ChatColor.AQUA + "===Crafting Item===");
                            t2m.setLore(t2l);
                            t2.setItemMeta(t2m);

                            // Trainee Staff is the only STONE_HOE, so each staff tier (stone, iron
                            // and gold hoe) is bought by its own type branch.
                            ItemStack t3 = new ItemStack(Material.STONE_HOE);
                            ItemMeta t3m = t3.getItemMeta();
                            t3m.setDisplayName("Trainee Staff");
                            List<String> t3l = new ArrayList<String>();
                            t3l.add(ChatColor.RED + "Cost:");
                            t3l.add(ChatColor.RED + "-Grey Armor Plate x5");
                            t3l.add(ChatColor.RED + "-Log x5");
                            t3l.add(ChatColor.AQUA + "===Crafting Item===");
                            t3m.setLore(t3l);
                            t3.setItemMeta(t3m);

                            // Knight's Sword and Silver Sabre are both IRON_SWORD, the same type
                            // as the main-menu Weapons icon. Title dispatch keeps the icon from
                            // being read as a sword, and the display name picks between the two
                            // swords.
                            ItemStack t4 = new ItemStack(Material.IRON_SWORD);
                            t4.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3);
                            t4.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            t4.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 1);
                            ItemMeta t4m = t4.getItemMeta();
                            t4m.setDisplayName("Knight's Sword");
                            List<String> t4l = new ArrayList<String>();
                            t4l.add(ChatColor.RED + "Cost:");
                            t4l.add(ChatColor.RED + "-Iron Ingot x40");
                            t4l.add(ChatColor.RED + "-Log x10");
                            t4l.add(ChatColor.RED + "-Thick Plating x10");
                            t4l.add(ChatColor.AQUA + "===Crafting Item===");
                            t4m.setLore(t4l);
                            t4.setItemMeta(t4m);

                            // The enchanted bow entries are built the same way as the plain one.
                            // The purchase branch rebuilds each with the same enchantments rather
                            // than copying these display stacks, so the enchantment levels must be
                            // kept in step in both places.
                            ItemStack t5 = new ItemStack(Material.BOW);
                            t5.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 3);
                            t5.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            t5.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
                            ItemMeta t5m = t5.getItemMeta();
                            t5m.setDisplayName("Intrepid's Crossbow");
                            List<String> t5l = new ArrayList<String>();
                            t5l.add(ChatColor.RED + "Cost:");
                            t5l.add(ChatColor.RED + "-Iron Ingot x20");
                            t5l.add(ChatColor.RED + "-Log x40");
                            t5l.add(ChatColor.RED + "-String x10");
                            t5l.add(ChatColor.AQUA + "===Crafting Item===");
                            t5m.setLore(t5l);
                            t5.setItemMeta(t5m);

                            // Ancient Staff is an IRON_HOE whose cost includes Twisted Charm,
                            // checked against the netherstalk stack of the same meta.
                            ItemStack t6 = new ItemStack(Material.IRON_HOE);
                            t6.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 5);
                            t6.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
                            ItemMeta t6m = t6.getItemMeta();
                            t6m.setDisplayName("Ancient Staff");
                            List<String> t6l = new ArrayList<String>();
                            t6l.add(ChatColor.RED + "Cost:");
                            t6l.add(ChatColor.RED + "-Iron Ingot x20");
                            t6l.add(ChatColor.RED + "-Log x30");
                            t6l.add(ChatColor.RED + "-Twisted Charm x10");
                            t6l.add(ChatColor.AQUA + "===Crafting Item===");
                            t6m.setLore(t6l);
                            t6.setItemMeta(t6m);

                            // Silver Sabre costs 40 Silver Ingots, the largest silver cost in the
                            // grid.
                            ItemStack t7 = new ItemStack(Material.IRON_SWORD);
                            t7.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
                            t7.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                            t7.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 3);
                            ItemMeta t7m = t7.getItemMeta();
                            t7m.setDisplayName("Silver Sabre");
                            List<String> t7l = new ArrayList<String>();
                            t7l.add(ChatColor.RED + "Cost:");
                            t7l.add(ChatColor.RED + "-Silver Ingot x40");
                            t7l.add(ChatColor.RED + "-Log x10");
                            t7l.add(ChatColor.RED + "-Iron Ingot x10");
                            t7l.add(ChatColor.AQUA + "===Crafting Item===");
                            t7m.setLore(t7l);
                            t7.setItemMeta(t7m);

                            ItemStack t8 = new ItemStack(Material.BOW);
                            t8.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
                            t8.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                            t8.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
                            ItemMeta t8m = t8.getItemMeta();
                            t8m.setDisplayName("Silver-Lined Crossbow");
                            List<String> t8l = new ArrayList<String>();
                            t8l.add(ChatColor.RED + "Cost:");
                            t8l.add(ChatColor.RED + "-Silver Ingot x20");
                            t8l.add(ChatColor.RED + "-Log x40");
                            t8l.add(ChatColor.RED + "-Iron Ingot x10");
                            t8l.add(ChatColor.RED + "-String x10");
                            t8l.add(ChatColor.AQUA + "===Crafting Item===");
                            t8m.setLore(t8l);
                            t8.setItemMeta(t8m);

                            // Staff of Equilibrium, a GOLD_HOE, is bought by its own type branch.
                            // That branch adds gold lore to the delivered item that this display
                            // entry does not show.
                            ItemStack t9 = new ItemStack(Material.GOLD_HOE);
                            t9.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 10);
                            t9.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 3);
                            t9.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 2);
                            t9.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
                            ItemMeta t9m = t9.getItemMeta();
                            t9m.setDisplayName("Staff of Equilibrium");
                            List<String> t9l = new ArrayList<String>();
                            t9l.add(ChatColor.RED + "Cost:");
                            t9l.add(ChatColor.RED + "-Silver Ingot x20");
                            t9l.add(ChatColor.RED + "-Iron Ingot x10");
                            t9l.add(ChatColor.RED + "-Log x30");
                            t9l.add(ChatColor.RED + "-Twisted Charm x20");
                            t9l.add(ChatColor.AQUA + "===Crafting Item===");
                            t9m.setLore(t9l);
                            t9.setItemMeta(t9m);

                            // Volcanic Core is a MAGMA_CREAM given weapon enchantments;
                            // addUnsafeEnchantment lets them sit on an item that is not a tool.
                            ItemStack t10 = new ItemStack(Material.MAGMA_CREAM);
                            t10.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 10);
                            t10.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
                            t10.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 5);
                            ItemMeta t10m = t10.getItemMeta();
                            t10m.setDisplayName("Volcanic Core");
                            List<String> t10l = new ArrayList<String>();
                            t10l.add(ChatColor.RED + "Cost:");
                            t10l.add(ChatColor.RED + "-Silver Ingot x20");
                            t10l.add(ChatColor.RED + "-Copper Ingot x20");
                            t10l.add(ChatColor.RED + "-Log x60");
                            t10l.add(ChatColor.AQUA + "===Crafting Item===");
                            t10m.setLore(t10l);
                            t10.setItemMeta(t10m);

                            ItemStack t11 = new ItemStack(Material.DIAMOND_SWORD);
                            t11.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 6);
                            t11.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 5);
                            t11.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                            ItemMeta t11m = t11.getItemMeta();
                            t11m.setDisplayName("Gem Blade");
                            List<String> t11l = new ArrayList<String>();
                            t11l.add(ChatColor.RED + "Cost:");
                            t11l.add(ChatColor.RED + "-Gem x20");
                            t11l.add(ChatColor.RED + "-Log x100");
                            t11l.add(ChatColor.AQUA + "===Crafting Item===");
                            t11m.setLore(t11l);
                            t11.setItemMeta(t11m);

                            ItemStack t12 = new ItemStack(Material.BOW);
                            t12.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 10);
                            t12.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                            t12.addUnsafeEnchantment(Enchantment.ARROW_FIRE, 5);
                            t12.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 2);
                            t12.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
                            ItemMeta t12m = t12.getItemMeta();
                            t12m.setDisplayName("Firey Harpoon Bow");
                            List<String> t12l = new ArrayList<String>();
                            t12l.add(ChatColor.RED + "Cost:");
                            t12l.add(ChatColor.RED + "-Gem x20");
                            t12l.add(ChatColor.RED + "-Log x100");
                            t12l.add(ChatColor.RED + "-String x20");
                            t12l.add(ChatColor.AQUA+"===Crafting Item===");
                            t12m.setLore(t12l);
                            t12.setItemMeta(t12m);

                            ItemStack t13 = new ItemStack(Material.DIAMOND_HOE);
                            t13.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 10);
                            t13.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 5);
                            t13.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3);
                            t13.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);
                            ItemMeta t13m = t13.getItemMeta();
                            t13m.setDisplayName("Sceptor of Agony");
                            List<String> t13l = new ArrayList<String>();
                            t13l.add(ChatColor.RED + "Cost:");
                            t13l.add(ChatColor.RED + "-Gem x20");
                            t13l.add(ChatColor.RED + "-Log x100");
                            t13l.add(ChatColor.RED + "-Twisted Charm x40");
                            t13l.add(ChatColor.AQUA + "===Crafting Item===");
                            t13m.setLore(t13l);
                            t13.setItemMeta(t13m);

                            // The red block is the back button in every category grid. onClick
                            // treats a click on it as a return to the main menu even though it has
                            // no crafting marker.
                            ItemStack backbutton = new ItemStack(Material.REDSTONE_BLOCK);
                            ItemMeta backbuttonmeta = backbutton.getItemMeta();
                            backbuttonmeta.setDisplayName(ChatColor.BLUE + "Click to return to main menu");
                            backbutton.setItemMeta(backbuttonmeta);

                            // The grid is laid out in rows of nine. Slots 0 to 2 hold the swords,
                            // 9 to 12 the fire items, 18 to 20 the bows, 27 to 29 the staffs, and
                            // slot 35, the last of 36, holds the back button.
                            weapons.setItem(0, t1);
                            weapons.setItem(1, t4);
                            weapons.setItem(2, t7);
                            weapons.setItem(9, t0);
                            weapons.setItem(10, t01);
                            weapons.setItem(11, t02);
                            weapons.setItem(12, t10);
                            weapons.setItem(18, t2);
                            weapons.setItem(19, t5);
                            weapons.setItem(20, t8);
                            weapons.setItem(27, t3);
                            weapons.setItem(28, t6);
                            weapons.setItem(29, t9);
                            weapons.setItem(35, backbutton);
                            p.openInventory(weapons);
                        }
                        // The category tests are separate ifs rather than an else-if chain. This
                        // works because each tests a different material, so at most one runs for a
                        // given click.
                        if (event.getCurrentItem().getType() == Material.ARROW) {
                            p.closeInventory();
                            ammo = Bukkit.createInventory(null, 27, "§4Ammunition");
                            ItemStack t1 = new ItemStack(Material.ARROW);
                            ItemMeta t1m = t1.getItemMeta();
                            List<String> t1l = new ArrayList<>();
                            t1l.add(ChatColor.RED + "Cost:");
                            t1l.add(ChatColor.RED + "-Log x 1");
                            t1l.add(ChatColor.RED + "-Grey Armor Plate x1");
                            t1l.add(ChatColor.AQUA + "===Crafting Item===");
                            t1m.setLore(t1l);
                            t1.setItemMeta(t1m);
                            // The entry shows a stack of five to match the five arrows a purchase
                            // hands out. The purchase branch builds its own arrows rather than
                            // copying this stack.
                            t1.setAmount(5);
                            ItemStack backbutton = new ItemStack(Material.REDSTONE_BLOCK);
                            ItemMeta backbuttonmeta = backbutton.getItemMeta();
                            backbuttonmeta.setDisplayName(ChatColor.BLUE + "Click to return to main menu");
                            backbutton.setItemMeta(backbuttonmeta);
                            ammo.setItem(0, t1);
                            // The back button takes the last slot, 26, of the 27-slot grid.
                            ammo.setItem(26, backbutton);
                            p.openInventory(ammo);
                        }
                        // Building the Armor category means making each piece twice: the entries
                        // here show costs, and the purchase branch further down builds a lore-free
                        // copy to hand out.
                        if (event.getCurrentItem().getType() == Material.IRON_CHESTPLATE) {
                            p.closeInventory();
                            armor = Bukkit.createInventory(null, 27, "§4Armor");
                            ItemStack t1 = new ItemStack(Material.LEATHER_HELMET);
                            // Leather armor types carry LeatherArmorMeta in Bukkit, which makes
                            // the cast and setColor possible. The white colour is what visually
                            // sets the Cloth pieces apart from the Leather pieces, which use the
                            // same four materials.
                            LeatherArmorMeta t1m = (LeatherArmorMeta) t1.getItemMeta();
                            t1m.setColor(Color.WHITE);
                            t1m.setDisplayName("Cloth Cap");
                            List<String> t1l = new ArrayList<String>();
                            t1l.add(ChatColor.RED + "Cost:");
                            t1l.add(ChatColor.RED + "-Cloth x10");
                            t1l.add(ChatColor.AQUA + "===Crafting Item===");
                            t1m.setLore(t1l);
                            t1.setItemMeta(t1m);
                            ItemStack t2 = new ItemStack(Material.LEATHER_CHESTPLATE);
                            LeatherArmorMeta t2m = (LeatherArmorMeta) t2.getItemMeta();
                            t2m.setColor(Color.WHITE);
                            t2m.setDisplayName("Cloth Chestplate");
                            List<String> t2l = new ArrayList<String>();
                            t2l.add(ChatColor.RED + "Cost:");
                            t2l.add(ChatColor.RED + "-Cloth x15");
                            t2l.add(ChatColor.AQUA + "===Crafting Item===");
                            t2m.setLore(t2l);
                            t2.setItemMeta(t2m);
                            ItemStack t3 = new ItemStack(Material.LEATHER_LEGGINGS);
                            LeatherArmorMeta t3m = (LeatherArmorMeta) t3.getItemMeta();
                            t3m.setColor(Color.WHITE);
                            t3m.setDisplayName("Cloth pants");
                            List<String> t3l = new ArrayList<String>();
                            t3l.add(ChatColor.RED + "Cost:");
                            t3l.add(ChatColor.RED + "-Cloth x12");
                            t3l.add(ChatColor.AQUA + "===Crafting Item===");
                            t3m.setLore(t3l);
                            t3.setItemMeta(t3m);
                            ItemStack t4 = new ItemStack(Material.LEATHER_BOOTS);
                            LeatherArmorMeta t4m = (LeatherArmorMeta) t4.getItemMeta();
                            t4m.setColor(Color.WHITE);
                            t4m.setDisplayName("Cloth Boots");
                            List<String> t4l = new ArrayList<String>();
                            t4l.add(ChatColor.RED + "Cost:");
                            t4l.add(ChatColor.RED + "-Cloth x8");
                            t4l.add(ChatColor.AQUA + "===Crafting Item===");
                            t4m.setLore(t4l);
                            t4.setItemMeta(t4m);
                            // The Leather pieces share their types with the Cloth pieces, so the
                            // armor purchase block below has to match them by display name rather
                            // than by type.
                            ItemStack t5 = new ItemStack(Material.LEATHER_HELMET);
                            t5.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t5.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t5m = t5.getItemMeta();
                            t5m.setDisplayName("Leather Cap");
                            List<String> t5l = new ArrayList<String>();
                            t5l.add(ChatColor.RED + "Cost:");
                            t5l.add(ChatColor.RED + "-Leather x10");
                            t5l.add(ChatColor.AQUA + "===Crafting Item===");
                            t5m.setLore(t5l);
                            t5.setItemMeta(t5m);
                            ItemStack t6 = new ItemStack(Material.LEATHER_CHESTPLATE);
                            t6.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t6.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t6m = t6.getItemMeta();
                            t6m.setDisplayName("Leather Chestplate");
                            List<String> t6l = new ArrayList<String>();
                            t6l.add(ChatColor.RED + "Cost:");
                            t6l.add(ChatColor.RED + "-Leather x15");
                            t6l.add(ChatColor.AQUA + "===Crafting Item===");
                            t6m.setLore(t6l);
                            t6.setItemMeta(t6m);
                            ItemStack t7 = new ItemStack(Material.LEATHER_LEGGINGS);
                            t7.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t7.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t7m = t7.getItemMeta();
                            t7m.setDisplayName("Leather pants");
                            List<String> t7l = new ArrayList<String>();
                            t7l.add(ChatColor.RED + "Cost:");
                            t7l.add(ChatColor.RED + "-Leather x12");
                            t7l.add(ChatColor.AQUA + "===Crafting Item===");
                            t7m.setLore(t7l);
                            t7.setItemMeta(t7m);
                            ItemStack t8 = new ItemStack(Material.LEATHER_BOOTS);
                            t8.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t8.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t8m = t8.getItemMeta();
                            t8m.setDisplayName("Leather Boots");
                            List<String> t8l = new ArrayList<String>();
                            t8l.add(ChatColor.RED + "Cost:");
                            t8l.add(ChatColor.RED + "-Leather x8");
                            t8l.add(ChatColor.AQUA + "===Crafting Item===");
                            t8m.setLore(t8l);
                            t8.setItemMeta(t8m);
                            // The iron pieces get no display name, so their purchase branches
                            // below match on type alone. Each of the four iron materials appears
                            // only once in the grid.
                            ItemStack t9 = new ItemStack(Material.IRON_HELMET);
                            t9.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t9.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t9m = t9.getItemMeta();
                            List<String> t9l = new ArrayList<String>();
                            t9l.add(ChatColor.RED + "Cost:");
                            t9l.add(ChatColor.RED + "-Grey Armor Plate x20");
                            t9l.add(ChatColor.RED + "-Iron Ingot x10");
                            t9l.add(ChatColor.AQUA + "===Crafting Item===");
                            t9m.setLore(t9l);
                            t9.setItemMeta(t9m);

                            ItemStack t10 = new ItemStack(Material.IRON_CHESTPLATE);
                            t10.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t10.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t10m = t10.getItemMeta();
                            List<String> t10l = new ArrayList<String>();
                            t10l.add(ChatColor.RED + "Cost:");
                            t10l.add(ChatColor.RED + "-Grey Armor Plate x30");
                            t10l.add(ChatColor.RED + "-Iron Ingot x15");
                            t10l.add(ChatColor.AQUA + "===Crafting Item===");
                            t10m.setLore(t10l);
                            t10.setItemMeta(t10m);
                            ItemStack t11 = new ItemStack(Material.IRON_LEGGINGS);
                            t11.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t11.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t11m = t11.getItemMeta();
                            List<String> t11l = new ArrayList<String>();
                            t11l.add(ChatColor.RED + "Cost:");
                            t11l.add(ChatColor.RED + "-Grey Armor Plate x25");
                            t11l.add(ChatColor.RED + "-Iron Ingot x12");
                            t11l.add(ChatColor.AQUA + "===Crafting Item===");
                            t11m.setLore(t11l);
                            t11.setItemMeta(t11m);
                            ItemStack t12 = new ItemStack(Material.IRON_BOOTS);
                            t12.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t12.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t12m = t12.getItemMeta();
                            List<String> t12l = new ArrayList<String>();
                            t12l.add(ChatColor.RED + "Cost:");
                            t12l.add(ChatColor.RED + "-Grey Armor Plate x15");
                            t12l.add(ChatColor.RED + "-Iron Ingot x8");
                            t12l.add(ChatColor.AQUA + "===Crafting Item===");
                            t12m.setLore(t12l);
                            t12.setItemMeta(t12m);

                            ItemStack t13 = new ItemStack(Material.GOLD_HELMET);
                            t13.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 10);
                            t13.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                            ItemMeta t13m = t13.getItemMeta();
                            t13m.setDisplayName("Aegis Helmet");
                            List<String> t13l = new ArrayList<String>();
                            t13l.add(ChatColor.RED + "Cost:");
                            t13l.add(ChatColor.RED + "-Thick Plating x20");
                            t13l.add(ChatColor.RED + "-Silver Ingot x10");
                            t13l.add(ChatColor.RED + "-Copper Ingot x30");
                            t13l.add(ChatColor.RED + "-Gem x2");
                            t13l.add(ChatColor.AQUA + "===Crafting Item===");
                            t13m.setLore(t13l);
                            t13.setItemMeta(t13m);
                            ItemStack t14 = new ItemStack(Material.GOLD_CHESTPLATE);
                            t14.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 10);
                            t14.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                            ItemMeta t14m = t14.getItemMeta();
                            List<String> t14l = new ArrayList<String>();
                            t14m.setDisplayName("Paladin Chestplate");
                            t14l.add(ChatColor.RED + "Cost:");
                            t14l.add(ChatColor.RED + "-Thick Plate x30");
                            t14l.add(ChatColor.RED + "-Silver Ingot x15");
                            t14l.add(ChatColor.RED + "-Copper Ingot x40");
                            t14l.add(ChatColor.RED + "-Gem x4");
                            t14l.add(ChatColor.AQUA + "===Crafting Item===");
                            t14m.setLore(t14l);
                            t14.setItemMeta(t14m);
                            ItemStack t15 = new ItemStack(Material.GOLD_LEGGINGS);
                            t15.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 10);
                            t15.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                            ItemMeta t15m = t15.getItemMeta();
                            t15m.setDisplayName("Paladin Leggings");
                            List<String> t15l = new ArrayList<String>();
                            t15l.add(ChatColor.RED + "Cost:");
                            t15l.add(ChatColor.RED + "-Thick Plate x25");
                            t15l.add(ChatColor.RED + "-Silver Ingot x13");
                            t15l.add(ChatColor.RED + "-Copper Ingot x35");
                            t15l.add(ChatColor.RED + "-Gem x3");
                            t15l.add(ChatColor.AQUA + "===Crafting Item===");
                            t15m.setLore(t15l);
                            t15.setItemMeta(t15m);
                            ItemStack t16 = new ItemStack(Material.GOLD_BOOTS);
                            t16.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t16.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t16m = t16.getItemMeta();
                            List<String> t16l = new ArrayList<String>();
                            t16l.add(ChatColor.RED + "Cost:");
                            t16l.add(ChatColor.RED + "-Grey Armor Plate x15");
                            t16l.add(ChatColor.RED + "-Iron Ingot x8");
                            t16l.add(ChatColor.AQUA + "===Crafting Item===");
                            t16m.setLore(t16l);
                            t16.setItemMeta(t16m);
                            ItemStack backbutton = new ItemStack(Material.REDSTONE_BLOCK);
                            ItemMeta backbuttonmeta = backbutton.getItemMeta();
                            backbuttonmeta.setDisplayName(ChatColor.BLUE + "Click to return to main menu");
                            backbutton.setItemMeta(backbuttonmeta);


                            // Slots 0 to 11 hold, in order, the four Cloth pieces, the four
                            // Leather pieces and the four iron pieces, each set running helmet,
                            // chestplate, leggings, boots.
                            armor.setItem(0, t1);
                            armor.setItem(1, t2);
                            armor.setItem(2, t3);
                            armor.setItem(3, t4);
                            armor.setItem(4, t5);
                            armor.setItem(5, t6);
                            armor.setItem(6, t7);
                            armor.setItem(7, t8);
                            armor.setItem(8, t9);
                            armor.setItem(9,t10);
                            armor.setItem(10, t11);
                            armor.setItem(11, t12);
                            armor.setItem(26, backbutton);
                            p.openInventory(armor);
                        }
                        // WOOD here is the main-menu icon for Building Blocks. In the grid built
                        // below, WOOD is also a recipe entry, and the title dispatch keeps the two
                        // meanings apart.
                        if (event.getCurrentItem().getType() == Material.WOOD) {
                            p.closeInventory();
                            blocks = Bukkit.createInventory(null, 27, "§4Building Blocks");
                            // The workbench entry sells the very block that onInteract listens
                            // for. A bought and placed workbench opens this same menu when
                            // right-clicked.
                            ItemStack t1 = new ItemStack(Material.WORKBENCH);
                            ItemMeta t1m = t1.getItemMeta();
                            List<String> t1l = new ArrayList<String>();
                            t1l.add(ChatColor.RED + "Cost:");
                            t1l.add(ChatColor.RED + "-Log x4");
                            t1l.add(ChatColor.AQUA + "===Crafting Item===");
                            t1m.setLore(t1l);
                            t1.setItemMeta(t1m);
                            ItemStack t2 = new ItemStack(Material.FURNACE);
                            ItemMeta t2m = t2.getItemMeta();
                            List<String> t2l = new ArrayList<String>();
                            t2l.add(ChatColor.RED + "Cost:");
                            t2l.add(ChatColor.RED + "-Grey Armor Plating x10");
                            t2l.add(ChatColor.RED + "-Log x30");
                            t2l.add(ChatColor.AQUA + "===Crafting Item===");
                            t2m.setLore(t2l);
                            t2.setItemMeta(t2m);
                            ItemStack t3 = new ItemStack(Material.LADDER);
                            ItemMeta t3m = t3.getItemMeta();
                            List<String> t3l = new ArrayList<String>();
                            t3l.add(ChatColor.RED + "Cost:");
                            t3l.add(ChatColor.RED + "-Log x5");
                            t3l.add(ChatColor.AQUA + "===Crafting Item===");
                            t3m.setLore(t3l);
                            t3.setItemMeta(t3m);
                            ItemStack t4 = new ItemStack(Material.CHEST);
                            ItemMeta t4m = t4.getItemMeta();
                            List<String> t4l = new ArrayList<String>();
                            t4l.add(ChatColor.RED + "Cost:");
                            t4l.add(ChatColor.RED + "-Log x50");
                            t4l.add(ChatColor.AQUA + "===Crafting Item===");
                            t4m.setLore(t4l);
                            t4.setItemMeta(t4m);
                            ItemStack t5 = new ItemStack(Material.ANVIL);
                            ItemMeta t5m = t5.getItemMeta();
                            List<String> t5l = new ArrayList<String>();
                            t5l.add(ChatColor.RED + "Cost:");
                            t5l.add(ChatColor.RED + "-Iron Ingot x10");
                            t5l.add(ChatColor.RED + "-Log x20");
                            t5l.add(ChatColor.RED + "-Copper Ingot x15");
                            t5l.add(ChatColor.RED + "-Silver Ingot x15");
                            t5l.add(ChatColor.AQUA + "===Crafting Item===");
                            t5m.setLore(t5l);
                            t5.setItemMeta(t5m);

                            // SOIL is sold under the name Farmland. Its purchase branch charges
                            // seeds and logs and hands out an unnamed SOIL block.
                            ItemStack t6 = new ItemStack(Material.SOIL);
                            ItemMeta t6m = t6.getItemMeta();
                            t6m.setDisplayName("Farmland");
                            List<String> t6l = new ArrayList<String>();
                            t6l.add(ChatColor.RED + "Cost:");
                            t6l.add(ChatColor.RED + "-Seed x15");
                            t6l.add(ChatColor.RED + "-Log x2");
                            t6l.add(ChatColor.AQUA + "===Crafting Item===");
                            t6m.setLore(t6l);
                            t6.setItemMeta(t6m);

                            ItemStack t7 = new ItemStack(Material.BOOKSHELF);
                            ItemMeta t7m = t7.getItemMeta();
                            List<String> t7l = new ArrayList<String>();
                            t7l.add(ChatColor.RED + "Cost:");
                            t7l.add(ChatColor.RED + "-Log x64");
                            t7l.add(ChatColor.RED + "-Cloth x20");
                            t7l.add(ChatColor.RED + "-Wooden Plank x10");
                            t7l.add(ChatColor.AQUA + "===Crafting Item===");
                            t7m.setLore(t7l);
                            t7.setItemMeta(t7m);

                            // Planks cost 10 logs for one block. The same WOOD planks are then a
                            // cost of the bookshelf and the spell.
                            ItemStack t8 = new ItemStack(Material.WOOD);
                            ItemMeta t8m = t8.getItemMeta();
                            List<String> t8l = new ArrayList<String>();
                            t8l.add(ChatColor.RED + "Cost:");
                            t8l.add(ChatColor.RED + "-Log x10");
                            t8l.add(ChatColor.AQUA + "===Crafting Item===");
                            t8m.setLore(t8l);
                            t8.setItemMeta(t8m);

                            ItemStack t9 = new ItemStack(Material.WOOD_STAIRS);
                            ItemMeta t9m = t9.getItemMeta();
                            List<String> t9l = new ArrayList<String>();
                            t9l.add(ChatColor.RED + "Cost:");
                            t9l.add(ChatColor.RED + "-Log x5");
                            t9l.add(ChatColor.AQUA + "===Crafting Item===");
                            t9m.setLore(t9l);
                            t9.setItemMeta(t9m);

                            ItemStack t10 = new ItemStack(Material.WOOD_STEP);
                            ItemMeta t10m = t10.getItemMeta();
                            List<String> t10l = new ArrayList<String>();
                            t10l.add(ChatColor.RED + "Cost:");
                            t10l.add(ChatColor.RED + "-Log x5");
                            t10l.add(ChatColor.AQUA + "===Crafting Item===");
                            t10m.setLore(t10l);
                            t10.setItemMeta(t10m);

                            // The third constructor argument is the damage value, which selects a
                            // block variant. The purchase branch builds its brick with the same
                            // value 3, so the delivered block has the same variant as this entry.
                            ItemStack t11 = new ItemStack(Material.SMOOTH_BRICK, 1, (short) 3);
                            ItemMeta t11m = t11.getItemMeta();
                            List<String> t11l = new ArrayList<String>();
                            t11m.setDisplayName("Jinxed Brick");
                            t11l.add(ChatColor.RED + "Cost:");
                            t11l.add(ChatColor.RED + "-Twisted Charm x5");
                            t11l.add(ChatColor.RED + "-Iron Ingot x10");
                            t11l.add(ChatColor.AQUA + "===Crafting Item===");
                            t11m.setLore(t11l);
                            t11.setItemMeta(t11m);

                            ItemStack t12 = new ItemStack(Material.SMOOTH_STAIRS);
                            ItemMeta t12m = t12.getItemMeta();
                            List<String> t12l = new ArrayList<String>();
                            t12m.setDisplayName("Jinxed Stairs");
                            t12l.add(ChatColor.RED + "Cost:");
                            t12l.add(ChatColor.RED + "-Twisted Charm x3");
                            t12l.add(ChatColor.RED + "-Iron Ingot x8");
                            t12l.add(ChatColor.AQUA + "===Crafting Item===");
                            t12m.setLore(t12l);
                            t12.setItemMeta(t12m);

                            // Built from a numeric material id with damage value 5 and named
                            // Jinxed Step. The purchase branch for the step builds its stack the
                            // same way.
                            ItemStack t13 = new ItemStack(Material.getMaterial(44), 1, (short) 5);
                            ItemMeta t13m = t13.getItemMeta();
                            List<String> t13l = new ArrayList<String>();
                            t13m.setDisplayName("Jinxed Step");
                            t13l.add(ChatColor.RED + "Cost:");
                            t13l.add(ChatColor.RED + "-Twisted Charm x3");
                            t13l.add(ChatColor.RED + "-Iron Ingot x8");
                            t13l.add(ChatColor.AQUA + "===Crafting Item===");
                            t13m.setLore(t13l);
                            t13.setItemMeta(t13m);

                            ItemStack t14 = new ItemStack(Material.WOOD_DOOR);
                            ItemMeta t14m = t14.getItemMeta();
                            List<String> t14l = new ArrayList<String>();
                            t14l.add(ChatColor.RED + "Cost:");
                            t14l.add(ChatColor.RED + "-Log x50");
                            t14l.add(ChatColor.AQUA + "===Crafting Item===");
                            t14m.setLore(t14l);
                            t14.setItemMeta(t14m);
                            ItemStack backbutton = new ItemStack(Material.REDSTONE_BLOCK);
                            ItemMeta backbuttonmeta = backbutton.getItemMeta();
                            backbuttonmeta.setDisplayName(ChatColor.BLUE + "Click to return to main menu");
                            backbutton.setItemMeta(backbuttonmeta);
                            // The fourteen entries fill slots 0 to 13 in build order, and the back
                            // button takes slot 26.
                            blocks.setItem(0, t1);
                            blocks.setItem(1, t2);
                            blocks.setItem(2, t3);
                            blocks.setItem(3, t4);
                            blocks.setItem(4,t5);
                            blocks.setItem(5,t6);
                            blocks.setItem(6,t7);
                            blocks.setItem(7,t8);
                            blocks.setItem(8,t9);
                            blocks.setItem(9,t10);
                            blocks.setItem(10,t11);
                            blocks.setItem(11,t12);
                            blocks.setItem(12,t13);
                            blocks.setItem(13,t14);
                            blocks.setItem(26, backbutton);
                            p.openInventory(blocks);
                        }
                        // Tools and Misc mixes tools, consumables and the Copper Ingot conversion.
                        // Its entries are bought by type, and each type appears only once in this
                        // grid.
                        if (event.getCurrentItem().getType() == Material.WATCH) {
                            p.closeInventory();
                            misc = Bukkit.createInventory(null, 27, "§4Tools and Misc");
                            ItemStack t1 = new ItemStack(Material.TORCH);
                            ItemMeta t1m = t1.getItemMeta();
                            List<String> t1l = new ArrayList<String>();
                            t1l.add(ChatColor.RED + "Cost:");
                            t1l.add(ChatColor.RED + "-Log x4");
                            t1l.add(ChatColor.AQUA + "===Crafting Item===");
                            t1m.setLore(t1l);
                            t1.setItemMeta(t1m);
                            // The entry shows five string because one Cloth buys a single stack of
                            // five string in the purchase branch.
                            ItemStack t2 = new ItemStack(Material.STRING);
                            t2.setAmount(5);
                            ItemMeta t2m = t2.getItemMeta();
                            List<String> t2l = new ArrayList<String>();
                            t2l.add(ChatColor.RED + "Cost:");
                            t2l.add(ChatColor.RED + "-Cloth x1");
                            t2l.add(ChatColor.AQUA + "===Crafting Item===");
                            t2m.setLore(t2l);
                            t2.setItemMeta(t2m);
                            ItemStack t3 = new ItemStack(Material.REDSTONE_TORCH_ON);
                            ItemMeta t3m = t3.getItemMeta();
                            List<String> t3l = new ArrayList<String>();
                            t3l.add(ChatColor.RED + "Cost:");
                            t3l.add(ChatColor.RED + "-Log x5");
                            t3l.add(ChatColor.RED + "-Arachid Shell x5");
                            t3l.add(ChatColor.RED + "-Grey Armor Plate x5");
                            t3l.add(ChatColor.RED + "-Thick Plating x5");
                            t3l.add(ChatColor.RED + "-Twisted Charm x5");
                            t3l.add(ChatColor.AQUA + "===Crafting Item===");
                            t3m.setLore(t3l);
                            t3.setItemMeta(t3m);
                            ItemStack t4 = new ItemStack(Material.STONE_PICKAXE);
                            t4.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                            t4.addUnsafeEnchantment(Enchantment.DIG_SPEED, 3);
                            ItemMeta t4m = t4.getItemMeta();
                            List<String> t4l = new ArrayList<String>();
                            t4m.setDisplayName("Sledge Hammer");
                            t4l.add(ChatColor.RED + "Cost:");
                            t4l.add(ChatColor.RED + "-Log x50");
                            t4l.add(ChatColor.RED + "-Iron Ingot x20");
                            t4l.add(ChatColor.RED + "-Grey Armor Plate x20");
                            t4l.add(ChatColor.AQUA + "===Crafting Item===");
                            t4m.setLore(t4l);
                            t4.setItemMeta(t4m);
                            ItemStack t5 = new ItemStack(Material.IRON_PICKAXE);
                            ItemMeta t5m = t5.getItemMeta();
                            List<String> t5l = new ArrayList<String>();
                            t5l.add(ChatColor.RED + "Cost:");
                            t5l.add(ChatColor.RED + "-Iron Ingot x10");
                            t5l.add(ChatColor.RED + "-Log x20");
                            t5l.add(ChatColor.AQUA + "===Crafting Item===");
                            t5m.setLore(t5l);
                            t5.setItemMeta(t5m);
                            ItemStack t6 = new ItemStack(Material.WOOD_PICKAXE);
                            t6.addUnsafeEnchantment(Enchantment.DIG_SPEED, 5);
                            t6.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t6m = t6.getItemMeta();
                            t6m.setDisplayName("Copper Pickaxe");
                            List<String> t6l = new ArrayList<String>();
                            t6l.add(ChatColor.RED + "Cost:");
                            t6l.add(ChatColor.RED + "-Copper Ingot x5");
                            t6l.add(ChatColor.RED + "-Log x20");
                            t6l.add(ChatColor.AQUA + "===Crafting Item===");
                            t6m.setLore(t6l);
                            t6.setItemMeta(t6m);
                            ItemStack t7 = new ItemStack(Material.IRON_AXE);
                            ItemMeta t7m = t7.getItemMeta();
                            List<String> t7l = new ArrayList<String>();
                            t7l.add(ChatColor.RED + "Cost:");
                            t7l.add(ChatColor.RED + "-Log x40");
                            t7l.add(ChatColor.RED + "-Iron Ingot x8");
                            t7l.add(ChatColor.AQUA + "===Crafting Item===");
                            t7m.setLore(t7l);
                            t7.setItemMeta(t7m);
                            ItemStack t8 = new ItemStack(Material.WOOD_AXE);
                            t8.addUnsafeEnchantment(Enchantment.DIG_SPEED, 5);
                            ItemMeta t8m = t8.getItemMeta();
                            List<String> t8l = new ArrayList<String>();
                            t8m.setDisplayName("Copper Axe");
                            t8l.add(ChatColor.RED + "Cost:");
                            t8l.add(ChatColor.RED + "-Copper Ingot x3");
                            t8l.add(ChatColor.RED + "-Log x10");
                            t8l.add(ChatColor.AQUA + "===Crafting Item===");
                            t8m.setLore(t8l);
                            t8.setItemMeta(t8m);
                            // The spell's lore carries two gold lines after the marker. isShopItem
                            // searches the whole list, so the entry is still recognised.
                            ItemStack t9 = new ItemStack(Material.ENCHANTED_BOOK);
                            ItemMeta t9m = t9.getItemMeta();
                            List<String> t9l = new ArrayList<>();
                            t9m.setDisplayName("Spell: Corrode");
                            t9l.add(ChatColor.RED + "Cost:");
                            t9l.add(ChatColor.RED + "-Twisted Charm x64");
                            t9l.add(ChatColor.RED + "-Cloth x5");
                            t9l.add(ChatColor.RED + "-Wooden Plank x10");
                            t9l.add(ChatColor.RED + "-Spider eye x10");
                            t9l.add(ChatColor.AQUA + "===Crafting Item===");
                            t9l.add(ChatColor.GOLD + "Right click a wood block placed by");
                            t9l.add(ChatColor.GOLD + "another player to permanently corrode it.");
                            t9m.setLore(t9l);
                            t9.setItemMeta(t9m);
                            ItemStack t10 = new ItemStack(Material.DIAMOND_PICKAXE);
                            ItemMeta t10m = t10.getItemMeta();
                            List<String> t10l = new ArrayList<>();
                            t10m.setDisplayName("Gem Pickaxe");
                            t10l.add(ChatColor.RED + "Cost:");
                            t10l.add(ChatColor.RED + "-Log x40");
                            t10l.add(ChatColor.RED + "-Gem x20");
                            t10l.add(ChatColor.RED + "-Clay Brick x1");
                            t10l.add(ChatColor.AQUA + "===Crafting Item===");
                            t10m.setLore(t10l);
                            t10.setItemMeta(t10m);
                            // Copper Ingot is sold here as a conversion from five Copper. The
                            // purchase branch hands out the goldingot stack, which has the Copper
                            // Ingot meta, so the result counts toward Copper Ingot costs
                            // elsewhere.
                            ItemStack t11 = new ItemStack(Material.GOLD_INGOT);
                            ItemMeta t11m = t11.getItemMeta();
                            List<String> t11l = new ArrayList<>();
                            t11m.setDisplayName("Copper Ingot");
                            t11l.add(ChatColor.RED + "Cost:");
                            t11l.add(ChatColor.RED + "-Copper x5");
                            t11l.add(ChatColor.AQUA + "===Crafting Item===");
                            t11m.setLore(t11l);
                            t11.setItemMeta(t11m);
                            ItemStack t12 = new ItemStack(Material.BREAD);
                            ItemMeta t12m = t12.getItemMeta();
                            List<String> t12l = new ArrayList<>();
                            t12m.setDisplayName("Aether Bread");
                            t12l.add(ChatColor.RED + "Cost:");
                            t12l.add(ChatColor.RED + "-Wheat x5");
                            t12l.add(ChatColor.AQUA + "===Crafting Item===");
                            t12m.setLore(t12l);
                            t12.setItemMeta(t12m);
                            ItemStack t13 = new ItemStack(Material.GOLDEN_APPLE);
                            ItemMeta t13m = t13.getItemMeta();
                            List<String> t13l = new ArrayList<>();
                            t13m.setDisplayName("Aether Mana");
                            t13l.add(ChatColor.RED + "Cost:");
                            t13l.add(ChatColor.RED + "-Twisted Charm x1");
                            t13l.add(ChatColor.RED + "-Potato x3");
                            t13l.add(ChatColor.RED + "-Carrot x3");
                            t13l.add(ChatColor.AQUA + "===Crafting Item===");
                            t13m.setLore(t13l);
                            t13.setItemMeta(t13m);
                            ItemStack backbutton = new ItemStack(Material.REDSTONE_BLOCK);
                            ItemMeta backbuttonmeta = backbutton.getItemMeta();
                            backbuttonmeta.setDisplayName(ChatColor.BLUE + "Click to return to main menu");
                            backbutton.setItemMeta(backbuttonmeta);

                            // Thirteen entries fill slots 0 to 12 in build order, and the back
                            // button takes slot 26.
                            misc.setItem(0, t1);
                            misc.setItem(1, t2);
                            misc.setItem(2, t3);
                            misc.setItem(3, t4);
                            misc.setItem(4,t5);
                            misc.setItem(5,t6);
                            misc.setItem(6,t7);
                            misc.setItem(7,t8);
                            misc.setItem(8,t9);
                            misc.setItem(9,t10);
                            misc.setItem(10,t11);
                            misc.setItem(11,t12);
                            misc.setItem(12,t13);
                            misc.setItem(26, backbutton);
                            p.openInventory(misc);
                        }
                    }
                } else if (event.getInventory().getName().equals("§4Weapons") || event.getInventory().getName().equals("§4Ammunition") || event.getInventory().getName().equals("§4Armor") || event.getInventory().getName().equals("§4Building Blocks") || event.getInventory().getName().equals("§4Tools and Misc")){
                    // All five category grids land here, and every click is cancelled so entries
                    // cannot be dragged out. The only way to get an item from a grid is through a
                    // purchase branch below.
                    event.setCancelled(true);
                    ItemStack item = event.getCurrentItem();
                    if (item != null) {
                        // The clicked stack must either carry the crafting marker or be the red
                        // back block. Items handed out by purchases are built without the marker,
                        // so a player's own iron helmet, workbench or torch never passes this
                        // gate. The many branches below that test only the type rely on this.
                        if (isShopItem(item) || item.getType() == Material.REDSTONE_BLOCK) {
                            // Every purchase branch follows one pattern: check each cost with
                            // containsAtLeast, one nested if per material, then give the item,
                            // then removeItem each cost. All checks finish before anything is
                            // given or taken, so a shortfall in any single material leaves the
                            // inventory untouched and only sends the red message.
                            if (event.getCurrentItem().getType() == Material.STONE_SWORD && isShopItem(item)) {
                                ItemStack t1 = new ItemStack(Material.STONE_SWORD);
                                ItemMeta t1m = t1.getItemMeta();
                                t1m.setDisplayName("Soldier's Blade");
                                t1.setItemMeta(t1m);
                                // containsAtLeast ignores the amount of the stack it is passed and
                                // compares the int with the total of similar stacks. So this asks
                                // for at least ten logs with damage value 0 and no meta, counted
                                // across all slots.
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 10)) {
                                    // The check uses flint but the removal uses greyarmorplate.
                                    // Both were built from the same meta, so both match FLINT
                                    // stacks named Grey Armour Plate, and an unnamed flint does
                                    // not count.
                                    if (p.getInventory().containsAtLeast(flint, 5)) {
                                        give(p, t1);
                                        p.getInventory().removeItem(new ItemStack(Material.LOG, 10));
                                        // removeItem takes the stack's own amount as the number to
                                        // remove, which is why the amount is set just before the
                                        // call. Left at the default of 1, it would take a single
                                        // plate.
                                        greyarmorplate.setAmount(5);
                                        p.getInventory().removeItem(greyarmorplate);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // The three fire tiers are all FLINT_AND_STEEL, so all three delivery
                            // stacks are built up front and the display name, compared ignoring
                            // case, picks which one is handed out.
                            if (event.getCurrentItem().getType() == Material.FLINT_AND_STEEL) {
                                ItemStack t0 = new ItemStack(Material.FLINT_AND_STEEL);
                                ItemMeta t0m = t0.getItemMeta();
                                t0m.setDisplayName("Blacksmith's Flame Sparker");
                                t0.setItemMeta(t0m);

                                ItemStack t01 = new ItemStack(Material.FLINT_AND_STEEL);
                                t01.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
                                t01.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 5);
                                ItemMeta t01m = t01.getItemMeta();
                                t01m.setDisplayName("Fire Spitter");
                                t01.setItemMeta(t01m);

                                ItemStack t02 = new ItemStack(Material.FLINT_AND_STEEL);
                                t02.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                                t02.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 6);
                                t02.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
                                t02.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 4);
                                ItemMeta t02m = t02.getItemMeta();
                                // The delivered Serpent carries gold lore describing its ability
                                // but no crafting marker, so the player's copy is never taken for
                                // a shop entry.
                                List<String> t02l = new ArrayList<>();
                                t02l.add(ChatColor.GOLD + "Right click a target to");
                                t02l.add(ChatColor.GOLD + "knock it up 2 blocks high");
                                t02l.add(ChatColor.GOLD + "Cooldown: 5 seconds");
                                t02m.setLore(t02l);
                                t02m.setDisplayName("Flame of the Northern Serpent");
                                t02.setItemMeta(t02m);

                                // An entry without a display name cannot be matched to a tier, so
                                // nothing happens for it. The shown entries all have names.
                                if (item.getItemMeta().getDisplayName() != null) {
                                    if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Blacksmith's Flame Sparker")) {
                                        if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 20)) {
                                            if (p.getInventory().containsAtLeast(flint, 3)) {
                                                give(p, t0);
                                                p.getInventory().removeItem(new ItemStack(Material.LOG, 20));
                                                // Worked example: a player with 25 logs and 4 plates
                                                // gets the Sparker and is left with 5 logs and 1
                                                // plate.
                                                greyarmorplate.setAmount(3);
                                                p.getInventory().removeItem(greyarmorplate);
                                            } else {
                                                p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                            }
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Fire Spitter")) {
                                        if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 20)) {
                                            // Fire Spitter costs the same 20 logs as the Sparker
                                            // but five times the plates, 15. The plates are
                                            // checked against flint and taken through
                                            // greyarmorplate.
                                            if (p.getInventory().containsAtLeast(flint, 15)) {
                                                greyarmorplate.setAmount(15);
                                                give(p, t01);
                                                p.getInventory().removeItem(new ItemStack(Material.LOG, 20));
                                                p.getInventory().removeItem(greyarmorplate);
                                            } else {
                                                p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                            }
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Flame of the Northern Serpent")) {
                                        // The Serpent needs three separate checks, on logs, plain
                                        // iron ingots and plates, and each failure sends the same
                                        // message.
                                        if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 60)) {
                                            if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 5)) {
                                                if (p.getInventory().containsAtLeast(flint, 20)) {
                                                    greyarmorplate.setAmount(20);
                                                    give(p, t02);
                                                    p.getInventory().removeItem(new ItemStack(Material.LOG, 60));
                                                    p.getInventory().removeItem(greyarmorplate);
                                                    p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 5));
                                                } else {
                                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                                }
                                            } else {
                                                p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                            }
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    }
                                }
                            }
                            // All three bows share the BOW type, so the branch needs the marker
                            // and a display name before it can dispatch on the name.
                            if (event.getCurrentItem().getType() == Material.BOW && isShopItem(item) && item.getItemMeta().getDisplayName() != null) {
                                if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Oak Bow")) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 10)) {
                                        if (p.getInventory().containsAtLeast(new ItemStack(Material.STRING), 5)) {
                                            ItemStack t2 = new ItemStack(Material.BOW);
                                            ItemMeta t2m = t2.getItemMeta();
                                            t2m.setDisplayName("Oak Bow");
                                            t2.setItemMeta(t2m);
                                            give(p, t2);
                                            p.getInventory().removeItem(new ItemStack(Material.LOG, 10));
                                            p.getInventory().removeItem(new ItemStack(Material.STRING, 5));
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Intrepid's Crossbow")) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 40)) {
                                        if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 20)) {
                                            if (p.getInventory().containsAtLeast(new ItemStack(Material.STRING), 10)) {
                                                ItemStack t5 = new ItemStack(Material.BOW);
                                                t5.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 3);
                                                t5.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                                                t5.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
                                                ItemMeta t5m = t5.getItemMeta();
                                                t5m.setDisplayName("Intrepid's Crossbow");
                                                t5.setItemMeta(t5m);
                                                give(p, t5);
                                                p.getInventory().removeItem(new ItemStack(Material.LOG, 40));
                                                p.getInventory().removeItem(new ItemStack(Material.STRING, 10));
                                                p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 20));
                                            } else {
                                                p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                            }
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Silver-Lined Crossbow")) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 40)) {
                                        // nbrick is the stack that checks the Silver Ingot cost.
                                        // silveringot, which has the same meta, is set to 20 just
                                        // before it is removed.
                                        if (p.getInventory().containsAtLeast(nbrick, 20)) {
                                            if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 10)) {
                                                if (p.getInventory().containsAtLeast(new ItemStack(Material.STRING), 10)) {
                                                    ItemStack t8 = new ItemStack(Material.BOW);
                                                    t8.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
                                                    t8.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                                                    t8.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
                                                    ItemMeta t8m = t8.getItemMeta();
                                                    t8m.setDisplayName("Silver-Lined Crossbow");
                                                    t8.setItemMeta(t8m);
                                                    silveringot.setAmount(20);
                                                    give(p, t8);
                                                    p.getInventory().removeItem(new ItemStack(Material.LOG, 40));
                                                    p.getInventory().removeItem(new ItemStack(Material.STRING, 10));
                                                    p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 10));
                                                    p.getInventory().removeItem(silveringot);
                                                } else {
                                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                                }
                                            } else {
                                                p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                            }
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                }
                            }
                            // Trainee Staff charges 5 logs and 5 plates. twistedcharm is given an
                            // amount here, but only the logs and plates are passed to removeItem.
                            if (item.getType() == Material.STONE_HOE && isShopItem(item)) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 5)) {
                                    if (p.getInventory().containsAtLeast(flint, 5)) {
                                        ItemStack t3 = new ItemStack(Material.STONE_HOE);
                                        ItemMeta t3m = t3.getItemMeta();
                                        t3m.setDisplayName("Trainee Staff");
                                        t3.setItemMeta(t3m);
                                        give(p, t3);
                                        greyarmorplate.setAmount(5);
                                        twistedcharm.setAmount(1);
                                        p.getInventory().removeItem(new ItemStack(Material.LOG, 5));
                                        p.getInventory().removeItem(greyarmorplate);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // getItemMeta and getDisplayName are both null-checked before the name
                            // comparison, so an unnamed IRON_SWORD is skipped instead of throwing.
                            if (item.getType() == Material.IRON_SWORD && isShopItem(item) && item.getItemMeta() != null && item.getItemMeta().getDisplayName() != null) {
                                if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Knight's Sword")) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 10)) {
                                        if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 40)) {
                                            if (p.getInventory().containsAtLeast(emerald, 10)) {
                                                ItemStack t4 = new ItemStack(Material.IRON_SWORD);
                                                t4.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3);
                                                t4.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                                                t4.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 1);
                                                ItemMeta t4m = t4.getItemMeta();
                                                t4m.setDisplayName("Knight's Sword");
                                                List<String> t4l = new ArrayList<String>();
                                                // The delivered sword gets an empty lore list
                                                // instead of the cost lines, so it never carries the
                                                // crafting marker.
                                                t4m.setLore(t4l);
                                                t4.setItemMeta(t4m);
                                                thickplating.setAmount(10);
                                                give(p, t4);
                                                p.getInventory().removeItem(new ItemStack(Material.LOG, 10));
                                                p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 40));
                                                p.getInventory().removeItem(thickplating);
                                            } else {
                                                p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                            }
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Silver Sabre")) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 10)) {
                                        if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 10)) {
                                            // The 40-ingot Silver check uses nbrick. Worked
                                            // example: 45 Silver Ingots, 12 iron and 10 logs leave
                                            // 5, 2 and 0 after the Sabre is bought.
                                            if (p.getInventory().containsAtLeast(nbrick, 40)) {
                                                ItemStack t7 = new ItemStack(Material.IRON_SWORD);
                                                t7.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
                                                t7.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                                                t7.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 3);
                                                ItemMeta t7m = t7.getItemMeta();
                                                t7m.setDisplayName("Silver Sabre");
                                                t7.setItemMeta(t7m);
                                                silveringot.setAmount(40);
                                                give(p, t7);
                                                p.getInventory().removeItem(new ItemStack(Material.LOG, 10));
                                                p.getInventory().removeItem(silveringot);
                                                p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 10));
                                            } else {
                                                p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                            }
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                }
                            }
                            // Ancient Staff is the only IRON_HOE entry. Its Twisted Charm cost is
                            // checked with netherstalk and removed through twistedcharm, which
                            // share the same meta.
                            if (item.getType() == Material.IRON_HOE && isShopItem(item)) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 30)) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 20)) {
                                        if (p.getInventory().containsAtLeast(netherstalk, 10)) {
                                            ItemStack t6 = new ItemStack(Material.IRON_HOE);
                                            t6.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 5);
                                            t6.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
                                            ItemMeta t6m = t6.getItemMeta();
                                            t6m.setDisplayName("Ancient Staff");
                                            List<String> t6l = new ArrayList<String>();
                                            t6m.setLore(t6l);
                                            t6.setItemMeta(t6m);
                                            twistedcharm.setAmount(10);
                                            give(p, t6);
                                            p.getInventory().removeItem(new ItemStack(Material.LOG, 30));
                                            p.getInventory().removeItem(twistedcharm);
                                            p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 20));
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Worked example: with exactly 30 logs, 10 iron, 20 charms and 20
                            // Silver Ingots, all four checks pass and every one of those counts
                            // drops to zero after the staff is handed out.
                            if (item.getType() == Material.GOLD_HOE && isShopItem(item)) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 30)) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 10)) {
                                        if (p.getInventory().containsAtLeast(netherstalk, 20)) {
                                            if (p.getInventory().containsAtLeast(nbrick, 20)) {
                                                ItemStack t9 = new ItemStack(Material.GOLD_HOE);
                                                t9.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 10);
                                                t9.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 3);
                                                t9.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 2);
                                                t9.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
                                                ItemMeta t9m = t9.getItemMeta();
                                                t9m.setDisplayName("Staff of Equilibrium");
                                                List<String> t9l = new ArrayList<String>();
                                                t9l.add(ChatColor.GOLD + "Right click to heal for 2 hearts");
                                                t9l.add(ChatColor.GOLD + "Cooldown: 5 seconds");
                                                t9m.setLore(t9l);
                                                t9.setItemMeta(t9m);
                                                twistedcharm.setAmount(20);
                                                silveringot.setAmount(20);
                                                give(p, t9);
                                                p.getInventory().removeItem(new ItemStack(Material.LOG, 30));
                                                p.getInventory().removeItem(twistedcharm);
                                                p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 10));
                                                p.getInventory().removeItem(silveringot);
                                            } else {
                                                p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                            }
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // The Copper Ingot cost is checked with goldingot and the Silver cost
                            // with nbrick, then removed through copperingot and silveringot, each
                            // set to 20.
                            if (item.getType() == Material.MAGMA_CREAM && isShopItem(item)) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 60)) {
                                    if (p.getInventory().containsAtLeast(goldingot, 20)) {
                                        if (p.getInventory().containsAtLeast(nbrick, 20)) {
                                            ItemStack t9 = new ItemStack(Material.MAGMA_CREAM);
                                            t9.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 10);
                                            t9.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
                                            t9.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 5);
                                            ItemMeta t9m = t9.getItemMeta();
                                            t9m.setDisplayName("Volcanic Core");
                                            List<String> t9l = new ArrayList<String>();
                                            t9l.add(ChatColor.GOLD + "Right click to shoot fireball");
                                            t9l.add(ChatColor.GOLD + "Cooldown: 5 seconds");
                                            t9l.add(ChatColor.GREEN + "Passive: Can ignite blocks like flint and");
                                            t9l.add(ChatColor.GREEN + "steel, and also when attacking mobs");
                                            t9m.setLore(t9l);
                                            t9.setItemMeta(t9m);
                                            copperingot.setAmount(20);
                                            silveringot.setAmount(20);
                                            give(p, t9);
                                            p.getInventory().removeItem(new ItemStack(Material.LOG, 60));
                                            p.getInventory().removeItem(copperingot);
                                            p.getInventory().removeItem(silveringot);
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // The back button rebuilds the main menu exactly as onInteract does.
                            // The two copies must stay in step, because the category branches
                            // above test these exact icon materials and the title.
                            if (item.getType() == Material.REDSTONE_BLOCK) {
                                p.closeInventory();
                                craftgui = Bukkit.createInventory(null, 27, "§4Crafting Table");
                                ItemStack t1 = new ItemStack(Material.IRON_SWORD);
                                ItemMeta t1m = t1.getItemMeta();
                                t1m.setDisplayName(ChatColor.GREEN + "Weapons");
                                t1.setItemMeta(t1m);
                                ItemStack t2 = new ItemStack(Material.ARROW);
                                ItemMeta t2m = t2.getItemMeta();
                                t2m.setDisplayName(ChatColor.LIGHT_PURPLE + "Ammunition");
                                t2.setItemMeta(t2m);
                                ItemStack t3 = new ItemStack(Material.IRON_CHESTPLATE);
                                ItemMeta t3m = t3.getItemMeta();
                                t3m.setDisplayName(ChatColor.DARK_AQUA + "Armor");
                                t3.setItemMeta(t3m);
                                ItemStack t4 = new ItemStack(Material.WOOD);
                                ItemMeta t4m = t4.getItemMeta();
                                t4m.setDisplayName(ChatColor.DARK_AQUA + "Building Blocks");
                                t4.setItemMeta(t4m);
                                ItemStack t5 = new ItemStack(Material.WATCH);
                                ItemMeta t5m = t5.getItemMeta();
                                t5m.setDisplayName(ChatColor.DARK_AQUA + "Tools and Misc");
                                t5.setItemMeta(t5m);
                                craftgui.setItem(0, t1);
                                craftgui.setItem(1,t2);
                                craftgui.setItem(2,t3);
                                craftgui.setItem(3,t4);
                                craftgui.setItem(4,t5);
                                p.openInventory(craftgui);
                            }
                            // The purchase charges 1 log and 1 plate and calls give five times
                            // with single arrows. Any arrows that do not fit are dropped at the
                            // player's feet one by one.
                            if (item.getType() == Material.ARROW && isShopItem(item)) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 1)) {
                                    if (p.getInventory().containsAtLeast(flint, 1)) {
                                        greyarmorplate.setAmount(1);
                                        give(p, new ItemStack(Material.ARROW));
                                        give(p, new ItemStack(Material.ARROW));
                                        give(p, new ItemStack(Material.ARROW));
                                        give(p, new ItemStack(Material.ARROW));
                                        give(p, new ItemStack(Material.ARROW));
                                        p.getInventory().removeItem(new ItemStack(Material.LOG, 1));
                                        p.getInventory().removeItem(greyarmorplate);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Cloth and Leather pieces share their four materials, so they are
                            // resolved by display name. The block runs for any marked entry with a
                            // name, but only the eight armor names below match, so weapons and
                            // blocks pass through with nothing done.
                            if (item.getItemMeta() != null && item.getItemMeta().getDisplayName() != null && isShopItem(item)) {
                                ItemStack t1 = new ItemStack(Material.LEATHER_HELMET);
                                LeatherArmorMeta t1m = (LeatherArmorMeta) t1.getItemMeta();
                                t1m.setColor(Color.WHITE);
                                t1m.setDisplayName("Cloth Cap");
                                List<String> t1l = new ArrayList<String>();
                                t1m.setLore(t1l);
                                t1.setItemMeta(t1m);
                                ItemStack t2 = new ItemStack(Material.LEATHER_CHESTPLATE);
                                LeatherArmorMeta t2m = (LeatherArmorMeta) t2.getItemMeta();
                                t2m.setColor(Color.WHITE);
                                t2m.setDisplayName("Cloth Chestplate");
                                List<String> t2l = new ArrayList<String>();
                                t2m.setLore(t2l);
                                t2.setItemMeta(t2m);
                                ItemStack t3 = new ItemStack(Material.LEATHER_LEGGINGS);
                                LeatherArmorMeta t3m = (LeatherArmorMeta) t3.getItemMeta();
                                t3m.setColor(Color.WHITE);
                                t3m.setDisplayName("Cloth pants");
                                List<String> t3l = new ArrayList<String>();
                                t3m.setLore(t3l);
                                t3.setItemMeta(t3m);
                                ItemStack t4 = new ItemStack(Material.LEATHER_BOOTS);
                                LeatherArmorMeta t4m = (LeatherArmorMeta) t4.getItemMeta();
                                t4m.setColor(Color.WHITE);
                                t4m.setDisplayName("Cloth Boots");
                                List<String> t4l = new ArrayList<String>();
                                t4m.setLore(t4l);
                                t4.setItemMeta(t4m);
                                ItemStack t5 = new ItemStack(Material.LEATHER_HELMET);
                                t5.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                                t5.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                                ItemMeta t5m = t5.getItemMeta();
                                t5m.setDisplayName("Leather Cap");
                                List<String> t5l = new ArrayList<String>();
                                t5m.setLore(t5l);
                                t5.setItemMeta(t5m);
                                ItemStack t6 = new ItemStack(Material.LEATHER_CHESTPLATE);
                                t6.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                                t6.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                                ItemMeta t6m = t6.getItemMeta();
                                t6m.setDisplayName("Leather Chestplate");
                                List<String> t6l = new ArrayList<String>();
                                t6m.setLore(t6l);
                                t6.setItemMeta(t6m);
                                ItemStack t7 = new ItemStack(Material.LEATHER_LEGGINGS);
                                t7.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                                t7.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                                ItemMeta t7m = t7.getItemMeta();
                                t7m.setDisplayName("Leather pants");
                                List<String> t7l = new ArrayList<String>();
                                t7m.setLore(t7l);
                                t7.setItemMeta(t7m);
                                ItemStack t8 = new ItemStack(Material.LEATHER_BOOTS);
                                t8.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                                t8.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                                ItemMeta t8m = t8.getItemMeta();
                                t8m.setDisplayName("Leather Boots");
                                List<String> t8l = new ArrayList<String>();
                                t8m.setLore(t8l);
                                t8.setItemMeta(t8m);
                                // Worked example: 12 Cloth buys a Cloth Cap (10) and leaves 2,
                                // which is not enough for the 8-Cloth boots. The check uses paper
                                // and the removal uses cloth, which share the same meta.
                                if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Cloth Cap")) {
                                    if (p.getInventory().containsAtLeast(paper, 10)) {
                                        cloth.setAmount(10);
                                        give(p, t1);
                                        p.getInventory().removeItem(cloth);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Cloth Chestplate")) {
                                    if (p.getInventory().containsAtLeast(paper, 15)) {
                                        cloth.setAmount(15);
                                        give(p, t2);
                                        p.getInventory().removeItem(cloth);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Cloth pants")) {
                                    if (p.getInventory().containsAtLeast(paper, 12)) {
                                        cloth.setAmount(12);
                                        give(p, t3);
                                        p.getInventory().removeItem(cloth);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Cloth Boots")) {
                                    if (p.getInventory().containsAtLeast(paper, 8)) {
                                        cloth.setAmount(8);
                                        give(p, t4);
                                        p.getInventory().removeItem(cloth);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Leather Cap")) {
                                    // Leather pieces are paid for in plain LEATHER with no meta.
                                    // The check and removal build a fresh unnamed stack each time.
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.LEATHER), 10)) {
                                        give(p, t5);
                                        p.getInventory().removeItem(new ItemStack(Material.LEATHER, 10));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Leather Chestplate")) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.LEATHER), 15)) {
                                        give(p, t6);
                                        p.getInventory().removeItem(new ItemStack(Material.LEATHER, 15));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Leather pants")) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.LEATHER), 12)) {
                                        give(p, t7);
                                        p.getInventory().removeItem(new ItemStack(Material.LEATHER, 12));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else if (item.getItemMeta().getDisplayName().equalsIgnoreCase("Leather boots")) {
                                    // The name test just above spells boots with a lower-case b
                                    // while the entry is named Leather Boots. equalsIgnoreCase
                                    // makes the two match.
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.LEATHER), 8)) {
                                        give(p, t8);
                                        p.getInventory().removeItem(new ItemStack(Material.LEATHER, 8));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                }
                            }

                            // The four iron pieces are built on every purchase click in any grid,
                            // before their type branches are checked. They carry enchantments but
                            // no name or lore.
                            ItemStack t9 = new ItemStack(Material.IRON_HELMET);
                            t9.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t9.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t9m = t9.getItemMeta();
                            t9.setItemMeta(t9m);

                            ItemStack t10 = new ItemStack(Material.IRON_CHESTPLATE);
                            t10.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t10.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t10m = t10.getItemMeta();
                            t10.setItemMeta(t10m);
                            ItemStack t11 = new ItemStack(Material.IRON_LEGGINGS);
                            t11.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t11.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t11m = t11.getItemMeta();
                            t11.setItemMeta(t11m);
                            ItemStack t12 = new ItemStack(Material.IRON_BOOTS);
                            t12.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
                            t12.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ItemMeta t12m = t12.getItemMeta();
                            t12.setItemMeta(t12m);

                            // Iron pieces have no display name, so they are bought by type alone.
                            // The gate above limits this to the marked entries in the Armor grid.
                            if (item.getType() == Material.IRON_HELMET) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 10)) {
                                    if (p.getInventory().containsAtLeast(flint, 20)) {
                                        greyarmorplate.setAmount(20);
                                        // new ItemStack(t9) hands out a copy, so t9 itself is not
                                        // the object put into the player's inventory.
                                        give(p, new ItemStack(t9));
                                        p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 10));
                                        p.getInventory().removeItem(greyarmorplate);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            if (item.getType() == Material.IRON_CHESTPLATE) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 15)) {
                                    if (p.getInventory().containsAtLeast(flint, 30)) {
                                        greyarmorplate.setAmount(30);
                                        // Worked example: 15 iron and 30 plates buy the
                                        // chestplate. This is the costliest iron piece; the
                                        // leggings take 12 and 25, the boots 8 and 15.
                                        give(p, new ItemStack(t10));
                                        p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 15));
                                        p.getInventory().removeItem(greyarmorplate);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            if (item.getType() == Material.IRON_LEGGINGS) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 12)) {
                                    if (p.getInventory().containsAtLeast(flint, 25)) {
                                        // Here the amount is set after give rather than before.
                                        // That is still before removeItem, which is the only call
                                        // that reads the amount.
                                        give(p, new ItemStack(t11));
                                        greyarmorplate.setAmount(25);
                                        p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 12));
                                        p.getInventory().removeItem(greyarmorplate);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            if (item.getType() == Material.IRON_BOOTS) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 8)) {
                                    if (p.getInventory().containsAtLeast(flint, 15)) {
                                        greyarmorplate.setAmount(15);
                                        give(p, new ItemStack(t12));
                                        p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 8));
                                        p.getInventory().removeItem(greyarmorplate);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Each plain block entry, such as this workbench, charges only logs
                            // and hands out one unnamed block of the entry's type.
                            if (item.getType() == Material.WORKBENCH) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 4)) {
                                    give(p, new ItemStack(Material.WORKBENCH));
                                    p.getInventory().removeItem(new ItemStack(Material.LOG, 4));
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            if (item.getType() == Material.LADDER) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 5)) {
                                    give(p, new ItemStack(Material.LADDER));
                                    p.getInventory().removeItem(new ItemStack(Material.LOG, 5));
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Furnace is the one building block that also charges Grey Armour
                            // Plates, checked with flint and removed through greyarmorplate.
                            if (item.getType() == Material.FURNACE) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 30)) {
                                    if (p.getInventory().containsAtLeast(flint, 10)) {
                                        greyarmorplate.setAmount(10);
                                        give(p, new ItemStack(Material.FURNACE));
                                        p.getInventory().removeItem(new ItemStack(Material.LOG, 30));
                                        p.getInventory().removeItem(greyarmorplate);
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }

                            }
                            if (item.getType() == Material.CHEST) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 50)) {
                                    give(p, new ItemStack(Material.CHEST));
                                    p.getInventory().removeItem(new ItemStack(Material.LOG, 50));
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Anvil checks four costs: 20 logs, 15 Copper Ingots through
                            // goldingot, and, in a single condition, 15 Silver Ingots through
                            // nbrick together with 10 iron. A shortfall in either of the last two
                            // gives the same message.
                            if (item.getType() == Material.ANVIL) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 20)) {
                                    if (p.getInventory().containsAtLeast(goldingot, 15)) {
                                        if (p.getInventory().containsAtLeast(nbrick, 15) && p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 10)) {
                                            copperingot.setAmount(15);
                                            silveringot.setAmount(15);
                                            give(p, new ItemStack(Material.ANVIL));
                                            p.getInventory().removeItem(copperingot);
                                            p.getInventory().removeItem(silveringot);
                                            p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 10));
                                            p.getInventory().removeItem(new ItemStack(Material.LOG, 20));
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Farmland is paid for in plain SEEDS and logs, and the delivered SOIL
                            // carries no name.
                            if (item.getType() == Material.SOIL) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 2)) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.SEEDS), 15)) {
                                        give(p, new ItemStack(Material.SOIL));
                                        p.getInventory().removeItem(new ItemStack(Material.SEEDS, 15));
                                        p.getInventory().removeItem(new ItemStack(Material.LOG, 2));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Bookshelf charges logs, Cloth and WOOD planks. Planks can themselves
                            // be bought in this grid for 10 logs each.
                            if (item.getType() == Material.BOOKSHELF) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 64)) {
                                    if (p.getInventory().containsAtLeast(paper, 20)) {
                                        if (p.getInventory().containsAtLeast(new ItemStack(Material.WOOD), 10)) {
                                            cloth.setAmount(20);
                                            give(p, new ItemStack(Material.BOOKSHELF));
                                            p.getInventory().removeItem(new ItemStack(Material.LOG, 64));
                                            p.getInventory().removeItem(cloth);
                                            p.getInventory().removeItem(new ItemStack(Material.WOOD, 10));
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // This WOOD branch is reached only from a category grid. The WOOD icon
                            // in the main menu is handled by the separate title branch above.
                            if (item.getType() == Material.WOOD) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 10)) {
                                    give(p, new ItemStack(Material.WOOD));
                                    p.getInventory().removeItem(new ItemStack(Material.LOG, 10));
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Door, stairs and step each charge only logs, at 50, 5 and 5.
                            if (item.getType() == Material.WOOD_DOOR) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 50)) {
                                    give(p, new ItemStack(Material.WOOD_DOOR));
                                    p.getInventory().removeItem(new ItemStack(Material.LOG, 50));
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            if (item.getType() == Material.WOOD_STAIRS) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 5)) {
                                    give(p, new ItemStack(Material.WOOD_STAIRS));
                                    p.getInventory().removeItem(new ItemStack(Material.LOG, 5));
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            if (item.getType() == Material.WOOD_STEP) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 5)) {
                                    give(p, new ItemStack(Material.WOOD_STEP));
                                    p.getInventory().removeItem(new ItemStack(Material.LOG, 5));
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Jinxed Brick is checked with netherstalk and paid through
                            // twistedcharm, and the delivered brick is rebuilt with damage value 3
                            // and the same name as its entry.
                            if (item.getType() == Material.SMOOTH_BRICK) {
                                if (p.getInventory().containsAtLeast(netherstalk, 5)) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 10)) {
                                        twistedcharm.setAmount(5);
                                        ItemStack jbrick = new ItemStack(Material.SMOOTH_BRICK, 1, (short) 3);
                                        ItemMeta jbrickm = jbrick.getItemMeta();
                                        jbrickm.setDisplayName("Jinxed Brick");
                                        jbrick.setItemMeta(jbrickm);
                                        give(p, jbrick);
                                        p.getInventory().removeItem(twistedcharm);
                                        p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 10));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Jinxed Stairs cost 3 Twisted Charms and 8 iron, the same as the
                            // Jinxed Step below.
                            if (item.getType() == Material.SMOOTH_STAIRS) {
                                if (p.getInventory().containsAtLeast(netherstalk, 3)) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 8)) {
                                        twistedcharm.setAmount(3);
                                        give(p, new ItemStack(Material.SMOOTH_STAIRS));
                                        p.getInventory().removeItem(twistedcharm);
                                        p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 8));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // The delivered step is built with the same numeric id, damage value
                            // and name as its grid entry.
                            if (item.getType() == Material.STEP) {
                                if (p.getInventory().containsAtLeast(netherstalk, 3)) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 8)) {
                                        twistedcharm.setAmount(3);
                                        ItemStack t13 = new ItemStack(Material.getMaterial(44), 1, (short) 5);
                                        ItemMeta t13m = t13.getItemMeta();
                                        t13m.setDisplayName("Jinxed Step");
                                        t13.setItemMeta(t13m);
                                        give(p, t13);
                                        p.getInventory().removeItem(twistedcharm);
                                        p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 8));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // A torch costs 4 logs and one torch is handed out per click.
                            if (item.getType() == Material.TORCH) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 4)) {
                                    give(p, new ItemStack(Material.TORCH));
                                    p.getInventory().removeItem(new ItemStack(Material.LOG, 4));
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // One Cloth, checked with paper, buys a single stack of five string.
                            if (item.getType() == Material.STRING) {
                                if (p.getInventory().containsAtLeast(paper, 1)) {
                                    cloth.setAmount(1);
                                    give(p, new ItemStack(Material.STRING, 5));
                                    p.getInventory().removeItem(cloth);
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // The redstone torch is the only recipe that takes all four named
                            // drops at once, five of each, plus 5 logs. Each is checked with its
                            // check stack before any is removed.
                            if (item.getType() == Material.REDSTONE_TORCH_ON) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 5)) {
                                    if (p.getInventory().containsAtLeast(netherstalk, 5)) {
                                        if (p.getInventory().containsAtLeast(flint, 5)) {
                                            if (p.getInventory().containsAtLeast(clayball, 5)) {
                                                if (p.getInventory().containsAtLeast(emerald, 5)) {
                                                    twistedcharm.setAmount(5);
                                                    greyarmorplate.setAmount(5);
                                                    arachidshell.setAmount(5);
                                                    thickplating.setAmount(5);
                                                    give(p, new ItemStack(Material.REDSTONE_TORCH_ON));
                                                    p.getInventory().removeItem(new ItemStack(Material.LOG, 5));
                                                    p.getInventory().removeItem(twistedcharm);
                                                    p.getInventory().removeItem(greyarmorplate);
                                                    p.getInventory().removeItem(arachidshell);
                                                    p.getInventory().removeItem(thickplating);
                                                } else {
                                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                                }
                                            } else {
                                                p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                            }
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Sledge Hammer is a STONE_PICKAXE. As the only marked stone pickaxe
                            // in the grids, it is bought by type alone.
                            if (item.getType() == Material.STONE_PICKAXE) {

                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 50)) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 20)) {
                                        if (p.getInventory().containsAtLeast(flint, 20)) {
                                            greyarmorplate.setAmount(20);
                                            ItemStack pickaxe = new ItemStack(Material.STONE_PICKAXE);
                                            pickaxe.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
                                            pickaxe.addUnsafeEnchantment(Enchantment.DIG_SPEED, 3);
                                            ItemMeta pickmeta = pickaxe.getItemMeta();
                                            pickmeta.setDisplayName("Sledge Hammer");
                                            pickaxe.setItemMeta(pickmeta);
                                            give(p, pickaxe);
                                            p.getInventory().removeItem(new ItemStack(Material.LOG, 50));
                                            p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 20));
                                            p.getInventory().removeItem(greyarmorplate);
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // The iron pickaxe and iron axe are handed out plain, without name or
                            // enchantments.
                            if (item.getType() == Material.IRON_PICKAXE) {

                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 20)) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 10)) {
                                        give(p, new ItemStack(Material.IRON_PICKAXE));
                                        p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 10));
                                        p.getInventory().removeItem(new ItemStack(Material.LOG, 20));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            if (item.getType() == Material.IRON_AXE) {

                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 40)) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 8)) {
                                        give(p, new ItemStack(Material.IRON_AXE));
                                        p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 8));
                                        p.getInventory().removeItem(new ItemStack(Material.LOG, 40));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // The enchantments are added after the name is set.
                            // addUnsafeEnchantment writes into the stack's own meta, so the name
                            // set just before is kept.
                            if (item.getType() == Material.WOOD_PICKAXE) {

                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 20)) {
                                    if (p.getInventory().containsAtLeast(goldingot, 5)) {
                                        copperingot.setAmount(5);
                                        ItemStack pickaxe = new ItemStack(Material.WOOD_PICKAXE);
                                        ItemMeta pickmeta = pickaxe.getItemMeta();
                                        pickmeta.setDisplayName("Copper Pickaxe");
                                        pickaxe.setItemMeta(pickmeta);
                                        pickaxe.addUnsafeEnchantment(Enchantment.DIG_SPEED, 5);
                                        pickaxe.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                                        give(p, pickaxe);
                                        p.getInventory().removeItem(copperingot);
                                        p.getInventory().removeItem(new ItemStack(Material.LOG, 20));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Routed by the WOOD_AXE type; 10 logs and 3 Copper Ingots.
                            if (item.getType() == Material.WOOD_AXE) {

                                // goldingot and copperingot share the same meta, so the check here
                                // and the removal below both count GOLD_INGOT stacks named Copper
                                // Ingot.
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 10)) {
                                    if (p.getInventory().containsAtLeast(goldingot, 3)) {
                                        copperingot.setAmount(3);
                                        ItemStack pickaxe = new ItemStack(Material.WOOD_AXE);
                                        pickaxe.addUnsafeEnchantment(Enchantment.DIG_SPEED, 5);
                                        ItemMeta pickmeta = pickaxe.getItemMeta();
                                        pickmeta.setDisplayName("Copper Axe");
                                        pickaxe.setItemMeta(pickmeta);
                                        give(p, pickaxe);
                                        p.getInventory().removeItem(copperingot);
                                        p.getInventory().removeItem(new ItemStack(Material.LOG, 10));
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // The spell's 64-charm cost is the largest single custom cost in any
                            // grid. The delivered book carries only the name, without the gold
                            // instruction lines shown on the entry.
                            if (item.getType() == Material.ENCHANTED_BOOK) {
                                if (p.getInventory().containsAtLeast(netherstalk, 64)) {
                                    if (p.getInventory().containsAtLeast(paper, 5)) {
                                        if (p.getInventory().containsAtLeast(new ItemStack(Material.WOOD), 10)) {
                                            if (p.getInventory().containsAtLeast(new ItemStack(Material.SPIDER_EYE), 10)) {
                                                ItemStack pickaxe = new ItemStack(Material.ENCHANTED_BOOK);
                                                ItemMeta pickmeta = pickaxe.getItemMeta();
                                                pickmeta.setDisplayName("Spell: Corrode");
                                                pickaxe.setItemMeta(pickmeta);
                                                twistedcharm.setAmount(64);
                                                cloth.setAmount(5);
                                                give(p, pickaxe);
                                                p.getInventory().removeItem(twistedcharm);
                                                p.getInventory().removeItem(cloth);
                                                p.getInventory().removeItem(new ItemStack(Material.WOOD, 10));
                                                p.getInventory().removeItem(new ItemStack(Material.SPIDER_EYE, 10));
                                            } else {
                                                p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                            }
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Gems are checked with diamond and removed through gem, which share
                            // the same meta; the clay brick is plain and has no meta.
                            if (item.getType() == Material.DIAMOND_PICKAXE) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.LOG), 40)) {
                                    if (p.getInventory().containsAtLeast(diamond, 20)) {
                                        if (p.getInventory().containsAtLeast(new ItemStack(Material.CLAY_BRICK), 1)) {
                                            ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
                                            ItemMeta pickmeta = pickaxe.getItemMeta();
                                            pickmeta.setDisplayName("Gem Pickaxe");
                                            pickaxe.setItemMeta(pickmeta);
                                            gem.setAmount(20);
                                            give(p, pickaxe);
                                            p.getInventory().removeItem(new ItemStack(Material.LOG, 40));
                                            p.getInventory().removeItem(gem);
                                            p.getInventory().removeItem(new ItemStack(Material.CLAY_BRICK, 1));
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Five Copper, checked with gmelon and removed through copper, become
                            // one Copper Ingot. The goldingot stack itself, with amount 1, is what
                            // give receives.
                            if (item.getType() == Material.GOLD_INGOT) {
                                if (p.getInventory().containsAtLeast(gmelon, 5)) {
                                    give(p, goldingot);
                                    copper.setAmount(5);
                                    p.getInventory().removeItem(copper);
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // Bread charges only plain wheat. The delivered loaf carries no name.
                            if (item.getType() == Material.BREAD) {
                                if (p.getInventory().containsAtLeast(new ItemStack(Material.WHEAT), 5)) {
                                    give(p, new ItemStack(Material.BREAD));
                                    copper.setAmount(5);
                                    p.getInventory().removeItem(new ItemStack(Material.WHEAT, 5));
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                            // The golden apple takes one Twisted Charm plus plain potatoes and
                            // carrots, and is handed out named Aether Mana.
                            if (item.getType() == Material.GOLDEN_APPLE) {
                                if (p.getInventory().containsAtLeast(netherstalk, 1)) {
                                    if (p.getInventory().containsAtLeast(new ItemStack(Material.POTATO_ITEM), 3)) {
                                        if (p.getInventory().containsAtLeast(new ItemStack(Material.CARROT_ITEM), 3)) {
                                            ItemStack pickaxe = new ItemStack(Material.GOLDEN_APPLE);
                                            ItemMeta pickmeta = pickaxe.getItemMeta();
                                            pickmeta.setDisplayName("Aether Mana");
                                            pickaxe.setItemMeta(pickmeta);
                                            give(p, pickaxe);
                                            twistedcharm.setAmount(1);
                                            p.getInventory().removeItem(new ItemStack(Material.POTATO_ITEM, 3));
                                            p.getInventory().removeItem(new ItemStack(Material.CARROT_ITEM, 3));
                                            p.getInventory().removeItem(twistedcharm);
                                        } else {
                                            p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + "You don't have enough materials!");
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Returns true only when the stack has meta and a lore list containing exactly the
     * aqua-prefixed marker line. The colour prefix is part of the compared string, so a marker
     * without it fails. The line may sit anywhere in the list, as the Spell: Corrode entry shows
     * with two lines after it.
     */
    public boolean isShopItem(ItemStack item){
        if (item.hasItemMeta()) {
            if (item.getItemMeta().getLore() != null) {
                if (item.getItemMeta().getLore().contains(ChatColor.AQUA + "===Crafting Item===")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Adds up the amounts of every stack of the given material across the inventory, ignoring
     * names and meta, and compares the total with amt. For example, stacks of 40 and 24 logs total
     * 64, which is enough for 50.
     */
    public boolean hasAmount(Material mat, Inventory inv, int amt) {
        int invamt = 0;
        for (ItemStack i : inv) {
            // Empty slots come through the iteration as null, so they are skipped before getType
            // is called.
            if (i != null && i.getType() == mat) {
                invamt += i.getAmount();
            }
        }

        return invamt >= amt ? true : false;
    }
    /**
     * Gives a bought item; what the inventory cannot hold falls at the player's feet, so the
     * materials are never taken for nothing.
     */
    public void give(Player p, ItemStack item) {
        // addItem returns the stacks it could not place, keyed by their position in the argument
        // list. An empty map means everything fit and nothing is dropped.
        for (ItemStack left : p.getInventory().addItem(item).values()) {
            p.getWorld().dropItemNaturally(p.getLocation(), left);
        }
    }
}
