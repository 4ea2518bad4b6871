// Stand-in for the Bukkit server API: the event of its name, for one player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	/**
	 * No quit message, unlike Bukkit's.
	 */
	public PlayerQuitEvent(Player player) {
		super(player);
	}
}
