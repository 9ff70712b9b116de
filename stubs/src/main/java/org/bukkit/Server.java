// Stand-in for a Minecraft server running Bukkit. It loads the plug-in that plugin.yml names, calls
// onEnable, then reads one line from standard input for each thing a player does:
//   join NAME | op NAME | move NAME X Y Z | NAME: /LABEL ARGS... | NAME: TEXT | console: /LABEL ARGS...
// At the end of input, or on a line "stop", it calls onDisable.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	/** Online players by their name in lower case. */
	private final Map<String, Player> players = new LinkedHashMap<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Object> commands = (Map<String, Object>) yml.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		// The server's console: it may run every command, and prints what it is sent.
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				System.out.println("[console] " + message);
			}

			public boolean hasPermission(String permission) {
				return true;
			}

			public Server getServer() {
				return server;
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +");
			boolean said = words[0].endsWith(":");
			if (words[0].equals("join") && words.length == 2) {
				Player joined = new Player(words[1]);
				server.players.put(words[1].toLowerCase(), joined);
				server.pluginManager.callEvent(new PlayerJoinEvent(joined));
				continue;
			}
			Player player = server.getPlayer(said ? words[0].substring(0, words[0].length() - 1) : words[words.length > 1 ? 1 : 0]);
			CommandSender sender = words[0].equals("console:") ? console : player;
			if (sender == null || said && words.length < 2) {
				System.out.println("Not understood, or the player is not online: " + line);
			} else if (words[0].equals("op")) {
				player.setOp(true);
			} else if (words[0].equals("move") && words.length == 5) {
				int teleports = player.teleports;
				server.pluginManager.callEvent(new PlayerMoveEvent(player));
				if (player.teleports == teleports) {
					player.teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
				}
			} else if (said && words[1].startsWith("/")) {
				String label = words[1].substring(1);
				String name = commands.keySet().stream().filter(label::equalsIgnoreCase).findFirst().orElse(null);
				if (name == null) {
					sender.sendMessage("Unknown command");
				} else if (!plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 2, words.length))) {
					sender.sendMessage("Usage: /" + name);
				}
			} else if (said && sender == player) {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
				server.pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					server.broadcastMessage("<" + player.getName() + "> " + line.substring(line.indexOf(':') + 1).trim());
				}
			} else {
				System.out.println("Not understood: " + line);
			}
		}
		plugin.onDisable();
	}
}
