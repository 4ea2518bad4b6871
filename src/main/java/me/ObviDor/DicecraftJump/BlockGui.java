/*
 * Lets a player edit an arena's list of blocks in a 45-slot chest inventory whose title is the
 * arena name. inventoryPlayer fills the inventory from game.arenaBlocks and records it per player
 * in inv. While it is open, clicks on non-block items are cancelled. On close, the contents are
 * written both to the arena's YAML under Arena.blocks and back into game.arenaBlocks, so the title
 * acts as both the file name and the folder name.
 */
package me.ObviDor.DicecraftJump;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BlockGui implements Listener{
	 public static ArenaConfig customConfig;
	 public static FileConfiguration playerConfig;
	 public static FileConfiguration matchConfig;
	 /**
	  * Holds the last editor inventory opened by each player; later events match against it by
	  * title.
	  */
	 public static HashMap<Player, Inventory> inv = new HashMap<Player, Inventory>();
	 private static FirstData plugin;
	 
	 public BlockGui(FirstData firstdata) {
		 plugin = firstdata;
		 plugin.getServer().getPluginManager().registerEvents(this, plugin);
	 }
	 
	 
	 public static void inventoryPlayer(Player p, String name) {
		 @SuppressWarnings("deprecation")
		Inventory menu = Bukkit.createInventory(null,45, name);
	     if(game.arenaBlocks.get(name) != null) {
	    	 List<String> blocks = game.arenaBlocks.get(name);
	        	for(String id : blocks) {
	        		String[] parts = id.split(":");
	        		// Each entry splits at ':' into a type id and a durability, for example "1:2"
	        		// becomes type 1 with durability 2; an entry without ':' or with non-numeric
	        		// parts throws.
	        		int typeid = Integer.parseInt(parts[0]);
		            int subid = Integer.parseInt(parts[1]);
		            Material m = Material.getMaterial(typeid);
		            ItemStack im = new ItemStack(m);
		            im.setDurability((short)subid);
		            menu.addItem(im);
	        	}
	     }
	     inv.put(p, menu);
    	 p.openInventory(inv.get(p));
	 }
	 
	 @EventHandler
	 public static void onInventoryClickEvent(InventoryClickEvent e) {
		 Player p = (Player)e.getWhoClicked();
		 Inventory inventory = e.getInventory();
		 // Only inventories titled like this player's editor are affected; other inventories are
		 // left alone.
		 if(inv.get(p) != null) {
			 Inventory menu = inv.get(p);
			 if(inventory.getName() == menu.getName()) {
				 // Empty slots and block items may be moved freely, and any other item click is
				 // cancelled, so only blocks are saved on close.
				 if(e.getCurrentItem() == null || e.getCurrentItem().getType().isBlock()) {}else {
					 e.setCancelled(true);
				 }
			 }
		 }
		 
	 }
	 
	 
	 @EventHandler
	 public static void OnInventoryCloseEvent(InventoryCloseEvent e) {
		 Player p = (Player)e.getPlayer();
		 Inventory inventory = e.getInventory();
		 if(inv.get(p) != null) {
			 Inventory menu = inv.get(p);
			 if(inventory.getName() == menu.getName()) {
				 List<String> itemList = new ArrayList<String>();
				 String arena = menu.getName();
				 customConfig = new ArenaConfig(plugin);
		         matchConfig = customConfig.getConfig(arena, "Arena/" + arena);
		         // Stored as "id:subid#id:subid#..."
		         String s = "";
		         // getContents includes empty slots as null, and these are skipped; two stacks in
		         // slots become for example "1:2#3:0#", each entry ending with '#'.
		         for (ItemStack is : menu.getContents()) {
		        	 if(is != null) {
		        		String ID = is.getTypeId()+"";
		        		short SubID = is.getDurability();
		        		itemList.add(ID +":"+ SubID);
		        		s = s+ ID +":"+ SubID + "#";
		        	 }}
		         matchConfig.set("Arena.blocks",s);
		         customConfig.saveConfig(arena, matchConfig, "Arena/" +arena);
		         // The in-memory map is updated too, so the move check uses the new list without
		         // reloading the file.
		         game.arenaBlocks.put(arena, itemList);
			 }
		 }
	 }
}
