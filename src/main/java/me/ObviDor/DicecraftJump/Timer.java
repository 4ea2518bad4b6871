/*
 * Counts each player's run time in whole seconds. A repeating scheduler task per player stores the
 * count in game.playerTime and pushes it to the sidebar through ScoreboardTime.update. The
 * constructor must run before startTimer, because it sets the plugin used for scheduling. Each
 * task cancels itself once the player has no playerList entry.
 */
package me.ObviDor.DicecraftJump;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Timer
  {
  private static FirstData plugin;
  public Timer(FirstData firstdata) 
    {
    Timer.plugin = firstdata;
    }
  
  /**
   * Holds the scheduler task id per player, used by stoptimer to cancel it.
   */
  public static HashMap<Player, Integer> taskID = new HashMap<Player, Integer>();
  
  public static void startTimer(final Player p)
    {
    // A player with no time starts at 0, and an existing time is kept.
    if(game.playerTime.get(p) == null)
      {
      game.playerTime.put(p, 0);
      }
    
    // Runs every 20 ticks, first after 20, so time counts whole seconds. It starts from the stored
    // playerTime, so a run resumes where it left off. Runs on the main thread.
    taskID.put(p, plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            int time = game.playerTime.get(p); 
              public void run() 
              {
              if (game.playerList.get(p) != null) 
                {
                time++;
                ScoreboardTime.update(p, time);
                game.playerTime.put(p, time);
                }
              else
              {
                stoptimer(p);
              }
              }
      }, 20L, 20L));
    }
  
  /**
   * Example: 3725 gives 62 total minutes and 5 seconds, then 1 hour and 2 minutes, so "01:02:05".
   * Above 99 hours the hours field simply grows wider.
   */
  public static String secToMin(int i)
    {
    int totalMinutes = i / 60;
    int seconds = i % 60;
    int hours = totalMinutes / 60;
    int minutes = totalMinutes % 60;
    String h = (hours < 10 ? "0" : "") + hours;
    String m = (minutes < 10 ? "0" : "") + minutes;
    String s = (seconds < 10 ? "0" : "") + seconds;
    return h + ":" + m + ":" + s;
    }
  
  /**
   * Only cancels the task, so the taskID and playerTime entries stay behind.
   */
  public static void stoptimer(Player p)
    {
    if(taskID.get(p) != null)
      {
      Bukkit.getScheduler().cancelTask(taskID.get(p));
      }
    }
  
  
  public static int gettime(Player p)
    {
    if(game.playerTime.get(p) == null)
      {
      return 0;
      }
    else 
      {
      return game.playerTime.get(p);
      }
    
    }
  }
