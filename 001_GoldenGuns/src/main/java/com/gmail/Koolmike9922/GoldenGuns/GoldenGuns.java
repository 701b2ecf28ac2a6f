/*
 * Plugin entry point: on enable it registers the three gun listeners and routes the gg command to
 * Commands, while disabling only logs a message.
 */
package com.gmail.Koolmike9922.GoldenGuns;

import org.bukkit.plugin.java.JavaPlugin;

public class GoldenGuns extends JavaPlugin {

	@Override
	public void onEnable() {
		getLogger().info("Enabled GoldenGuns v0.1 by ExampleDev!");
		getServer().getPluginManager().registerEvents(new Sniper(), this);
		getServer().getPluginManager().registerEvents(new Launcher(), this);
		getServer().getPluginManager().registerEvents(new Handgun(), this);
		getCommand("gg").setExecutor(new Commands());
	}
	
	@Override
	public void onDisable() {
		getLogger().info("GoldenGuns Disabled!");
	}	
}
