package com.gmail.koolmike9922.OpBot;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class OpBot extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		getLogger().info("Enabled OpBot v2.0 by ExampleDev!");
		getCommand("opme");
		getCommand("deopme");
		getCommand("grantOpMe");
		getCommand("revokeOpMe");
	}
	
	@Override
	public void onDisable() {
		getLogger().info("OpBot Disabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		Server s = Bukkit.getServer();
		
		if (label.equalsIgnoreCase("opme")) {
			if (sender.hasPermission("opme.use")) {
				//If sender is a player
				if (sender instanceof Player) {
					// Op status set here goes into the server's op list, unlike the opme.use
					// grant.
					sender.setOp(true);
					sender.sendMessage("You are now an Op!");
					return true;
				}
				//If sender is not a player (aka it's the console)
				else {
					sender.sendMessage("You can't Op the console :P");
					return true;
				}
			}
			//If sender doesn't have permission
			else {
				sender.sendMessage("You do not have permission to Op yourself!");
				return true;
			}
		} else if (label.equalsIgnoreCase("deopme")) {
			// De-opping needs the same opme.use node, so a player without it can't drop op through
			// this command.
			if (sender.hasPermission("opme.use")) {
				//If sender is a player
				if (sender instanceof Player) {
					sender.setOp(false);
					sender.sendMessage("You are no longer an Op!");
					return true;
				}
				//If sender is not a player (aka it's the console)
				else {
					sender.sendMessage("You can't De-Op the console :P");
					return true;
				}
			}
			//If sender doesn't have permission
			else {
				sender.sendMessage("Why would you De-Op yourself if you don't have permision to Op yourself?");
				return true;
			}
		} else if (label.equalsIgnoreCase("grantOpMe")) {
			// Only a non-player sender, such as the console, may change who can op themselves.
			if (sender instanceof Player) {
				sender.sendMessage("This command can only be executed from the console");
				return true;
			}
			
			if (args.length != 1) {
				getLogger().info(args.length + " is an invalid number of arguments");
				// Returning false makes Bukkit show the command's usage text to the console.
				return false;
			}
			
			// Bukkit resolves this name against online players only, so an offline name gives
			// null.
			Player p = s.getPlayer(args[0]);
			//Player is not online
			if (p == null) {
				getLogger().info("Player " + args[0] + " is not online");
				return true;
			}
			PluginManager pm = s.getPluginManager();
			Plugin plugin = pm.getPlugin("OpBot");
			// The permission lives on this Player object's attachment; nothing here writes it to a
			// config file.
			PermissionAttachment perm = p.addAttachment(plugin);
			perm.setPermission("opme.use", true);
			
			String name = p.getDisplayName();
			getLogger().info("Player " + name + " can now Op themselves");
			return true;
		} else if (label.equalsIgnoreCase("revokeOpMe")) {
			if (sender instanceof Player) {
				sender.sendMessage("This command can only be executed from the console");
				return true;
			}
			
			if (args.length != 1) {
				getLogger().info(args.length + " is an invalid number of arguments");
				return false;
			}
			
			Player p = s.getPlayer(args[0]);
			//Player is not online
			if (p == null) {
				getLogger().info("Player " + args[0] + " is not online");
				return true;
			}
			PluginManager pm = s.getPluginManager();
			Plugin plugin = pm.getPlugin("OpBot");
			PermissionAttachment perm = p.addAttachment(plugin);
			perm.setPermission("opme.use", false);
			
			String name = p.getDisplayName();
			getLogger().info("Player " + name + " can no longer Op themselves");
			return true;
		}
		
		// An unmatched label returns false so Bukkit prints usage.
		return false;
	}
}
