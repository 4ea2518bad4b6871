// Stand-in for Vault's Metrics: the statistics server can't be reached from here, so start() sends nothing anywhere.
package net.milkbowl.vault;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) throws IOException {
	}

	/**
	 * Always false; Vault's real Metrics starts sending statistics and returns true.
	 */
	public boolean start() {
		return false;
	}
}
