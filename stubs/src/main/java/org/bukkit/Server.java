// Stand-in for the Minecraft server and Bukkit's Server, written from StaffList's calls; not
// Bukkit's code. main loads a plugin jar as a server does, then reads console lines (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

public class Server {
	/** The folder that holds plugins/. */
	public final File folder;
	public final PrintStream out;
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
		console = new ConsoleCommandSender();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
		server.getPluginManager().loadPlugin(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.run(line);
		}
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Online players only. */
	public Player getPlayer(String name) {
		// Only an exact, case-insensitive name match; Bukkit's getPlayer also accepts a name that
		// merely starts with the given text.
		return players.get(name.toLowerCase());
	}

	/** One console line: join NAME [op], quit NAME, move NAME, chat NAME TEXT, cmd NAME /LABEL ARGS, show NAME. */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		if(words.length < 2) {
			return;
		}
		Player player = getPlayer(words[1]);
		try {
			if(words[0].equals("join")) {
				player = new Player(words[1], words.length > 2 && words[2].equals("op"));
				players.put(words[1].toLowerCase(), player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			}else if(player == null) {
				console.sendMessage(words[1] + " is not online");
			}else if(words[0].equals("quit")) {
				pluginManager.callEvent(new PlayerQuitEvent(player));
				players.remove(words[1].toLowerCase());
			}else if(words[0].equals("move")) {
				pluginManager.callEvent(new PlayerMoveEvent(player));
			}else if(words[0].equals("chat")) {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
				pluginManager.callEvent(event);
				console.sendMessage(String.format(event.getFormat(), player.getName(), event.getMessage()));
			}else if(words[0].equals("cmd")) {
				command(player, words[2].substring(1), Arrays.copyOfRange(words, 3, words.length));
			}else if(words[0].equals("show")) {
				Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
				if(sidebar != null) {
					out.println("[show " + player.getName() + "] sidebar " + sidebar.getDisplayName());
					for(Score score : sidebar.getScores()) {
						out.println("[show " + player.getName() + "] " + score.getEntry() + " = " + score.getScore());
					}
				}
				out.println("[show " + player.getName() + "] tab " + player.getPlayerListName());
			}
		}catch(Exception e) {
			console.sendMessage("Error: " + (e.getCause() != null ? e.getCause() : e));
		}
	}

	/** The label is matched case-insensitively against the plugins' plugin.yml commands. */
	private void command(Player player, String label, String[] args) {
		for(JavaPlugin plugin : pluginManager.getPlugins()) {
			for(String name : plugin.getDescription().getCommands().keySet()) {
				// Only command names are matched here; Bukkit also matches aliases from
				// plugin.yml.
				if(name.equalsIgnoreCase(label)) {
					// The result of onCommand is ignored; Bukkit sends the command's plugin.yml
					// usage when it returns false.
					plugin.onCommand(player, new Command(), label, args);
					return;
				}
			}
		}
		player.sendMessage("Unknown command.");
	}
}
