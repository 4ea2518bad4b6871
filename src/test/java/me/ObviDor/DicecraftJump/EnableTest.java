/*
 * Checks what startup writes and reads: the default config and language files, saved arenas after
 * a restart, the refusal to run without an economy, and what shutdown does to players still in an
 * arena. restart reuses the same plugins folder, so files written by the first start survive it.
 */
package me.ObviDor.DicecraftJump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Material;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.Test;

class EnableTest extends PluginTest {

	@Test
	void enableWritesTheDefaultsAndLoadsTheLanguage() throws Exception {
		assertTrue(plugin.isEnabled());
		assertEquals(8, file("config.yml").getInt("Settings.FallDistance"));
		assertEquals(1.5, file("config.yml").getDouble("Settings.Money.recordmultiplayer.2"));
		assertEquals("&7You join&2 @arenaname", file("Language/en.yml").getString("Message.Join"));
		assertEquals("No Arena Exists", cmd(steve, "dcjump list"));

		FileConfiguration config = file("config.yml");
		// The key is read with this spelling, Languague; after the restart the de file is written
		// and the German texts are used.
		config.set("Settings.Languague", "de");
		config.save(new File("plugins/DiceJumpGame/config.yml"));
		restart(true);
		assertTrue(new File("plugins/DiceJumpGame/Language/de.yml").exists());
		assertEquals("§7Keine Arena vorhanden", cmd(steve, "dcjump list"));
	}

	@Test
	void savedArenasAreLoaded() throws Exception {
		arena();
		FileConfiguration a = file("Arena/parkour/parkour.yml");
		a.set("Arena.blocks", "35:1#35:14#");
		a.save(new File("plugins/DiceJumpGame/Arena/parkour/parkour.yml"));
		// Clearing the in-memory arena maps means every value checked after the restart has to
		// come from parkour.yml.
		for (Map<?, ?> m : Arrays.asList(game.arenaX_1, game.arenaX_2, game.arenaY_1, game.arenaY_2, game.arenaZ_1,
				game.arenaZ_2, game.arenaWorld, game.arenaSpawn, game.arenaMoney, game.arenaBlocks)) {
			m.clear();
		}
		restart(true);
		cmd(steve, "dcjump join parkour");
		assertEquals(5, steve.getLocation().getBlockX());
		assertEquals(65, steve.getLocation().getBlockY());
		assertEquals(50.0, functions.prize(steve));
		// Wool with data 14 matches the 35:14 entry in the saved block list, so stepping on it
		// sends Steve back to the spawn at x 5.
		block(12, 63, 12).setType(Material.WOOL);
		block(12, 63, 12).setData((byte) 14);
		steve.teleport(at(12.5, 64, 12.5));
		call(new PlayerMoveEvent(steve));
		assertEquals(5, steve.getLocation().getBlockX());
	}

	@Test
	void withoutAnEconomyThePluginDisablesItself() throws Exception {
		// Without the economy service the plugin turns itself off and its command becomes unknown.
		restart(false);
		assertFalse(plugin.isEnabled());
		assertTrue(cmd(steve, "dcjump").startsWith("Unknown command"));
	}

	@Test
	void disablingSendsEveryPlayerInAnArenaToTheHub() {
		arena();
		steve.teleport(at(100.5, 70, 100.5));
		cmd(steve, "dcjump setHub");
		Player alex = server.join("Alex", "dcjump.player");
		cmd(steve, "dcjump join parkour");
		cmd(alex, "dcjump join parkour");
		// Stopping the server disables the plugin, which sends both players to the hub at x 100
		// and tells each that they left.
		server.stop();
		assertEquals(100, steve.getLocation().getBlockX());
		assertEquals(100, alex.getLocation().getBlockX());
		assertTrue(alex.messages.contains("§7[§cDiceJump§7] §7You left arena§2 parkour"));
	}
}
