// Stand-in for the Bukkit server API (pre-1.13): the materials the plug-in and its tests name, with their numeric ids.
package org.bukkit;

public enum Material {
	/**
	 * Only a handful of Bukkit's materials.
	 */
	AIR(0), WOOL(35), SIGN_POST(63), REDSTONE_BLOCK(152), ARROW(262), DIAMOND(264), STICK(280), SIGN(323),
	COMPASS(345), EMERALD(388);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** Ids below 256 are blocks, the rest items. */
	public boolean isBlock() {
		return id < 256;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
