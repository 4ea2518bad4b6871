/*
 * Plays runs in "parkour": joining by command or sign, reaching checkpoints by sign or item, the
 * checkpoint menu, resuming saved progress and leaving in several ways. Reached levels are stored
 * per player UUID in parkour_player.yml, which points() reads, and the time of an unfinished run
 * goes to parkour_time.yml. reach rewrites the same sign at (7,64,7) with the wanted level before
 * clicking it, so each call tests one level.
 */
package me.ObviDor.DicecraftJump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

class GameTest extends PluginTest {

	String uuid() {
		return steve.getUniqueId().toString();
	}

	int points() {
		return file("Arena/parkour/parkour_player.yml").getInt("Player." + uuid() + ".points");
	}

	/** Right-clicks the checkpoint sign of the given level. */
	String reach(int level) {
		sign(steve, block(7, 64, 7), "[Jump]", "checkpoint", "parkour", "" + level);
		int before = steve.messages.size();
		click(steve, Action.RIGHT_CLICK_BLOCK, block(7, 64, 7));
		return since(steve, before);
	}

	@Test
	void joinPutsThePlayerAtTheSpawnWithSidebarAndCheckpointItem() {
		arena();
		// The diamond in slot 0 is replaced by the checkpoint item on join; the leave test shows
		// it coming back.
		steve.getInventory().setItem(0, new ItemStack(Material.DIAMOND));
		assertTrue(cmd(steve, "dcjump join parkour").contains("You join§2 parkour"));
		// The spawn was saved standing at (5,64,5), so the join puts Steve on block y 65.
		assertEquals(5, steve.getLocation().getBlockX());
		assertEquals(65, steve.getLocation().getBlockY());
		// The sidebar objective is named DCJ followed by the player name.
		assertEquals("DCJSteve", steve.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getName());
		assertEquals("§7Jump Checkpoints", steve.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertTrue(cmd(steve, "dcjump join parkour").contains("already in a arena"));

		// Alex holds just dcjump.player, which is enough to join through a sign Steve wrote.
		Player alex = server.join("Alex", "dcjump.player");
		sign(steve, block(1, 64, 30), "[Jump]", "join", "parkour", "");
		click(alex, Action.RIGHT_CLICK_BLOCK, block(1, 64, 30));
		assertEquals("parkour", game.playerList.get(alex));
		assertEquals(65, alex.getLocation().getBlockY());
	}

	@Test
	void reachingACheckpointSavesTheLevel() {
		arena();
		cmd(steve, "dcjump join parkour");
		// A checkpoint sign used in the air sends nothing; on the ground it stores level 1 of the
		// arena's two.
		steve.setOnGround(false);
		assertEquals("", reach(1));
		steve.setOnGround(true);
		assertEquals("§7[§cDiceJump§7] §7You reached checkpoint§c 1 §7from§c 2", reach(1));
		assertEquals(1, points());
		assertTrue(reach(1).contains("You alrady reached this checkpoint"));

		// The join put the checkpoint item in slot 0, so the given items land in slots 1 and 2.
		cmd(steve, "dcjump give check 1");
		cmd(steve, "dcjump give check 2");
		int before = steve.messages.size();
		// This pickup is cancelled and answers that checkpoint 1 was already reached.
		assertTrue(call(new PlayerPickupItemEvent(steve, new Item(steve.getInventory().getItem(1)))).isCancelled());
		Item second = new Item(steve.getInventory().getItem(2));
		call(new PlayerPickupItemEvent(steve, second));
		// Picking item 2 up a second time adds no message, so the two new messages are the notice
		// for 1 and the one for reaching 2.
		call(new PlayerPickupItemEvent(steve, second));
		assertEquals(2, points());
		assertEquals(2, steve.messages.size() - before);
		assertTrue(steve.messages.get(before).contains("alrady reached"));
	}

	@Test
	void theCheckpointItemOpensTheMenuAndCannotBeDroppedOrMoved() throws Exception {
		arena();
		cmd(steve, "dcjump join parkour");
		ItemStack item = steve.getInventory().getItem(0);
		// Right-clicking air while holding the checkpoint item opens the menu titled with the
		// arena name.
		click(steve, Action.RIGHT_CLICK_AIR, null);
		Inventory menu = steve.getOpenInventory();
		assertEquals("§cparkour", menu.getName());
		assertEquals("§7prize 50.0", menu.getItem(8).getItemMeta().getDisplayName());
		assertEquals(Material.WOOL, menu.getItem(1).getType());
		assertEquals(14, menu.getItem(1).getDurability());
		assertTrue(call(new PlayerDropItemEvent(steve, new Item(item))).isCancelled());
		assertTrue(call(new InventoryClickEvent(steve, steve.getInventory(), item)).isCancelled());

		// create works while Steve is in a run; with 44 checkpoints, cliff's menu has 54 slots.
		cmd(steve, "dcjump create Cliff 5");
		FileConfiguration cliff = file("Arena/cliff/cliff.yml");
		cliff.set("Arena.checkp.points", 44);
		cliff.save(new File("plugins/DiceJumpGame/Arena/cliff/cliff.yml"));
		Player alex = server.join("Alex", "dcjump.player");
		cmd(alex, "dcjump join cliff");
		click(alex, Action.RIGHT_CLICK_AIR, null);
		assertEquals(54, alex.getOpenInventory().getSize());
		// Clicks in the menu are cancelled, and after the clicks on slots 8 and 7 Steve is out of
		// the arena with the leave message.
		assertTrue(call(new InventoryClickEvent(steve, menu, menu.getItem(8))).isCancelled());
		assertTrue(call(new InventoryClickEvent(steve, menu, menu.getItem(7))).isCancelled());
		assertNull(game.playerList.get(steve));
		assertTrue(steve.messages.contains("§7[§cDiceJump§7] §7You left arena§2 parkour"));
	}

	@Test
	void savedProgressOffersTheMenuAndResumesAtTheChosenCheckpoint() {
		arena();
		cmd(steve, "dcjump join parkour");
		// Reaching level 2 is saved, so the next join opens the menu instead of entering the run.
		reach(2);
		cmd(steve, "dcjump leave");
		cmd(steve, "dcjump join parkour");
		assertNull(game.playerList.get(steve));
		Inventory menu = steve.getOpenInventory();
		ItemStack second = menu.getItem(1);
		// Slot 1 stands for checkpoint 2, shown by its stack size of 2; choosing it starts the run
		// at x 15 with the yaw 90 and pitch 30 saved there.
		assertEquals(2, second.getAmount());
		call(new InventoryClickEvent(steve, menu, second));
		assertEquals("parkour", game.playerList.get(steve));
		assertEquals(15, steve.getLocation().getBlockX());
		assertEquals(90, steve.getLocation().getYaw());
		assertEquals(30, steve.getLocation().getPitch());
	}

	@Test
	void leavingSendsToTheHubAndKeepsTheRunTimeOnceACheckpointWasReached() throws Exception {
		arena();
		steve.teleport(at(-30.5, 70, 40.5));
		cmd(steve, "dcjump setHub");
		steve.getInventory().setItem(0, new ItemStack(Material.DIAMOND));
		// Leaving while not in a run is refused.
		assertTrue(cmd(steve, "dcjump leave").contains("You are not in a arena"));
		cmd(steve, "dcjump join parkour");
		reach(1);
		// About one second passes after checkpoint 1, so the saved lasttime is 1.
		Thread.sleep(1100);
		assertTrue(cmd(steve, "dcjump leave").contains("You left arena§2 parkour"));
		assertEquals(-31, steve.getLocation().getBlockX());
		// Leaving clears the sidebar and gives back the diamond held before the join.
		assertNull(steve.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
		assertEquals(Material.DIAMOND, steve.getInventory().getItem(0).getType());
		assertEquals(1, file("Arena/parkour/parkour_time.yml").getInt("Best-Time.player." + uuid() + ".lasttime"));

		Player alex = server.join("Alex", "dcjump.player");
		cmd(alex, "dcjump join parkour");
		// A quit also sends the player to the hub; a kick removes him from the run, and since Alex
		// never reached a checkpoint his lasttime stays 0.
		call(new PlayerQuitEvent(alex));
		assertEquals(-31, alex.getLocation().getBlockX());
		cmd(alex, "dcjump join parkour");
		call(new PlayerKickEvent(alex));
		assertNull(game.playerList.get(alex));
		assertEquals(0, file("Arena/parkour/parkour_time.yml").getInt("Best-Time.player." + alex.getUniqueId() + ".lasttime"));
	}
}
