// Stand-in for the Vault plug-in: registers an economy and a permission provider for the plug-ins that depend on it.
package net.milkbowl.vault;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
	public void onEnable() {
		// Vault itself registers no economy of its own; it hooks other plug-ins.
		getServer().getServicesManager().register(Economy.class, new Economy());
		getServer().getServicesManager().register(Permission.class, new Permission());
	}
}
