// Stand-in for the Bukkit server API: the direction to a neighbouring block.
package org.bukkit.block;

public enum BlockFace {
	/**
	 * Only DOWN of Bukkit's faces.
	 */
	DOWN(0, -1, 0);

	final int x, y, z;

	BlockFace(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
