// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** As on a real server, only the loader creates a plug-in, once for its plugin.yml. */
public abstract class JavaPlugin implements Plugin, CommandExecutor {
	private static Map<String, Object> loading;
	private final String name;
	private final Map<String, PluginCommand> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Logger logger;

	@SuppressWarnings("unchecked")
	protected JavaPlugin() {
		if (loading == null) {
			throw new IllegalStateException(getClass().getName() + " is a plug-in: only the server's loader creates it");
		}
		name = (String) loading.get("name");
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) loading.get("commands");
		loading = null;
		// Only names become commands; plugin.yml aliases, which Bukkit also maps, are ignored
		// here.
		for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), command.getValue().get("usage"), this));
		}
		logger = new Logger(name, null) {
			@Override
			public void info(String message) {
				System.out.println("[" + name + "] " + message);
			}
		};
	}

	public static JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		loading = new Yaml().load(loader.findResource("plugin.yml").openStream());
		return (JavaPlugin) loader.loadClass((String) loading.get("main")).getConstructor().newInstance();
	}

	public String getName() {
		return name;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
