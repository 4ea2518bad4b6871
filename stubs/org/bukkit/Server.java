// Stand-in for a Minecraft server running this plug-in: it makes the world, enables Vault's stand-in and the plug-in
// named by plugin.yml, and hands a player's typed commands to it. Its main() is the start: one player, Steve, types
// the lines of standard input, and every message he is sent is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.Vault;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final List<JavaPlugin> enabled = new ArrayList<JavaPlugin>();
	/** Command names and aliases of plugin.yml, each with its command name and plug-in. */
	private final Map<String, String> commandNames = new HashMap<String, String>();
	private final Map<String, JavaPlugin> commandPlugins = new HashMap<String, JavaPlugin>();

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.start(true);
		Player p = server.join("Steve", "dcjump.player", "dcjump.arenamanager");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		int shown = 0;
		for (String line; (line = in.readLine()) != null;) {
			server.dispatchCommand(p, line);
			while (shown < p.messages.size()) {
				System.out.println(p.messages.get(shown++));
			}
		}
		server.stop();
	}

	/** Makes the world "world", enables Vault's stand-in when asked, then loads and enables the plug-in of plugin.yml. */
	@SuppressWarnings("unchecked")
	public JavaPlugin start(boolean withVault) throws Exception {
		Bukkit.setServer(this);
		worlds.put("world", new World("world"));
		if (withVault) {
			enable(new Vault(), "Vault");
		}
		Map<String, Object> yml;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yml.get("commands");
		for (Map.Entry<String, Map<String, Object>> c : commands.entrySet()) {
			// A command without an aliases list throws here; a server also accepts none, or one
			// alias as text.
			List<String> names = new ArrayList<String>((List<String>) c.getValue().get("aliases"));
			names.add(c.getKey());
			for (String name : names) {
				commandNames.put(name.toLowerCase(), c.getKey());
				commandPlugins.put(name.toLowerCase(), plugin);
			}
		}
		enable(plugin, (String) yml.get("name"));
		return plugin;
	}

	private void enable(JavaPlugin plugin, String name) {
		plugin.init(name, this);
		enabled.add(plugin);
		pluginManager.enablePlugin(plugin);
	}

	/** A player standing in "world", with the permissions given. */
	public Player join(String name, String... permissions) {
		return new Player(name, new Location(getWorld("world"), 0.5, 64, 0.5), permissions);
	}

	/** A line the player types, with or without the leading '/'. */
	public synchronized void dispatchCommand(Player p, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		String label = words[0].toLowerCase();
		JavaPlugin plugin = commandPlugins.get(label);
		if (plugin == null || !plugin.isEnabled()) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		// The result is dropped; a server sends the command's usage when onCommand returns false.
		plugin.onCommand(p, new Command(commandNames.get(label)), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Disables the plug-ins, the last enabled first. */
	public void stop() {
		for (int i = enabled.size() - 1; i >= 0; i--) {
			pluginManager.disablePlugin(enabled.get(i));
		}
		scheduler.shutdown();
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}
}
