// Stand-in for the Bukkit server API: the event of its name, for one player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
	/**
	 * No respawn location, unlike Bukkit's.
	 */
	public PlayerRespawnEvent(Player player) {
		super(player);
	}
}
