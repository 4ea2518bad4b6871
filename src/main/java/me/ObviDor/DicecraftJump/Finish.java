/*
 * Turns signs into finish points for jump arenas. When a sign is written with "[Jump]" on line one
 * and "finish" on line two, the sign-change handler checks the arena on line three exists and
 * recolours the lines. The interact handler accepts both the coloured and the plain form. A
 * right-click on such a sign by a player in game.playerList ends that player's run through
 * functions.leave, but only if the sign names the arena the player is in.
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

public class Finish implements Listener{
	public static ArenaConfig customConfig;
	public static FileConfiguration playerConfig = null;
	public static FileConfiguration matchConfig = null;
	private FirstData plugin;	
	public static Material blocklist[] = {
	  Material.SIGN
	};
	  
	public Finish(FirstData firstdata){
		this.plugin = firstdata;
		firstdata.getServer().getPluginManager().registerEvents(this, firstdata);
	}
	  
	@EventHandler(priority=EventPriority.NORMAL)
	private void onPlayerInteract(PlayerInteractEvent e) {
	    Player p = e.getPlayer();
	    // The action check comes first, so getClickedBlock is only read for block clicks. A null
	    // entry in game.playerList means the player is not in a game, so the click is ignored.
	    if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign && game.playerList.get(p) != null) {
	      Sign s = (Sign)e.getClickedBlock().getState();
	      if (((s.getLine(0).equalsIgnoreCase("§8[Jump]")) || (s.getLine(0).equalsIgnoreCase("[Jump]"))) && ((s.getLine(1).equalsIgnoreCase("§8finish")) || (s.getLine(1).equalsIgnoreCase("finish")))){
    	      // the finish sign only counts for the arena the player is currently in
    	      final String arena = s.getLine(2).replace("§c", "").toLowerCase();
	    	  // The comparison ignores case. A sign line "§cdesert" becomes "desert" and matches a
	    	  // player arena stored as "Desert".
	    	  final String playerArena = game.playerList.get(p).toLowerCase();
	    	  if (playerArena.equalsIgnoreCase(arena)) {
	    		  functions.leave(p, true,null);
	    	  }
	      }
	     }
	}
	  
	@EventHandler(priority=EventPriority.NORMAL)
	public void eventSignChanged(SignChangeEvent event) {
	    String l1 = event.getLine(0);
	    Player p = event.getPlayer();
	    if ((l1.equalsIgnoreCase("[Jump]")) && (event.getLine(1).equalsIgnoreCase("finish"))) {
	    	if (p.hasPermission("dcjump.arenamanager")) {
	    		customConfig = new ArenaConfig(this.plugin);
		    	// Only an arena for which check on "Arena/<name>" succeeds gets the coloured form.
		    	// Otherwise the sign is cancelled with the ArenaNotExist message.
		    	if(customConfig.check("Arena/" + event.getLine(2).toLowerCase())) {
		    		event.setLine(0, "§8[Jump]");
		    		event.setLine(1, "§8finish");
		    		// Storing the name in lower case keeps it in step with the lowercased
		    		// comparison in onPlayerInteract.
		    		event.setLine(2, "§c" + event.getLine(2).toLowerCase());
		    	}else{
		    		event.setCancelled(true);
		    		p.sendMessage(FirstData.pl + game.msg.get("ArenaNotExist"));
		    	}
	    	}else{
	    		event.setCancelled(true);
	    		p.sendMessage(FirstData.pl + game.msg.get("NoPermissions"));
	    	}
	    }
	}
}
