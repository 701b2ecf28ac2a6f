// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.entity;

public class Fireball extends Projectile {
	private boolean incendiary = true;

	public void setIsIncendiary(boolean incendiary) {
		this.incendiary = incendiary;
	}
}
