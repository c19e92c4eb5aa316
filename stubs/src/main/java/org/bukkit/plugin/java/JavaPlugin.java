// Stand-in for the Bukkit API that StaffList calls, written from those calls; not Bukkit's code.
// The server is there already when the plugin is created. The description, plugin.yml and the
// default config.yml come from the plugin's own jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private final Server server = Bukkit.getServer();
	private final PluginDescriptionFile description = new PluginDescriptionFile(getResource("plugin.yml"));
	private FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	/** plugins/<name>/ in the server's folder. */
	public File getDataFolder() {
		return new File(server.folder, "plugins/" + description.getName());
	}

	/** config.yml of the data folder, with the jar's config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if(config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)));
		}
		return config;
	}

	/** Writes the jar's config.yml only when the data folder has none. */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if(!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				Files.copy(getResource("config.yml"), file.toPath());
			}catch(java.io.IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
