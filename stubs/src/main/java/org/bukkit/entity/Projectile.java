// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Projectile extends Entity {
	Player shooter;
	private Vector velocity;
	private boolean bounce;

	public Projectile() {
		super("Projectile");
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public Player getShooter() {
		return shooter;
	}

	public void setBounce(boolean bounce) {
		this.bounce = bounce;
	}
}
