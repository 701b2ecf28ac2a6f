// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
	Server getServer();
}
