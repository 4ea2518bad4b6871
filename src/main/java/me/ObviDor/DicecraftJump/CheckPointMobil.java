/*
 * Handles dropped items whose display names mark them as jump checkpoints or the finish. For a
 * player in a game, picking one up is cancelled and acted on instead: a checkpoint item saves its
 * level through Checkpoint.checkset, and a finish item ends the game through functions.leave. A
 * player outside a game may take such an item only when their game.einsammler flag is true, and
 * the flag is then cleared. Despawning of these items is cancelled so they stay in the world.
 */
package me.ObviDor.DicecraftJump;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class CheckPointMobil implements Listener{
	private static FirstData plugin;
	public static ArenaConfig customConfig;
	public static FileConfiguration playerConfig;
	public static FileConfiguration matchConfig;
	public CheckPointMobil(FirstData firstData) {
		plugin = firstData;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent  e) {
		Player p = e.getPlayer();
		if(e.getItem().getItemStack().getItemMeta().hasDisplayName()){
			String name = e.getItem().getItemStack().getItemMeta().getDisplayName();
			if(name.startsWith("§2Jump-Checkpoint")){
				e.setCancelled(true);
				
				if(game.playerList.get(p) != null){
					// The level must be an integer string, or the parseInt calls below throw.
					String Anzahl = functions.getItemLevel(e.getItem());
					
					
					if(game.check.get(p) == null) {
						game.check.put(p, Integer.parseInt(Anzahl));
						Checkpoint.checkset(game.playerList.get(p),p,Anzahl);
					}else if(game.check.get(p) != Integer.parseInt(Anzahl)) {
						game.check.put(p, Integer.parseInt(Anzahl));
						Checkpoint.checkset(game.playerList.get(p),p,Anzahl);
					}
					
					
					
				}else{
					// Players outside a game may pick the item up once when collecting is enabled
					if(game.einsammler.get(p) != null && game.einsammler.get(p)){
						e.setCancelled(false);
						game.einsammler.put(p, false);
					}
				}
			}else if(name.startsWith("§2Jump-Finish")){
				// Cancelled before the game check, so a player outside a game keeps the item off
				// unless the einsammler branch re-enables the pickup.
				e.setCancelled(true);
				if(game.playerList.get(p) != null){
					functions.leave(p, true, null);
				}else{
					if(game.einsammler.get(p) != null && game.einsammler.get(p)){
						e.setCancelled(false);
						game.einsammler.put(p, false);
					}
				}
			}
		}
	}

	@EventHandler
	public void onDespawn(ItemDespawnEvent e){
		if(e.getEntity().getItemStack().getItemMeta().hasDisplayName()){
			String name = e.getEntity().getItemStack().getItemMeta().getDisplayName();
			if(name.startsWith("§2Jump-Checkpoint") || name.startsWith("§2Jump-Finish")){
				 // Both checkpoint and finish markers are kept; besides cancelling the despawn,
				 // the entity's age is set to a large value.
				 e.setCancelled(true);
				 e.getEntity().setTicksLived(99999999);
		    }
	    }
	}
}
