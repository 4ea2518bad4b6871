package me.ObviDor.DicecraftJump;

import org.bukkit.Location;

/**
 * Arena bounds check. The two corners may come in any order, and both corner blocks count as
 * inside.
 */
public class region {

	/**
	 * Each coordinate is compared by block, so any point within a corner block counts as inside.
	 */
	public static boolean isInside(Location l, Location a, Location b) {
		return between(l.getBlockX(), a.getBlockX(), b.getBlockX())
				&& between(l.getBlockY(), a.getBlockY(), b.getBlockY())
				&& between(l.getBlockZ(), a.getBlockZ(), b.getBlockZ());
	}

	/**
	 * Both bounds are inclusive, so a span one block wide (a == b) still holds v == a.
	 */
	private static boolean between(int v, int a, int b) {
		return v >= Math.min(a, b) && v <= Math.max(a, b);
	}
}
