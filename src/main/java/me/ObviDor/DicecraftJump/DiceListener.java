/*
 * Enforces the jump-game rules for players listed in game.playerList, where a non-null entry means
 * the player is in a game and holds the arena name. Breaking, placing and damage are cancelled,
 * and quitting or being kicked calls functions.leave. Respawning, a long fall, leaving the arena
 * box or standing on a listed block calls functions.join with the same arguments, which sends the
 * player back. The listener also validates "[Jump]" join signs and joins players who right-click
 * them. All shared state lives in static maps on game.
 */
package me.ObviDor.DicecraftJump;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class DiceListener implements Listener{
  public static ArenaConfig customConfig;
  public static FileConfiguration playerConfig;
  public static FileConfiguration matchConfig;
  public static Material[] blocklist = {Material.SIGN};
  private FirstData plugin;
  
  public DiceListener(FirstData firstdata) {
	 plugin = firstdata;
     plugin.getServer().getPluginManager().registerEvents(this, plugin);
  }
 
  @EventHandler(priority = EventPriority.NORMAL)
  public void onBlockBreakEvent(BlockBreakEvent e) {
	 Player p = e.getPlayer();
	 // Players outside a game are not affected by this listener.
	 if(game.playerList.get(p) != null){
    	e.setCancelled(true); 
    }
  }
  
  @EventHandler(priority = EventPriority.NORMAL)
  public void onBlockPlaceEvent(BlockPlaceEvent e) {
	 Player p = e.getPlayer();
	 if(game.playerList.get(p) != null){
    	e.setCancelled(true); 
    }
  }
  
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerInteract(PlayerInteractEvent e){
	 Player p = e.getPlayer();
	 if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
       if(e.getClickedBlock().getState() instanceof Sign){
          Sign s = (Sign)e.getClickedBlock().getState();
          // Matches the colour-coded lines written by eventSignChanged, so a sign that was never
          // accepted does nothing.
          if(s.getLine(0).equalsIgnoreCase("§8[Jump]")){
            if(s.getLine(1).equalsIgnoreCase("§8join")){
             	// The permission is checked before game membership, so a player without it always
             	// gets NoPermissions.
             	if(p.hasPermission("dcjump.player")){
             		if(!functions.playerIsInGame(p)){
             			functions.join(p, s.getLine(2).replace("§c", ""),true,0,false);
             		}else{
             			p.sendMessage(FirstData.pl+game.msg.get("InArena"));
             		}
                }else{
             		p.sendMessage(FirstData.pl+game.msg.get("NoPermissions"));
             		return;
             	}
             }
           }
         }	
      }
  }
  
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerQuitEvent(final PlayerQuitEvent event) {
	 Player p = event.getPlayer();
	 if(game.playerList.get(p) != null){
		 // Called with the same arguments as on a kick.
		 functions.leave(p,false,true);
	 }
	  
  }
  
  @EventHandler(priority = EventPriority.HIGHEST)
  public void respawnPlayer(PlayerRespawnEvent event) {
	 Player p = event.getPlayer();
	 if(game.playerList.get(p) != null){
		 // Uses the same functions.join call as the fall, region and block resets.
		 functions.join(p,game.playerList.get(p),false,0,true);
	 }
  }
  
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerKick(PlayerKickEvent event){
	  Player p = event.getPlayer();
	  if(game.playerList.get(p) != null){
		  functions.leave(p,false,true);
	  }
  }
  
  @EventHandler(priority = EventPriority.NORMAL)
  public void dmg(EntityDamageEvent event){
	  Entity e = event.getEntity();
	  if(e instanceof Player){
		  Player p = (Player)event.getEntity();
		  if(game.playerList.get(p)!= null){
			  // Runs at NORMAL, before onEntityDamageEvent; that handler still receives the
			  // cancelled event because it does not ignore cancelled events.
			  event.setCancelled(true);
		  }
	  }
  }
  
  @EventHandler(priority = EventPriority.NORMAL)
  public void eventSignChanged(SignChangeEvent event){
    String l1 = event.getLine(0); 
    Player p = event.getPlayer();
    if(l1.equalsIgnoreCase("[Jump]")){
      if(event.getLine(1).equalsIgnoreCase("join")){
        if(p.hasPermission("dcjump.arenamanager")){
          customConfig = new ArenaConfig(plugin);
            if(customConfig.check("Arena/"+(event.getLine(2)).toLowerCase())){
                  event.setLine(0, "§8[Jump]");
                  event.setLine(1, "§8join");
                  event.setLine(2, "§c"+(event.getLine(2)).toLowerCase());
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
  
  @EventHandler(priority = EventPriority.HIGHEST)
  public void onEntityDamageEvent(final EntityDamageEvent event){
    if (event.getEntity() instanceof Player){
         Player p = (Player) event.getEntity();
        
             if(game.playerList.get(p) != null) {
                 event.setCancelled(true);
                 
                 // A long fall sends the player back to the checkpoint
                 if(p.getFallDistance() >= FirstData.falldistance){
                	 functions.join(p,game.playerList.get(p),false,0,true);
                      event.setCancelled(true);
                  }
                 }
	     }
      }
  
  /**
   * Runs on every move of a player in a game, so bounds and blocks come from in-memory maps rather
   * than files. Every arena reached here must have entries in all six bound maps and arenaWorld; one
   * without an arenaBlocks entry has no listed blocks.
   */
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerMove(PlayerMoveEvent e) {
      final Player p = e.getPlayer();
      
      if(game.playerList.get(p) != null){
    	 Location playerLocation = p.getLocation();
    	 String arena = game.playerList.get(p);
    	 customConfig = new ArenaConfig(plugin);
    	   
    	 int arenaX_1 = game.arenaX_1.get(arena);
         int arenaY_1 = game.arenaY_1.get(arena);
         int arenaZ_1 = game.arenaZ_1.get(arena);
         int arenaX_2 = game.arenaX_2.get(arena);
         int arenaY_2 = game.arenaY_2.get(arena);
         int arenaZ_2 = game.arenaZ_2.get(arena);
         World w = game.arenaWorld.get(arena);
         
         // Leaving the arena region resets the player
         if(!(region.isInside(playerLocation, new Location(w,
                 arenaX_1, arenaY_1, arenaZ_1), new Location(w,
                 arenaX_2, arenaY_2, arenaZ_2)))) {
        	 functions.join(p,game.playerList.get(p),false,0,true);
         }
         // Standing on one of the arena's listed blocks resets the player
         List<String> blocks = new ArrayList<String>();
         if(game.arenaBlocks.get(arena) != null) blocks = game.arenaBlocks.get(arena);
         // For example, "1:2" resets the player when the block under their feet has type 1 and
         // data 2; a malformed entry throws on every move.
         for(String id : blocks) {
         	String[] parts = id.split(":");
         	int typeid = Integer.parseInt(parts[0]);
            int subid = Integer.parseInt(parts[1]);
            Material m = Material.getMaterial(typeid);
            // p.getLocation() is read again here rather than using playerLocation, and the reset
            // is not exclusive, so one move can trigger the region reset and several block resets.
            if(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == m && p.getLocation().getBlock().getRelative(BlockFace.DOWN).getData() == (byte)subid) {
            	functions.join(p,game.playerList.get(p),false,0,true);
            }
         }
         // Flying is stopped unless the player has the bypass permission, and the move is
         // cancelled as well.
         if (p.isFlying()) {
             if (p.hasPermission("dcjump.bypass.fly")) {
             }else{
             p.setFlying(false);
             e.setCancelled(true);
             }
         }
         // Any food level below 20 is restored to full on each move.
         if (p.getFoodLevel() <= 19) {
             p.setFoodLevel(20);
         }
           
      }
      return;
  }
}
