// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.command;

public class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
