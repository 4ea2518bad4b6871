// Stand-in for the Bukkit server API: a titled list of entries with scores, shown in a display slot.
package org.bukkit.scoreboard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.OfflinePlayer;

public class Objective {
	private final Scoreboard board;
	private final String name;
	private String displayName;
	private DisplaySlot slot;
	final Map<String, Integer> scores = new ConcurrentHashMap<String, Integer>();

	Objective(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		// Other objectives on the board keep this slot too, unlike Bukkit, where setting it moves
		// the slot from the objective that held it.
		this.slot = slot;
	}

	public Score getScore(OfflinePlayer entry) {
		return new Score(this, entry.getName());
	}

	public void unregister() {
		board.objectives.remove(name);
	}
}
