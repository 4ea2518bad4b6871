// Stand-in for the Bukkit server API: an online player, keeping what the server would show or apply to them.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final UUID uuid;
	private final Set<String> permissions;
	/** Every message sent to the player, in order. */
	public final List<String> messages = new ArrayList<String>();
	private final Inventory inventory = new Inventory(36, "container.inventory");
	private Inventory openInventory;
	private Location location;
	private Scoreboard scoreboard = new Scoreboard();
	private double health = 20;
	private boolean allowFlight, flying, onGround = true;
	private int foodLevel = 20;
	private float fallDistance;

	public Player(String name, Location location, String... permissions) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = location;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	/** A copy, as on a server: changing it does not move the player. */
	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Always succeeds here; on a server a cancelled teleport event makes this return false.
	 */
	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The held item is the one in the first hotbar slot; an empty hand holds air. */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void updateInventory() {
	}

	public void openInventory(Inventory inv) {
		openInventory = inv;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	/**
	 * Any value is stored here; Bukkit throws IllegalArgumentException outside zero to the maximum
	 * health.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
		flying &= allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Bukkit throws IllegalArgumentException when flying is set while flight is not allowed; this
	 * stub stores it.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public float getFallDistance() {
		return fallDistance;
	}

	public void setFallDistance(float fallDistance) {
		this.fallDistance = fallDistance;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}
}
