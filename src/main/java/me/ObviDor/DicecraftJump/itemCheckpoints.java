/*
 * Puts a checkpoint item in hotbar slot 0 and guards it during a run. itemadd first saves whatever
 * was in slot 0 into game.playerItemStack and game.playerItemMeta, then places the item named
 * "§7Jump Checkpoints". While a player has a playerList entry, using any item with that name opens
 * InventoryGui.playerInventory, and dropping it or clicking it in an inventory is cancelled. The
 * item is recognised only by its display name, compared ignoring case, so the name must match in
 * all four places.
 */
package me.ObviDor.DicecraftJump;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class itemCheckpoints implements Listener
  {

  private FirstData plugin;
  public static ArenaConfig customConfig;
  public static FileConfiguration playerConfig;
  public static FileConfiguration matchConfig;
  
  public itemCheckpoints(FirstData firstData)
    {
    plugin = firstData;
    plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
  
  @SuppressWarnings("deprecation")
  public static void itemadd(Player p)
    {
    // The material comes from FirstData.checkpoint through the deprecated getMaterial lookup,
    // which is why the warning is suppressed.
    ItemStack IS = new ItemStack(Material.getMaterial(FirstData.checkpoint));
    ItemMeta im = IS.getItemMeta();
    im.setDisplayName("§7Jump Checkpoints");
    IS.setItemMeta(im);
    // The stack is saved whenever slot 0 holds something, and its meta is stored only when
    // present.
    if(p.getInventory().getItem(0) != null)
      {
      if(p.getInventory().getItem(0).hasItemMeta())
      {
      game.playerItemMeta.put(p, p.getInventory().getItem(0).getItemMeta());
      }
      game.playerItemStack.put(p, p.getInventory().getItem(0));
      p.getInventory().clear(0);
      }
    p.getInventory().setItem(0, IS);
    // Resends the inventory so the client shows the new item in slot 0.
    p.updateInventory();
    }
  
  @EventHandler(priority = EventPriority.NORMAL)
  private void onPlayerUse(PlayerInteractEvent event)
    {
    Player p = event.getPlayer();
    if(game.playerList.get(p) != null)
      { 
	  if(event.hasItem() && event.getItem().hasItemMeta()){
		  if(event.getItem().getItemMeta().hasDisplayName()){
			  if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Jump Checkpoints"))
			    {
			    // Any interaction with the item opens the menu, whether a left or right click, on
			    // air or on a block, and the event itself is left uncancelled.
			    InventoryGui.playerInventory(p);
			    }
		  }
      }
    }
    }

  @EventHandler(priority = EventPriority.NORMAL)
  private void onPlayerDrop(PlayerDropItemEvent event){
	  Player player = event.getPlayer();
	  ItemStack dropped = event.getItemDrop().getItemStack();
	  if (game.playerList.get(player) != null)
	    {
		  if (dropped != null && dropped.hasItemMeta())
		  {
			  if (dropped.getItemMeta().hasDisplayName())
			  {
				  if (dropped.getItemMeta().getDisplayName().equalsIgnoreCase("§7Jump Checkpoints"))
					  {
					  event.setCancelled(true);
				      }
			  }
		  }
	    }
  }
  
  @EventHandler(priority = EventPriority.NORMAL)
  private void onInventoryClick(InventoryClickEvent event)
    {
    Player player = (Player) event.getWhoClicked();
    // The current item is null for an empty slot, which the check below handles.
    ItemStack clicked = event.getCurrentItem();
    if (game.playerList.get(player) != null)
      {
      if (clicked != null && clicked.hasItemMeta())
        {
        if (clicked.getItemMeta().hasDisplayName())
          {
          if (clicked.getItemMeta().getDisplayName().equalsIgnoreCase("§7Jump Checkpoints"))
            {
            // The click is cancelled so the item cannot be moved, swapped or taken out of slot 0
            // during a run.
            event.setCancelled(true);
            }
          }
        }
      }
    }
  }
