// Stand-in for the Bukkit server API: what a player did in an interact event.
package org.bukkit.event.block;

public enum Action {
	/**
	 * LEFT_CLICK_AIR and PHYSICAL are absent.
	 */
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
