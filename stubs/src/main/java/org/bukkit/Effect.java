// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit;

public enum Effect {
	SMOKE
}
