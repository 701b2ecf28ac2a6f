// Stand-in for the Minecraft server (see README): loads the plug-ins and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public void setOp(boolean value) {
			throw new UnsupportedOperationException("The console's operator status can't change");
		}
	};

	/** Loads each plug-in jar given, reads console lines until end of input, then disables the plug-ins. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		for (String path : args) {
			JavaPlugin plugin = server.pluginManager.loadPlugin(new File(path));
			try {
				plugin.onEnable();
			} catch (RuntimeException e) {
				System.out.println("Error occurred while enabling " + plugin.getName() + ": " + e);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty()) {
					server.console(line.trim().split("\\s+"));
				}
			} catch (RuntimeException e) {
				System.out.println("Error in '" + line + "': " + e);
			}
		}
		for (JavaPlugin plugin : server.pluginManager.getPlugins()) {
			plugin.onDisable();
		}
	}

	private void console(String[] words) {
		if (words[0].endsWith(":")) {
			Player player = players.get(words[0].substring(0, words[0].length() - 1));
			if (words[1].startsWith("/")) {
				words[1] = words[1].substring(1);
				dispatch(player, Arrays.copyOfRange(words, 1, words.length));
			} else if (words[1].equals("click")) {
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
			} else if (words[1].equals("hit")) {
				EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player.getLastShot(), new Entity(words[2]), Double.parseDouble(words[3]));
				pluginManager.callEvent(event);
				System.out.println(words[2] + " takes " + event.getDamage() + " damage");
			} else if (words[1].equals("drop")) {
				player.getInventory().setItem(Integer.parseInt(words[2]), null);
			}
		} else if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1], world));
		} else if (words[0].equals("give")) {
			players.get(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
		} else if (words[0].equals("inv")) {
			for (int slot = 0; slot < 36; slot++) {
				ItemStack item = players.get(words[1]).getInventory().getItem(slot);
				if (item != null) {
					String name = item.getItemMeta().getDisplayName();
					System.out.println(slot + " " + item.getType() + " " + item.getAmount() + (name != null ? " " + name : ""));
				}
			}
		} else if (words[0].equals("tick")) {
			scheduler.tick(Long.parseLong(words[1]));
		} else {
			dispatch(console, words);
		}
	}

	/** Hands a typed command to its plug-in command, by name whatever the case. */
	private void dispatch(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** An online player, else null. */
	public Player getPlayer(String name) {
		// Exact name only, in any case; Bukkit's getPlayer also matches a name by its prefix.
		return players.get(name);
	}
}
