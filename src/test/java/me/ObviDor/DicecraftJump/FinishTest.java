/*
 * Covers the end of a run: the sidebar timer, finishing by sign or by picking up the finish item,
 * the rank table in parkour_time.yml and the reward. Payouts are the arena's 50 times a multiplier
 * for the place taken. Balances below add up over the runs, so each payout is the difference
 * between two of them.
 */
package me.ObviDor.DicecraftJump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.Test;

class FinishTest extends PluginTest {

	FileConfiguration times() {
		return file("Arena/parkour/parkour_time.yml");
	}

	void setTime(String path, int value) throws Exception {
		FileConfiguration t = times();
		t.set(path, value);
		t.save(new File("plugins/DiceJumpGame/Arena/parkour/parkour_time.yml"));
	}

	/** A run that resumes at the given time and ends at once on the finish item; the messages it got. */
	String run(int seconds) throws Exception {
		// The stored lasttime is where a rejoin resumes the clock, so the run finishes at that
		// many seconds.
		setTime("Best-Time.player." + steve.getUniqueId() + ".lasttime", seconds);
		cmd(steve, "dcjump join parkour");
		ItemStack stack = new ItemStack(Material.DIAMOND);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName("§2Jump-Finish");
		stack.setItemMeta(meta);
		int before = steve.messages.size();
		// Picking up the finish item is cancelled, yet it still ends the run.
		assertTrue(call(new PlayerPickupItemEvent(steve, new Item(stack))).isCancelled());
		return since(steve, before);
	}

	@Test
	void theSidebarCountsTheRunWithRewardAndTopThree() throws Exception {
		arena();
		cmd(steve, "dcjump join parkour");
		Objective sidebar = steve.getScoreboard().getObjective("DCJSteve");
		assertEquals("§c00:00:00", sidebar.getDisplayName());
		// Just over a second moves the timer title from 00:00:00 to 00:00:01.
		Thread.sleep(1300);
		assertEquals("§c00:00:01", sidebar.getDisplayName());
		Set<String> rows = steve.getScoreboard().getEntries();
		// The rows show the reward as 50.0 x 2.0 and the default top three, the first at 00:59:58
		// and the third at 01:00:00.
		for (String row : new String[] {"§6§lparkour", "§6Reward", "§750.0 x 2.0", "§a♚ JumpBuild", "§7[1] » 00:59:58", "§a♟ jeb_", "§7[3] » 01:00:00"}) {
			assertTrue(rows.contains(row), row);
		}
	}

	@Test
	void aFinishSignEndsTheRunWithRankRewardAndReset() throws Exception {
		arena();
		steve.teleport(at(-30.5, 70, 40.5));
		cmd(steve, "dcjump setHub");
		sign(steve, block(9, 64, 9), "[Jump]", "finish", "parkour", "");
		setTime("Best-Time.player." + steve.getUniqueId() + ".lasttime", 100);
		cmd(steve, "dcjump join parkour");
		Checkpoint.checkset("parkour", steve, "1");
		click(steve, Action.RIGHT_CLICK_BLOCK, block(9, 64, 9));
		// 100 seconds beats the first place of 3598, so Steve takes place 1 for 50 x 2.0 = 100,
		// and the old first and second each move down one place.
		assertTrue(steve.messages.contains("§7[§cDiceJump§7] §7You finished the arena and win§6 100.0 Gold"));
		assertEquals(100.0, balance(steve));
		FileConfiguration t = times();
		assertEquals("Steve", t.getString("Best-Time.1.player"));
		assertEquals(3598, t.getInt("Best-Time.2.time"));
		assertEquals("JumpBuilder", t.getString("Best-Time.2.player"));
		assertEquals("Notch", t.getString("Best-Time.3.player"));
		assertEquals(100, t.getInt("Best-Time.player." + steve.getUniqueId() + ".besttime"));
		// Finishing sends him to the hub and ends the run, so the rejoin below enters at once
		// instead of offering saved progress.
		assertEquals(-31, steve.getLocation().getBlockX());
		assertNull(game.playerList.get(steve));

		cmd(steve, "dcjump join parkour");
		assertEquals("parkour", game.playerList.get(steve));
	}

	@Test
	void placesOutsideTheFirstPayTheirMultiplierAndCompareWithTheBest() throws Exception {
		arena();
		// First place is set to 10 s, so 100 s takes place 2 and pays 50 x 1.5 = 75, the
		// multiplier config.yml holds for place 2.
		setTime("Best-Time.1.time", 10);
		assertTrue(run(100).contains("win§6 75.0 Gold"));
		FileConfiguration t = times();
		assertEquals("Steve", t.getString("Best-Time.2.player"));
		assertEquals(100, t.getInt("Best-Time.player." + steve.getUniqueId() + ".besttime"));

		// 4000 against a best of 100 is 3900 s slower, shown as 01:05:00, and pays the plain 50,
		// that is 125 minus 75.
		String slower = run(4000);
		assertTrue(slower.contains("You are§c 01:05:00 §7seconds slower"), slower);
		assertEquals(125.0, balance(steve));
		// With the best raised to 5000, a run of 4000 is 1000 s better, shown as 00:16:40, and
		// becomes the new best.
		setTime("Best-Time.player." + steve.getUniqueId() + ".besttime", 5000);
		assertTrue(run(4000).contains("You are§2 00:16:40 §7seconds better"));
		assertEquals(175.0, balance(steve));
		assertEquals(4000, times().getInt("Best-Time.player." + steve.getUniqueId() + ".besttime"));
		// 200 s pays 60, 235 minus 175, a multiplier of 1.2 on the 50.
		assertTrue(run(200).contains("win§6 60.0 Gold"));
		assertEquals(235.0, balance(steve));
	}
}
