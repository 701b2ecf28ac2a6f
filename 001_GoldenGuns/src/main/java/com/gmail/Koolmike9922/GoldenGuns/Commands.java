/*
 * Handles the gg command: with no arguments it prints help, "get <gun>" gives a player a named
 * gold pickaxe or diamond hoe that the gun listeners react to, and a single "gunList" argument
 * prints what each gun uses as ammo.
 */
package com.gmail.Koolmike9922.GoldenGuns;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// Only this first branch checks the command name; the later branches rely on this executor
		// being attached to gg alone.
		if (cmd.getName().equalsIgnoreCase("gg") && args.length == 0) {
			sender.sendMessage("GoldenGuns v0.1 by ExampleDev");
			sender.sendMessage("==========");
			sender.sendMessage("=Commands=");
			sender.sendMessage("==========");
			sender.sendMessage("/gg ~ Show this list");
			sender.sendMessage("/gg get [gun] ~ spawn gun");
			sender.sendMessage("/gunlist");
			return true;
		}
		else if (args.length == 2) {
			if (args[0].equalsIgnoreCase("get")){
				if (sender instanceof Player) {
					Player p = (Player) sender;
					// Returning false here, or for an unknown gun name, makes Bukkit print the
					// command's usage text.
					if (p.hasPermission("gg.get")) {
						if (args[1].equalsIgnoreCase("Sniper")) {				
							// The Sniper listener keys on the item type; the display name is
							// cosmetic and is reset whenever the gun fires.
							ItemStack Sniper = new ItemStack(Material.GOLD_PICKAXE,1);
							ItemMeta sniperdata = Sniper.getItemMeta();
							sniperdata.setDisplayName("Sniper");
							Sniper.setItemMeta(sniperdata);
							p.getInventory().addItem(Sniper);
							return true;
						}
						else if (args[1].equalsIgnoreCase("Launcher")) {
							ItemStack Launcher = new ItemStack(Material.DIAMOND_HOE,1);
							ItemMeta launcherdata = Launcher.getItemMeta();
							launcherdata.setDisplayName("RPG");
							Launcher.setItemMeta(launcherdata);
							p.getInventory().addItem(Launcher);
							return true;
						}
						else {
							return false;
						}
					}
					else {
						p.sendMessage("You do not have permission to perform this command!");
						return false;
					}
				}
				else {
					// There is no return here, so control falls through to the final return false.
					sender.sendMessage("Only Players can use this command!");
				}
			}
			
		}
		else if (args.length == 1) {
			if (args[0].equalsIgnoreCase("gunList")) {
				sender.sendMessage("=Available Guns=");
				sender.sendMessage("	NOTE: YOU CAN CRAFT THESE");
				sender.sendMessage("    ~Sniper-Golden Pickaxe");
				sender.sendMessage("		Ammo-Gold Ingot");
				sender.sendMessage("    ~RPG-Diamond Hoe");
				sender.sendMessage("		Ammo-Gold Block");
				sender.sendMessage("	~More Coming Soon!");
				return true;
			}
		}
		return false;
	}
}
