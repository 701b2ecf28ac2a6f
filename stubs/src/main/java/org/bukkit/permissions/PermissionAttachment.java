// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.permissions;

import java.util.Map;

/** Writes into its holder's permissions, so the latest value set for a name wins. */
public class PermissionAttachment {
	private final Map<String, Boolean> permissions;

	public PermissionAttachment(Map<String, Boolean> permissions) {
		this.permissions = permissions;
	}

	public void setPermission(String name, boolean value) {
		permissions.put(name, value);
	}
}
