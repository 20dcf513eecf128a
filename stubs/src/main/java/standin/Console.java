// Stand-in for the game server's console (not the real one): started in a server folder, it
// loads plugins/*.jar and takes a player's actions as typed lines until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/** The console verbs; README.md lists them. */
public final class Console {
	private final Server server;

	private Console(Server server) { this.server = server; }

	public static void main(String[] args) throws IOException {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Server server = new Server(System.out);
		server.loadPlugins(new File("plugins"));
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
			try {
				console.run(line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				server.print("error: " + e);
			}
		}
		server.disablePlugins();
	}

	private void run(String[] w) {
		switch (w[0]) {
		case "setblock":
			world(w[1]).setTypeAt(i(w[2]), i(w[3]), i(w[4]), Material.valueOf(w[5]), (byte) (w.length > 6 ? i(w[6]) : 0));
			server.print(block(w, 1).toString());
			break;
		case "block":
			server.print(block(w, 1).toString());
			break;
		case "tick":
			server.tick(i(w[1]));
			server.print("tick " + server.getScheduler().getCurrentTick());
			break;
		case "entities":
			for (Entity e : world(w[1]).getEntities()) server.print(describe(e));
			break;
		case "drop":
			Item item = world(w[1]).dropItemNaturally(block(w, 1).getLocation(), new ItemStack(Material.valueOf(w[5]), i(w[6])));
			if (!world(w[1]).getEntities().contains(item)) server.print("cancelled");
			break;
		case "join":
			server.join(w[1], w[2]);
			server.print(w[1] + " joined " + w[2]);
			break;
		case "perm":
			player(w[1]).addPermission(w[2]);
			server.print(w[1] + " has " + w[2]);
			break;
		case "give":
			give(player(w[1]), w);
			break;
		case "hold":
			player(w[1]).getInventory().setHeldItemSlot(i(w[2]));
			server.print(w[1] + " holds slot " + w[2] + ": " + player(w[1]).getItemInHand());
			break;
		case "health":
			player(w[1]).setHealth(Double.parseDouble(w[2]));
			server.print(w[1] + " health " + player(w[1]).getHealth());
			break;
		case "sneak":
			player(w[1]).setSneaking(w[2].equals("on"));
			server.print(w[1] + " sneaking " + player(w[1]).isSneaking());
			break;
		case "inv":
			inv(player(w[1]));
			break;
		case "cmd":
			server.dispatchCommand(w[1].equals("console") ? server.console : player(w[1]), String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
			break;
		default:
			action(w);
		}
	}

	/** The verbs that fire an event: "cancelled" when a listener cancelled it. */
	private void action(String[] w) {
		Event e;
		switch (w[0]) {
		case "break":
			e = server.breakBlock(player(w[1]), playerBlock(w));
			break;
		case "place":
			e = server.placeBlock(player(w[1]), playerBlock(w), Material.valueOf(w[5]), (byte) (w.length > 6 ? i(w[6]) : 0));
			break;
		case "rightclick":
			e = server.rightClick(player(w[1]), w.length > 2 ? playerBlock(w) : null);
			break;
		case "trample":
			e = server.trample(player(w[1]), playerBlock(w));
			break;
		case "interact":
			e = server.interact(player(w[1]), entity(player(w[1]).getWorld(), i(w[2])));
			break;
		case "click":
			e = server.click(player(w[1]), i(w[2]));
			break;
		case "eat":
			e = server.eat(player(w[1]));
			break;
		case "fly":
			e = server.fly(player(w[1]));
			break;
		case "craft":
			e = server.craft(player(w[1]));
			break;
		case "die":
			e = server.die(player(w[1]), w.length > 2 ? player(w[2]) : null);
			break;
		case "move":
			e = server.move(player(w[1]));
			break;
		case "spawn":
			e = server.spawn(world(w[1]), EntityType.valueOf(w[2]), d(w[3]), d(w[4]), d(w[5]),
					w.length > 6 ? SpawnReason.valueOf(w[6]) : SpawnReason.NATURAL);
			break;
		case "kill":
			e = server.kill((LivingEntity) entity(null, i(w[1])), w.length > 2 ? player(w[2]) : null);
			server.print("xp " + ((EntityDeathEvent) e).getDroppedExp());
			break;
		case "tnt":
			e = server.explodeTnt(world(w[1]), i(w[2]), i(w[3]), i(w[4]));
			if (!e.isCancelled()) server.print("destroyed " + ((EntityExplodeEvent) e).blockList().size() + " blocks");
			break;
		case "smelt":
			e = server.smelt(block(w, 1), Material.valueOf(w[5]));
			server.print("result: " + ((FurnaceSmeltEvent) e).getResult());
			break;
		case "spread":
			e = server.spread(block(w, 1));
			break;
		case "decay":
			e = server.decay(block(w, 1));
			break;
		case "burn":
			e = server.burn(block(w, 1));
			break;
		case "fade":
			e = server.fade(block(w, 1), Material.valueOf(w[5]));
			break;
		default:
			throw new IllegalArgumentException("unknown verb " + w[0]);
		}
		server.print(e.isCancelled() ? "cancelled" : w[0] + " done");
	}

	/** give NAME MATERIAL[:DAMAGE] AMOUNT [DISPLAY NAME] */
	private void give(Player p, String[] w) {
		String[] type = w[2].split(":");
		ItemStack stack = new ItemStack(Material.valueOf(type[0]), i(w[3]), (short) (type.length > 1 ? i(type[1]) : 0));
		if (w.length > 4) {
			ItemMeta meta = stack.getItemMeta();
			meta.setDisplayName(String.join(" ", Arrays.copyOfRange(w, 4, w.length)));
			stack.setItemMeta(meta);
		}
		p.getInventory().addItem(stack);
		server.print(p.getName() + " got " + stack);
	}

	private void inv(Player p) {
		PlayerInventory inv = p.getInventory();
		server.print(p.getName() + ": held slot " + inv.getHeldItemSlot() + ", health " + p.getHealth() + "/" + p.getMaxHealth()
				+ ", flying " + p.isFlying() + ", effects " + p.getActivePotionEffects());
		for (int s = 0; s < inv.getSize(); s++) {
			if (inv.getItem(s) != null) server.print("  slot " + s + ": " + inv.getItem(s));
		}
		String[] armour = {"helmet", "chestplate", "leggings", "boots"};
		for (int a = 0; a < 4; a++) {
			if (inv.getArmorContents()[a] != null) server.print("  " + armour[a] + ": " + inv.getArmorContents()[a]);
		}
		Inventory top = p.getTopInventory();
		if (top != null) {
			server.print("  open: " + ChatColor.stripColor(top.getName()));
			for (int s = 0; s < top.getSize(); s++) {
				if (top.getItem(s) != null) server.print("    " + s + ": " + top.getItem(s));
			}
		}
	}

	private static String describe(Entity e) {
		StringBuilder s = new StringBuilder("#" + e.getEntityId() + " " + e.getType());
		if (e.getCustomName() != null) s.append(" \"").append(ChatColor.stripColor(e.getCustomName())).append('"');
		if (e instanceof Player) s.append(" ").append(((Player) e).getName());
		if (e instanceof Item) s.append(" ").append(((Item) e).getItemStack());
		if (e instanceof LivingEntity) {
			LivingEntity le = (LivingEntity) e;
			s.append(" health ").append(le.getHealth()).append('/').append(le.getMaxHealth());
			for (int slot = 0; slot < 5; slot++) {
				ItemStack item = le.getEquipment().getItem(slot);
				if (item != null) s.append(", ").append(EntityEquipment.SLOTS[slot]).append(' ').append(item)
						.append(" (drop ").append(le.getEquipment().getDropChance(slot)).append(')');
			}
			if (!le.getActivePotionEffects().isEmpty()) s.append(", effects ").append(le.getActivePotionEffects());
		}
		if (e.getPassenger() != null) s.append(", passenger #").append(e.getPassenger().getEntityId());
		return s.append(", velocity ").append(e.getVelocity()).append(", at ").append(e.getLocation()).toString();
	}

	private World world(String name) { return server.world(name); }

	private Player player(String name) { return server.getPlayer(name); }

	/** The block at w[at+1..at+3] in the world named w[at]. */
	private Block block(String[] w, int at) { return world(w[at]).getBlockAt(i(w[at + 1]), i(w[at + 2]), i(w[at + 3])); }

	/** The block at w[2..4] in the world of the player named w[1]. */
	private Block playerBlock(String[] w) { return player(w[1]).getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4])); }

	/** Entity #id, in the world given or in any world. */
	private Entity entity(World in, int id) {
		for (World wo : in == null ? server.getWorlds() : Arrays.asList(in)) {
			for (Entity e : wo.getEntities()) {
				if (e.getEntityId() == id) return e;
			}
		}
		throw new IllegalArgumentException("no entity #" + id);
	}

	private static int i(String s) { return Integer.parseInt(s); }

	private static double d(String s) { return Double.parseDouble(s); }
}
