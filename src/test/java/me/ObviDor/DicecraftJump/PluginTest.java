package me.ObviDor.DicecraftJump;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the plug-in as the start does, in a fresh plugins/ folder (the tests run under target/),
 * and acts as the server would for a player.
 */
public abstract class PluginTest {
	Server server;
	FirstData plugin;
	Player steve;
	World world;

	@BeforeEach
	void boot() throws Exception {
		// Each test starts from an empty plugins/ folder, so no arena or config carries over.
		wipe();
		restart(true);
		steve = server.join("Steve", "dcjump.player", "dcjump.arenamanager");
	}

	/** Stops a running server and starts a new one on the same plugins/ folder. */
	void restart(boolean vault) throws Exception {
		// The old server stops first, so the plug-in's disable runs before the new enable reads
		// the same files.
		if (server != null) {
			server.stop();
		}
		server = new Server();
		// With vault false the server starts without an economy.
		plugin = (FirstData) server.start(vault);
		world = server.getWorld("world");
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	static void wipe() throws IOException {
		if (new File("plugins").exists()) {
			try (Stream<java.nio.file.Path> files = Files.walk(new File("plugins").toPath())) {
				// Reverse order deletes children before their folders, since File.delete can't
				// remove a folder that still has files.
				files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
	}

	/** The messages the command sent to the player, one a line. */
	String cmd(Player p, String line) {
		// Only messages added after this count are returned, so earlier output is left out.
		int before = p.messages.size();
		server.dispatchCommand(p, line);
		return since(p, before);
	}

	/** The messages sent to the player after the first count of them, one a line. */
	static String since(Player p, int before) {
		return String.join("\n", p.messages.subList(before, p.messages.size()));
	}

	<T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	static FileConfiguration file(String path) {
		// Each call reads the file fresh from disk, so it sees what the plug-in has saved.
		return YamlConfiguration.loadConfiguration(new File("plugins/DiceJumpGame/" + path));
	}

	double balance(Player p) {
		return server.getServicesManager().getRegistration(Economy.class).getProvider().getBalance(p.getName());
	}

	Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}

	Block block(int x, int y, int z) {
		return world.getBlockAt(x, y, z);
	}

	/** Clicks a block with what the player holds. */
	PlayerInteractEvent click(Player p, Action action, Block b) {
		// The click uses the item in slot 0, so the caller must put the needed item there first.
		return call(new PlayerInteractEvent(p, action, p.getInventory().getItem(0), b));
	}

	/** Writes a sign as a player would: the lines stand on it unless the event is cancelled. */
	SignChangeEvent sign(Player p, Block b, String... lines) {
		// The block must be a sign before its state can be cast to Sign.
		b.setType(Material.SIGN_POST);
		SignChangeEvent e = call(new SignChangeEvent(p, lines));
		if (!e.isCancelled()) {
			for (int i = 0; i < 4; i++) {
				((Sign) b.getState()).setLine(i, e.getLine(i));
			}
		}
		return e;
	}

	/**
	 * The arena "parkour" (reward 50): corners (20,80,20) and (2,60,2), spawn set standing at
	 * (5,64,5), checkpoint 1 at (10,64,10) and 2 at (15,64,15) facing yaw 90, pitch 30.
	 */
	void arena() {
		cmd(steve, "dcjump wand");
		click(steve, Action.LEFT_CLICK_BLOCK, block(20, 80, 20));
		click(steve, Action.RIGHT_CLICK_BLOCK, block(2, 60, 2));
		cmd(steve, "dcjump create parkour 50");
		// The spawn is set standing at Y 64, so a join lands at Y 65.
		steve.teleport(at(5.5, 64, 5.5));
		cmd(steve, "dcjump setspawn");
		steve.teleport(at(10.5, 64, 10.5));
		cmd(steve, "dcjump setcheck");
		steve.teleport(new Location(world, 15.5, 64, 15.5, 90, 30));
		cmd(steve, "dcjump setcheck");
		// Slot 0 is cleared so the wand doesn't take part in later clicks.
		steve.getInventory().clear(0);
		// X 0 lies outside the arena's 2..20 range, so the player starts outside it.
		steve.teleport(at(0.5, 64, 0.5));
	}
}
