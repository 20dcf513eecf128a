// Stand-in for the game server (not the real one): it loads plug-ins as the server does and
// plays the host's part of each player action, written from what SkillsCampaign calls.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: worlds made on first mention, players, plug-ins and their commands, the scheduler.
 * Each action fires its event and, unless a listener cancelled it, does the plain vanilla part.
 */
public class Server {
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final Map<String, String> usages = new HashMap<String, String>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = Logger.getLogger("Server");
	private final Random random = new Random();
	private final PrintStream out;

	/** The console as a command sender: its messages are printed. */
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { print("[console] " + ChatColor.stripColor(message)); }
	};

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public void print(String line) { out.println(line); }

	public PluginManager getPluginManager() { return pluginManager; }

	public BukkitScheduler getScheduler() { return scheduler; }

	public Logger getLogger() { return logger; }

	public World getWorld(String name) { return worlds.get(name); }

	public List<World> getWorlds() { return new ArrayList<World>(worlds.values()); }

	/** The world of that name, made (all AIR) if it is new. */
	public World world(String name) { return worlds.computeIfAbsent(name, World::new); }

	public Player getPlayer(String name) {
		if (!players.containsKey(name)) throw new IllegalArgumentException("no player " + name);
		return players.get(name);
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		return players.containsKey(name) ? players.get(name) : offline(OfflinePlayer.offlineId(name));
	}

	public OfflinePlayer getOfflinePlayer(UUID id) {
		for (Player p : players.values()) {
			if (p.getUniqueId().equals(id)) return p;
		}
		return offline(id);
	}

	private static OfflinePlayer offline(UUID id) {
		return new OfflinePlayer() {
			public UUID getUniqueId() { return id; }
		};
	}

	// ---- plug-ins and commands

	/** Loads every jar in the folder, then enables each. */
	public void loadPlugins(File folder) {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) return;
		Arrays.sort(jars);
		List<JavaPlugin> loaded = new ArrayList<JavaPlugin>();
		for (File jar : jars) {
			try {
				loaded.add(loadPlugin(jar));
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Could not load " + jar, e);
			}
		}
		for (JavaPlugin p : loaded) enablePlugin(p);
	}

	/** Reads plugin.yml from the jar (or class folder), makes its main class and registers its commands. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File("plugins", name), loader.findResource("config.yml"));
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Map.Entry<String, Object> c : ((Map<String, Object>) declared).entrySet()) {
				commands.put(c.getKey().toLowerCase(), plugin);
				Object usage = c.getValue() instanceof Map ? ((Map<String, Object>) c.getValue()).get("usage") : null;
				if (usage != null) usages.put(c.getKey().toLowerCase(), usage.toString());
			}
		}
		plugins.add(plugin);
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		logger.info("[" + plugin.getName() + "] Enabling " + plugin.getName());
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "Error enabling " + plugin.getName(), e);
		}
	}

	public void disablePlugins() {
		for (JavaPlugin p : plugins) {
			logger.info("[" + p.getName() + "] Disabling " + p.getName());
			p.onDisable();
		}
		plugins.clear();
	}

	/** Runs "label args..."; when the plug-in's onCommand returns false, the sender gets the usage. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		String label = words[0].toLowerCase();
		JavaPlugin plugin = commands.get(label);
		if (plugin == null) {
			sender.sendMessage("Unknown command: " + label);
		} else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))
				&& usages.containsKey(label)) {
			for (String l : usages.get(label).replace("<command>", label).split("\n")) sender.sendMessage(l);
		}
	}

	// ---- time

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) scheduler.tick();
	}

	// ---- what players do

	/** A player joins the world (made if new) at 0 64 0. */
	public Player join(String name, String worldName) {
		Player p = new Player(name, new Location(world(worldName), 0, 64, 0));
		players.put(name, p);
		p.getWorld().addEntity(p);
		return p;
	}

	/** Uncancelled, the block turns to AIR and drops itself. */
	public BlockBreakEvent breakBlock(Player p, Block b) {
		ItemStack drop = new ItemStack(b.getType(), 1, b.getData());
		BlockBreakEvent e = pluginManager.callEvent(new BlockBreakEvent(b, p));
		if (!e.isCancelled() && drop.getType() != Material.AIR) {
			b.setType(Material.AIR);
			b.getWorld().dropItemNaturally(b.getLocation(), drop);
		}
		return e;
	}

	/** The block is there while the event runs; cancelled, the old one comes back. */
	public BlockPlaceEvent placeBlock(Player p, Block b, Material type, byte data) {
		Material oldType = b.getType();
		byte oldData = b.getData();
		b.setType(type);
		b.setData(data);
		BlockPlaceEvent e = pluginManager.callEvent(new BlockPlaceEvent(b, p));
		if (e.isCancelled()) {
			b.setType(oldType);
			b.setData(oldData);
		}
		return e;
	}

	/**
	 * A right click with the held item, on a block or (null) in the air. Uncancelled, a workbench,
	 * anvil, chest or furnace opens its window, a hoe tills dirt and grass, and armour in hand goes
	 * on when its slot is empty.
	 */
	public PlayerInteractEvent rightClick(Player p, Block clicked) {
		if (clicked != null) p.setTargetBlock(clicked);
		Action action = clicked == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
		PlayerInteractEvent e = pluginManager.callEvent(new PlayerInteractEvent(p, action, clicked));
		if (e.isCancelled()) return e;
		Material type = clicked == null ? Material.AIR : clicked.getType();
		String held = p.getItemInHand() == null ? "" : p.getItemInHand().getType().name();
		PlayerInventory inv = p.getInventory();
		if (type == Material.WORKBENCH || type == Material.ANVIL || type == Material.CHEST || type == Material.FURNACE) {
			p.openInventory(new Inventory(27, type.name()));
		} else if (held.endsWith("_HOE") && (type == Material.DIRT || type == Material.GRASS)) {
			clicked.setType(Material.SOIL);
		} else if (held.endsWith("_HELMET") && inv.getHelmet() == null) {
			inv.setHelmet(p.getItemInHand());
			p.setItemInHand(null);
		} else if (held.endsWith("_CHESTPLATE") && inv.getChestplate() == null) {
			inv.setChestplate(p.getItemInHand());
			p.setItemInHand(null);
		} else if (held.endsWith("_LEGGINGS") && inv.getLeggings() == null) {
			inv.setLeggings(p.getItemInHand());
			p.setItemInHand(null);
		} else if (held.endsWith("_BOOTS") && inv.getBoots() == null) {
			inv.setBoots(p.getItemInHand());
			p.setItemInHand(null);
		}
		return e;
	}

	/** Stepping on a block; uncancelled, farmland turns to dirt. */
	public PlayerInteractEvent trample(Player p, Block b) {
		PlayerInteractEvent e = pluginManager.callEvent(new PlayerInteractEvent(p, Action.PHYSICAL, b));
		if (!e.isCancelled() && b.getType() == Material.SOIL) b.setType(Material.DIRT);
		return e;
	}

	public PlayerInteractEntityEvent interact(Player p, Entity target) {
		return pluginManager.callEvent(new PlayerInteractEntityEvent(p, target));
	}

	/** A click on a slot of the open window; uncancelled, its stack moves into the player's inventory. */
	public InventoryClickEvent click(Player p, int slot) {
		Inventory top = p.getTopInventory();
		if (top == null) throw new IllegalStateException(p.getName() + " has no open inventory");
		InventoryClickEvent e = pluginManager.callEvent(new InventoryClickEvent(p, top, slot));
		ItemStack item = top.getItem(slot);
		if (!e.isCancelled() && item != null) {
			top.setItem(slot, null);
			p.getInventory().addItem(item);
		}
		return e;
	}

	/** Eating the held item; uncancelled, one of it is used up. */
	public PlayerItemConsumeEvent eat(Player p) {
		ItemStack held = p.getItemInHand();
		if (held == null) throw new IllegalStateException(p.getName() + " holds nothing");
		PlayerItemConsumeEvent e = pluginManager.callEvent(new PlayerItemConsumeEvent(p, held));
		if (!e.isCancelled()) {
			held.setAmount(held.getAmount() - 1);
			if (held.getAmount() == 0) p.setItemInHand(null);
		}
		return e;
	}

	/** Uncancelled, the player flies. */
	public PlayerToggleFlightEvent fly(Player p) {
		PlayerToggleFlightEvent e = pluginManager.callEvent(new PlayerToggleFlightEvent(p));
		if (!e.isCancelled()) p.setFlying(true);
		return e;
	}

	/** Taking a result from the vanilla crafting grid (the stand-in knows no recipes). */
	public CraftItemEvent craft(Player p) {
		return pluginManager.callEvent(new CraftItemEvent(new ArrayList<HumanEntity>(List.of(p))));
	}

	/**
	 * The drops start as the inventory and the armour. After the event what is left in them falls,
	 * the inventory is emptied and the player respawns with full health.
	 */
	public PlayerDeathEvent die(Player p, Player killer) {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		PlayerInventory inv = p.getInventory();
		for (ItemStack i : inv) {
			if (i != null) drops.add(i);
		}
		for (ItemStack i : inv.getArmorContents()) {
			if (i != null) drops.add(i);
		}
		p.setKiller(killer);
		PlayerDeathEvent e = pluginManager.callEvent(new PlayerDeathEvent(p, drops, 0));
		for (ItemStack i : e.getDrops()) p.getWorld().dropItemNaturally(p.getLocation(), i);
		inv.clear();
		p.setKiller(null);
		p.setHealth(p.getMaxHealth());
		return e;
	}

	public PlayerMoveEvent move(Player p) { return pluginManager.callEvent(new PlayerMoveEvent(p)); }

	public CreatureSpawnEvent spawn(World w, EntityType type, double x, double y, double z, SpawnReason reason) {
		return w.spawn(new Location(w, x, y, z), type, reason);
	}

	/** A creature dies: each piece of gear drops by its chance, with 5 XP; then it leaves the world. */
	public EntityDeathEvent kill(LivingEntity victim, Player killer) {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (int slot = 0; slot < 5; slot++) {
			ItemStack item = victim.getEquipment().getItem(slot);
			if (item != null && random.nextFloat() < victim.getEquipment().getDropChance(slot)) drops.add(item);
		}
		victim.setKiller(killer);
		EntityDeathEvent e = pluginManager.callEvent(new EntityDeathEvent(victim, drops, 5));
		for (ItemStack i : e.getDrops()) victim.getWorld().dropItemNaturally(victim.getLocation(), i);
		victim.remove();
		return e;
	}

	/** Primed TNT goes off; uncancelled, the blocks left in its list turn to AIR. */
	public EntityExplodeEvent explodeTnt(World w, int x, int y, int z) {
		List<Block> blocks = new ArrayList<Block>();
		for (int dx = -2; dx <= 2; dx++) {
			for (int dy = -2; dy <= 2; dy++) {
				for (int dz = -2; dz <= 2; dz++) {
					Block b = w.getBlockAt(x + dx, y + dy, z + dz);
					if (b.getType() != Material.AIR) blocks.add(b);
				}
			}
		}
		Entity tnt = EntityType.PRIMED_TNT.create(new Location(w, x, y, z));
		EntityExplodeEvent e = pluginManager.callEvent(new EntityExplodeEvent(tnt, blocks));
		if (!e.isCancelled()) {
			for (Block b : e.blockList()) b.setType(Material.AIR);
		}
		return e;
	}

	/** A furnace smelts one source item; the stand-in knows no vanilla result. */
	public FurnaceSmeltEvent smelt(Block furnace, Material source) {
		return pluginManager.callEvent(new FurnaceSmeltEvent(furnace, new ItemStack(source), null));
	}

	/** Fire spreads into the block. */
	public BlockSpreadEvent spread(Block b) {
		return after(pluginManager.callEvent(new BlockSpreadEvent(b)), b, Material.FIRE);
	}

	public LeavesDecayEvent decay(Block b) { return after(pluginManager.callEvent(new LeavesDecayEvent(b)), b, Material.AIR); }

	public BlockBurnEvent burn(Block b) { return after(pluginManager.callEvent(new BlockBurnEvent(b)), b, Material.AIR); }

	public BlockFadeEvent fade(Block b, Material to) {
		return after(pluginManager.callEvent(new BlockFadeEvent(b, new BlockState(to))), b, to);
	}

	private static <T extends Event> T after(T event, Block b, Material to) {
		if (!event.isCancelled()) b.setType(to);
		return event;
	}
}
