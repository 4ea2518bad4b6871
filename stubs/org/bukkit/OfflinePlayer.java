// Stand-in for the Bukkit server API: a player known by name only; scoreboards use it as an entry.
package org.bukkit;

public class OfflinePlayer {
	private final String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
