// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit;

public enum Material {
	AIR, GOLD_PICKAXE, DIAMOND_HOE, GOLD_SPADE, GOLD_INGOT, GOLD_NUGGET, GOLD_BLOCK
}
