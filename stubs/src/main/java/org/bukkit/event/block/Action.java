// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR
}
