// Stand-in for the Bukkit server API: a player placing a block.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent {
	/**
	 * Carries no block, unlike Bukkit's.
	 */
	public BlockPlaceEvent(Player player) {
		super(player);
	}
}
