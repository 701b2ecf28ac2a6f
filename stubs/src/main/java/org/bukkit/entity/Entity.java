// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.entity;

public class Entity {
	private final String name;

	public Entity(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
