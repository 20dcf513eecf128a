/*
 * Runs a game mode in the worlds listed under activatedWorlds in config.yml; each event handler
 * here first checks the world with isValidWorld and does nothing elsewhere. Players outside build
 * mode may break or place only the materials in isBreakable. Wood and stone-brick blocks they
 * place get an owner record in protectedblocks.yml, keyed by the six-field string from
 * locationToString and holding the owner's UUID, and only that owner may break them. Other blocks
 * mined by hand are treated as resources: a custom drop, an entry in loadingblocks, and a delayed
 * task that puts the block back. Hotbars are saved on death and returned on the next move, and /sc
 * gives build mode and a chest of custom items.
 */
package me.calravel.campaign;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The plugin's main class, and also the listener for most of its events. The fields below are
 * shared by the handlers, the command and onDisable.
 */
public class Campaign extends JavaPlugin implements Listener{
	@Override
	public void onEnable(){
		// Registers this class as a listener, then three more listeners, each built with this
		// plugin so it can reach the shared fields and the config.
		PluginManager manager = Bukkit.getPluginManager();
		manager.registerEvents(this, this);
		manager.registerEvents(new TheGreyArmy(this), this);
		manager.registerEvents(new CraftingTableManager(this), this);
		manager.registerEvents(new ItemAbilities(this), this);
		// Copies the bundled config.yml defaults into the live config and writes config.yml to
		// disk if it is not there yet, so keys such as activatedWorlds and logsPerLogBreak can be
		// read.
		this.getConfig().options().copyDefaults(true);
		this.saveDefaultConfig();
		// The block records have no defaults, so nothing is merged in. The save that follows
		// writes the records and reloads them before conversion reads them.
		blocks.options().copyDefaults(false);
		saveBlocks();
		// Conversion runs when the flag is missing or true. Once it has run, the flag is saved as
		// false, so later starts skip it.
		if(!getConfig().isSet("convertProtectedBlocks")){
			Bukkit.getLogger().warning("[SkillsCampaign]: CONVERTING BLOCKS.YML FOR NEW VERSIONS. DO NOT CLOSE SERVER. IT MAY TAKE UP TO 3 MINUTES DEPENDING ON FILE SIZE.");
			// Old records are a string list under "blocks", each with seven " , "-separated
			// fields: the last is the owner's name, which getBlockOwner returns. Each one becomes
			// a six-field key with whole-number coordinates whose value is the owner's UUID. For
			// example, "world , 10.5 , 64.0 , -3.7 , 0 , 0 , name" becomes the key "world , 10 ,
			// 64 , -3 , 0 , 0", since the cast to long truncates toward zero.
			for(String s : blocks.getStringList("blocks")){
				OfflinePlayer p = Bukkit.getOfflinePlayer(getBlockOwner(s));
				if(!blocks.isSet(s)){
				String [] split = s.split(" , ");
				String newstring = split[0] + " , " + (long)Double.parseDouble(split[1]) + " , " + (long)Double.parseDouble(split[2]) + " , " + (long)Double.parseDouble(split[3]) + " , " + split[4] + " , " + split[5];
				blocks.set(newstring, p.getUniqueId().toString());
				// Saving after each entry writes the progress so far. Each save also reloads the
				// blocks field, but the loop keeps going over the list it already read.
				saveBlocks();
				
				}
			}
		// Clearing the old list and then saving the flag as false makes this branch and the next
		// one skip on later starts.
		blocks.set("blocks", null);
		saveBlocks();
		getConfig().set("convertProtectedBlocks", false);
		saveConfig();
		return;
			//Since stringtolocation and locationtostring are different, This converts current protection blocks.
		}
		// Reached only when the flag is set and true. The steps are the same as in the branch
		// above.
		if(getConfig().getBoolean("convertProtectedBlocks")){
		Bukkit.getLogger().warning("[SkillsCampaign]: CONVERTING BLOCKS.YML FOR NEW VERSIONS. DO NOT CLOSE SERVER. IT MAY TAKE UP TO 3 MINUTES DEPENDING ON FILE SIZE.");
		for(String s : blocks.getStringList("blocks")){
			OfflinePlayer p = Bukkit.getOfflinePlayer(getBlockOwner(s));
			if(!blocks.isSet(s)){
			String [] split = s.split(" , ");
			String newstring = split[0] + " , " + (long)Double.parseDouble(split[1]) + " , " + (long)Double.parseDouble(split[2]) + " , " + (long)Double.parseDouble(split[3]) + " , " + split[4] + " , " + split[5];
			blocks.set(newstring, p.getUniqueId().toString());
			saveBlocks();
			
			}
		}
		blocks.set("blocks", null);
		saveBlocks();
		getConfig().set("convertProtectedBlocks", false);
		saveConfig();
		return;
		//Since stringtolocation and locationtostring are different, This converts current protection blocks.
		}
		
	}
	
	/**
	 * Puts every recorded resource block back so a shutdown never leaves mined blocks missing.
	 * Records are removed on regrowth, so the count is of blocks not yet regrown. Ownership records
	 * are saved last, so removals not yet written are kept.
	 */
	@Override
	public void onDisable(){
		
		int i = 0;
		for(Location loc : loadingblocks.keySet()){
			i++;
			// Sets the saved material again without a delay. Data 1 matches the value the grass
			// regrowth tasks in onBreak write.
			loc.getBlock().setType(loadingblocks.get(loc));
			if(loc.getBlock().getType() == Material.LONG_GRASS){
				loc.getBlock().setData((byte)1);
			}
		}
		Bukkit.getLogger().info("Since plugin is disabled, restoring all mined resources.");
		Bukkit.getLogger().info("(" + i + ") resources restored.");
		saveBlocks();
	}
	
	
	
	/**
	 * Returns true: every argument is handled here, so Bukkit sends no usage text.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// The item stacks are built on every command, before the command name is checked. Custom
		// items are plain materials marked only by a display name, which is also how the corrode
		// check and the smelt handler find them.
		ItemStack greychest = new ItemStack(Material.IRON_CHESTPLATE);
		greychest.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
		greychest.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
		greychest.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 5);
		ItemStack greysword = new ItemStack(Material.IRON_SWORD);
		greysword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3);
		greysword.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
		ItemStack greystaff = new ItemStack(Material.IRON_HOE);
		greystaff.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 2);
		ItemStack greybow = new ItemStack(Material.BOW);
		greybow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 3);
		greybow.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
		ItemStack greyplate = new ItemStack(Material.FLINT);
		ItemMeta meta = greyplate.getItemMeta();
		meta.setDisplayName("Grey Armour Plate");
		greyplate.setItemMeta(meta);
		ItemStack arachidshell = new ItemStack(Material.CLAY_BALL);
		ItemMeta meta2 = arachidshell.getItemMeta();
		meta2.setDisplayName("Arachid Shell");
		arachidshell.setItemMeta(meta2);
		ItemStack twistedcharm = new ItemStack(Material.NETHER_STALK);
		ItemMeta meta3 = twistedcharm.getItemMeta();
		meta3.setDisplayName("Twisted Charm");
		twistedcharm.setItemMeta(meta3);
		ItemStack thickplating = new ItemStack(Material.EMERALD);
		ItemMeta meta4 = thickplating.getItemMeta();
		meta4.setDisplayName("Thick Plating");
		thickplating.setItemMeta(meta4);
		// For any other command name this plugin declares, nothing happens and true is still
		// returned.
		if (cmd.getName().equalsIgnoreCase("sc")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				if (args.length > 0){
					// Build mode is a toggle on the building list. Without sc.build the player
					// gets no message at all.
					if(args[0].equalsIgnoreCase("build")){
							if(p.hasPermission("sc.build")){
								if(building.contains(p.getUniqueId())){
									building.remove(p.getUniqueId());
									p.sendMessage(ChatColor.RED + "Build mode disabled!");
								}
								else{
									building.add(p.getUniqueId());
									p.sendMessage(ChatColor.GREEN + "Build mode enabled!");
								}
							}
					}
					else if (args[0].equalsIgnoreCase("item")){
						if(p.hasPermission("sc.item")){
							// A 27-slot inventory with no holder. Fifteen stacks go in, each in
							// its own slot, and the player may take them out.
							Inventory inventory = Bukkit.createInventory(null, 27, "Special Items");
							ItemStack ironingot = new ItemStack(Material.IRON_INGOT, 64);
							ItemStack logs = new ItemStack(Material.LOG, 64);
							ItemStack green = new ItemStack(Material.CLAY_BRICK);
							ItemMeta greenmeta = green.getItemMeta();
							greenmeta.setDisplayName("Green Amulet");
							green.setItemMeta(greenmeta);
							green.setAmount(64);
							ItemStack blue = new ItemStack(Material.BLAZE_ROD);
							ItemMeta bluemeta = blue.getItemMeta();
							bluemeta.setDisplayName("Blue Amulet");
							blue.setItemMeta(bluemeta);
							blue.setAmount(64);
							ItemStack red = new ItemStack(Material.BLAZE_POWDER);
							ItemMeta redmeta = red.getItemMeta();
							redmeta.setDisplayName("Red Amulet");
							red.setItemMeta(redmeta);
							red.setAmount(64);
							ItemStack copper = new ItemStack(Material.SPECKLED_MELON);
							ItemMeta cmeta = copper.getItemMeta();
							cmeta.setDisplayName("Copper");
							copper.setItemMeta(cmeta);
							copper.setAmount(64);
							ItemStack silveringot = new ItemStack(Material.NETHER_BRICK_ITEM);
							ItemMeta smeta = silveringot.getItemMeta();
							smeta.setDisplayName("Silver Ingot");
							silveringot.setItemMeta(smeta);
							silveringot.setAmount(64);
							ItemStack copperingot = new ItemStack(Material.GOLD_INGOT);
							ItemMeta cimeta = copperingot.getItemMeta();
							cimeta.setDisplayName("Copper Ingot");
							copperingot.setItemMeta(cimeta);
							copperingot.setAmount(64);
							ItemStack cloth = new ItemStack(Material.PAPER);
							ItemMeta clothmeta = cloth.getItemMeta();
							clothmeta.setDisplayName("Cloth");
							cloth.setItemMeta(clothmeta);
							cloth.setAmount(64);
							ItemStack gem = new ItemStack(Material.DIAMOND);
							ItemMeta gmeta = gem.getItemMeta();
							gmeta.setDisplayName("Gem");
							gem.setItemMeta(gmeta);
							gem.setAmount(64);
							ItemStack corrode = new ItemStack(Material.ENCHANTED_BOOK);
							ItemMeta corrodemeta = corrode.getItemMeta();
							corrodemeta.setDisplayName("Spell: Corrode");
							corrode.setItemMeta(corrodemeta);
							corrode.setAmount(64);
							
							
							inventory.addItem(greyplate);
							inventory.addItem(arachidshell);
							inventory.addItem(twistedcharm);
							inventory.addItem(thickplating);
							inventory.addItem(green);
							inventory.addItem(blue);
							inventory.addItem(red);
							inventory.addItem(copper);
							inventory.addItem(silveringot);
							inventory.addItem(copperingot);
							inventory.addItem(cloth);
							inventory.addItem(gem);
							inventory.addItem(corrode);
							inventory.addItem(ironingot);
							inventory.addItem(logs);

							p.openInventory(inventory);
						}
					}
					else if(args[0].equalsIgnoreCase("new")){
						// These four subcommands only reply, even though the help text below
						// describes them.
						p.sendMessage(ChatColor.RED + "This is a premium command!");
					}
					else if(args[0].equalsIgnoreCase("delete")){
						p.sendMessage(ChatColor.RED + "This is a premium command!");
					}
					else if(args[0].equalsIgnoreCase("set")){
						p.sendMessage(ChatColor.RED + "This is a premium command!");
					}
					else if(args[0].equalsIgnoreCase("bosslist")){
						p.sendMessage(ChatColor.RED + "This is a premium command!");
					}
					else{
				    	// Any other first argument gets an error line and then the same help text
				    	// that is shown when there are no arguments.
				    	p.sendMessage(ChatColor.RED + "[SkillsCampaign]: Unknown command.");
				    	p.sendMessage(ChatColor.DARK_BLUE + "====Skills Campaign====");
				    	p.sendMessage(ChatColor.RED + "/sc new [bossid] " + ChatColor.AQUA + "Allows you to punch a gold block to create a new boss.");
				    	p.sendMessage(ChatColor.RED + "/sc delete [bossid]" + ChatColor.AQUA + "Deletes a boss");
				    	p.sendMessage(ChatColor.RED + "/sc set [bossid] [variable] [value]" + ChatColor.AQUA + "Changes specific settings of a specified boss");
				    	p.sendMessage(ChatColor.DARK_BLUE + "/sc build" + ChatColor.AQUA + "Toggles the ability to break any block and place any block");
				    	p.sendMessage(ChatColor.RED + "/sc bosslist" + ChatColor.AQUA + "Lists all bosses and their gold-block locations.");
				    	p.sendMessage(ChatColor.DARK_BLUE + "/sc item" + ChatColor.AQUA + "Spawns special items(Like grey plates arachid shell etc)");
					}
			   }
			   else{
			    	p.sendMessage(ChatColor.DARK_BLUE + "====Skills Campaign====");
			    	p.sendMessage(ChatColor.RED + "/sc new [bossid] " + ChatColor.AQUA + "Allows you to punch a gold block to create a new boss.");
			    	p.sendMessage(ChatColor.RED + "/sc delete [bossid]" + ChatColor.AQUA + "Deletes a boss");
			    	p.sendMessage(ChatColor.RED + "/sc set [bossid] [variable] [value]" + ChatColor.AQUA + "Changes specific settings of a specified boss");
			    	p.sendMessage(ChatColor.DARK_BLUE + "/sc build" + ChatColor.AQUA + "Toggles the ability to break any block and place any block");
			    	p.sendMessage(ChatColor.RED + "/sc bosslist" + ChatColor.AQUA + "Lists all bosses and their gold-block locations.");
			    	p.sendMessage(ChatColor.DARK_BLUE + "/sc item" + ChatColor.AQUA + "Spawns special items(Like grey plates arachid shell etc)");	    			    	
			   }
			}
			else{sender.sendMessage("Only players can execute this command!");}
		}
		return true;
		
	}
	
    /**
     * Maps each mined resource location to the material to put back. A location is added on break
     * and removed by its regrowth task. onDisable restores whatever is still in the map.
     */
    public HashMap<Location, Material> loadingblocks = new HashMap<Location, Material>();
    public HashMap<Block, Integer> blockhp = new HashMap<Block, Integer>();
    /**
     * Holds the UUIDs of players in build mode. Set with /sc build and checked by onBreak and
     * onPlace. It is kept only in memory, so it is empty after a restart.
     */
    public ArrayList<UUID> building = new ArrayList<UUID>();
    public HashMap<UUID, String> inarena = new HashMap<UUID, String>();
    /**
     * A dead player's hotbar, nine entries with null for empty slots. Stored in onPlayerDeath and
     * taken out in onRespawn. It is not saved, so items still here at shutdown are lost.
     */
    public HashMap<UUID, List<ItemStack>> deathitems = new HashMap<UUID, List<ItemStack>>();
    public HashMap<UUID, Location> playertp = new HashMap<UUID, Location>();
    
    
    
 // Protected blocks list:
    public File blocksfile = new File("plugins/SkillsCampaign/protectedblocks.yml");
    /**
     * Loaded when the plugin object is constructed, from a path relative to the server's working
     * directory, so it is ready before onEnable runs.
     */
    public FileConfiguration blocks = YamlConfiguration.loadConfiguration(blocksfile);
    /**
     * Writes the records to disk and then replaces the blocks field with a fresh load of the file,
     * so any reference to the old object is stale after this call. An IOException is only printed,
     * and callers carry on.
     */
    public void saveBlocks(){
      try {
        blocks.save(blocksfile);
        blocks = YamlConfiguration.loadConfiguration(blocksfile);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    
    //Hammer repair:
    @SuppressWarnings("deprecation")
	@EventHandler
    public void onRightClick(PlayerInteractEvent event){
    	// In activated worlds an anvil never opens. Tools and armour are matched by material-name
    	// suffix; this API names shovels "_SPADE".
    	if(isValidWorld(event.getPlayer().getWorld())){
    		if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
    			if(event.getClickedBlock().getType() == Material.ANVIL){
    				event.setCancelled(true);
    				if(event.getPlayer().getItemInHand() != null){
    					String name = event.getPlayer().getItemInHand().getType().name();
    					if(name.endsWith("_PICKAXE") || name.endsWith("_AXE") || name.endsWith("_SWORD") || name.endsWith("_SPADE") || name.endsWith("_HOE") || name.endsWith("_CHESTPLATE") || name.endsWith("_LEGGINGS") || name.endsWith("_HELMET") || name.endsWith("_BOOTS") || name.endsWith("_STEEL")){
    						// The held stack's durability is set to -1, not 0. The "_AXE" suffix
    						// also matches pickaxes, and "_STEEL" matches flint and steel.
    						event.getPlayer().getItemInHand().setDurability((short)-1);
    						event.getPlayer().sendMessage(ChatColor.GREEN + "Item repaired");
    					}
    				}
    			}
    		}
    	}
    }
    
    @EventHandler
    public void onBlockSpread(BlockSpreadEvent event){
    	// Cancels every spread event in activated worlds, whatever is spreading.
    	if(isValidWorld(event.getBlock().getWorld())){
    		event.setCancelled(true);
    	}
    }
    @EventHandler
    public void onSmelt(FurnaceSmeltEvent event){
    	if(isValidWorld(event.getFurnace().getWorld())){
    	// Any redstone ore smelted here, including the "Silver Ore" dropped in onBreak, gives one
    	// named Silver Ingot instead of the normal result.
    	if(event.getSource().getType() == Material.REDSTONE_ORE){
    		ItemStack silveringot = new ItemStack(Material.NETHER_BRICK_ITEM);
 			ItemMeta meta = silveringot.getItemMeta();
 			meta.setDisplayName("Silver Ingot");
 			silveringot.setItemMeta(meta);
 			event.setResult(silveringot);
    	}
    }}
    
    /**
     * Accepts only the six-field key form. Yaw and pitch are always 0. The seven-field strings
     * that carry an owner name give null, and the world may be null if no loaded world has that
     * name.
     */
    public Location stringToLocation(String key){ 
        String[] split = key.split(" , ");
        if (split.length == 6) {
            return new Location(Bukkit.getWorld(split[0]), Double.parseDouble(split[1]), 
                  Double.parseDouble(split[2]), Double.parseDouble(split[3]), 0, 0);
          }
          return null;
          }
    
    /**
     * The older seven-field form, with double coordinates and the player's name last.
     * getBlockOwner reads that name.
     */
    public String locationToString(Location loc, Player p){
    return loc.getWorld().getName() + " , " + loc.getX() + " , " + loc.getY() + " , " + loc.getZ() + " , " + 0 + " , " + 0 + " , " + p.getName();
    }
    /**
     * The key form used in protectedblocks.yml. Block locations are whole numbers, so a block at
     * (10, 64, -3) in world "w" gives "w , 10 , 64 , -3 , 0 , 0". The two 0 fields keep the
     * six-field shape that stringToLocation checks.
     */
    public String locationToString(Location loc){
        return loc.getWorld().getName() + " , " + (long)loc.getX() + " , " + (long)loc.getY() + " , " + (long)loc.getZ() + " , " + 0 + " , " + 0;
        }
    
    /**
     * Returns the seventh field of an old-format string, or null for any other field count,
     * including the new six-field keys.
     */
    public String getBlockOwner(String key){ 
        String[] split = key.split(" , ");
        if (split.length == 7) {
            return split[6];
          }
          return null;
          }
    
    //Healing Food
    @EventHandler
    public void onFoodEat(PlayerItemConsumeEvent event){
    	if(isValidWorld(event.getPlayer().getWorld())){
    		final Player p = event.getPlayer();
    		Damageable player = p;
    		if(event.getItem().getType() == Material.BREAD){
    			// Bread heals 5 health points and is capped at the maximum. For example, with 17
    			// of 20 health the sum 22 is over 20, so health is set to 20.
    			if((player.getHealth()) + 5 <= player.getMaxHealth()){
    				p.setHealth(player.getHealth() + 5);
    				p.sendMessage(ChatColor.GREEN + "Aether powers heal you!");
    			}
    			else{
    				p.setHealth(player.getMaxHealth());
    				p.sendMessage(ChatColor.GREEN + "Aether powers heal you!");
    			}
    		}
    		else if(event.getItem().getType() == Material.GOLDEN_APPLE){
    			// The effects are added one tick later, after the consume event has finished.
    			// Durations are in ticks, so 200 is 10 seconds at 20 ticks per second, and an
    			// amplifier of 2 is level III.
    			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
    				public void run(){
		    			p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 2));
		    			p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 60, 3));
		    			p.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 20, 2));
		    			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 2));
		    			p.sendMessage(ChatColor.GREEN + "Aether powers boost you!");
    				}	
    			}, 1L);
    		}
    	}
    }
    
    @EventHandler
    public void onCraftAttempt(CraftItemEvent event){
    	// The first viewer's world decides. Crafting is cancelled for a viewer without
    	// sc.craftnormally, who is told so.
    	if(isValidWorld(event.getViewers().get(0).getWorld())){
    		// Every viewer is cast to Player. One viewer without the permission cancels the craft
    		// for all of them.
    		for(HumanEntity p : event.getViewers()){
    			if(!((Player)p).hasPermission("sc.craftnormally")){
    			event.setCancelled(true);
    			((Player)p).sendMessage(ChatColor.RED + "You may not use the ordinary crafting grid!");}
    		}
    	}
    }
    
    	
 
    
    @SuppressWarnings("deprecation")
	@EventHandler
    public void onBreak(final BlockBreakEvent event){
    	// Players in build mode break anything and clear the owner record, even for blocks someone
    	// else owns. The break goes ahead.
    	if(isValidWorld(event.getPlayer().getWorld())){
    		if(building.contains(event.getPlayer().getUniqueId())){
    			removeBlockOwner(event.getBlock());
    		}
    		else{
    			// This handler checks for an earlier cancel itself, so a break already cancelled
    			// by another plugin is left alone.
    			if(!event.isCancelled()){
    				if(isBreakable(event.getBlock())){
    					// Smooth brick can be broken only when its data is 3. Other data values
    					// are cancelled here with no message, which is why the message below skips
    					// them.
    					if(event.getBlock().getType() == Material.SMOOTH_BRICK){
    						if(event.getBlock().getData() != 3){
    							if(!building.contains(event.getPlayer().getUniqueId())){
    							event.setCancelled(true);
    							}
    						}
    					}
    					if(isProtected(event.getBlock())){
    								// An owned block may be broken only by the UUID stored for it,
    								// and its record is removed when it is. A protected block with
    								// no record, such as one placed in build mode, has no owner,
    								// so every player outside build mode is refused.
    								if(isBlockOwner(event.getPlayer(), event.getBlock())){
    									removeBlockOwner(event.getBlock());
    								}
    								else{
    									event.setCancelled(true);
    									if(event.getBlock().getType() == Material.SMOOTH_BRICK){
    										if(event.getBlock().getData() == 3){
        										event.getPlayer().sendMessage(ChatColor.RED + "This block was not placed by you!");
        									}
    									}
    									else{
    										event.getPlayer().sendMessage(ChatColor.RED + "This block was not placed by you!");
    									}
    									
    								}
    								
    							}
    						
    					
    				}
    				else{
    					
    					// Each resource branch sets the block to AIR before its own work. Later
    					// type checks then see AIR, so at most one branch runs per break: for
    					// example, a mined iron ore does not also match the second IRON_ORE check.
    					// The scheduled tasks use the captured block, so they rebuild the same
    					// location.
    					if(event.getBlock().getType() == Material.LOG){
							event.getBlock().setType(Material.AIR);
							// The log count comes from config each time. The log grows back after
							// 2400 ticks, which is two minutes at 20 ticks per second.
							int amount = getConfig().getInt("logsPerLogBreak");
							event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.LOG, amount));
								if(!building.contains(event.getPlayer().getUniqueId())){
							loadingblocks.put(event.getBlock().getLocation(), Material.LOG);
							Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
								public void run(){
									event.getBlock().setType(Material.LOG);
									loadingblocks.remove(event.getBlock().getLocation());
									
								}
							}, 2400L);
								}
						}
    					
   
						// Gold ore drops four named Copper items and grows back after 4800 ticks.
						if(event.getBlock().getType() == Material.GOLD_ORE){
							event.getBlock().setType(Material.AIR);
							loadingblocks.put(event.getBlock().getLocation(), Material.GOLD_ORE);
							ItemStack copper = new ItemStack(Material.SPECKLED_MELON);
							ItemMeta meta = copper.getItemMeta();
							meta.setDisplayName("Copper");
							copper.setItemMeta(meta);
							copper.setAmount(4);
							event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), copper);
								if(!building.contains(event.getPlayer().getUniqueId())){
							Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
								public void run(){
									event.getBlock().setType(Material.GOLD_ORE);
									loadingblocks.remove(event.getBlock().getLocation());
								}
							}, 4800L);
								}
						
					}  
    					
    					
    					
    					// Lit and unlit redstone ore are both stored as REDSTONE_ORE, so regrowth
    					// and onDisable always put back the unlit block. The "Silver Ore" dropped
    					// here is what onSmelt turns into a Silver Ingot.
    					if(event.getBlock().getType() == Material.REDSTONE_ORE || event.getBlock().getType() == Material.GLOWING_REDSTONE_ORE	){
							event.getBlock().setType(Material.AIR);
							loadingblocks.put(event.getBlock().getLocation(), Material.REDSTONE_ORE);
 			ItemStack silverore = new ItemStack(Material.REDSTONE_ORE);
 			ItemMeta meta = silverore.getItemMeta();
 			meta.setDisplayName("Silver Ore");
 			silverore.setItemMeta(meta);
							event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), silverore);
								if(!building.contains(event.getPlayer().getUniqueId())){
							Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
								public void run(){
									event.getBlock().setType(Material.REDSTONE_ORE);
									loadingblocks.remove(event.getBlock().getLocation());
								}
							}, 6400L);
								}
    					}
    					
    					
    					
    					
    					if(event.getBlock().getType() == Material.IRON_ORE){
							event.getBlock().setType(Material.AIR);
							loadingblocks.put(event.getBlock().getLocation(), Material.IRON_ORE);
							event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.IRON_ORE, 1));
								if(!building.contains(event.getPlayer().getUniqueId())){
							Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
								public void run(){
									event.getBlock().setType(Material.IRON_ORE);
									loadingblocks.remove(event.getBlock().getLocation());
								}
							}, 6400L);
								}
						}
    					
    					if(event.getBlock().getType() == Material.IRON_ORE){
							event.getBlock().setType(Material.AIR);
							loadingblocks.put(event.getBlock().getLocation(), Material.IRON_ORE);
							event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.IRON_ORE, 1));
								if(!building.contains(event.getPlayer().getUniqueId())){
							Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
								public void run(){
									event.getBlock().setType(Material.IRON_ORE);
								}
							}, 6400L);
								}
						}
    					
    					// Diamond ore drops one named Gem and grows back after 7800 ticks.
    					if(event.getBlock().getType() == Material.DIAMOND_ORE){
							event.getBlock().setType(Material.AIR);
							loadingblocks.put(event.getBlock().getLocation(), Material.DIAMOND_ORE);
							ItemStack gem = new ItemStack(Material.DIAMOND);
							ItemMeta meta = gem.getItemMeta();
							meta.setDisplayName("Gem");
							gem.setItemMeta(meta);
							event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), gem);
								if(!building.contains(event.getPlayer().getUniqueId())){
							Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
								public void run(){
									event.getBlock().setType(Material.DIAMOND_ORE);
									loadingblocks.remove(event.getBlock().getLocation());
								}
							}, 7800L);
								}
						}
    					
    					// Coal ore drops one coal and grows back after 4800 ticks.
    					if(event.getBlock().getType() == Material.COAL_ORE){
							event.getBlock().setType(Material.AIR);
							loadingblocks.put(event.getBlock().getLocation(), Material.COAL_ORE);
							event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.COAL, 1));
								if(!building.contains(event.getPlayer().getUniqueId())){
							Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
								public void run(){
									event.getBlock().setType(Material.COAL_ORE);
									loadingblocks.remove(event.getBlock().getLocation());
								}
							}, 4800L);
								}
						}
    					
    					// Leaves are not set to AIR, so the cancel at the end of this handler
    					// keeps them. nextInt(100) returns 0 to 99, so values 0 and 1 give an
    					// apple: a 2 in 100 chance.
    					if(event.getBlock().getType() == Material.LEAVES){
    						Random random = new Random();
    						if(random.nextInt(100) < 2){
    							event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.APPLE, 1));
    						}
    					}
    					
    					if(event.getBlock().getType() == Material.LONG_GRASS){
    						event.getBlock().setType(Material.AIR);
    						// If the block below is also long grass, that lower location is
    						// recorded instead of the broken one.
    						if(event.getBlock().getRelative(0, -1, 0).getType() == Material.LONG_GRASS){
    							loadingblocks.put(event.getBlock().getRelative(0,  -1, 0).getLocation(), Material.LONG_GRASS);
    							}
    						else{
    							loadingblocks.put(event.getBlock().getLocation(), Material.LONG_GRASS);
    						}
    						
    						Random random = new Random();
    						if(random.nextInt(100) < 2){
    							event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.SEEDS, 1));
    						}
    							if(!building.contains(event.getPlayer().getUniqueId())){
    						// Regrowth puts the grass one block lower when that spot is AIR, and
    						// otherwise on the broken block. Then it removes whichever of the two
    						// locations is recorded, checking the broken block first.
    						Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
    							public void run(){
    								if(event.getBlock().getRelative(0, -1, 0).getType() == Material.AIR){
    									event.getBlock().getRelative(0, -1, 0).setType(Material.LONG_GRASS);
    									event.getBlock().getRelative(0, -1, 0).setData((byte)(0x1));
    								}
    								else{
    								event.getBlock().setType(Material.LONG_GRASS);
    								event.getBlock().setData((byte)0x1);
    								}
    								if(loadingblocks.get(event.getBlock().getLocation()) != null){
    									loadingblocks.remove(event.getBlock().getLocation());
    								}
    								else if(loadingblocks.get(event.getBlock().getRelative(0,  -1, 0).getLocation()) != null){    		    						
    								loadingblocks.remove(event.getBlock().getRelative(0, -1, 0).getLocation());
    								}}
    						}, 2400L);
    							}
    					}
    					// Only the broken half of the double plant is cleared. It is recorded and
    					// regrown as single long grass with data 1, and drops five seeds each
    					// time.
    					if(event.getBlock().getType() == Material.DOUBLE_PLANT){
    						event.getBlock().setType(Material.AIR);
							loadingblocks.put(event.getBlock().getLocation(), Material.LONG_GRASS);						
    						event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.SEEDS, 5));
    						if(!building.contains(event.getPlayer().getUniqueId())){
								Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
									public void run(){
										event.getBlock().setType(Material.LONG_GRASS);
										event.getBlock().setData((byte)1);
										loadingblocks.remove(event.getBlock().getLocation());
									}
								}, 2400L);
    						}
    					}
    					
    					if(event.getBlock().getType() == Material.IRON_FENCE){
    						// Only a stone pickaxe in hand breaks iron bars; with any other item
    						// nothing changes. A break drops an iron ingot when nextInt(100) is
    						// below 10, a 10 in 100 chance.
    						if(event.getPlayer().getItemInHand() != null && event.getPlayer().getItemInHand().getType() == Material.STONE_PICKAXE){
    								event.getBlock().setType(Material.AIR);
    								loadingblocks.put(event.getBlock().getLocation(), Material.IRON_FENCE);
    								Random random = new Random();
    								if(random.nextInt(100) < 10){
    									event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.IRON_INGOT, 1));
    								}
    								if(!building.contains(event.getPlayer().getUniqueId())){
    									Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
    										public void run(){
    											event.getBlock().setType(Material.IRON_FENCE);
    											loadingblocks.remove(event.getBlock().getLocation());
    										}
    									}, 2400L);
    								}
    						}
    						else{
    							event.getPlayer().sendMessage(ChatColor.RED + "Iron gates can only be destroyed by sledge hammers!");
    						}
    					}
    					
    					// To prevent block breaking
					event.setCancelled(true);}}
    				  
    			}
    		}
    	}
    
    
  
    
    
    
    
    
    
    
    @EventHandler
    public void onPlace(BlockPlaceEvent event){
    	if(isValidWorld(event.getPlayer().getWorld())){
		// Build-mode players place anything, and no owner record is written for them.
		if(!building.contains(event.getPlayer().getUniqueId())){
      if(!event.isCancelled()){
			if(isBreakable(event.getBlock())){
				// The same smooth-brick data rule as in onBreak.
				if (event.getBlock().getType() == Material.SMOOTH_BRICK){
				if (event.getBlock().getData() != 3) {
					event.setCancelled(true);
				}}
				if(!building.contains(event.getPlayer().getUniqueId())){
					// The owner is recorded only if the placement is still not cancelled, so a
					// refused smooth brick never gets a record.
					if(isProtected(event.getBlock()) && !event.isCancelled()){
						setBlockOwner(event.getBlock(), event.getPlayer());
					}
				}
			}
			else{
				if(!building.contains(event.getPlayer().getUniqueId())){
				event.setCancelled(true);}
			}
      }
		}
    	}
	}
    
 
    
    @EventHandler
    public void onToggleFlight(PlayerToggleFlightEvent event){
    	if(isValidWorld(event.getPlayer().getWorld())){
    		// The flight toggle is cancelled and flying is also switched off, so a player who is
    		// already in the air drops.
    		if(!event.getPlayer().hasPermission("sc.canfly")){
    	event.setCancelled(true);
    	event.getPlayer().setFlying(false);
    		}
    	}
    }
    
    
   
    
    @EventHandler
    public void onInteract(PlayerInteractEvent event){
    	if(isValidWorld(event.getPlayer().getWorld())){
    	// Physical contact with farmland is cancelled, so it is not trampled.
    	if(event.getAction() == Action.PHYSICAL){
    		if(event.getClickedBlock().getType() == Material.SOIL){
    			event.setCancelled(true);
    		}
    		}
    		
    	if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
    		if(event.getPlayer().getItemInHand() != null){
   			 // Stops any hoe from tilling dirt, grass or mycelium.
   			 if(event.getPlayer().getItemInHand().getType() == Material.WOOD_HOE ||  event.getPlayer().getItemInHand().getType() == Material.STONE_HOE ||  event.getPlayer().getItemInHand().getType() == Material.GOLD_HOE || event.getPlayer().getItemInHand().getType() == Material.IRON_HOE ||  event.getPlayer().getItemInHand().getType() == Material.DIAMOND_HOE){
   				 if(event.getClickedBlock().getType() == Material.DIRT || event.getClickedBlock().getType() == Material.GRASS || event.getClickedBlock().getType() == Material.MYCEL){
   					 event.setCancelled(true);
   				 }
   			 }
   		 }
    		
    	// The display name is compared without regard to case, so any item renamed "Spell:
    	// Corrode" works. Smooth-brick types are protected but not corrodable, so using the spell
    	// on them does nothing.
    	if(isProtected(event.getClickedBlock()) && event.getPlayer().getItemInHand() != null && event.getPlayer().getItemInHand().getItemMeta() != null && event.getPlayer().getItemInHand().getItemMeta().getDisplayName() != null){
    			if(event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("Spell: Corrode")){
    		if(isCorrodable(event.getClickedBlock())){
    			if(!isBlockOwner(event.getPlayer(), event.getClickedBlock())){
    			// Wood the clicker does not own is removed, including unrecorded wood, since that
    			// has no owner. The block's owner record is not touched here.
    			event.getClickedBlock().setType(Material.AIR); 
    			event.getPlayer().sendMessage(ChatColor.GREEN + "The wood rots away!");
    			// The whole stack in hand is removed, so a stack of 64 spells is used up in a
    			// single cast.
    			event.getPlayer().setItemInHand(null);
    			}
    			else{
    				event.getPlayer().sendMessage(ChatColor.RED + "You can't corrode your own block!");
    			}
    			
    		}
    		}}
    	@SuppressWarnings("unused")
		Block block;
		HashSet<Byte> hash = new HashSet<Byte>();
		hash.add((byte) 0);
    		if(event.getClickedBlock().getType() == Material.CHEST || event.getClickedBlock().getType() == Material.WORKBENCH || 
    				event.getClickedBlock().getType() == Material.FURNACE || event.getClickedBlock().getType() == Material.BURNING_FURNACE
    				|| event.getClickedBlock().getType() == Material.ANVIL || event.getClickedBlock().getType() == Material.BOOKSHELF){
    			if(event.getPlayer().getTargetBlock(hash, 7).getType() == Material.CHEST && 
    					event.getPlayer().getTargetBlock(hash, 7).getType() == Material.WORKBENCH && event.getPlayer().getTargetBlock(hash, 7).getType() == Material.FURNACE 
    					&& event.getPlayer().getTargetBlock(hash, 7).getType() == Material.BURNING_FURNACE && event.getPlayer().getTargetBlock(hash, 7).getType() == Material.ANVIL){
    					block = event.getPlayer().getTargetBlock(hash, 7);
    			}
    		}
    	}}
    }
    
    /**
     * Returns an owner only for a protected material that has a record. The stored value is parsed
     * as a UUID.
     */
    public OfflinePlayer getBlockOwnerN(Block block){
    	
    	if(isProtected(block) && blocks.isSet(locationToString(block.getLocation()))){
    		UUID uuid = UUID.fromString(blocks.getString(locationToString(block.getLocation())));
    		return Bukkit.getOfflinePlayer(uuid);
    	}
    	
    	return null;
    }
    
    /**
     * False for unprotected materials and for blocks with no record, so callers treat unrecorded
     * blocks as belonging to nobody.
     */
    public boolean isBlockOwner(Player p, Block block){
    	if(isProtected(block)){
    		if(getBlockOwnerN(block) != null){
    		if(getBlockOwnerN(block).getUniqueId().equals(p.getUniqueId())){
    			return true;
    		}}}
    	return false;
    }
    

   
    @EventHandler
    public void blockChangeEvent(BlockFadeEvent event){
    	if(isValidWorld(event.getBlock().getWorld())){
    		// Stops farmland from turning back into dirt.
    		if(event.getBlock().getType() == Material.SOIL){
    			if(event.getNewState().getType() == Material.DIRT){
    		event.setCancelled(true);}
    		}
    	}
    }
    
    	
   /**
    * The only materials players outside build mode may break or place normally. TNT may destroy
    * only these, and any other material mined by hand goes through the resource branches in
    * onBreak.
    */
   public boolean isBreakable(Block block){
	   Material mat = block.getType();
   	if(mat == Material.CHEST){return true;}
   	if(mat == Material.WORKBENCH){return true;}
   	if(mat == Material.LADDER){return true;}
   	if(mat == Material.FURNACE){return true;}
   	if(mat == Material.BURNING_FURNACE){return true;}
   	if(mat == Material.ENCHANTMENT_TABLE){return true;}
   	if(mat == Material.ANVIL){return true;}
   	if(mat == Material.BED){return true;}
   	if(mat == Material.REDSTONE_TORCH_ON){return true;}
   	if(mat == Material.REDSTONE_TORCH_OFF){return true;}
   	if(mat == Material.JUKEBOX){return true;}
   	if(mat == Material.TORCH){return true;}
   	if(mat == Material.WOOD_DOOR) {return true;}
   	if(mat == Material.WEB){return true;}
   	if(mat == Material.CROPS) {return true;}
   	if (mat == Material.WOOD_DOOR) {return true;}
   	if (mat == Material.WOODEN_DOOR){return true;}
   	if (mat == Material.WOOD){return true;}
   	if (mat == Material.WOOD_STAIRS){return true;}
   	if (mat == Material.WOOD_STEP){return true;}
   	if (mat == Material.getMaterial(44)){return true;}
   	if (mat == Material.SMOOTH_BRICK){return true;}
   	if (mat == Material.SMOOTH_STAIRS){return true;}
   	if (mat == Material.BOOKSHELF){return true;}
   	if(mat == Material.FIRE){return true;}
   	if(mat == Material.SOIL){return true;}
   	return false;
   }
   
   /**
    * The subset of breakable materials that gets an owner record on placement and needs ownership
    * to break.
    */
   public boolean isProtected(Block block){
	   Material mat = block.getType();
   	if (mat == Material.WOOD){return true;}
   	if (mat == Material.WOOD_STAIRS){return true;}
   	if (mat == Material.WOOD_STEP){return true;}
   	if (mat == Material.getMaterial(44)){return true;}
   	if (mat == Material.SMOOTH_BRICK){return true;}
   	if (mat == Material.SMOOTH_STAIRS){return true;}
   	return false;
   }
   /**
    * The wooden subset of the protected materials, which the corrode spell may remove.
    */
   public boolean isCorrodable(Block block){
	   Material mat = block.getType();
	   if (mat == Material.WOOD){return true;}
	   	if (mat == Material.WOOD_STAIRS){return true;}
	   	if (mat == Material.WOOD_STEP){return true;}
   	return false;
   }
    
    
  
    
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event){
    	/*
    	 * Reads slots 1 to 9 of the hotbar and stores said items when the player dies,
    	 * so they can be given back afterwards.
    	 */
    	if(isValidWorld(event.getEntity().getWorld())){
    	final Player p = event.getEntity();
    	// When keepHotbarOnDeath is false, nothing here runs and normal drops happen.
    	if(getConfig().getBoolean("keepHotbarOnDeath")){
    		// A death caused by a player needs keepHotbarOnPlayerDeath too; when that is false the
    		// handler returns and normal drops happen.
    		if(event.getEntity().getKiller() instanceof Player){
    			if(getConfig().getBoolean("keepHotbarOnPlayerDeath")){
    				List<ItemStack> hotbarstuff = new ArrayList<ItemStack>();
    				PlayerInventory inv = p.getInventory();
    				hotbarstuff.add(inv.getItem(0));
    				hotbarstuff.add(inv.getItem(1));
    				hotbarstuff.add(inv.getItem(2));
    				hotbarstuff.add(inv.getItem(3));
    				hotbarstuff.add(inv.getItem(4));
    				hotbarstuff.add(inv.getItem(5));
    				hotbarstuff.add(inv.getItem(6));
    				hotbarstuff.add(inv.getItem(7));
    				hotbarstuff.add(inv.getItem(8));
    				deathitems.put(p.getUniqueId(), hotbarstuff);
    				// The hotbar slots are emptied by index, so equal stacks elsewhere stay to be dropped.
    				inv.setItem(0, null);
    				inv.setItem(1, null);
    				inv.setItem(2, null);
    				inv.setItem(3, null);
    				inv.setItem(4, null);
    				inv.setItem(5, null);
    				inv.setItem(6, null);
    				inv.setItem(7, null);
    				inv.setItem(8, null);
    				if(inv.getBoots() != null){inv.addItem(inv.getBoots());}
    				if(inv.getChestplate() != null){inv.addItem(inv.getChestplate());}
    				if(inv.getHelmet() != null){inv.addItem(inv.getHelmet());}
    				if(inv.getLeggings() != null){inv.addItem(inv.getLeggings());}
    				// The normal drop list is cleared and what is left in the inventory is dropped
    				// by hand, so the emptied hotbar slots drop nothing.
    				event.getDrops().clear();
    				for(ItemStack item : inv){
    					if(item != null){
    						p.getWorld().dropItemNaturally(p.getLocation(), item);
    					}
    				}
    				return;
    			}
    			else{
    				return;
    			}
    		}
    	// Deaths not caused by a player take the same steps as the player-kill branch above.
    	List<ItemStack> hotbarstuff = new ArrayList<ItemStack>();
    	PlayerInventory inv = p.getInventory();
    	hotbarstuff.add(inv.getItem(0));
    	hotbarstuff.add(inv.getItem(1));
    	hotbarstuff.add(inv.getItem(2));
    	hotbarstuff.add(inv.getItem(3));
    	hotbarstuff.add(inv.getItem(4));
    	hotbarstuff.add(inv.getItem(5));
    	hotbarstuff.add(inv.getItem(6));
    	hotbarstuff.add(inv.getItem(7));
    	hotbarstuff.add(inv.getItem(8));
    	deathitems.put(p.getUniqueId(), hotbarstuff);
    	inv.setItem(0, null);
    	inv.setItem(1, null);
    	inv.setItem(2, null);
    	inv.setItem(3, null);
    	inv.setItem(4, null);
    	inv.setItem(5, null);
    	inv.setItem(6, null);
    	inv.setItem(7, null);
    	inv.setItem(8, null);
    	// Armour goes into the inventory too, so the drop loop below includes it.
    	if(inv.getBoots() != null){inv.addItem(inv.getBoots());}
    	if(inv.getChestplate() != null){inv.addItem(inv.getChestplate());}
    	if(inv.getHelmet() != null){inv.addItem(inv.getHelmet());}
    	if(inv.getLeggings() != null){inv.addItem(inv.getLeggings());}
    	event.getDrops().clear();
    	for(ItemStack item : inv){
    		if(item != null){
    			p.getWorld().dropItemNaturally(p.getLocation(), item);
    		}
    	}
    	return;
    	}}
    	}
    	    @EventHandler
    		public void onRespawn(PlayerMoveEvent event){
    			final Player p = event.getPlayer();
    			if(isValidWorld(event.getPlayer().getWorld())){
    				if(deathitems.get(event.getPlayer().getUniqueId()) != null){
    					// Null entries for empty slots are skipped. addItem places each stack in
    					// the first free space, which is not necessarily the slot it came from.
    					for(ItemStack i : deathitems.get(p.getUniqueId())){
    						if(i != null){
    							p.getInventory().addItem(i);
    						}
    					}
    					// Removing the entry makes the return a one-time event, so later moves do
    					// nothing.
    					deathitems.remove(p.getUniqueId());
    					return;
    				}
    				
    				
    				
    			}
    		}
    	/**
    	 * Reads the list from config on every call and compares world names exactly, so letter
    	 * case must match.
    	 */
    	public boolean isValidWorld(World w){
    		if(getConfig().getStringList("activatedWorlds").contains(w.getName())){
    			return true;
    		}
    		return false;
    	}
   @EventHandler
   public void onLeafDecay(LeavesDecayEvent event){
	   if(isValidWorld(event.getBlock().getWorld())){
		   // In activated worlds leaves never decay, so the leaf blocks kept by onBreak stay.
		   event.setCancelled(true);
	   }
   }
   
   @EventHandler
   public void onBlockBurn(BlockBurnEvent event){
	   if(isValidWorld(event.getBlock().getWorld())){
		   // No block burns away in activated worlds.
		   event.setCancelled(true);
	   }
   }
   
   @EventHandler
   public void onEntityExplode(EntityExplodeEvent event){
   	if(isValidWorld(event.getEntity().getWorld())){
   		// Only primed TNT is filtered. Other explosion sources are left as they are.
   		if(event.getEntity().getType() == EntityType.PRIMED_TNT){
   			List<Block> destroyed = event.blockList();
   			Iterator<Block> it = destroyed.iterator();
	   		while(it.hasNext()){
	   			Block block = it.next();
	   		
   			// Blocks that are not breakable are removed from the blast list so they survive.
   			// Breakable ones are destroyed, and their owner records are cleared in memory.
   			if (!isBreakable(block)) {
                it.remove();
           } else {
        	   removeBlockOwner(block);
           }
   		}
   		}
   	}
   }
    
    /**
     * Stores the owner's UUID under the block's key, replacing any earlier owner, and saves right
     * away, so each owned placement writes the whole file.
     */
    public void setBlockOwner(Block b, OfflinePlayer p){
    	blocks.set(locationToString(b.getLocation()), p.getUniqueId().toString());
    	saveBlocks();
    }
    
    /**
     * This changes memory only. The removal reaches protectedblocks.yml on the next saveBlocks
     * call, for example the next owned placement or the shut-down.
     */
    public void removeBlockOwner(Block b){
    	blocks.set(locationToString(b.getLocation()), null);   
   
    }
}
