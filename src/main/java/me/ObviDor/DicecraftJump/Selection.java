/*
 * Listens for two things. It cancels block breaking for every player who has a game.playerList
 * entry. It also lets players with the arena manager permission mark two arena corners with a
 * stick named as the selection tool: a left click stores pos1, a right click stores pos2. The
 * corners go into game's static fields, which one selection shares for the whole server, so the
 * latest click by any manager wins. The constructor registers the listener itself.
 */
package me.ObviDor.DicecraftJump;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Selection implements Listener{
	
	  private FirstData plugin;
	

	  public Selection(FirstData firstdata) {
	    this.plugin = firstdata;
	    plugin.getServer().getPluginManager().registerEvents(this, plugin);
	  }
	  
	  @EventHandler(priority = EventPriority.NORMAL)
		public void onBlockBreak(BlockBreakEvent event){
			Player p = event.getPlayer();
			// A non-null playerList entry is what marks a player as in a run.
			if(game.playerList.get(p) != null){
				event.setCancelled(true);
			}
			
		}
	  
	  @SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.NORMAL)
	  private void onPlayerInteract(PlayerInteractEvent e){
		  Player p = e.getPlayer();
		  if ((e.getAction() == Action.RIGHT_CLICK_BLOCK) 
				  && p.getItemInHand().getType() == Material.STICK
				  && e.getClickedBlock() != null){
			  ItemStack i = p.getItemInHand();
			  ItemMeta im = i.getItemMeta();
			  // The display name is compared ignoring case. The permission is checked only after
			  // the name matches.
			  if(i.hasItemMeta() 
					  && im.getDisplayName().equalsIgnoreCase("§7Dicecraft Jump §cSelections §7tool")
					  && p.hasPermission("dcjump.arenamanager"))
			  {
				  // The event is cancelled so the click selects the block instead of using it.
				  e.setCancelled(true);
				  game.x2 = e.getClickedBlock().getX();
				  game.y2 = e.getClickedBlock().getY();
				  game.z2 = e.getClickedBlock().getZ();
				  // world records the world of the latest click, whichever corner that click set.
				  game.world = p.getWorld().getName();
				  p.sendMessage("§7[DiceJump] Pos2: X:§c " + game.x2 + " §7Y:§c " + game.y2 + " §7Z:§c " + game.z2);
			  }
		  }
		  else if((e.getAction() == Action.LEFT_CLICK_BLOCK) 
				  && p.getItemInHand().getType() == Material.STICK
				  && e.getClickedBlock() != null){
			  ItemStack i = p.getItemInHand();
			  ItemMeta im = i.getItemMeta();
			  if(i.hasItemMeta() 
					  && im.getDisplayName().equalsIgnoreCase("§7Dicecraft Jump §cSelections §7tool")
					  && p.hasPermission("dcjump.arenamanager"))
			  {
				  e.setCancelled(true);
				  game.x1 = e.getClickedBlock().getX();
				  game.y1 = e.getClickedBlock().getY();
				  game.z1 = e.getClickedBlock().getZ();
				  game.world = p.getWorld().getName();
				  p.sendMessage("§7[DiceJump] Pos1: X:§c " + game.x1 + " §7Y:§c " + game.y1 + " §7Z:§c " + game.z1);
			  }
		  }
		  
		  
	  }
}
