// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A plug-in's main class. The server gives it its name, its data folder (plugins/NAME) and the
 * config.yml bundled in its jar, which serves as the defaults of getConfig.
 */
public abstract class JavaPlugin implements Plugin {
	private String name;
	private File dataFolder;
	private URL bundledConfig;
	private FileConfiguration config;

	/** Called by the server once, before onEnable. */
	public final void init(String pluginName, File folder, URL bundledConfigYml) {
		name = pluginName;
		dataFolder = folder;
		bundledConfig = bundledConfigYml;
	}

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	@Override
	public String getName() { return name; }

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			if (bundledConfig != null) {
				try (InputStream in = bundledConfig.openStream()) {
					config.setDefaults(YamlConfiguration.loadConfiguration(in));
				} catch (IOException e) {
					Bukkit.getLogger().log(Level.SEVERE, "Cannot read the bundled config.yml of " + name, e);
				}
			}
		}
		return config;
	}

	/** Writes the bundled config.yml, unless config.yml already exists. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists() || bundledConfig == null) return;
		try (InputStream in = bundledConfig.openStream()) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot save config.yml of " + name, e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot save config.yml of " + name, e);
		}
	}
}
