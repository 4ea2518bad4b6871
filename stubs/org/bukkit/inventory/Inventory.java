// Stand-in for the Bukkit server API: numbered slots of item stacks under a title.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public void clear(int slot) {
		slots[slot] = null;
	}

	/** Each stack goes into the first empty slot. */
	public void addItem(ItemStack... items) {
		// Never stacks onto like items; a full inventory loses the stack.
		for (ItemStack item : items) {
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == null) {
					slots[i] = item;
					break;
				}
			}
		}
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}
}
