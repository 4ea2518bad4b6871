/*
 * Builds and maintains each player's sidebar scoreboard during a run. The sidebar shows the
 * elapsed time as its title, then the player's playerList string, a reward line with a multiplier,
 * and the top three players with their times. create builds the board and stores it in
 * game.playerScoreboard. set shows that board to the player, and update, called once a second by
 * Timer, rewrites the title and swaps the multiplier on the reward line. leave unregisters the
 * objective and drops the stored board, so create must run before set or update.
 */
package me.ObviDor.DicecraftJump;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreboardTime
  {
  public ScoreboardTime(FirstData firstdata) {}
   
  public static void create(Player p)
    {
    ScoreboardManager manager = Bukkit.getScoreboardManager();
    Scoreboard Board = manager.getNewScoreboard();
    // The same "DCJ" plus trimmed name expression is rebuilt in update and leave, so all three
    // must stay identical or the objective lookups fail.
    String BoardName = "DCJ" + functions.trimPlayerName(p.getName(), 13);
    // This is the string game.playerList holds for the player, shown as the top line of the
    // sidebar.
    String s = game.playerList.get(p);
    
    Objective objective = Board.registerNewObjective(BoardName, "dummy");
    objective.setDisplaySlot(DisplaySlot.SIDEBAR);
    
    ChatColor c1 = ChatColor.GREEN;
    ChatColor c2 = ChatColor.GREEN;
    ChatColor c3 = ChatColor.GREEN;
    
    // i stays 0 unless a stored time exists, and the rank check below compares this value against
    // the top times.
    int i = 0;
    Double winmulti = FirstData.ersterWin;
    
    if(p.hasPermission("dcjump.bypass.timer"))
      {
      if(game.playerTime.get(p) != null)
        {
        objective.setDisplayName("§c" + Timer.secToMin(game.playerTime.get(p)));
        i = game.playerTime.get(p);
        }
      else
        {
        objective.setDisplayName("§c00:00:00");
        }
      }
    else if(p.hasPermission("dcjump.bypass.checkpoints") || p.hasPermission("dcjump.bypass.fly"))
      {
      // Players with the checkpoint or fly bypass, but not the timer bypass, get a struck-through
      // zero title, and i stays 0.
      objective.setDisplayName("§c§m00:00:00");
      }
    else
      {
      if(game.playerTime.get(p) != null)
        {
        objective.setDisplayName("§c" + Timer.secToMin(game.playerTime.get(p)));
        i = game.playerTime.get(p);
        }
      else
        {
        objective.setDisplayName("§c00:00:00");
        }
      }
    
    // Example with top times 60, 90 and 120: i=75 takes this branch with the second multiplier,
    // i=100 takes the next with the third, and i=130 takes the last with 1.0.
    if(i > functions.top(p, 1) && i < functions.top(p, 2) && i < functions.top(p, 3))
      {
      c1 = ChatColor.RED;
      c2 = ChatColor.GREEN;
      c3 = ChatColor.GREEN;
      winmulti = FirstData.zweiterWin;
      }
    else if(i > functions.top(p, 2) && i < functions.top(p, 3))
      {
      c1 = ChatColor.RED;
      c2 = ChatColor.RED;
      c3 = ChatColor.GREEN;
      winmulti = FirstData.dritterWin;
      }
    else if(i > functions.top(p, 2)) 
      {
      c1 = ChatColor.RED;
      c2 = ChatColor.RED;
      c3 = ChatColor.RED;
      winmulti = 1.0;
      }
    
    // Each line is an entry named by a fake offline player, sorted by score from 10 at the top
    // down to 1, so every line's text must differ from the others.
    Score Map = objective.getScore(Bukkit.getOfflinePlayer("§6§l" + functions.trimPlayerName(s, 12)));
    Map.setScore(10);
    
    Score space = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GRAY + "-------------"));
    space.setScore(9);
    
    String gewinn = "Reward";
    if("de".equals(FirstData.language))
      {
      gewinn = "Gewinn";
      }
    else
      {
      gewinn = "Reward";
      }
    
    Score Money = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GOLD + gewinn));
    Money.setScore(8);
    
    // update finds this entry again by rebuilding the exact same text, so the format must match in
    // both methods. A Double of 1.0 prints as "1.0".
    Score Prize = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GRAY + "" + functions.prize(p) + " x " + winmulti));
    Prize.setScore(7);
    
    String Player1 = functions.trimPlayerName(functions.topplayer(p, 1),9);
    Score scoreOnePlayer = objective.getScore(Bukkit.getOfflinePlayer(c1 + "♚ " + Player1));
    scoreOnePlayer.setScore(6);
    
    Score scoreOneTime = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GRAY + "[1] » " + Timer.secToMin(functions.top(p, 1))));
    scoreOneTime.setScore(5);
    
    String Player2 = functions.trimPlayerName(functions.topplayer(p, 2), 9);
    Score scoreTwoPlayer = objective.getScore(Bukkit.getOfflinePlayer(c2 + "♝ " + Player2));
    scoreTwoPlayer.setScore(4);
    
    Score scoreTwoTime = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GRAY + "[2] » " + Timer.secToMin(functions.top(p, 2))));
    scoreTwoTime.setScore(3);
    
    String Player3 = functions.trimPlayerName(functions.topplayer(p, 3), 9);
    Score scoreThreePlayer = objective.getScore(Bukkit.getOfflinePlayer(c3 + "♟ " + Player3));
    scoreThreePlayer.setScore(2);
    
    Score scoreThreeTime = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GRAY + "[3] » " + Timer.secToMin(functions.top(p, 3))));
    scoreThreeTime.setScore(1);

    // This replaces any board stored earlier for the player, and it is what set and update read.
    game.playerScoreboard.put(p, Board);
    }
  

  /**
   * Called every second with the new time in seconds. When the time passes a rank threshold, it
   * removes the reward line with the previous multiplier and adds the next one at score 7.
   */
  public static void update(Player p, int i) 
    {
    Scoreboard Board = game.playerScoreboard.get(p);
    String BoardName = "DCJ" + functions.trimPlayerName(p.getName(), 13);
    
    // Board is null, and this line throws, if create has not stored a board for p.
    Objective objective = Board.getObjective(BoardName);
    objective.setDisplayName("§c" + Timer.secToMin(i));
    
    if(i > functions.top(p, 1) && i < functions.top(p, 2) && i < functions.top(p, 3))
      {
      Board.resetScores(Bukkit.getOfflinePlayer(ChatColor.GRAY + "" + functions.prize(p) + " x " + FirstData.ersterWin));
      Score s = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GRAY + "" + functions.prize(p) + " x " + FirstData.zweiterWin));
      s.setScore(7);
      }
    else if(i > functions.top(p, 2) && i < functions.top(p, 3))
      { 
      Board.resetScores(Bukkit.getOfflinePlayer(ChatColor.GRAY + "" + functions.prize(p) + " x " + FirstData.zweiterWin));
      Score s = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GRAY + "" + functions.prize(p) + " x " + FirstData.dritterWin));
      s.setScore(7);
      }
    else if(i > functions.top(p, 2)) 
      {
      Board.resetScores(Bukkit.getOfflinePlayer(ChatColor.GRAY + "" + functions.prize(p) + " x " + FirstData.dritterWin));
      // The literal "1.0" matches the text create builds from the Double 1.0.
      Score s = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GRAY + "" + functions.prize(p) + " x " + "1.0"));
      s.setScore(7);
      }
    }
  
  public static void set(Player p)
    {
    p.setScoreboard(game.playerScoreboard.get(p));
    }
  
  public static void leave(Player p) 
    {
    if(p.getScoreboard() != null)
      {
      if(p.getScoreboard().getObjective(DisplaySlot.SIDEBAR) != null)
        {
        // The sidebar is removed only when its objective name matches this player's name, so
        // sidebars owned by others are left alone.
        if(p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getName().equalsIgnoreCase("DCJ" + functions.trimPlayerName(p.getName(), 13)))
          {
          p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).unregister();
          if(game.playerScoreboard.get(p) != null)
            {
            game.playerScoreboard.remove(p);
            }
          }
        }
      }
    }
  }
