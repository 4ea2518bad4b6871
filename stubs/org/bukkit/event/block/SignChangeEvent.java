// Stand-in for the Bukkit server API: a player writing a sign; the lines may be changed before they are put on it.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class SignChangeEvent extends PlayerEvent {
	private final String[] lines;

	public SignChangeEvent(Player player, String... lines) {
		super(player);
		this.lines = lines;
	}

	public String getLine(int i) {
		return lines[i];
	}

	public void setLine(int i, String line) {
		lines[i] = line;
	}
}
