/*
 * Runs the DiceJump plugin and handles its /dcjump (alias /dcj) command. On enable it builds the
 * listener and helper objects around this plugin, fills config.yml with defaults and copies the
 * settings into static fields, then loads the language messages. It then reads each arena under
 * the data folder's Arena directory into the per-arena maps held in game, and finally hooks
 * Vault's economy and permission services. Player subcommands create, select and edit arenas
 * (bounds from the wand selection in game.x1..z2, spawn, checkpoints). Each edit is written both
 * to the arena file through ArenaConfig and to the same in-memory maps, so changes apply without a
 * restart. On disable every player in game.playerList is sent through functions.leave.
 */
package me.ObviDor.DicecraftJump;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.Metrics;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class FirstData extends JavaPlugin implements Listener {
	/**
	 * Shared scratch state: each arena load and each file-touching subcommand replaces
	 * customConfig with a fresh ArenaConfig, and matchConfig holds the last configuration fetched
	 * from it, which is edited and then handed back to saveConfig.
	 */
	public static ArenaConfig customConfig;
	public static FileConfiguration matchConfig;
	/**
	 * Set only by setupEconomy; if no provider is found the plugin disables itself, so the rest of
	 * the plugin runs only with a non-null value here.
	 */
	public Economy econ = null;
	public static Permission perms = null;

	/**
	 * Filled from Settings.FallDistance (default 8) by configentryloads and changed live by the
	 * setdistance subcommand.
	 */
	public static int falldistance;

	/**
	 * Prefix put in front of chat replies; the § sequences are Minecraft color codes.
	 */
	public static String pl = "§7[§cDiceJump§7] ";
	/**
	 * Item settings; the initial values equal the addDefault values in loadConfig, so they hold
	 * the same numbers before configentryloads overwrites them from Settings.
	 */
	public static int checkpoint = 345;
	public static int checkpoints1 = 35;
	public static int checkpoints2 = 35;
	public static int checkpoints1SubID = 13;
	public static int checkpoints2SubID = 14;
	public static int moneyitem = 388;
	public static int leaveitem = 262;
	public static String language = "en";

	/**
	 * Multipliers for record places 1 to 3, read from Settings.Money.recordmultiplayer.1..3;
	 * ersterWin and zweiterWin stay null until configentryloads runs.
	 */
	public static Double ersterWin;
	public static Double zweiterWin;
	public static Double dritterWin = 0.0;

	Location playerLocation;
	Location minPoint;
	Location maxPoint;

	/**
	 * The key set is copied into a new list first, so that removals from playerList made while
	 * each player leaves cannot disturb the loop.
	 */
	public void onDisable() {
		System.out.println("[DiceJump] wurde deaktiviert");
		for (Player p : new ArrayList<Player>(game.playerList.keySet())) {
			functions.leave(p, false, true);
		}
	}

	public void onEnable() {

		System.out.println("-----DiceJumpGame-----");

		// Each handler receives the plugin instance at construction; all of them exist before any
		// configuration is read.
		new DiceListener(this);
		new Checkpoint(this);
		new Selection(this);
		new ArenaConfig(this);
		new InventoryGui(this);
		new game(this);
		new functions(this);
		new itemCheckpoints(this);
		new Finish(this);
		new Timer(this);
		new ScoreboardTime(this);
		new CheckPointMobil(this);
		new BlockGui(this);
		// The main config must be loaded and copied into the static fields before Language,
		// because the language code read from Settings.Languague selects which language file is
		// loaded.
		loadConfig();
		configentryloads();
		new Language(this);
		Language.loadConfig(language);
		Language.configentryloads(language);

		System.out.println("Language: " + language + " loadet");
		
		// Each entry in the Arena directory is used as an arena name and read through getConfig
		// with the path Arena/<name>, the same name and path the create subcommand writes, so
		// arenas made earlier come back after a restart.
		if (new File(getDataFolder() + File.separator + "Arena").exists()) {
			System.out.println("Load Arena...");
			String path = getDataFolder() + File.separator + "Arena";
			File folder = new File(path);
			String[] fileNames = folder.list();
			for (int i = 0; i < fileNames.length; i++) {
				String arena = fileNames[i];
				customConfig = new ArenaConfig(this);
				int arenaX_1 = customConfig.getConfig(arena, "Arena/" + arena)
						.getInt("Arena.x1");
				int arenaY_1 = customConfig.getConfig(arena, "Arena/" + arena)
						.getInt("Arena.y1");
				int arenaZ_1 = customConfig.getConfig(arena, "Arena/" + arena)
						.getInt("Arena.z1");
				int arenaX_2 = customConfig.getConfig(arena, "Arena/" + arena)
						.getInt("Arena.x2");
				int arenaY_2 = customConfig.getConfig(arena, "Arena/" + arena)
						.getInt("Arena.y2");
				int arenaZ_2 = customConfig.getConfig(arena, "Arena/" + arena)
						.getInt("Arena.z2");
				int spawnX = customConfig.getConfig(arena, "Arena/" + arena)
						.getInt("Arena.spawn.x");
				int spawnY = customConfig.getConfig(arena, "Arena/" + arena)
						.getInt("Arena.spawn.y");
				int spawnZ = customConfig.getConfig(arena, "Arena/" + arena)
						.getInt("Arena.spawn.z");
				// Arena.blocks is a '#'-separated list, so "a#b#c" becomes [a, b, c]; arenas with
				// a missing or empty value get no entry in game.arenaBlocks.
				if (customConfig.getConfig(arena, "Arena/" + arena).getString("Arena.blocks") != null && !customConfig.getConfig(arena, "Arena/" + arena).getString("Arena.blocks").isEmpty()){
					String l = customConfig.getConfig(arena, "Arena/" + arena).getString("Arena.blocks");
					List<String> itemList = new ArrayList<String>();
					for (String s : l.split("#")){
						itemList.add(s);
					}
					game.arenaBlocks.put(arena, itemList);
				}
				// getDouble also reads the plain integer that the create subcommand writes for a
				// whole-number reward, so 50 comes back as 50.0.
				Double money = customConfig.getConfig(arena, "Arena/" + arena)
						.getDouble("Arena.money");
				// Bukkit.getWorld returns null when no loaded world has that name, and then the
				// stored world and the spawn's world are null.
				World arenaWorld = Bukkit.getWorld(customConfig.getConfig(
						arena, "Arena/" + arena).getString("Arena.world"));
				// The spawn comes from values read with getInt, so a fractional spawn written by
				// setspawn is cut to a whole number (10.7 becomes 10), and yaw and pitch are not
				// read back.
				Location Spawn = new Location(arenaWorld, spawnX, spawnY,
						spawnZ);

				game.arenaX_1.put(arena, arenaX_1);
				game.arenaX_2.put(arena, arenaX_2);
				game.arenaY_1.put(arena, arenaY_1);
				game.arenaY_2.put(arena, arenaY_2);
				game.arenaZ_1.put(arena, arenaZ_1);
				game.arenaZ_2.put(arena, arenaZ_2);
				game.arenaWorld.put(arena, arenaWorld);
				game.arenaMoney.put(arena, money);
				game.arenaSpawn.put(arena, Spawn);
				System.out.println(fileNames[i]+" loadet");
			}
		}
		System.out.println("--------------------");
		// Metrics run only while Settings.UseMetrics is true (default true); an IOException from
		// starting them is swallowed so plugin start-up carries on.
		if (getConfig().getBoolean("Settings.UseMetrics")){
			try {
			    Metrics metrics = new Metrics(this);
			    metrics.start();
			} catch (IOException e) {
			}
		}
		// Vault economy is required: without the Vault plugin or a registered Economy provider the
		// plugin disables itself and returns before the permission lookup.
		if (!setupEconomy()) {
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		setupPermissions();
	}

	/**
	 * Returns true only when the Vault plugin is present, an Economy service is registered and its
	 * provider is non-null, checked in that order.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer()
				.getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		if (econ != null) {
			return true;
		}
		return false;
	}

	/**
	 * Stores the registered Vault Permission provider in the static perms field for use by other
	 * classes.
	 */
	private boolean setupPermissions() {
		RegisteredServiceProvider<Permission> rsp = getServer()
				.getServicesManager().getRegistration(Permission.class);
		perms = rsp.getProvider();
		if (perms != null) {
			return true;
		}
		return false;
	}

	/**
	 * addDefault plus copyDefaults(true) writes every missing key into config.yml on saveConfig
	 * while keeping values already there; a file without Settings.FallDistance gains the value 8,
	 * one that has 12 keeps 12.
	 */
	private void loadConfig() {
		String hub = "Hub";
		this.getConfig().addDefault(hub + ".X", 0);
		this.getConfig().addDefault(hub + ".Y", 0);
		this.getConfig().addDefault(hub + ".Z", 0);
		this.getConfig().addDefault("Settings.Languague", "en");
		this.getConfig().addDefault("Settings.FallDistance", 8);
		this.getConfig().addDefault("Settings.CheckPointItemGUI", 345);
		this.getConfig().addDefault("Settings.CheckPointItem1.ID", 35);
		this.getConfig().addDefault("Settings.CheckPointItem1.SubID", 13);
		this.getConfig().addDefault("Settings.CheckPointItem2.ID", 35);
		this.getConfig().addDefault("Settings.CheckPointItem2.SubID", 14);
		this.getConfig().addDefault("Settings.MoneyItem", 388);
		this.getConfig().addDefault("Settings.LeaveItem", 262);

		this.getConfig().addDefault("Settings.Money.recordmultiplayer.1", 2);
		this.getConfig().addDefault("Settings.Money.recordmultiplayer.2", 1.5);
		this.getConfig().addDefault("Settings.Money.recordmultiplayer.3", 1.2);
		
		this.getConfig().addDefault("Settings.UseMetrics", true);

		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}

	/**
	 * Tests whether the text parses as an int: "12" gives true, while "12.5" and "3000000000"
	 * (outside the int range) give false.
	 */
	public static boolean isInt(String string) {
		try {
			Integer.parseInt(string);
			return true;
		} catch (NumberFormatException nFE) {
			return false;
		}
	}

	/**
	 * Tests whether the text parses as a double, so "12.5" and "50" both give true; create tries
	 * isInt first and uses this only for non-integer amounts.
	 */
	public static boolean isDouble(String string) {
		try {
			Double.parseDouble(string);
			return true;
		} catch (NumberFormatException nFE) {
			return false;
		}
	}

	/**
	 * Copies config values into the static fields; it must follow loadConfig or reloadConfig,
	 * otherwise the fields keep their previous values.
	 */
	public void configentryloads() {
		language = this.getConfig().getString("Settings.Languague");
		falldistance = this.getConfig().getInt("Settings.FallDistance");
		checkpoint = this.getConfig().getInt("Settings.CheckPointItemGUI");
		checkpoints1 = this.getConfig().getInt("Settings.CheckPointItem1.ID");
		checkpoints2 = this.getConfig().getInt("Settings.CheckPointItem2.ID");
		checkpoints1SubID = this.getConfig().getInt("Settings.CheckPointItem1.SubID");
		checkpoints2SubID = this.getConfig().getInt("Settings.CheckPointItem2.SubID");
		
		moneyitem = this.getConfig().getInt("Settings.MoneyItem");
		leaveitem = this.getConfig().getInt("Settings.LeaveItem");

		ersterWin = this.getConfig().getDouble("Settings.Money.recordmultiplayer.1");
		zweiterWin = this.getConfig().getDouble("Settings.Money.recordmultiplayer.2");
		dritterWin = this.getConfig().getDouble("Settings.Money.recordmultiplayer.3");
		
	}

	/**
	 * Handles /dcjump and /dcj for players only: each subcommand is a separate if on args[0]
	 * (case-insensitive), and a player call always returns true whether or not a subcommand
	 * matched.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("dcjump")
				|| cmd.getName().equalsIgnoreCase("dcj")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				// With no arguments only the help text is sent.
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED
							+ "===========Dicecraft Jump===========");
					sender.sendMessage(ChatColor.GRAY + "/dcjump setHub"
							+ ChatColor.RED + " set the Hub Point");
					sender.sendMessage(ChatColor.GRAY
							+ "/dcjump create <arenaname> <money>"
							+ ChatColor.RED + " create arena and set the win");
					sender.sendMessage(ChatColor.GRAY + "/dcjump wand"
							+ ChatColor.RED + " give you the Selection tool");
					sender.sendMessage(ChatColor.GRAY
							+ "/dcjump setspawn <arenaname>" + ChatColor.RED
							+ " create the arena spawn");
					sender.sendMessage(ChatColor.GRAY
							+ "/dcjump setcheck <arenaname> (pointnr)"
							+ ChatColor.RED + " create an arena checkpoint");
					sender.sendMessage(ChatColor.GRAY
							+ "/dcjump setdistance <block>" + ChatColor.RED
							+ " Set Fall distance for respawn");
					sender.sendMessage(ChatColor.GRAY
							+ "/dcjump remove <arenaname>" + ChatColor.RED
							+ " Remove a arena");
					sender.sendMessage(ChatColor.GRAY + "/dcjump list"
							+ ChatColor.RED + " List all Arena");
					sender.sendMessage(ChatColor.GRAY + "/dcjump leave"
							+ ChatColor.RED + " leav the arena");
					sender.sendMessage(ChatColor.GRAY
							+ "/dcjump join <arenaname>" + ChatColor.RED
							+ " join a arena");
					sender.sendMessage(ChatColor.GRAY + "/dcjump reload"
							+ ChatColor.RED + " reload main config");
					sender.sendMessage(ChatColor.GRAY + "/dcjump give check int"
							+ ChatColor.RED + " Give you CheckpointItem");
					sender.sendMessage(ChatColor.GRAY + "/dcjump give finish"
							+ ChatColor.RED + " Give you FinishItem");
					sender.sendMessage(ChatColor.GRAY + "/dcjump give killB"
							+ ChatColor.RED + " Open Kill Block Item Inventory");
					sender.sendMessage(ChatColor.RED
							+ "==================================");


					return true;
				}else{
					

					// create <name> <money>: needs dcjump.arenamanager, exactly three arguments
					// and a wand selection. The name is lower-cased for every key and path, so
					// "Park" and "park" are the same arena, while the reply echoes the name as
					// typed.
					if (args[0].equalsIgnoreCase("create")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (args.length == 3) {
								// The wand selection counts as made only when both stored x values
								// are non-zero.
								if (game.x1 != 0 && game.x2 != 0) {
									// A whole number such as "50" is written to the file as an int
									// and put in arenaMoney as 50.0; "12.5" fails isInt and goes
									// to the isDouble branch below.
									if (isInt(args[2])) {
										customConfig = new ArenaConfig(this);
										matchConfig = customConfig.getConfig(
												args[1].toLowerCase(), "Arena/"
														+ args[1].toLowerCase());
										matchConfig.set("Arena.x1", (game.x1));
										matchConfig.set("Arena.y1", (game.y1));
										matchConfig.set("Arena.z1", (game.z1));
										matchConfig.set("Arena.x2", (game.x2));
										matchConfig.set("Arena.y2", (game.y2));
										matchConfig.set("Arena.z2", (game.z2));
										matchConfig.set("Arena.world",
												game.world);
										matchConfig.set("Arena.money",
												Integer.parseInt(args[2]));
										// New arenas start with zero checkpoints; setcheck counts
										// up from this value.
										matchConfig.set("Arena.checkp.points",
												0);
										customConfig.saveConfig(args[1]
												.toLowerCase(), matchConfig,
												"Arena/"
														+ args[1].toLowerCase());

										// A second configuration, named <name>_time in the same
										// Arena/<name> path, holds the best-time table, seeded
										// with three placeholder entries at times 3598, 3599 and
										// 3600 for places 1 to 3, and an empty Best-Time.player.
										matchConfig = customConfig.getConfig(
												args[1].toLowerCase() + "_time",
												"Arena/"
														+ args[1].toLowerCase());
										matchConfig
												.set("Best-Time.1.time", 3598);
										matchConfig.set(
												"Best-Time.1.player",
												"JumpBuilder");
										matchConfig
												.set("Best-Time.2.time", 3599);
										matchConfig.set("Best-Time.2.player",
												"Notch");
										matchConfig
												.set("Best-Time.3.time", 3600);
										matchConfig
												.set("Best-Time.3.player", "jeb_");
										matchConfig
												.set("Best-Time.player", "");

										customConfig.saveConfig(args[1]
												.toLowerCase() + "_time",
												matchConfig,
												"Arena/"
														+ args[1].toLowerCase());

										p.sendMessage(pl
												+ game.replace(
														game.msg.get("CreateWork"),
														"@arenaname", args[1]));
										// The creator automatically selects the new arena, so
										// setspawn, setcheck and give work without a separate
										// select.
										game.select.put(p, args[1].toLowerCase());

										// The in-memory spawn is a placeholder at 0,0,0 in the
										// player's world until setspawn runs; the file has no
										// spawn keys yet.
										Location Spawn = new Location(
												p.getWorld(), 0, 0, 0);
										game.arenaX_1.put(args[1].toLowerCase(),
												(game.x1));
										game.arenaX_2.put(args[1].toLowerCase(),
												(game.x2));
										game.arenaY_1.put(args[1].toLowerCase(),
												(game.y1));
										game.arenaY_2.put(args[1].toLowerCase(),
												(game.y2));
										game.arenaZ_1.put(args[1].toLowerCase(),
												(game.z1));
										game.arenaZ_2.put(args[1].toLowerCase(),
												(game.z2));
										// The map takes the player's current world, while the file
										// stores game.world from the selection.
										game.arenaWorld.put(args[1]
												.toLowerCase(), p.getWorld());
										game.arenaMoney.put(args[1]
												.toLowerCase(),
												(double) Integer.parseInt(args[2]));
										game.arenaSpawn.put(
												args[1].toLowerCase(), Spawn);
									} else if (isDouble(args[2])) {
										customConfig = new ArenaConfig(this);
										matchConfig = customConfig.getConfig(
												args[1].toLowerCase(), "Arena/"
														+ args[1].toLowerCase());
										matchConfig.set("Arena.x1", (game.x1));
										matchConfig.set("Arena.y1", (game.y1));
										matchConfig.set("Arena.z1", (game.z1));
										matchConfig.set("Arena.x2", (game.x2));
										matchConfig.set("Arena.y2", (game.y2));
										matchConfig.set("Arena.z2", (game.z2));
										matchConfig.set("Arena.world",
												game.world);
										matchConfig.set("Arena.money",
												Double.parseDouble(args[2]));
										matchConfig.set("Arena.checkp.points",
												0);
										customConfig.saveConfig(args[1]
												.toLowerCase(), matchConfig,
												"Arena/"
														+ args[1].toLowerCase());

										matchConfig = customConfig.getConfig(
												args[1].toLowerCase() + "_time",
												"Arena/"
														+ args[1].toLowerCase());
										matchConfig
												.set("Best-Time.1.time", 3598);
										matchConfig.set(
												"Best-Time.1.player",
												"JumpBuilder");
										matchConfig
												.set("Best-Time.2.time", 3599);
										matchConfig.set("Best-Time.2.player",
												"Notch");
										matchConfig
												.set("Best-Time.3.time", 3600);
										matchConfig
												.set("Best-Time.3.player", "jeb_");
										matchConfig
												.set("Best-Time.player", "");

										customConfig.saveConfig(args[1]
												.toLowerCase() + "_time",
												matchConfig,
												"Arena/"
														+ args[1].toLowerCase());
										game.select.put(p, args[1].toLowerCase());

										p.sendMessage(pl
												+ game.replace(
														game.msg.get("CreateWork"),
														"@arenaname", args[1]));

										Location Spawn = new Location(
												p.getWorld(), 0, 0, 0);
										game.arenaX_1.put(args[1].toLowerCase(),
												(game.x1));
										game.arenaX_2.put(args[1].toLowerCase(),
												(game.x2));
										game.arenaY_1.put(args[1].toLowerCase(),
												(game.y1));
										game.arenaY_2.put(args[1].toLowerCase(),
												(game.y2));
										game.arenaZ_1.put(args[1].toLowerCase(),
												(game.z1));
										game.arenaZ_2.put(args[1].toLowerCase(),
												(game.z2));
										game.arenaWorld.put(args[1]
												.toLowerCase(), p.getWorld());
										game.arenaMoney.put(args[1]
												.toLowerCase(),
												Double.parseDouble(args[2]));
										game.arenaSpawn.put(
												args[1].toLowerCase(), Spawn);
									} else {
										p.sendMessage(pl
												+ game.msg.get("CreateFail"));
									}
								} else {
									sender.sendMessage(pl
											+ game.msg.get("CreateWand"));
								}
							} else {
								p.sendMessage(pl + game.msg.get("CreateFail"));
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					// killB opens the BlockGui inventory for the arena this player has selected.
					if (args[0].equalsIgnoreCase("killB")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (game.select.get(p) != null) {
								BlockGui.inventoryPlayer(p,
										game.select.get(p));
							} else {
								p.sendMessage(pl + game.msg.get("SelectFail"));
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					// give check <n> and give finish hand out marker items for the selected arena;
					// the argument count picks the form (three for check, two for finish).
					if (args[0].equalsIgnoreCase("give")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (args.length == 3) {
								if (game.select.get(p) != null) {
									if (args[1].equalsIgnoreCase("check")) {
										customConfig = new ArenaConfig(this);
										matchConfig = customConfig.getConfig(
												game.select.get(p), "Arena/"
														+ game.select.get(p));
										// The checkpoint count is read from the arena file, so it
										// includes checkpoints set since start-up.
										int check = matchConfig
												.getInt("Arena.checkp.points");
										// The item is given only when n is an integer no greater
										// than the stored count: with 5 checkpoints, "give check
										// 3" yields an item and "give check 6" yields nothing and
										// sends no message.
										if (isInt(args[2]) && check - Integer.parseInt(args[2]) >= 0) {
											ItemStack item = new ItemStack(
													Material.REDSTONE_BLOCK);
											ItemMeta im = item.getItemMeta();
											im.setDisplayName("§2Jump-Checkpoint");
											List<String> loreList = new ArrayList<String>();
											// The checkpoint number is carried only in the lore
											// line, after the color codes, as in "§7Checkpoint:§c
											// 3".
											loreList.add("§7Checkpoint:§c "
													+ args[2]);
											im.setLore(loreList);
											item.setItemMeta(im);
											p.getInventory().addItem(item);
										}
									}
								} else {
									p.sendMessage(pl
											+ game.msg.get("ArenaNotExist"));
								}
							} else {
								if (args.length == 2) {
									if (game.select.get(p) != null) {
										// The finish item is a diamond whose lore line names the
										// selected arena; any second word other than finish gives
										// nothing and sends no message.
										if (args[1].equalsIgnoreCase("finish")) {
											ItemStack item = new ItemStack(
													Material.DIAMOND);
											ItemMeta im = item.getItemMeta();
											im.setDisplayName("§2Jump-Finish");
											List<String> loreList = new ArrayList<String>();
											loreList.add("§aArena:§7 "
													+ game.select.get(p));
											im.setLore(loreList);
											item.setItemMeta(im);
											p.getInventory().addItem(item);
										}
									}
								} else {
									p.sendMessage(pl
											+ game.msg.get("SelectFail"));
								}
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					// remove only turns on a per-player flag in game.einsammler; nothing is
					// deleted in this method.
					if (args[0].equalsIgnoreCase("remove")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							game.einsammler.put(p, true);
							p.sendMessage(pl + game.msg.get("RemoveModeTrue"));
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					// select checks that Arena/<name> exists before storing the lower-cased name
					// as this player's selection.
					if (args[0].equalsIgnoreCase("select")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (args.length == 2) {
								customConfig = new ArenaConfig(this);
								if (customConfig
										.check("Arena/" + args[1].toLowerCase())) {
									game.select.put(p, args[1].toLowerCase());

									p.sendMessage(pl
											+ game.replace(
													game.msg.get("SelectArena"),
													"@arena", args[1]));
								} else {
									p.sendMessage(pl
											+ game.msg.get("ArenaNotExist"));
								}
							} else {
								p.sendMessage(pl + game.msg.get("SelectFail"));
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					// setHub stores whole block coordinates, yaw, pitch and world name under Hub
					// and saves config.yml at once.
					if (args[0].equalsIgnoreCase("setHub")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (args.length == 1) {
								this.getConfig().set("Hub.X",
										p.getLocation().getBlockX());
								this.getConfig().set("Hub.Y",
										p.getLocation().getBlockY());
								this.getConfig().set("Hub.Z",
										p.getLocation().getBlockZ());
								this.getConfig().set("Hub.Yaw",
										p.getLocation().getYaw());
								this.getConfig().set("Hub.Pitch",
										p.getLocation().getPitch());
								this.getConfig().set("Hub.World",
										p.getWorld().getName());
								saveConfig();
								p.sendMessage(pl + game.msg.get("Hub"));
							} else {
								p.sendMessage(pl + game.msg.get("HubFail"));
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					// delete hands the arena path and the player to ArenaConfig.delConfig, after
					// confirming the path exists.
					if (args[0].equalsIgnoreCase("delete")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (args.length == 2) {
								customConfig = new ArenaConfig(this);
								if (customConfig
										.check("Arena/" + args[1].toLowerCase())) {
									customConfig.delConfig(
											"Arena/" + args[1].toLowerCase(), p);
								} else {
									p.sendMessage(pl + game.msg.get("deleteFail"));
								}
							} else {
								p.sendMessage(pl + game.msg.get("deleteFail"));
							}
						}else{
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					// Without dcjump.player, leave and join are ignored; leave without that
					// permission sends no reply.
					if (args[0].equalsIgnoreCase("leave")) {
						if (p.hasPermission("dcjump.player")) {
							if (functions.playerIsInGame(p)) {
								functions.leave(p, false, true);
							} else {
								p.sendMessage(pl + game.msg.get("Leavefail"));
							}
						}
					}
					if (args[0].equalsIgnoreCase("join")) {
						if (p.hasPermission("dcjump.player")) {
							if (args.length == 2) {
								customConfig = new ArenaConfig(this);
								// If the arena does not exist, join sends no reply.
								if (customConfig
										.check("Arena/" + args[1].toLowerCase())) {
									if (!functions.playerIsInGame(p)) {
										functions.join(p, args[1].toLowerCase(), true, 0,
												false);
									} else {
										p.sendMessage(pl
												+ game.msg.get("InArena"));

									}
								}
							} else {
								p.sendMessage(pl + game.msg.get("JoinFail"));
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					// list prints each entry of the Arena directory with an index starting at 0.
					if (args[0].equalsIgnoreCase("list")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (args.length == 1) {
								customConfig = new ArenaConfig(this);
								if (customConfig.check("Arena")) {
									String path = getDataFolder()
											+ File.separator + "Arena";
									File folder = new File(path);
									String[] fileNames = folder.list();
									for (int i = 0; i < fileNames.length; i++) {
										p.sendMessage("§7[§c" + i + "§7] "
												+ fileNames[i]);
									}
								} else {
									p.sendMessage(game.msg.get("NoArenaExist"));
								}
							} else {
								p.sendMessage(pl + game.msg.get("listFail"));
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					if (args[0].equalsIgnoreCase("reload")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (args.length == 1) {
								// The message map is cleared and the same load steps as onEnable
								// are run again, so the Reload reply is read from the freshly
								// loaded language.
								game.msg.clear();
								reloadConfig();
								configentryloads();
								Language.loadConfig(language);
								Language.configentryloads(language);
								p.sendMessage(pl + game.msg.get("Reload"));
							} else {
								p.sendMessage(pl + game.msg.get("ReloadFail"));
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					if (args[0].equalsIgnoreCase("wand")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (args.length == 1) {
								// The display name is the only thing that marks this stick as the
								// selection tool.
								ItemStack IS = new ItemStack(Material.STICK);
								ItemMeta meta = IS.getItemMeta();
								meta.setDisplayName("§7Dicecraft Jump §cSelections §7tool");
								IS.setItemMeta(meta);
								p.getInventory().addItem(IS);
							} else {
								p.sendMessage(pl + game.msg.get("wandFail"));
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					if (args[0].equalsIgnoreCase("setdistance")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (args.length == 2) {
								if (isInt(args[1])) {
									// The new distance is saved to config.yml and also copied to
									// the static field, so it takes effect without a reload.
									this.getConfig().set(
											"Settings.FallDistance",
											Integer.parseInt(args[1]));
									saveConfig();
									p.sendMessage(pl
											+ game.replace(
													game.msg.get("distance"),
													"@distance",
													args[1]));
									falldistance = Integer
											.parseInt(args[1]);
								} else {
									p.sendMessage(pl
											+ game.msg.get("FallDistance"));
								}
							} else {
								p.sendMessage(pl + game.msg.get("FallDistance"));
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					// setspawn needs a selected arena and the player standing inside its bounds,
					// checked by region.isInside against the two stored corners in the arena's
					// world.
					if (args[0].equalsIgnoreCase("setspawn")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (game.select.get(p) != null) {
								if (args.length == 1) {
									playerLocation = p.getLocation();
									String arena = game.select.get(p);
									customConfig = new ArenaConfig(this);
									double locX = playerLocation.getX();
									double locY = playerLocation.getY();
									double locZ = playerLocation.getZ();
									float locYaw = playerLocation.getYaw();
									int arenaX_1 = game.arenaX_1.get(arena);
									int arenaY_1 = game.arenaY_1.get(arena);
									int arenaZ_1 = game.arenaZ_1.get(arena);
									int arenaX_2 = game.arenaX_2.get(arena);
									int arenaY_2 = game.arenaY_2.get(arena);
									int arenaZ_2 = game.arenaZ_2.get(arena);
									World w = game.arenaWorld.get(arena);
									if (region.isInside(playerLocation,
											new Location(w, arenaX_1, arenaY_1,
													arenaZ_1), new Location(w,
													arenaX_2, arenaY_2,
													arenaZ_2))) {
										matchConfig = customConfig
												.getConfig(arena, "Arena/"
														+ arena);
										matchConfig.set("Arena.spawn.x", locX);
										// The spawn is stored one block above the player: standing
										// at y 64.0 stores 65.0. The file keeps yaw but not pitch,
										// while the in-memory location takes both from the player.
										matchConfig.set("Arena.spawn.y",
												locY + 1);
										matchConfig.set("Arena.spawn.z", locZ);
										matchConfig.set("Arena.spawn.yaw",
												locYaw);
										customConfig.saveConfig(arena,
												matchConfig, "Arena/" + arena);

										Location l = new Location(p.getWorld(),
												locX, locY + 1, locZ);
										l.setPitch(p.getLocation().getPitch());
										l.setYaw(p.getLocation().getYaw());
										game.arenaSpawn.put(arena, l);

										p.sendMessage(pl
												+ game.replace(
														game.msg.get("SpawnCreate"),
														"@arenaname", arena));
									} else {
										p.sendMessage(pl
												+ game.msg.get("NoInArena"));
									}
								} else {
									p.sendMessage(pl + game.msg.get("SpawnFail"));
								}
							} else {
								p.sendMessage(pl + game.msg.get("NoSelect"));
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}
					// setcheck with no number appends a new checkpoint; setcheck <n> moves an
					// existing one. Both need a selection and the player inside the arena bounds.
					if (args[0].equalsIgnoreCase("setcheck")) {
						if (p.hasPermission("dcjump.arenamanager")) {
							if (game.select.get(p) != null) {
								String arena = game.select.get(p);
								if (args.length == 1) {
									playerLocation = p.getLocation();
									customConfig = new ArenaConfig(this);
									double locX = playerLocation.getX();
									double locY = playerLocation.getY();
									double locZ = playerLocation.getZ();
									float locYaw = playerLocation.getYaw();
									float locpitch = playerLocation.getPitch();
									int arenaX_1 = game.arenaX_1.get(arena);
									int arenaY_1 = game.arenaY_1.get(arena);
									int arenaZ_1 = game.arenaZ_1.get(arena);
									int arenaX_2 = game.arenaX_2.get(arena);
									int arenaY_2 = game.arenaY_2.get(arena);
									int arenaZ_2 = game.arenaZ_2.get(arena);
									World w = game.arenaWorld.get(arena);
									int checkpoints = customConfig.getConfig(
											arena, "Arena/" + arena).getInt(
											"Arena.checkp.points");
									// The next index is the stored count plus one: with 5
									// checkpoints the new one is saved under Arena.checkp.6 and
									// the count becomes 6. Once 43 exist, the next index 44 is
									// refused with MaxCheckPoints.
									int check = checkpoints + 1;
									if (check <= 43) {
										if (region.isInside(playerLocation,
												new Location(w, arenaX_1,
														arenaY_1, arenaZ_1),
												new Location(w, arenaX_2,
														arenaY_2, arenaZ_2))) {
											matchConfig = customConfig
													.getConfig(arena, "Arena/"
															+ arena);
											matchConfig.set(
													"Arena.checkp.points",
													check);
											matchConfig.set(
													"Arena.checkp." + check
															+ ".x", locX);
											matchConfig.set(
													"Arena.checkp." + check
															+ ".y", locY);
											matchConfig.set(
													"Arena.checkp." + check
															+ ".z", locZ);
											matchConfig.set(
													"Arena.checkp." + check
															+ ".yaw", locYaw);
											matchConfig.set(
													"Arena.checkp." + check
															+ ".pitch",
													locpitch);
											customConfig.saveConfig(
													arena,
													matchConfig,
													"Arena/"
															+ arena);

											// The reply reads the count back from the file after
											// saving, so it shows the number just assigned.
											String checkp = customConfig
													.getConfig(arena,
															"Arena/" + arena)
													.getString(
															"Arena.checkp.points");
											p.sendMessage(pl
													+ game.replace(
															game.msg.get("CheckSet"),
															"@check", checkp));
										} else {
											p.sendMessage(pl
													+ game.msg.get("NoInArena"));
										}
									} else {
										p.sendMessage(pl
												+ game.msg.get("MaxCheckPoints"));
									}
								} else if (args.length == 2) {
									// A non-numeric index gets CheckPointNotExist. A number above
									// 43 gets MaxCheckPoints. A number within 43 but outside
									// 1..count changes nothing and sends no reply. The count
									// itself is never changed here.
									if (isInt(args[1])) {
										playerLocation = p.getLocation();
										customConfig = new ArenaConfig(this);
										double locX = playerLocation.getX();
										double locY = playerLocation.getY();
										double locZ = playerLocation.getZ();
										float locYaw = playerLocation.getYaw();
										float locpitch = playerLocation
												.getPitch();
										int arenaX_1 = game.arenaX_1.get(arena);
										int arenaY_1 = game.arenaY_1.get(arena);
										int arenaZ_1 = game.arenaZ_1.get(arena);
										int arenaX_2 = game.arenaX_2.get(arena);
										int arenaY_2 = game.arenaY_2.get(arena);
										int arenaZ_2 = game.arenaZ_2.get(arena);
										World w = game.arenaWorld.get(arena);
										int check = Integer.parseInt(args[1]);
										if (check <= 43) {
											if (region
													.isInside(
															playerLocation,
															new Location(w,
																	arenaX_1,
																	arenaY_1,
																	arenaZ_1),
															new Location(w,
																	arenaX_2,
																	arenaY_2,
																	arenaZ_2))) {
												matchConfig = customConfig.getConfig(
														arena, "Arena/"
																+ arena);
												// only checkpoints that already exist may be moved
												if (customConfig
														.getConfig(arena,
																"Arena/" + arena)
														.getInt(
																"Arena.checkp.points") - check >= 0 && check > 0) {
													matchConfig
															.set("Arena.checkp."
																	+ check
																	+ ".x",
																	locX);
													matchConfig
															.set("Arena.checkp."
																	+ check
																	+ ".y",
																	locY);
													matchConfig
															.set("Arena.checkp."
																	+ check
																	+ ".z",
																	locZ);
													matchConfig
															.set("Arena.checkp."
																	+ check
																	+ ".yaw",
																	locYaw);
													matchConfig
															.set("Arena.checkp."
																	+ check
																	+ ".pitch",
																	locpitch);
													customConfig.saveConfig(
															arena,
															matchConfig,
															"Arena/"
																	+ arena);
													p.sendMessage(pl
															+ game.replace(
																	game.msg.get("CheckSet"),
																	"@check",
																	check + ""));
												}
											} else {
												p.sendMessage(pl
														+ game.msg.get("NoInArena"));
											}
										} else {
											p.sendMessage(pl
													+ game.msg.get("MaxCheckPoints"));
										}
									} else {
										p.sendMessage(pl
												+ game.msg.get("CheckPointNotExist"));
									}
								} else {
									p.sendMessage(pl + game.msg.get("CheckMsg"));
								}
							} else {
								p.sendMessage(pl + game.msg.get("NoSelect"));
							}
						} else {
							p.sendMessage(pl + game.msg.get("NoPermissions"));
						}
					}

				}
				// Returning true for any player command keeps Bukkit from printing the command's
				// usage text, even for an unknown subcommand.
				return true;
			} else {
				// Console and other non-player senders only get this line printed, and the method
				// then returns false.
				System.out.print(pl + "This Command already work as Player");
			}
		}
		return false;
	}
}
