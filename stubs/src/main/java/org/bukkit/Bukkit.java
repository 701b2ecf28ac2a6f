// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}
}
