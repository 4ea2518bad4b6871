/*
 * Runs the general /dcjump commands and checks their replies, the config.yml values they write and
 * how the running game picks the new values up. The last test repeats every manager command as a
 * player holding just dcjump.player and expects a refusal for each.
 */
package me.ObviDor.DicecraftJump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

	@Test
	void helpListsTheCommandsUnderBothNames() {
		// Help has sixteen lines, and the short name dcj prints the same text.
		String help = cmd(steve, "/dcjump");
		assertTrue(help.contains("/dcjump create <arenaname> <money>"));
		assertEquals(16, help.split("\n").length);
		assertEquals(help, cmd(steve, "dcj"));
	}

	@Test
	void setdistanceSavesTheFallDistanceAndAppliesItAtOnce() {
		arena();
		assertTrue(cmd(steve, "dcjump setdistance x").contains("Please use §2/dcjump setdistance <blocks int>"));
		cmd(steve, "dcjump join parkour");
		steve.teleport(at(12.5, 64, 12.5));
		// Under the default fall distance of 8, a fall of 4 leaves Steve at x 12; once the limit
		// is 3, the same fall sends him back to the spawn at x 5, with no restart needed.
		steve.setFallDistance(4);
		call(new EntityDamageEvent(steve));
		assertEquals(12, steve.getLocation().getBlockX());

		assertTrue(cmd(steve, "dcjump setdistance 3").contains("Fall Distance set to§2 3"));
		assertEquals(3, file("config.yml").getInt("Settings.FallDistance"));
		call(new EntityDamageEvent(steve));
		assertEquals(5, steve.getLocation().getBlockX());
	}

	@Test
	void setHubSavesTheHubThatLeavingSendsTo() {
		arena();
		steve.teleport(at(-30.5, 70, 40.5));
		assertTrue(cmd(steve, "dcjump setHub").contains("the Jump Hub"));
		// The hub is stored as block coordinates, so -30.5 becomes -31 and 40.5 becomes 40.
		assertEquals(-31, file("config.yml").getInt("Hub.X"));
		cmd(steve, "dcjump join parkour");
		cmd(steve, "dcjump leave");
		assertEquals(-31, steve.getLocation().getBlockX());
		assertEquals(40, steve.getLocation().getBlockZ());
	}

	@Test
	void listNamesTheArenas() {
		arena();
		// Arenas are listed with an index counted from 0.
		assertEquals("§7[§c0§7] parkour", cmd(steve, "dcjump list"));
		assertTrue(cmd(steve, "dcjump list all").contains("Please use §2/dcjump list"));
	}

	@Test
	void reloadRereadsTheConfigAndKeepsTheMessages() throws Exception {
		FileConfiguration config = file("config.yml");
		// Only the file is changed, so the 2 in FirstData.falldistance shows reload reread it; the
		// list reply shows the message texts still load.
		config.set("Settings.FallDistance", 2);
		config.save(new File("plugins/DiceJumpGame/config.yml"));
		assertEquals("§7[§cDiceJump§7] §2Reload Complete", cmd(steve, "dcjump reload"));
		assertEquals(2, FirstData.falldistance);
		assertEquals("No Arena Exists", cmd(steve, "dcjump list"));
	}

	@Test
	void managerCommandsNeedThePermission() {
		Player alex = server.join("Alex", "dcjump.player");
		// The third argument of assertEquals names the command when it fails; after all of them no
		// Arena folder exists.
		for (String c : new String[] {"wand", "create x 5", "select x", "setspawn", "setcheck", "setdistance 3", "setHub", "delete x", "list", "reload", "give finish", "killB", "remove"}) {
			assertEquals("§7[§cDiceJump§7] §cNo permissions", cmd(alex, "dcjump " + c), c);
		}
		assertFalse(new File("plugins/DiceJumpGame/Arena").exists());
	}
}
