// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private boolean hasMeta;
	private String name;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		// Any setItemMeta sets this, even empty meta; Bukkit counts only meta holding data.
		return hasMeta;
	}

	/** A copy: changes show only once it is set back. */
	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(name);
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		hasMeta = true;
		name = meta.getDisplayName();
	}

	/** Same type and display name, whatever the amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && Objects.equals(name, other.name);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, name);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.hasMeta = hasMeta;
		copy.name = name;
		return copy;
	}
}
