// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public class Player extends Entity implements CommandSender {
	private final World world;
	private final Location location = new Location(0, 0);
	private final Inventory inventory = new Inventory();
	private final Map<String, Boolean> permissions = new HashMap<>();
	private boolean op;
	private Projectile lastShot;

	public Player(String name, World world) {
		super(name);
		this.world = world;
	}

	public String getDisplayName() {
		return toString();
	}

	public void sendMessage(String message) {
		System.out.println("[" + this + "] " + message);
	}

	public boolean hasPermission(String name) {
		return permissions.getOrDefault(name, op);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public PermissionAttachment addAttachment(Plugin plugin) {
		return new PermissionAttachment(permissions);
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The held item is slot 0. */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(0);
		return item != null ? item : new ItemStack(Material.AIR, 0);
	}

	public Location getLocation() {
		// The same fixed object every call; Bukkit returns a new copy of the player's current
		// location.
		return location;
	}

	public World getWorld() {
		return world;
	}

	public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
		try {
			lastShot = type.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		lastShot.shooter = this;
		return type.cast(lastShot);
	}

	public Projectile getLastShot() {
		return lastShot;
	}
}
