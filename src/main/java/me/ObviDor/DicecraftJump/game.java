/*
 * Holds the plugin's shared static state and one arena helper. The per-player maps are keyed by
 * Player: run membership, the saved hotbar item, time, fly, scoreboards and checkpoints. The
 * per-arena maps are keyed by arena name: bounds, world, spawn, money and blocks. The listeners
 * and scheduler classes read and write these fields directly from the server thread. check turns
 * an arena's checkpoint count into an inventory size.
 */
package me.ObviDor.DicecraftJump;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.Scoreboard;

public class game  implements Listener
{
  /**
   * Presence means the player is in a run. The value is the text shown as the first sidebar line.
   */
  public static HashMap<Player, String> playerList = new HashMap<Player, String>();
  public static HashMap<Player, String> playerJoin = new HashMap<Player, String>();
  /**
   * Slot 0 contents saved by itemCheckpoints.itemadd before it places the checkpoint item. The
   * meta is kept separately, and only when the item has one.
   */
  public static HashMap<Player, ItemStack> playerItemStack = new HashMap<Player, ItemStack>();
  public static HashMap<Player, ItemMeta> playerItemMeta = new HashMap<Player, ItemMeta>();
  /**
   * Elapsed seconds per player, written by Timer and read by ScoreboardTime and Timer.gettime.
   */
  public static HashMap<Player, Integer> playerTime = new HashMap<Player, Integer>();
  public static HashMap<Player, Boolean> playerFly = new HashMap<Player, Boolean>();
  public static HashMap<Player, Scoreboard> playerScoreboard = new HashMap<Player, Scoreboard>();
  public static HashMap<String, String> gameList = new HashMap<String, String>();
  public static HashMap<String, String> msg = new HashMap<String, String>();
  public static HashMap<Player, String> select = new HashMap<Player, String>();
  public static HashMap<Player, Integer> check = new HashMap<Player, Integer>();
  public static HashMap<Player, Boolean> einsammler = new HashMap<Player, Boolean>();
  public static HashMap<String, Integer> HubLocation = new HashMap<String, Integer>();
  public static HashMap<String, Integer> arenaX_1 = new HashMap<String, Integer>();
  public static HashMap<String, Integer> arenaX_2 = new HashMap<String, Integer>();
  public static HashMap<String, Integer> arenaY_1 = new HashMap<String, Integer>();
  public static HashMap<String, Integer> arenaY_2 = new HashMap<String, Integer>();
  public static HashMap<String, Integer> arenaZ_1 = new HashMap<String, Integer>();
  public static HashMap<String, Integer> arenaZ_2 = new HashMap<String, Integer>();
  public static HashMap<String, World> arenaWorld = new HashMap<String, World>();
  public static HashMap<String, Location> arenaSpawn = new HashMap<String, Location>();
  public static HashMap<String, Double> arenaMoney = new HashMap<String, Double>();
  public static HashMap<String, List> arenaBlocks = new HashMap<String, List>();
  public static Player player = null;
  /**
   * Selection corners: Selection's left clicks set x1, y1, z1 and right clicks set x2, y2, z2, for
   * the whole server at once.
   */
  public static int x1 = 0, y1 = 0, z1 = 0, x2 = 0,  z2 = 0, y2 = 0;
  /**
   * Name of the world of the most recent selection click.
   */
  public static String world = "";  
  public static ArenaConfig customConfig;
  public static FileConfiguration playerConfig;
  public static FileConfiguration matchConfig;
  private static FirstData plugin;

  public game(FirstData firstdata)
  {
  plugin = firstdata;
  plugin.getServer().getPluginManager().registerEvents(this, plugin);
  }
  
  /**
   * Thin wrapper over String.replace, which swaps every literal occurrence without treating arg as
   * a regex.
   */
  public static String replace(String txt, String arg, String replaced)
    {
	  return txt.replace(arg, replaced);
    }
  
  /**
   * Maps the arena's checkpoint count to a multiple of 9, one inventory row. For example, 7 gives
   * 9, 8 to 16 give 18, 20 gives 27, 35 to 43 give 45, and 44 or more give 54, the largest chest.
   * It loads the arena config fresh on every call and leaves it in customConfig.
   */
  public static int check(String a)
    {
	    customConfig = new ArenaConfig(plugin);
	    // A missing key reads as 0 through FileConfiguration.getInt, which yields the smallest
	    // size of 9.
	    int check = customConfig.getConfig(a, "Arena/" + a).getInt("Arena.checkp.points");
	    int points = 9;
	    if(check < 8){ points = 9; }
	    else if(check < 17){ points = 18; }
	    else if(check < 26){ points = 27; }
	    else if(check < 35){ points = 36; }
	    else if(check < 44){ points = 45; }
	    else { points = 54; }
    	return points;
    }
}
