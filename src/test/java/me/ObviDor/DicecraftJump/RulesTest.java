/*
 * Checks the rules held on players in a run: kill blocks picked in a menu, remove mode for picking
 * up plugin items, and the handling of breaking, placing, falling, leaving the bounds, respawning,
 * flying and item despawn. Resets go to the last reached checkpoint, so move detects one by the
 * block of checkpoint 1, x 10 and z 10. named builds items whose lore names checkpoint 1.
 */
package me.ObviDor.DicecraftJump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class RulesTest extends PluginTest {

	/** Moves the player and fires the move; true when the plug-in put them back at checkpoint 1. */
	boolean move(Player p, double x, double y, double z) {
		p.teleport(at(x, y, z));
		call(new PlayerMoveEvent(p));
		return p.getLocation().getBlockX() == 10 && p.getLocation().getBlockZ() == 10;
	}

	Item named(Material m, String name) {
		ItemStack stack = new ItemStack(m);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Collections.singletonList("§7Checkpoint:§c 1"));
		stack.setItemMeta(meta);
		return new Item(stack);
	}

	@Test
	void killBlocksChosenInTheMenuResetAPlayerStandingOnThem() {
		arena();
		// killB opens a 45-slot menu titled with the selected arena; closing it saves the items it
		// holds as the block list.
		cmd(steve, "dcjump killB");
		Inventory menu = steve.getOpenInventory();
		assertEquals("parkour", menu.getName());
		assertEquals(45, menu.getSize());
		assertTrue(call(new InventoryClickEvent(steve, menu, new ItemStack(Material.DIAMOND))).isCancelled());
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log));
		// stderr is captured to show that a click on an empty slot prints no error.
		call(new InventoryClickEvent(steve, menu, null));
		System.setErr(err);
		assertEquals("", log.toString());
		ItemStack wool = new ItemStack(Material.WOOL);
		wool.setDurability((short) 14);
		menu.addItem(wool);
		call(new InventoryCloseEvent(steve, menu));
		// Wool with durability 14 is saved as "35:14#", one entry ended by #.
		assertEquals("35:14#", file("Arena/parkour/parkour.yml").getString("Arena.blocks"));

		cmd(steve, "dcjump join parkour");
		steve.setOnGround(true);
		Checkpoint.checkset("parkour", steve, "1");
		block(12, 63, 12).setType(Material.WOOL);
		// Plain wool has data 0 and does not match 35:14, so the move resets Steve only after
		// setData 14.
		assertFalse(move(steve, 12.5, 64, 12.5));
		block(12, 63, 12).setData((byte) 14);
		assertTrue(move(steve, 12.5, 64, 12.5));
	}

	@Test
	void collectModeLetsAManagerPickUpOneItem() {
		Item check = named(Material.REDSTONE_BLOCK, "§2Jump-Checkpoint");
		// Outside remove mode, pickups of these named items are cancelled; the mode lets a single
		// one through, and the next is cancelled until the command is run again.
		assertTrue(call(new PlayerPickupItemEvent(steve, check)).isCancelled());
		assertTrue(cmd(steve, "dcjump remove").contains("Remove Mode activated."));
		assertFalse(call(new PlayerPickupItemEvent(steve, check)).isCancelled());
		assertTrue(call(new PlayerPickupItemEvent(steve, named(Material.DIAMOND, "§2Jump-Finish"))).isCancelled());
		cmd(steve, "dcjump remove");
		assertFalse(call(new PlayerPickupItemEvent(steve, named(Material.DIAMOND, "§2Jump-Finish"))).isCancelled());
	}

	@Test
	void playersInAGameAreHeldToTheArenaRules() {
		arena();
		// Outside a run, breaking is allowed.
		assertFalse(call(new BlockBreakEvent(steve)).isCancelled());
		cmd(steve, "dcjump join parkour");
		Checkpoint.checkset("parkour", steve, "1");
		assertTrue(call(new BlockBreakEvent(steve)).isCancelled());
		assertTrue(call(new BlockPlaceEvent(steve)).isCancelled());
		steve.teleport(at(12.5, 64, 12.5));
		// Fall damage is cancelled at 7 without a reset; at 8, the default limit, Steve goes back
		// to checkpoint 1 at x 10.
		steve.setFallDistance(7);
		assertTrue(call(new EntityDamageEvent(steve)).isCancelled());
		assertEquals(12, steve.getLocation().getBlockX());
		steve.setFallDistance(8);
		call(new EntityDamageEvent(steve));
		assertEquals(10, steve.getLocation().getBlockX());

		// x 20 is the corner and still inside, x 21 is outside, and y 59 is below the lower corner
		// at 60; each outside move resets.
		assertFalse(move(steve, 20.5, 64, 2.5));
		assertTrue(move(steve, 21.5, 64, 2.5));
		assertTrue(move(steve, 2.5, 59, 2.5));
		steve.teleport(at(3.5, 64, 3.5));
		// A respawn also puts the player at the checkpoint.
		call(new PlayerRespawnEvent(steve));
		assertEquals(10, steve.getLocation().getBlockX());

		steve.setAllowFlight(true);
		steve.setFlying(true);
		steve.setFoodLevel(19);
		// The move of a flying player is cancelled, flight is turned off and food is set to 20;
		// dcjump.bypass.fly keeps a flyer in the air.
		assertTrue(call(new PlayerMoveEvent(steve)).isCancelled());
		assertFalse(steve.isFlying());
		assertEquals(20, steve.getFoodLevel());
		Player flyer = server.join("Flyer", "dcjump.player", "dcjump.bypass.fly");
		cmd(flyer, "dcjump join parkour");
		flyer.setAllowFlight(true);
		flyer.setFlying(true);
		assertFalse(call(new PlayerMoveEvent(flyer)).isCancelled());
		assertTrue(flyer.isFlying());

		// The finish item is kept from despawning; an ordinary named diamond is not.
		assertTrue(call(new ItemDespawnEvent(named(Material.DIAMOND, "§2Jump-Finish"))).isCancelled());
		assertFalse(call(new ItemDespawnEvent(named(Material.DIAMOND, "Diamond"))).isCancelled());
	}
}
