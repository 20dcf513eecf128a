/*
 * Turns mobs spawning in campaign worlds into a themed enemy force, changes death rewards and
 * filters item drops. onMobSpawn either cancels a natural spawn for crowding or re-equips the mob.
 * Some types are replaced by a spawned zombie or skeleton, and a spider gets a skeleton rider.
 * Replacements come from World.spawnEntity, which Bukkit reports with the CUSTOM spawn reason, so
 * the handler skips them and never recurses. onDeath doubles XP for mobs carrying the army names
 * and drops named paper from farm animals. onItemSpawn cancels rotten flesh and wool items in one
 * world found by name.
 */
package me.calravel.campaign;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TheGreyArmy implements Listener {

	/**
	 * Owning plugin, read for its world filter (isValidWorld) and for the health values in its
	 * config.
	 */
	public Campaign plugin;

	public TheGreyArmy(Campaign plugin) {
		this.plugin = plugin;
	}

	/**
	 * Gear and loot stacks are rebuilt on every call, so the type and amount changes in the
	 * Enderman branches only affect that one call.
	 */
	@EventHandler
	public void onMobSpawn(CreatureSpawnEvent event) {
		// Density cap: a natural spawn is cancelled once the box 10 blocks each way around the mob
		// already holds 6 or more entities of any kind.
		final int maxMobsWithinRange = 6;
		final int maxMobs = 130;

		// init items
		ItemStack greychest = new ItemStack(Material.IRON_CHESTPLATE);
		// Unsafe enchanting allows levels above the vanilla maximum, such as Protection 5 and
		// Unbreaking 5.
		greychest.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
		greychest.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
		greychest.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 5);

		// Damage value 1 picks the skull variant; the helmet slot takes any item, not only armour.
		ItemStack greyhead = new ItemStack(Material.SKULL_ITEM, 1, (short) 1);

		ItemStack greysword = new ItemStack(Material.IRON_SWORD);
		greysword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3);
		greysword.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);

		ItemStack greystaff = new ItemStack(Material.IRON_HOE);
		greystaff.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 2);

		ItemStack greybow = new ItemStack(Material.BOW);
		greybow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 3);
		greybow.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);

		// A named flint used as loot, not armour: it is placed in the leggings slot with drop
		// chance 1.0.
		ItemStack greyplate = new ItemStack(Material.FLINT);
		ItemMeta greyplatemeta = greyplate.getItemMeta();
		greyplatemeta.setDisplayName("Grey Armour Plate");
		greyplate.setItemMeta(greyplatemeta);

		// Loot item for the spider mount, carried in the same leggings-slot way.
		ItemStack arachidshell = new ItemStack(Material.CLAY_BALL);
		ItemMeta arachidshellmeta = arachidshell.getItemMeta();
		arachidshellmeta.setDisplayName("Arachid Shell");
		arachidshell.setItemMeta(arachidshellmeta);

		// Loot item carried only by mages.
		ItemStack twistedcharm = new ItemStack(Material.NETHER_STALK);
		ItemMeta twistedcharmmeta = twistedcharm.getItemMeta();
		twistedcharmmeta.setDisplayName("Twisted Charm");
		twistedcharm.setItemMeta(twistedcharmmeta);

		// Loot item carried only by juggernauts, together with two grey plates in the boots slot.
		ItemStack thickplating = new ItemStack(Material.EMERALD);
		ItemMeta thickplatingmeta = thickplating.getItemMeta();
		thickplatingmeta.setDisplayName("Thick Plating");
		thickplating.setItemMeta(thickplatingmeta);

		// init vars
		int i = 0;
		Random random = new Random();  
		boolean allowSpawns = true;

		// Scans every entity in the world on each spawn event and counts only Monster instances,
		// so passive animals never count toward the 130 cap.
		for (Entity e: event.getEntity().getWorld().getEntities()) {  
			if (e instanceof Monster) {  
				i++;  
			}  
		}

		// Spawns in worlds the plugin rejects are left untouched: not limited, not equipped, not
		// cancelled.
		if (plugin.isValidWorld(event.getEntity().getWorld())) {
			// Natural and other non-custom, non-spawner spawns go through both caps. The else
			// branch handles CUSTOM and SPAWNER, and inside it only SPAWNER gets gear, so mobs
			// created by spawnEntity here are never processed again.
			if (event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.CUSTOM && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.SPAWNER) {
				//Cancel natural spawning attempts if too many creatures in density range
				if (event.getEntity().getNearbyEntities(10, 10, 10).size() < maxMobsWithinRange) {
					if (i < maxMobs) {

						if (allowSpawns) {
							if (event.getEntity() instanceof Zombie) {

								LivingEntity e = event.getEntity();
								// Clearing first removes any vanilla gear, so the mob holds only
								// the grey kit.
								e.getEquipment().clear();
								e.getEquipment().setChestplate(greychest);
								e.getEquipment().setChestplateDropChance(0F);
								e.getEquipment().setHelmet(greyhead);
								e.getEquipment().setHelmetDropChance(0F);
								// The config value becomes the maximum health. The branches read
								// four keys: soldier, archer, mage and tank.
								e.setMaxHealth(plugin.getConfig().getDouble("greyArmySoldierHealth"));
								// Without this the mob would keep its vanilla current health, for
								// example 20 against a larger new maximum.
								e.setHealth(e.getMaxHealth());
								e.getEquipment().setItemInHand(greysword);
								e.getEquipment().setItemInHandDropChance(0.1F);
								// nextInt(100)+1 yields 1 to 100, and only 1 to 49 pass, so the
								// plate appears 49 times in 100.
								if ((random.nextInt(100) + 1) < 50) {
									e.getEquipment().setLeggings(greyplate);
									e.getEquipment().setLeggingsDropChance(1.0F);
								}
								((Zombie) e).setBaby(false);

								e.setCustomName(ChatColor.RED + "Grey Soldier");

							} else if (event.getEntity() instanceof Skeleton) {

								LivingEntity e = event.getEntity();
								e.getEquipment().clear();
								e.getEquipment().setChestplate(greychest);
								e.getEquipment().setChestplateDropChance(0F);
								e.getEquipment().setHelmet(greyhead);
								e.getEquipment().setHelmetDropChance(0F);
								e.setMaxHealth(plugin.getConfig().getDouble("greyArmyArcherHealth"));
								e.setHealth(e.getMaxHealth());
								e.getEquipment().setItemInHand(greybow);
								e.getEquipment().setItemInHandDropChance(0.1F);
								if ((random.nextInt(100) + 1) < 50) {
									e.getEquipment().setLeggings(greyplate);
									e.getEquipment().setLeggingsDropChance(1.0F);
								}

								e.setCustomName(ChatColor.RED + "Grey Archer");

							} else if (event.getEntity() instanceof Spider) {

								Location loc = event.getEntity().getLocation();
								// The spider itself is not cancelled; a skeleton archer is spawned
								// at its spot and made its passenger further down.
								LivingEntity e = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.SKELETON);
								e.getEquipment().clear();
								e.getEquipment().setChestplate(greychest);
								e.getEquipment().setChestplateDropChance(0F);
								e.getEquipment().setHelmet(greyhead);
								e.getEquipment().setHelmetDropChance(0F);
								e.setMaxHealth(plugin.getConfig().getDouble("greyArmyArcherHealth"));
								e.setHealth(e.getMaxHealth());
								e.getEquipment().setItemInHand(greybow);
								e.getEquipment().setItemInHandDropChance(0.1F);
								event.getEntity().setPassenger(e);

								// The spider mount gets a fixed maximum of 100 rather than a
								// config value, then is healed to full.
								event.getEntity().setMaxHealth(100);
								event.getEntity().setHealth(event.getEntity().getMaxHealth());
								event.getEntity().getEquipment().setLeggings(arachidshell);
								event.getEntity().getEquipment().setLeggingsDropChance(1.0F);
								// This roll gives the grey plate to the rider, not the spider,
								// which always carries the arachid shell.
								if ((random.nextInt(100) + 1) < 50) {
									e.getEquipment().setLeggings(greyplate);
									e.getEquipment().setLeggingsDropChance(1.0F);
								}

								e.setCustomName(ChatColor.RED + "Grey Cavalary");

							} else if (event.getEntity() instanceof Creeper) {

								Location loc = event.getEntity().getLocation();

								// Cancelling removes the creeper, and one of two replacements is
								// spawned in its place: an archer on rolls 1 to 49, otherwise a
								// soldier.
								event.setCancelled(true);
								if ((random.nextInt(100) + 1) < 50) {
									LivingEntity e = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.SKELETON);
									e.getEquipment().clear();
									e.getEquipment().setChestplate(greychest);
									e.getEquipment().setChestplateDropChance(0F);
									e.getEquipment().setHelmet(greyhead);
									e.getEquipment().setHelmetDropChance(0F);
									e.setMaxHealth(plugin.getConfig().getDouble("greyArmyArcherHealth"));
									e.setHealth(e.getMaxHealth());
									e.getEquipment().setItemInHand(greybow);
									e.getEquipment().setItemInHandDropChance(0.1F);
									if ((random.nextInt(100) + 1) < 50) {
										e.getEquipment().setLeggings(greyplate);
										e.getEquipment().setLeggingsDropChance(1.0F);
									}

									e.setCustomName(ChatColor.RED + "Grey Archer");
								} else {
									LivingEntity e = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
									e.getEquipment().clear();
									e.getEquipment().setChestplate(greychest);
									e.getEquipment().setChestplateDropChance(0F);
									e.getEquipment().setHelmet(greyhead);
									e.getEquipment().setHelmetDropChance(0F);
									e.setMaxHealth(plugin.getConfig().getDouble("greyArmySoldierHealth"));
									e.setHealth(e.getMaxHealth());
									e.getEquipment().setItemInHand(greysword);
									e.getEquipment().setItemInHandDropChance(0.1F);
									if ((random.nextInt(100) + 1) < 50) {
										e.getEquipment().setLeggings(greyplate);
										e.getEquipment().setLeggingsDropChance(1.0F);
									}
									((Zombie) e).setBaby(false);

									e.setCustomName(ChatColor.RED + "Grey Soldier");
								}

							} else if (event.getEntity() instanceof Witch) {

								Location loc = event.getEntity().getLocation();
								event.setCancelled(true);
								// The creature-type check that brings this branch also matches the
								// wither skeleton it spawns; that has no effect here, because the
								// CUSTOM reason keeps it out of both branches.
								LivingEntity e = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.SKELETON);
								((Skeleton) e).setSkeletonType(Skeleton.SkeletonType.WITHER);
								e.getEquipment().clear();
								e.getEquipment().setChestplate(greychest);
								e.getEquipment().setChestplateDropChance(0F);
								e.setMaxHealth(plugin.getConfig().getDouble("greyArmyMageHealth"));
								e.setHealth(e.getMaxHealth());
								// 1000000 ticks is about 13.9 hours at 20 ticks per second, so
								// Speed II (amplifier 1) lasts as long as the mob likely will.
								// Unlike the other kits no helmet is set.
								e.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000, 1));
								e.getEquipment().setItemInHand(greystaff);
								// Drop chance 0 keeps the fire-aspect staff from dropping, and the
								// mage gives only the charm as loot.
								e.getEquipment().setItemInHandDropChance(0.0F);
								if ((random.nextInt(100) + 1) < 50) {
									e.getEquipment().setLeggings(twistedcharm);
									e.getEquipment().setLeggingsDropChance(1.0F);
								}

								e.setCustomName(ChatColor.RED + "Grey Mage");

							} else if (event.getEntity() instanceof Enderman) {

								Location loc = event.getEntity().getLocation();
								event.setCancelled(true);
								LivingEntity e = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
								e.getEquipment().clear();
								// Changing the material keeps the stack's enchantments, so the
								// tank wears a diamond chestplate with the same Protection,
								// Unbreaking and Fire Protection levels.
								greychest.setType(Material.DIAMOND_CHESTPLATE);
								e.getEquipment().setChestplate(greychest);
								e.getEquipment().setChestplateDropChance(0F);
								e.getEquipment().setHelmet(greyhead);
								e.getEquipment().setHelmetDropChance(0F);
								e.setMaxHealth(plugin.getConfig().getDouble("greyArmyTankHealth"));
								e.setHealth(e.getMaxHealth());
								// Likewise the sword's Sharpness and Knockback carry over onto an
								// iron axe.
								greysword.setType(Material.IRON_AXE);
								e.getEquipment().setItemInHand(greysword);
								e.getEquipment().setItemInHandDropChance(0.1F);
								if ((random.nextInt(100) + 1) < 50) {
									e.getEquipment().setLeggings(thickplating);
									e.getEquipment().setLeggingsDropChance(1.0F);
									// Setting the amount to 2 only affects this call's plate
									// stack, so the next spawn event starts again from a single
									// plate.
									greyplate.setAmount(2);
									e.getEquipment().setBoots(greyplate);
									e.getEquipment().setBootsDropChance(1.0F);
								}
								((Zombie) e).setBaby(false);
								// onDeath doubles the XP of this name too.
								e.setCustomName(ChatColor.RED + "Grey Juggernaut");
							}
						} else {
							// Cancels the spawn when allowSpawns is false.
							event.setCancelled(true);
						}
					} else {
						// Cancelled because the world already holds the maximum number of
						// monsters.
						event.setCancelled(true);
					}
				} else {
					// Cancelled because the spawn point is too crowded.
					event.setCancelled(true);
				}
			} else {
				//Spawner spawns are equipped without the density and mob count limits
				if (event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.CUSTOM) {

					// SPAWNER mobs get the same kits as the capped path, with no density or
					// monster-count check, so spawners stay productive in crowded areas.
					if (event.getEntity() instanceof Zombie) {

						LivingEntity e = event.getEntity();
						e.getEquipment().clear();
						e.getEquipment().setChestplate(greychest);
						e.getEquipment().setChestplateDropChance(0F);
						e.getEquipment().setHelmet(greyhead);
						e.getEquipment().setHelmetDropChance(0F);
						e.setMaxHealth(plugin.getConfig().getDouble("greyArmySoldierHealth"));
						e.setHealth(e.getMaxHealth());
						e.getEquipment().setItemInHand(greysword);
						e.getEquipment().setItemInHandDropChance(0.1F);
						if ((random.nextInt(100) + 1) < 50) {
							e.getEquipment().setLeggings(greyplate);
							e.getEquipment().setLeggingsDropChance(1.0F);
						}
						((Zombie) e).setBaby(false);

						e.setCustomName(ChatColor.RED + "Grey Soldier");

					} else if (event.getEntity() instanceof Skeleton) {

						LivingEntity e = event.getEntity();
						e.getEquipment().clear();
						e.getEquipment().setChestplate(greychest);
						e.getEquipment().setChestplateDropChance(0F);
						e.getEquipment().setHelmet(greyhead);
						e.getEquipment().setHelmetDropChance(0F);
						e.setMaxHealth(plugin.getConfig().getDouble("greyArmyArcherHealth"));
						e.setHealth(e.getMaxHealth());
						e.getEquipment().setItemInHand(greybow);
						e.getEquipment().setItemInHandDropChance(0.1F);
						if ((random.nextInt(100) + 1) < 50) {
							e.getEquipment().setLeggings(greyplate);
							e.getEquipment().setLeggingsDropChance(1.0F);
						}

						e.setCustomName(ChatColor.RED + "Grey Archer");

					} else if (event.getEntity() instanceof Spider) {

						// As with natural spiders, the spawner spider survives and carries a
						// skeleton rider.
						Location loc = event.getEntity().getLocation();
						LivingEntity e = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.SKELETON);
						e.getEquipment().clear();
						e.getEquipment().setChestplate(greychest);
						e.getEquipment().setChestplateDropChance(0F);
						e.getEquipment().setHelmet(greyhead);
						e.getEquipment().setHelmetDropChance(0F);
						e.setMaxHealth(plugin.getConfig().getDouble("greyArmyArcherHealth"));
						e.setHealth(e.getMaxHealth());
						e.getEquipment().setItemInHand(greybow);
						e.getEquipment().setItemInHandDropChance(0.1F);
						event.getEntity().setPassenger(e);

						event.getEntity().setMaxHealth(100);
						event.getEntity().setHealth(event.getEntity().getMaxHealth());
						event.getEntity().getEquipment().setLeggings(arachidshell);
						event.getEntity().getEquipment().setLeggingsDropChance(1.0F);
						if ((random.nextInt(100) + 1) < 50) {
							e.getEquipment().setLeggings(greyplate);
							e.getEquipment().setLeggingsDropChance(1.0F);
						}

						e.setCustomName(ChatColor.RED + "Grey Cavalary");

					} else if (event.getEntity() instanceof Creeper) {

						// Spawner creepers are also cancelled and replaced by an archer or a
						// soldier, so a creeper spawner yields army units instead.
						Location loc = event.getEntity().getLocation();

						event.setCancelled(true);
						if ((random.nextInt(100) + 1) < 50) {
							LivingEntity e = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.SKELETON);
							e.getEquipment().clear();
							e.getEquipment().setChestplate(greychest);
							e.getEquipment().setChestplateDropChance(0F);
							e.getEquipment().setHelmet(greyhead);
							e.getEquipment().setHelmetDropChance(0F);
							e.setMaxHealth(plugin.getConfig().getDouble("greyArmyArcherHealth"));
							e.setHealth(e.getMaxHealth());
							e.getEquipment().setItemInHand(greybow);
							e.getEquipment().setItemInHandDropChance(0.1F);
							if ((random.nextInt(100) + 1) < 50) {
								e.getEquipment().setLeggings(greyplate);
								e.getEquipment().setLeggingsDropChance(1.0F);
							}

							e.setCustomName(ChatColor.RED + "Grey Archer");
						} else {
							LivingEntity e = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
							e.getEquipment().clear();
							e.getEquipment().setChestplate(greychest);
							e.getEquipment().setChestplateDropChance(0F);
							e.getEquipment().setHelmet(greyhead);
							e.getEquipment().setHelmetDropChance(0F);
							e.setMaxHealth(plugin.getConfig().getDouble("greyArmySoldierHealth"));
							e.setHealth(e.getMaxHealth());
							e.getEquipment().setItemInHand(greysword);
							e.getEquipment().setItemInHandDropChance(0.1F);
							if ((random.nextInt(100) + 1) < 50) {
								e.getEquipment().setLeggings(greyplate);
								e.getEquipment().setLeggingsDropChance(1.0F);
							}
							((Zombie) e).setBaby(false);

							e.setCustomName(ChatColor.RED + "Grey Soldier");
						}

					} else if (event.getEntity() instanceof Witch) {

						// The witch is cancelled and replaced by a wither-type skeleton mage.
						Location loc = event.getEntity().getLocation();
						event.setCancelled(true);
						LivingEntity e = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.SKELETON);
						((Skeleton) e).setSkeletonType(Skeleton.SkeletonType.WITHER);
						e.getEquipment().clear();
						e.getEquipment().setChestplate(greychest);
						e.getEquipment().setChestplateDropChance(0F);
						e.setMaxHealth(plugin.getConfig().getDouble("greyArmyMageHealth"));
						e.setHealth(e.getMaxHealth());
						e.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000, 1));
						e.getEquipment().setItemInHand(greystaff);
						e.getEquipment().setItemInHandDropChance(0.0F);
						if ((random.nextInt(100) + 1) < 50) {
							e.getEquipment().setLeggings(twistedcharm);
							e.getEquipment().setLeggingsDropChance(1.0F);
						}

						e.setCustomName(ChatColor.RED + "Grey Mage");

					} else if (event.getEntity() instanceof Enderman) {

						// The enderman is cancelled and replaced by a zombie juggernaut in diamond
						// armour holding an axe.
						Location loc = event.getEntity().getLocation();
						event.setCancelled(true);
						LivingEntity e = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
						e.getEquipment().clear();
						greychest.setType(Material.DIAMOND_CHESTPLATE);
						e.getEquipment().setChestplate(greychest);
						e.getEquipment().setChestplateDropChance(0F);
						e.getEquipment().setHelmet(greyhead);
						e.getEquipment().setHelmetDropChance(0F);
						e.setMaxHealth(plugin.getConfig().getDouble("greyArmyTankHealth"));
						e.setHealth(e.getMaxHealth());
						greysword.setType(Material.IRON_AXE);
						e.getEquipment().setItemInHand(greysword);
						e.getEquipment().setItemInHandDropChance(0.1F);
						if ((random.nextInt(100) + 1) < 50) {
							e.getEquipment().setLeggings(thickplating);
							e.getEquipment().setLeggingsDropChance(1.0F);
							greyplate.setAmount(2);
							e.getEquipment().setBoots(greyplate);
							e.getEquipment().setBootsDropChance(1.0F);
						}
						((Zombie) e).setBaby(false);
						e.setCustomName(ChatColor.RED + "Grey Juggernaut");
					}
				}
			}
		}
	}

	/**
	 * Runs for every entity death; the XP bonus is based on the name alone, and the cloth drop is
	 * limited to valid worlds.
	 */
	@EventHandler
	public void onDeath(EntityDeathEvent event) {
		// A mob without a custom name returns null here, so it skips the name test.
		if (event.getEntity().getCustomName() != null) {
			// names are set with a colour prefix, so compare without it
			String name = ChatColor.stripColor(event.getEntity().getCustomName());
			if (name
					.equalsIgnoreCase("Grey Soldier") 
					|| name.equalsIgnoreCase("Grey Mage") 
					|| name.equalsIgnoreCase("Grey Archer") 
					|| name.equalsIgnoreCase("Grey Cavalary")
					|| name.equalsIgnoreCase("Grey Juggernaut") ) {
				// Example: a Grey Soldier that would drop 5 XP drops 10. Any entity given one of
				// these names, in any world, gets the bonus.
				event.setDroppedExp(event.getDroppedExp() * 2);
			}
		}

		if (plugin.isValidWorld(event.getEntity().getWorld())) {
			// Only these four farm animals give cloth; their normal drops stay as they are.
			if (event.getEntity() instanceof Cow
					|| event.getEntity() instanceof Pig
					|| event.getEntity() instanceof Horse
					|| event.getEntity() instanceof Sheep ) {

				//Random chance to drop some cloth!
				Random random = new Random();          	
				ItemStack cloth = new ItemStack(Material.PAPER);
				ItemMeta meta = cloth.getItemMeta();
				meta.setDisplayName("Cloth");
				cloth.setItemMeta(meta);
				// nextInt(5) gives 0 to 4, so the stack size varies from 0 up to 4 items.
				cloth.setAmount(random.nextInt(5));
				// The item is dropped separately from the event's drop list, at the animal's
				// location.
				event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), cloth);
			}
		}
	}

	/**
	 * Runs for every item entity appearing, whatever its source: mob deaths, blocks or players.
	 */
	@EventHandler
	public void onItemSpawn(ItemSpawnEvent event) {
		//Prevent flesh/wool drops in the grey territory
		if (event.getEntity().getWorld().getName().equalsIgnoreCase("greyterritory")) {
			// Blocks rotten flesh, which zombies such as Grey Soldiers drop, and wool from sheep.
			// The world is matched by name, not through isValidWorld.
			if (event.getEntity().getItemStack().getType() == Material.ROTTEN_FLESH || event.getEntity().getItemStack().getType() == Material.WOOL) {
				event.setCancelled(true);
			}
		}
	}

	/**
	 * Returns a random int in the closed range min to max, using a new Random on each call.
	 */
	public int randInt(int min, int max) {

		//NOTE: this will make sure that the max and min are inclusive

		Random rand = new Random();

		// Example: min 3, max 7 gives nextInt(5), so 0 to 4, plus 3, so 3 to 7. If max is below
		// min, the bound is zero or negative and nextInt throws IllegalArgumentException.
		return rand.nextInt((max - min) + 1) + min;
	}
}
