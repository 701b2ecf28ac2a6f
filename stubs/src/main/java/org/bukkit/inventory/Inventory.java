// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/** 36 slots, null when empty. */
public class Inventory {
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public boolean contains(Material type) {
		return first(type) >= 0;
	}

	/** Similar stacks hold at least the amount between them. */
	public boolean containsAtLeast(ItemStack item, int amount) {
		for (ItemStack slot : slots) {
			amount -= item.isSimilar(slot) ? slot.getAmount() : 0;
		}
		return amount <= 0;
	}

	public int first(Material type) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getType() == type) {
				return i;
			}
		}
		return -1;
	}

	/** Tops up the first similar stack, else takes the first empty slot. */
	public void addItem(ItemStack item) {
		// Unlike Bukkit, stacks have no size cap and a full inventory throws instead of returning
		// leftovers.
		for (ItemStack slot : slots) {
			if (item.isSimilar(slot)) {
				slot.setAmount(slot.getAmount() + item.getAmount());
				return;
			}
		}
		slots[Arrays.asList(slots).indexOf(null)] = item.clone();
	}

	/** Takes up to the item's amount from similar stacks. */
	public void removeItem(ItemStack item) {
		int left = item.getAmount();
		for (int i = 0; i < slots.length && left > 0; i++) {
			if (item.isSimilar(slots[i])) {
				int taken = Math.min(left, slots[i].getAmount());
				left -= taken;
				slots[i].setAmount(slots[i].getAmount() - taken);
				if (slots[i].getAmount() == 0) {
					slots[i] = null;
				}
			}
		}
	}

	/** Empties every slot equal to the item. */
	public void remove(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (item.equals(slots[i])) {
				slots[i] = null;
			}
		}
	}
}
