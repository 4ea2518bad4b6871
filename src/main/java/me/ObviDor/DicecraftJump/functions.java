/*
 * Static helpers that run a player's timed run in an arena: joining at spawn or at a saved
 * checkpoint, teleporting, leaving, and ranking finished times. Session state lives in the shared
 * maps on game, such as the arena each player is in (playerList), saved items, run times and
 * flight flags. Per-arena data is read and written through ArenaConfig under the names arena,
 * arena_player and arena_time in Arena/arena. join registers a player and calls tele; leave stops
 * the timer, restores items and flight, sends the player to the hub, then either ranks a finish
 * through toptime or saves the partial time, and ends with remove.
 */
package me.ObviDor.DicecraftJump;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class functions {

	/**
	 * Set only by the constructor; every method that builds an ArenaConfig, reads the hub or pays
	 * out dereferences it, so a functions instance must exist before those calls.
	 */
	private static FirstData plugin;
	/**
	 * Shared scratch handles, reassigned to a new ArenaConfig before each read rather than reused
	 * across calls; matchConfig holds the section being edited between getConfig and saveConfig.
	 */
	public static ArenaConfig customConfig;
	public static FileConfiguration matchConfig;

	public functions(FirstData firstData) {
		plugin = firstData;
	}

	/**
	 * Scans the dropped item's lore for the first line with the checkpoint prefix and returns the
	 * rest with colour codes stripped, e.g. a line "§7Checkpoint:§c 3" gives "3"; returns an empty
	 * string when no line matches or the lore is null.
	 */
	public static String getItemLevel(Item i) {
		String l = "";
		ItemStack item = i.getItemStack();
		if (item.getItemMeta().getLore() != null && item != null) {
			Iterator<String> iterator = item.getItemMeta().getLore().iterator();
			while (iterator.hasNext()) {
				String line = iterator.next();
				if (line.startsWith("§7Checkpoint:§c ")) {
					l = ChatColor.stripColor(line.replace("§7Checkpoint:§c ", ""));
					break;
				}
			}
		}
		return l;
	}

	/**
	 * Same lore scan as getItemLevel but for the arena prefix, e.g. "§aArena:§7 Tower" gives
	 * "Tower"; an empty string when absent.
	 */
	public static String getArena(Item i) {
		String l = "";
		ItemStack item = i.getItemStack();
		if (item.getItemMeta().getLore() != null && item != null) {
			Iterator<String> iterator = item.getItemMeta().getLore().iterator();
			while (iterator.hasNext()) {
				String line = iterator.next();
				if (line.startsWith("§aArena:§7 ")) {
					l = ChatColor.stripColor(line.replace("§aArena:§7 ", ""));
					break;
				}
			}
		}
		return l;
	}

	/**
	 * A player counts as in game exactly when playerList maps them to an arena name.
	 */
	public static boolean playerIsInGame(Player p) {
		if (game.playerList.get(p) != null) {
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Base reward for the player's current arena from game.arenaMoney, or 0 when the player is not
	 * registered; toptime scales it per rank.
	 */
	public static double prize(Player p) {
		if (playerIsInGame(p)) {
			String arena = game.playerList.get(p);
			customConfig=new ArenaConfig(plugin);
			return game.arenaMoney.get(arena);
		}
		return 0;
	}

	/**
	 * Checkpoint 0 means the arena spawn from game.arenaSpawn; any other number reads that
	 * checkpoint's coordinates from the arena config. Both paths turn flight off and set health to
	 * 20.
	 */
	public static void tele(Player p, String arena, int CheckPointPlayer) {
		if (CheckPointPlayer == 0) {
			p.teleport(game.arenaSpawn.get(arena));
			p.setAllowFlight(false);
			p.setHealth(20);
		} else {
			customConfig=new ArenaConfig(plugin);
			// Missing keys read as 0, so an unset checkpoint resolves to 0, 0, 0 in the arena
			// world.
			Double X = customConfig.getConfig(arena, "Arena/" +arena).getDouble("Arena.checkp." + CheckPointPlayer+ ".x");
			Double Y = customConfig.getConfig(arena, "Arena/" +arena).getDouble("Arena.checkp." + CheckPointPlayer+ ".y");
			Double Z = customConfig.getConfig(arena, "Arena/" +arena).getDouble("Arena.checkp." + CheckPointPlayer+ ".z");
			// Yaw and pitch are read as whole numbers and widened to float.
			float Yaw = customConfig.getConfig(arena, "Arena/" +arena).getInt("Arena.checkp." + CheckPointPlayer+ ".yaw");
			float Pitch = customConfig.getConfig(arena, "Arena/" +arena).getInt("Arena.checkp." + CheckPointPlayer+ ".pitch");
			World W = game.arenaWorld.get(arena);
			Location L = new Location(W, X, Y, Z);
			L.setYaw(Yaw);
			L.setPitch(Pitch);
			p.teleport(L);
			p.setAllowFlight(false);
			p.setHealth(20);
		}
	}

	/**
	 * join true starts a run, respawn true returns the player to their saved checkpoint, and
	 * otherwise a positive checkpoint starts the player at, or moves them to, that checkpoint;
	 * join is tested before respawn.
	 */
	public static void join(Player p, String arena, Boolean join, int checkpoint, Boolean respawn) {
		
		customConfig=new ArenaConfig(plugin);
		// Saved progress is the player's stored checkpoint number, or for checkpoint-bypass
		// holders the arena's checkpoint count, e.g. an arena with 5 checkpoints gives 5.
		int checkpp = customConfig.getConfig(arena + "_player", "Arena/" +arena).getInt("Player." + p.getUniqueId() + ".points");
		
		if (p.hasPermission("dcjump.bypass.checkpoints")) {
			checkpp = customConfig.getConfig(arena, "Arena/" +arena).getInt("Arena.checkp.points");
		}
		
		// Time of an earlier unfinished run, saved by leave; it is restored into playerTime only
		// when positive.
		int lasttime = customConfig.getConfig(arena+"_time", "Arena/" +arena).getInt("Best-Time.player."+p.getUniqueId()+".lasttime");
		
		if (join) {
		
			// With saved progress the player is only queued in playerJoin and shown the inventory
			// menu instead of being teleported.
			if (checkpp > 0) {
				game.playerJoin.put(p, arena);
				InventoryGui.playerInventory(p);
			} else {
				
				game.playerList.put(p, arena);
					
				if(lasttime>0){
					game.playerTime.put(p, lasttime);
				}
					
				tele(p, arena, 0);
				ScoreboardTime.create(p);
				ScoreboardTime.set(p);
				
				// Timer bypass always runs the timer; checkpoint or fly bypass holders get no
				// timer and their current flight setting is kept in playerFly so leave can restore
				// it; everyone else is timed.
				if(p.hasPermission("dcjump.bypass.timer")){
					Timer.startTimer(p);
				}else if(p.hasPermission("dcjump.bypass.checkpoints")||p.hasPermission("dcjump.bypass.fly")){
					game.playerFly.put(p, p.getAllowFlight());
				}else{
					Timer.startTimer(p);
				}
				
				itemCheckpoints.itemadd(p);
				p.sendMessage(FirstData.pl + game.replace(game.msg.get("Join"), "@arenaname", arena));
			}
			
		}else if(respawn) {
			// Respawn goes to the saved checkpoint number when it is positive, else to spawn.
			if (checkpp > 0) {
				tele(p, arena, checkpp);
			} else {
				tele(p, arena, 0);
			}
		} else if (checkpoint > 0) {
			if (p.hasPermission("dcjump.bypass.timer")) {
				// Only a player not yet in playerList is registered, given a scoreboard and items;
				// one already playing is just moved to the checkpoint.
				if (game.playerList.get(p) == null) {
					
					game.playerList.put(p, arena);
					if(lasttime>0){
						game.playerTime.put(p, lasttime);
					}
					
					tele(p, arena, checkpoint);
					ScoreboardTime.create(p);
					ScoreboardTime.set(p);
					Timer.startTimer(p);
					itemCheckpoints.itemadd(p);
					p.sendMessage(FirstData.pl + game.replace(game.msg.get("Join"), "@arenaname", arena));
				}else{
					tele(p, arena, checkpoint);
				}
			}else if(p.hasPermission("dcjump.bypass.checkpoints")||p.hasPermission("dcjump.bypass.fly")){
				
				if(p.hasPermission("dcjump.bypass.timer")){
					
					if (game.playerList.get(p) == null) {
						game.playerList.put(p, arena);
						if(lasttime>0){
							game.playerTime.put(p, lasttime);
						}
						tele(p, arena, checkpoint);
						ScoreboardTime.create(p);
						ScoreboardTime.set(p);
						Timer.startTimer(p);
						itemCheckpoints.itemadd(p);
						p.sendMessage(FirstData.pl + game.replace(game.msg.get("Join"), "@arenaname", arena));
					}else{
						tele(p, arena, checkpoint);
					}
					
				}else{
					// Checkpoint or fly bypass holders are registered and teleported on every
					// call, without restoring a saved time or starting the timer.
					game.playerList.put(p, arena);
					tele(p, arena, checkpoint);
					ScoreboardTime.create(p);
					ScoreboardTime.set(p);
					itemCheckpoints.itemadd(p);
					p.sendMessage(FirstData.pl + game.replace(game.msg.get("Join"), "@arenaname", arena));
				}
				
			}else {
				if (game.playerList.get(p) == null) {
					game.playerList.put(p, arena);
					if(lasttime>0){
						game.playerTime.put(p, lasttime);
					}
					tele(p, arena, checkpoint);
					ScoreboardTime.create(p);
					ScoreboardTime.set(p);
					Timer.startTimer(p);
					itemCheckpoints.itemadd(p);
					p.sendMessage(FirstData.pl + game.replace(game.msg.get("Join"), "@arenaname", arena));
				}else{
					tele(p, arena, checkpoint);
				}
			}
		}
	}

	/**
	 * Empties hotbar slot 0, then gives back the item saved in playerItemStack, applying the saved
	 * meta from playerItemMeta first when there is one.
	 */
	public static void giveItem(Player p) {
		if (p.getInventory().getItem(0) != null) {
			p.getInventory().clear(0);
		} 
		if(game.playerItemStack.get(p) != null) {
			ItemStack is = game.playerItemStack.get(p);
			if(game.playerItemMeta.get(p) != null) {
				ItemMeta im = game.playerItemMeta.get(p);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
				game.playerItemMeta.remove(p);
			}else{
				p.getInventory().addItem(is);
				game.playerItemStack.remove(p);
			}
		} 
	}

	/**
	 * Converts '&' colour codes in the text to section-sign codes and stores the result in
	 * game.msg under the given key, e.g. "&aHi" becomes "§aHi".
	 */
	public static void colourreplace(String variable, String pfad) {
		pfad = ChatColor.translateAlternateColorCodes('&', pfad);
		game.msg.put(variable, pfad);
	}

	/**
	 * Drops the player from every shared session map; leave calls it last because its earlier
	 * steps still read playerList, playerTime and the saved items.
	 */
	public static void remove(Player p) {
		game.playerList.remove(p);
		game.playerItemMeta.remove(p);
		game.playerItemStack.remove(p);
		game.playerJoin.remove(p);
		game.playerScoreboard.remove(p);
		game.playerTime.remove(p);
		game.gameList.remove(p);
		game.playerFly.remove(p);
		game.check.remove(p);
		p.updateInventory();
	}
	
	/**
	 * Same progress lookup as join but with the arena taken from playerList, so the player must
	 * still be registered.
	 */
	public static int checkCheckPoint(Player p) {
		if (p.hasPermission("dcjump.bypass.checkpoints")) {
			String arena = game.playerList.get(p);
			customConfig=new ArenaConfig(plugin);
			return customConfig.getConfig(arena, "Arena/" +arena).getInt("Arena.checkp.points");
		}else{
			String arena = game.playerList.get(p);
			customConfig=new ArenaConfig(plugin);
			return customConfig.getConfig(arena + "_player", "Arena/" +arena).getInt("Player." + p.getUniqueId() + ".points");
		}
	}
	
	/**
	 * Only the "Hub" target is handled; the hub is read from the main plugin config as
	 * whole-number coordinates with no yaw or pitch.
	 */
	public static void teleport(Player p, String point){
		if(point=="Hub"){
			int x=plugin.getConfig().getInt("Hub.X");
			int y=plugin.getConfig().getInt("Hub.Y");
			int z=plugin.getConfig().getInt("Hub.Z");
			String w=plugin.getConfig().getString("Hub.World");
			World wo =plugin.getServer().getWorld(w);
			Location l=new Location(wo, x, y, z);
			p.teleport(l);
		}
	}
	
	/**
	 * finish records a completed run and leave records a quit; with both false the player is only
	 * cleaned up. The timer is stopped before its time is read, and the arena name is taken from
	 * playerList before remove clears it.
	 */
	public static void leave(Player p, Boolean finish, Boolean leave) {
		Timer.stoptimer(p);
		ScoreboardTime.leave(p);
		functions.giveItem(p);
		int TimePlay = Timer.gettime(p);
		p.setHealth(20.0);
		teleport(p, "Hub");
		if(game.playerFly.get(p) != null){
			p.setAllowFlight(game.playerFly.get(p));
			game.playerFly.remove(p);
		}
		String arenaname = game.playerList.get(p);
		
		// A completed run resets saved checkpoint progress to 0 before ranking the time, so a
		// later join without checkpoint bypass starts at spawn.
		if (finish) {
			customConfig=new ArenaConfig(plugin);
			matchConfig = customConfig.getConfig(arenaname+"_player", "Arena/" +arenaname);
			matchConfig.set("Player."+p.getUniqueId()+".points", 0);
			customConfig.saveConfig(arenaname+"_player", matchConfig, "Arena/" +arenaname);
			toptime(p,arenaname);
		}else if(leave){
			p.sendMessage(FirstData.pl + game.replace(game.msg.get("Leave"), "@arenaname", arenaname));
			ScoreboardTime.leave(p);
			
			// the run time is only kept for players whose times count
			if ((!p.hasPermission("dcjump.bypass.checkpoints")&&!p.hasPermission("dcjump.bypass.fly")||p.hasPermission("dcjump.bypass.timer"))&&checkCheckPoint(p)>0) {
				// The saved time is what join restores as lasttime on the player's next visit.
				customConfig=new ArenaConfig(plugin);
				matchConfig = customConfig.getConfig(arenaname+"_time", "Arena/" +arenaname);
				matchConfig.set("Best-Time.player."+p.getUniqueId()+".lasttime", TimePlay);
				customConfig.saveConfig(arenaname+"_time", matchConfig, "Arena/" +arenaname);
			}
			teleport(p,"hub");
		}
		remove(p);
	}

	/**
	 * Stored time for ranks 1 to 3 of the player's arena, 0 when the key is absent; returns 1 when
	 * the player is not registered.
	 */
	public static int top(Player p, int rank) {
		if (game.playerList.get(p) != null) {
			String arena = game.playerList.get(p);
			customConfig=new ArenaConfig(plugin);
			return customConfig.getConfig(arena+"_time", "Arena/" +arena).getInt("Best-Time."+rank+".time");
		}
		return 1;
	}

	/**
	 * Splits s into chunks of length characters and returns the first, so at most the first length
	 * characters, e.g. "Crafter99" with 5 gives "Craft". Callers pass a non-empty string and a
	 * positive length.
	 */
	public static String trimPlayerName(String s, int length) {
		List<String> strings = new ArrayList<>();
		for (int index = 0; index < s.length(); index += length) {
			strings.add(s.substring(index, Math.min(index + length, s.length())));
		}
		return strings.get(0);
	}

	/**
	 * Name stored for the given rank, or null when the player is not registered or the rank is
	 * unset.
	 */
	public static String topplayer(Player p, int rank) {
		if (game.playerList.get(p) != null) {
			String arena = game.playerList.get(p);
			customConfig=new ArenaConfig(plugin);
			return customConfig.getConfig(arena+"_time", "Arena/" +arena).getString("Best-Time."+rank+".player");
		}
		return null;
	}

	/**
	 * Ranks a finished run against the three best times and the personal best, pays the arena
	 * prize, and resets the saved lasttime to 0 in every branch that pays.
	 */
	public static void toptime(Player p, String arena) {

		if (game.playerTime.get(p) != null) {
			if(!p.hasPermission("dcjump.bypass.checkpoints")&&!p.hasPermission("dcjump.bypass.fly")||p.hasPermission("dcjump.bypass.timer")){
				customConfig=new ArenaConfig(plugin);
				matchConfig = customConfig.getConfig(arena + "_time", "Arena/" + arena);
				int TimePlay = Timer.gettime(p);

				int time1 = top(p, 1);
				int time2 = top(p, 2);
				int time3 = top(p, 3);
				int rekord = 0;
				
				int PlayerRekord = customConfig.getConfig(arena+"_time", "Arena/" +arena).getInt("Best-Time.player."+p.getUniqueId()+".besttime");

				String time1P = topplayer(p, 1);
				String time2P = topplayer(p, 2);
				String time3P = topplayer(p, 3);

				// All three differences positive means the run beats rank 1: ranks 1 and 2 move
				// down one place, the old rank 3 is dropped, and rekord is the margin over the old
				// rank 1.
				if (time1 - TimePlay > 0 && time2 - TimePlay > 0 && time3 - TimePlay > 0) {
					rekord = time1 - TimePlay;
					customConfig=new ArenaConfig(plugin);
					matchConfig = customConfig.getConfig(arena + "_time", "Arena/" +arena);
					matchConfig.set("Best-Time.1.time", TimePlay);
					matchConfig.set("Best-Time.1.player", p.getName());
					matchConfig.set("Best-Time.player."+p.getUniqueId(), TimePlay);
					matchConfig.set("Best-Time.2.time", time1);
					matchConfig.set("Best-Time.2.player", time1P);
					matchConfig.set("Best-Time.3.time", time2);
					matchConfig.set("Best-Time.3.player", time2P);
					matchConfig.set("Best-Time.player."+p.getUniqueId()+".besttime", TimePlay);
					
					matchConfig.set("Best-Time.player."+p.getUniqueId()+".lasttime", 0);
					
					customConfig.saveConfig(arena + "_time", matchConfig, "Arena/" +arena);
					String msg1 = game.replace(game.msg.get("NewRekord"), "@ro", time1P);
					String msg2 = game.replace(msg1, "@t", Timer.secToMin(rekord) + "");
					p.sendMessage(FirstData.pl + msg2);

					double Prize = prize(p);
					// Rank 1 pays the base prize multiplied by FirstData.ersterWin; ranks 2 and 3
					// use zweiterWin and dritterWin, and other finishes get the unscaled prize.
					double TopPrize = Prize * FirstData.ersterWin;
					plugin.econ.depositPlayer(p.getName(), TopPrize);
					p.sendMessage(FirstData.pl + game.replace(game.msg.get("Finish"), "@money", TopPrize+""));
					String b = game.replace(game.msg.get("YourRekord"), "@t", Timer.secToMin(TimePlay));
					String c = game.replace(b, "@map", arena);
					p.sendMessage(FirstData.pl + c);
				} else if (time1 - TimePlay < 0 && time2 - TimePlay > 0 && time3 - TimePlay > 0) {
					rekord = time2 - TimePlay;

					String msg1 = game.replace(game.msg.get("NewRekord"), "@ro", time2P);
					String msg2 = game.replace(msg1, "@t", Timer.secToMin(rekord) + "");
					p.sendMessage(FirstData.pl + msg2);

					// The personal best is only rewritten when this run is faster than the stored
					// best, or when none is stored yet.
					if (time2P != time3P&&(TimePlay<PlayerRekord||PlayerRekord==0)) {
						String b = game.replace(game.msg.get("YourRekord"), "@t", Timer.secToMin(TimePlay));
						String c = game.replace(b, "@map", arena);
						p.sendMessage(FirstData.pl + c);
						customConfig=new ArenaConfig(plugin);
						matchConfig = customConfig.getConfig(arena + "_time", "Arena/" +arena);
						matchConfig.set("Best-Time.player."+p.getUniqueId()+".besttime", TimePlay);
						customConfig.saveConfig(arena + "_time", matchConfig, "Arena/" +arena);
					}

					double Prize = prize(p);
					double TopPrize = Prize * FirstData.zweiterWin;
					p.sendMessage(FirstData.pl + game.replace(game.msg.get("Finish"), "@money", TopPrize+""));
					plugin.econ.depositPlayer(p.getName(), TopPrize);

					customConfig=new ArenaConfig(plugin);
					matchConfig = customConfig.getConfig(arena + "_time", "Arena/" +arena);
					matchConfig.set("Best-Time.2.time", TimePlay);
					matchConfig.set("Best-Time.2.player", p.getName());
					matchConfig.set("Best-Time.3.time", time2);
					matchConfig.set("Best-Time.3.player", time2P);
					matchConfig.set("Best-Time.player."+p.getUniqueId()+".lasttime", 0);
					customConfig.saveConfig(arena + "_time", matchConfig, "Arena/" +arena);
				} else if (time1 - TimePlay < 0 && time2 - TimePlay < 0 && time3 - TimePlay > 0) {
					rekord = time3 - TimePlay;
					if(TimePlay<PlayerRekord||PlayerRekord==0){
						String b = game.replace(game.msg.get("YourRekord"), "@t", Timer.secToMin(TimePlay));
						String c = game.replace(b, "@map", arena);
						p.sendMessage(FirstData.pl + c);
						customConfig=new ArenaConfig(plugin);
						matchConfig = customConfig.getConfig(arena + "_time", "Arena/" +arena);
						matchConfig.set("Best-Time.player."+p.getUniqueId()+".besttime", TimePlay);
						customConfig.saveConfig(arena + "_time", matchConfig, "Arena/" +arena);
					}
					
					double Prize = prize(p);
					double TopPrize = Prize * FirstData.dritterWin;
					plugin.econ.depositPlayer(p.getName(), TopPrize);
					p.sendMessage(FirstData.pl + game.replace(game.msg.get("Finish"), "@money", TopPrize+""));
					String msg1 = game.replace(game.msg.get("NewRekord"), "@ro", time3P);
					String msg2 = game.replace(msg1, "@t", Timer.secToMin(rekord) + "");
					p.sendMessage(FirstData.pl + msg2);

					customConfig=new ArenaConfig(plugin);
					matchConfig = customConfig.getConfig(arena + "_time", "Arena/" +arena);
					matchConfig.set("Best-Time.3.time", TimePlay);
					matchConfig.set("Best-Time.3.player", p.getName());
					matchConfig.set("Best-Time.player."+p.getUniqueId()+".lasttime", 0);
					customConfig.saveConfig(arena + "_time", matchConfig, "Arena/" +arena);
				}else if(PlayerRekord != 0){
					rekord = PlayerRekord - TimePlay;
					// A positive rekord is the improvement and the run becomes the new personal
					// best; zero or less reports how much slower, negated for display.
					if(rekord>0){
						p.sendMessage(FirstData.pl + game.replace(game.msg.get("timeBetter"), "@t", Timer.secToMin(rekord) + ""));
						String msg1 = game.replace(game.msg.get("YourRekord"), "@t", Timer.secToMin(TimePlay));
						String msg2 = game.replace(msg1, "@map", arena);
						p.sendMessage(FirstData.pl + msg2);
						p.sendMessage(FirstData.pl + game.replace(game.msg.get("Finish"), "@money", prize(p) + ""));
						plugin.econ.depositPlayer(p.getName(), prize(p));
						customConfig=new ArenaConfig(plugin);
						matchConfig = customConfig.getConfig(arena + "_time", "Arena/" +arena);
						matchConfig.set("Best-Time.player."+p.getUniqueId()+".besttime", TimePlay);
						matchConfig.set("Best-Time.player."+p.getUniqueId()+".lasttime", 0);
						customConfig.saveConfig(arena + "_time", matchConfig, "Arena/" +arena);
					}else{
						p.sendMessage(FirstData.pl + game.replace(game.msg.get("timeSlower"), "@t", Timer.secToMin(-rekord) + ""));
						p.sendMessage(FirstData.pl + game.replace(game.msg.get("Finish"), "@money", prize(p) + ""));
						plugin.econ.depositPlayer(p.getName(), prize(p));
						customConfig=new ArenaConfig(plugin);
						matchConfig = customConfig.getConfig(arena + "_time", "Arena/" +arena);
						matchConfig.set("Best-Time.player."+p.getUniqueId()+".lasttime", 0);
						customConfig.saveConfig(arena + "_time", matchConfig, "Arena/" +arena);
					}
				}else {
					String msg1 = game.replace(game.msg.get("YourRekord"), "@t", Timer.secToMin(TimePlay));
					String msg2 = game.replace(msg1, "@map", arena);
					p.sendMessage(FirstData.pl + msg2);
					p.sendMessage(FirstData.pl + game.replace(game.msg.get("Finish"), "@money", prize(p) + ""));
					plugin.econ.depositPlayer(p.getName(), prize(p));
					customConfig=new ArenaConfig(plugin);
					matchConfig = customConfig.getConfig(arena + "_time", "Arena/" +arena);
					matchConfig.set("Best-Time.player."+p.getUniqueId()+".besttime", TimePlay);
					matchConfig.set("Best-Time.player."+p.getUniqueId()+".lasttime", 0);
					customConfig.saveConfig(arena + "_time", matchConfig, "Arena/" +arena);
				}
			}else {
				// Players whose permissions exclude them from the rankings get only the NotListet
				// message, with no payout or record.
				p.sendMessage(game.msg.get("NotListet"));
			}
		}
	}
}
