// Stand-in for Vault's economy: keeps each player's balance by name.
package net.milkbowl.vault.economy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Economy {
	private final Map<String, Double> balances = new ConcurrentHashMap<String, Double>();

	public void depositPlayer(String player, double amount) {
		// Returns nothing, unlike Vault's EconomyResponse.
		balances.merge(player, amount, Double::sum);
	}

	public double getBalance(String player) {
		return balances.getOrDefault(player, 0.0);
	}
}
