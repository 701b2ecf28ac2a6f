// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit;

/** Stands in for the renderer too: an effect is printed. */
public class World {
	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("* " + effect + " effect (" + data + ")");
	}
}
