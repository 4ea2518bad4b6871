/*
 * Records each player's furthest checkpoint per arena. A user with the arena manager permission
 * turns a sign reading "[Jump]", "checkpoint", an arena name and a number into a checkpoint sign,
 * which is rewritten with colour codes. Right-clicking such a sign while standing on the ground in
 * a game calls checkset, which the item pickup listener also calls. checkset compares the given
 * level with the level stored in the arena's "_player" file, saves only a higher level, and
 * messages the player in both cases.
 */
package me.ObviDor.DicecraftJump;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Checkpoint implements Listener{
	  public static ArenaConfig customConfig;
	  public static FileConfiguration playerConfig;
	  public static FileConfiguration matchConfig;
	  public static Material[] blocklist = {Material.SIGN};
	  private static FirstData plugin;
	  
	  public Checkpoint(FirstData firstdata) {
		 plugin = firstdata;
	     plugin.getServer().getPluginManager().registerEvents(this, plugin);
	  }
	  
	  @EventHandler(priority = EventPriority.NORMAL)
	  private void onPlayerInteract(PlayerInteractEvent e){
	       Player p = e.getPlayer();
	       if(game.playerList.get(p)!=null){
	         if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
	           // Only counts while the player stands on the ground, not in mid-jump.
	           if(p.isOnGround()){
	             if(e.getClickedBlock().getState() instanceof Sign){
	                Sign s = (Sign)e.getClickedBlock().getState();
	                if(s.getLine(0).equalsIgnoreCase("§8[Jump]")){
	                  if(s.getLine(1).equalsIgnoreCase("§8checkpoint")){
	                     String checkLevel = s.getLine(3);
	                     checkset(game.playerList.get(p),p,checkLevel);
	                  }}}}}}}
	  
	  public static void checkset(String s,Player p,String check){
	        customConfig = new ArenaConfig(plugin);
	        // Stripping "§c" lets both a sign line and the playerList value serve as the arena
	        // name.
	        String arena = s.replace("§c", "");
	        // getConfig creates the arena file if it is missing; getInt gives 0 for a missing
	        // path.
	        Integer checkpoints = customConfig.getConfig(arena, "Arena/"+arena).getInt("Arena.checkp.points");
	        // A player with no stored entry reads as 0, so any positive level is saved the first
	        // time.
	        Integer checkpp = customConfig.getConfig(arena+"_player", "Arena/"+arena).getInt("Player."+p.getUniqueId()+".points");
	        
	        String level = check.replace("§c", "");
	        // Only a checkpoint beyond the stored one is saved
	        if(checkpp < Integer.parseInt(level)){
	          matchConfig = customConfig.getConfig(arena+"_player", "Arena/"+arena);
	          matchConfig.set("Player."+p.getUniqueId()+".points", Integer.parseInt(level));
	          customConfig.saveConfig(arena+"_player", matchConfig,"Arena/"+arena);
	          // "@Check" is replaced with the reached level and "@check2" with the arena's
	          // checkpoint total.
	          String msg1 = game.replace(game.msg.get("CheckReach"), "@Check", level);
	          String msg2 = game.replace(msg1, "@check2", checkpoints+"");
	          p.sendMessage(FirstData.pl+msg2);
	        }else{
	          p.sendMessage(FirstData.pl+game.msg.get("CheckReachFail"));
	          return;
	        }
	  }
	  
	  @EventHandler(priority = EventPriority.NORMAL)
	  public void eventSignChanged(SignChangeEvent event){
	    String l1 = event.getLine(0); 
	    Player p = event.getPlayer();
	    // The raw lines are compared as typed; the arena name is lower-cased before the folder
	    // check and before it is written back.
	    if(l1.equalsIgnoreCase("[Jump]")){
	      if(event.getLine(1).equalsIgnoreCase("checkpoint")){
	        if(p.hasPermission("dcjump.arenamanager")){
	          customConfig = new ArenaConfig(plugin);
	            // The arena counts as existing when its folder exists under "Arena/".
	            if(customConfig.check("Arena/"+(event.getLine(2)).toLowerCase())){
	              if(FirstData.isInt(event.getLine(3))){
	                  // Adds the colour codes that onPlayerInteract matches; any sign without them
	                  // is ignored there.
	                  event.setLine(0, "§8[Jump]");
	                  event.setLine(1, "§8checkpoint");
	                  event.setLine(2, "§c"+(event.getLine(2)).toLowerCase());
	                  event.setLine(3,"§c"+event.getLine(3));
	              }else{
	                event.setCancelled(true);
	                p.sendMessage(FirstData.pl+game.msg.get("CheckPointNotExist")); 
	              }
	            }else{
	              event.setCancelled(true);
	              p.sendMessage(FirstData.pl+ game.msg.get("ArenaNotExist"));
	              return;
	            }
	        }else{
	          event.setCancelled(true);
	          p.sendMessage(FirstData.pl+game.msg.get("NoPermissions"));
	          return;
	        }
	      }
	    }
	  }  
	  
}
