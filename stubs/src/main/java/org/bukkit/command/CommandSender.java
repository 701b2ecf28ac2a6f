// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	void setOp(boolean value);
}
