package me.calravel.campaign;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server in the test's server folder with an empty plugins/ and loads
 * SkillsCampaign from the build's classes as the server loads a jar: plugin.yml, main class,
 * onEnable. Tests then act through the server's actions, as the console verbs do.
 */
public abstract class ServerTestBase {
	protected Server server;
	protected Campaign plugin;
	protected World world;
	/** What the server printed, its console's messages among it. */
	protected ByteArrayOutputStream printed;

	@Before
	public void setUp() throws Exception {
		deleteServerFiles();
		start();
	}

	@After
	public void tearDown() {
		server.disablePlugins();
	}

	/** A new server over the files as they are now. */
	protected void start() throws Exception {
		printed = new ByteArrayOutputStream();
		server = new Server(new PrintStream(printed));
		plugin = (Campaign) server.loadPlugin(new File(System.getProperty("plugin.classes")));
		server.enablePlugin(plugin);
		world = server.world("world");
	}

	protected void restart() throws Exception {
		server.disablePlugins();
		start();
	}

	protected static void deleteServerFiles() throws IOException {
		if (!new File("plugins").exists()) return;
		try (Stream<Path> files = Files.walk(new File("plugins").toPath())) {
			files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}

	protected Block block(int x, int y, int z) { return world.getBlockAt(x, y, z); }

	protected Block set(int x, int y, int z, Material type) {
		block(x, y, z).setType(type);
		return block(x, y, z);
	}

	protected static ItemStack named(Material type, int amount, String name) {
		ItemStack stack = new ItemStack(type, amount);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		stack.setItemMeta(meta);
		return stack;
	}

	/** The stack goes to the first free slot: slot 0, the hand, in an empty inventory. */
	protected static void give(Player p, ItemStack stack) { p.getInventory().addItem(stack); }

	protected static String lastMessage(Player p) {
		return p.getMessages().isEmpty() ? null : p.getMessages().get(p.getMessages().size() - 1);
	}

	protected interface Action {
		void run() throws Exception;
	}

	/** The server log lines written while the action runs. */
	protected static List<String> logged(Action action) throws Exception {
		List<String> lines = new ArrayList<String>();
		Handler h = new Handler() {
			public void publish(LogRecord r) { lines.add(r.getMessage()); }

			public void flush() {}

			public void close() {}
		};
		Bukkit.getLogger().addHandler(h);
		try {
			action.run();
		} finally {
			Bukkit.getLogger().removeHandler(h);
		}
		return lines;
	}
}
