/*
 * Drives the arena-building commands through the test server and checks what they leave in the
 * files under plugins/DiceJumpGame and in the player's messages and inventory. Most tests first
 * call arena(), which builds "parkour" with corners (20,80,20) and (2,60,2), a spawn and two
 * checkpoints, so the coordinates asserted below follow from that setup. Commands go through cmd,
 * which returns just the messages that command sent. Each file is reread from disk after a
 * command, so the assertions see what was saved rather than what is held in memory.
 */
package me.ObviDor.DicecraftJump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ArenaBuildTest extends PluginTest {

	@Test
	void theWandSetsBothCorners() {
		cmd(steve, "dcjump wand");
		ItemStack wand = steve.getInventory().getItem(0);
		assertEquals(Material.STICK, wand.getType());
		assertEquals("§7Dicecraft Jump §cSelections §7tool", wand.getItemMeta().getDisplayName());
		// The left click is cancelled, and the coordinates echoed in the two messages come from
		// the clicked blocks, not from where Steve stands.
		assertTrue(click(steve, Action.LEFT_CLICK_BLOCK, block(3, 60, -4)).isCancelled());
		click(steve, Action.RIGHT_CLICK_BLOCK, block(9, 70, 8));
		assertEquals("§7[DiceJump] Pos1: X:§c 3 §7Y:§c 60 §7Z:§c -4", steve.messages.get(0));
		assertEquals("§7[DiceJump] Pos2: X:§c 9 §7Y:§c 70 §7Z:§c 8", steve.messages.get(1));
	}

	@Test
	void createWritesTheArenaAndSelectsIt() {
		arena();
		FileConfiguration a = file("Arena/parkour/parkour.yml");
		assertEquals(20, a.getInt("Arena.x1"));
		assertEquals(2, a.getInt("Arena.z2"));
		assertEquals("world", a.getString("Arena.world"));
		assertEquals("50", a.getString("Arena.money"));
		assertEquals("jeb_", file("Arena/parkour/parkour_time.yml").getString("Best-Time.3.player"));
		// The folder uses the lowercased name, so "Cliff" ends up in Arena/cliff, and a fractional
		// reward such as 2.5 is kept as a number.
		assertTrue(cmd(steve, "dcjump create Cliff 2.5").contains("create arena :§2 Cliff"));
		assertEquals(2.5, file("Arena/cliff/cliff.yml").getDouble("Arena.money"));
		// create also selected cliff, so setspawn writes to it; standing at y 61 saves a spawn one
		// block higher, and the join lands on block y 62.
		steve.teleport(at(4.5, 61, 4.5));
		assertTrue(cmd(steve, "dcjump setspawn").contains("spawn point for arena:§2 cliff"));
		cmd(steve, "dcjump join Cliff");
		assertEquals(62, steve.getLocation().getBlockY());
	}

	@Test
	void createIsRefusedWithoutSelectionOrWithBadArguments() {
		// With x1 zeroed, create answers as if no corner was picked; the calls after the new
		// selection check that a non-numeric or missing reward is refused and no folder is made.
		game.x1 = 0;
		assertTrue(cmd(steve, "dcjump create a 5").contains("You are have no selected area"));
		cmd(steve, "dcjump wand");
		click(steve, Action.LEFT_CLICK_BLOCK, block(20, 80, 20));
		click(steve, Action.RIGHT_CLICK_BLOCK, block(2, 60, 2));
		assertTrue(cmd(steve, "dcjump create a five").contains("/dcjump create <arena> <money>"));
		assertTrue(cmd(steve, "dcjump create a").contains("/dcjump create <arena> <money>"));
		assertFalse(new File("plugins/DiceJumpGame/Arena/a").exists());
	}

	@Test
	void selectChoosesAnExistingArena() {
		arena();
		// The name matches in any case, but the stored selection is the lowercased folder name.
		assertTrue(cmd(steve, "dcjump select PARKOUR").contains("You select the arena: PARKOUR"));
		assertEquals("parkour", game.select.get(steve));
		assertTrue(cmd(steve, "dcjump select nothing").contains("Arena not exist"));
	}

	@Test
	void setspawnSavesTheSpawnOnlyInsideTheArena() {
		arena();
		// Corners count as inside, so standing on (20,80,20) is accepted; the saved y is 81, one
		// above the feet.
		steve.teleport(at(20.5, 80, 20.5));
		assertTrue(cmd(steve, "dcjump setspawn").contains("You set the spawn point for arena:§2 parkour"));
		assertEquals(81.0, file("Arena/parkour/parkour.yml").getDouble("Arena.spawn.y"));
		steve.teleport(at(2.5, 60, 2.5));
		assertTrue(cmd(steve, "dcjump setspawn").contains("You set the spawn point"));
		// x 21 and x 1 fall just outside 2..20, so both calls are refused and the spawn x keeps
		// the 2.5 from the last accepted call.
		steve.teleport(at(21.5, 64, 5.5));
		assertTrue(cmd(steve, "dcjump setspawn").contains("You are in no arena"));
		steve.teleport(at(1.5, 64, 5.5));
		assertTrue(cmd(steve, "dcjump setspawn").contains("You are in no arena"));
		assertEquals(2.5, file("Arena/parkour/parkour.yml").getDouble("Arena.spawn.x"));
	}

	@Test
	void setcheckAppendsAndMovesCheckpoints() throws Exception {
		arena();
		FileConfiguration a = file("Arena/parkour/parkour.yml");
		assertEquals(2, a.getInt("Arena.checkp.points"));
		assertEquals(15.5, a.getDouble("Arena.checkp.2.x"));
		steve.teleport(at(3.5, 70, 3.5));
		assertTrue(cmd(steve, "dcjump setcheck 1").contains("You are create checkpoint number:§2 1"));
		// With two checkpoints, setcheck 3 sends no message and, as the reread shows, writes no
		// checkpoint 3.
		assertEquals("", cmd(steve, "dcjump setcheck 3"));
		a = file("Arena/parkour/parkour.yml");
		assertEquals(3.5, a.getDouble("Arena.checkp.1.x"));
		assertEquals(0.0, a.getDouble("Arena.checkp.3.x"));
		assertTrue(cmd(steve, "dcjump setcheck 44").contains("Max Checkpoints reached."));

		// Forcing the count to 42 shows the ceiling: a bare setcheck appends number 43, the next
		// one is refused, and the count stays at 43.
		a.set("Arena.checkp.points", 42);
		a.save(new File("plugins/DiceJumpGame/Arena/parkour/parkour.yml"));
		assertTrue(cmd(steve, "dcjump setcheck").contains("number:§2 43"));
		assertTrue(cmd(steve, "dcjump setcheck").contains("Max Checkpoints reached."));
		assertEquals(43, file("Arena/parkour/parkour.yml").getInt("Arena.checkp.points"));
	}

	@Test
	void deleteRemovesTheArenaFolder() {
		arena();
		// Delete also matches in any case; a second delete finds no folder and reports failure.
		assertTrue(cmd(steve, "dcjump delete Parkour").contains("Arena §2successful remove."));
		assertFalse(new File("plugins/DiceJumpGame/Arena/parkour").exists());
		assertTrue(cmd(steve, "dcjump delete parkour").contains("Arena Remove Fail"));
	}

	@Test
	void giveHandsOutCheckpointAndFinishItems() {
		arena();
		// Check 2 lands in slot 0 and the finish item in slot 1; check 3, beyond the two
		// checkpoints, gives nothing, which is why slot 2 stays empty.
		cmd(steve, "dcjump give check 2");
		cmd(steve, "dcjump give check 3");
		cmd(steve, "dcjump give finish");
		ItemStack check = steve.getInventory().getItem(0);
		assertEquals(Material.REDSTONE_BLOCK, check.getType());
		assertEquals("§7Checkpoint:§c 2", check.getItemMeta().getLore().get(0));
		ItemStack finish = steve.getInventory().getItem(1);
		assertEquals("§2Jump-Finish", finish.getItemMeta().getDisplayName());
		assertEquals("§aArena:§7 parkour", finish.getItemMeta().getLore().get(0));
		assertNull(steve.getInventory().getItem(2));
	}
}
