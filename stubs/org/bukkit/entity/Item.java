// Stand-in for the Bukkit server API: an item stack lying in a world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private final ItemStack stack;
	private int ticksLived;

	public Item(ItemStack stack) {
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public void setTicksLived(int ticks) {
		ticksLived = ticks;
	}
}
