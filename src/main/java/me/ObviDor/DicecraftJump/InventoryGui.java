/*
 * Builds and handles a per-player menu of arena checkpoints. playerInventory picks the player's
 * arena from game.playerList, or else game.playerJoin. It creates a new inventory in the shared
 * static inv and records it in open. It then fills it through addItem, which always writes into
 * inv, so addItem only works after inv has been assigned. Reached checkpoints come first, then
 * unreached ones, with the money item last and a leave item before it for players in a game.
 * Clicks in the recorded menu are cancelled. A reached-checkpoint item rejoins the arena at the
 * checkpoint given by its stack size, and the leave item calls functions.leave.
 */
package me.ObviDor.DicecraftJump;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryGui implements Listener{
	public static ArenaConfig customConfig;
	public static FileConfiguration playerConfig = null;
	public static FileConfiguration matchConfig = null;
	private static FirstData plugin;
	/**
	 * Static and replaced on every open; addItem fills it. The click check uses the menu each player
	 * opened last, kept in open.
	 */
	public static Inventory inv = Bukkit.createInventory(null, 9, "123456789");
	/**
	 * Maps each player to the last menu built for them. A new open replaces the entry.
	 */
	public static HashMap<Player, Inventory> open = new HashMap<Player, Inventory>();
	
	public InventoryGui(FirstData firstdata) {
		this.plugin = firstdata;
		firstdata.getServer().getPluginManager().registerEvents(this, firstdata);   
	}
	
	public static void playerInventory(Player p) {
		int i = 0;
		String arena = "";
		Boolean ingame = false;
        if (game.playerList.get(p) != null) {
        	arena = game.playerList.get(p);
        	ingame = true;
        }else if (game.playerJoin.get(p) != null) {
        	arena = game.playerJoin.get(p);
        }
		// game.check's result is used directly as the inventory size.
		int checks = game.check(arena);
		customConfig = new ArenaConfig(plugin);
		// acheck is the arena's checkpoint count and pcheck the checkpoints this player has
		// reached. Missing keys read as 0, so the loops below add nothing.
		int acheck = customConfig.getConfig(arena, "Arena/"+arena).getInt("Arena.checkp.points");
		int pcheck = customConfig.getConfig(arena + "_player", "Arena/" + arena).getInt("Player." + p.getUniqueId() + ".points");
		Double money = game.arenaMoney.get(arena);
		String name = game.replace(game.msg.get("Name"), "@arenaname", arena);
		String title = "";
		// A best time of 0 means none is recorded, and the title shows "00:00:00" instead.
		if (customConfig.getConfig(arena + "_time", "Arena/" + arena).getInt("Best-Time.player." + p.getUniqueId() + ".besttime") != 0) {
			title = game.replace(name,"@t", Timer.secToMin(customConfig.getConfig(arena + "_time", "Arena/" + arena).getInt("Best-Time.player." + p.getUniqueId() + ".besttime")));
		}else{
			title = game.replace(name,"@t", "00:00:00");
		}
		inv = Bukkit.createInventory(null, checks, title);
		open.put(p, inv);
		if (!p.hasPermission("dcjump.bypass.checkpoints")) {
			// The counter i runs on from one loop into the next. With pcheck 2 and acheck 5, slots
			// 0–1 get reached items with amounts 1 and 2, and slots 2–4 get unreached items with
			// amounts 3–5. The stack amount is the checkpoint number that onInventoryClick reads
			// back.
			for (;i < pcheck;) {
				i ++;
				addItem(Material.getMaterial(FirstData.checkpoints1), i,game.replace(game.msg.get("Reached"), "@Check", i+""), (i-1), true, FirstData.checkpoints1SubID);
			}
			for (;i < acheck;) {
				i ++;
				addItem(Material.getMaterial(FirstData.checkpoints2), i, game.replace(game.msg.get("NotReached"), "@Check", i+""), (i-1), true, FirstData.checkpoints2SubID);
			}
		}else{
			// bypass permission: every checkpoint of the arena counts as reached
			for (;i < acheck;) {
				i ++;
				addItem(Material.getMaterial(FirstData.checkpoints1), i,game.replace(game.msg.get("Reached"), "@Check", i+""), (i-1), true, FirstData.checkpoints1SubID);
			}
		}
		// The money item takes the last slot. The leave item takes the one before it, and only for
		// players already in a game.
		addItem(Material.getMaterial(FirstData.moneyitem), 1,game.replace(game.msg.get("Win"), "@money", money+""),inv.getSize()-1, false,0);
		if (ingame){
			addItem(Material.getMaterial(FirstData.leaveitem), 1,game.msg.get("GameLeave"),inv.getSize()-2, false,0);
		}
		p.openInventory(inv);
	}
	
	public static void addItem(Material m,int size, String name,int pos, Boolean sub, int subID) {
		ItemStack is = new ItemStack(m,size);
		if (sub) {
			// The sub-ID is applied as item durability, which is how the click handler tells
			// reached items apart.
			is.setDurability((short)subID);
		}
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(name);                
		is.setItemMeta(im);
		inv.setItem(pos, is);
    }
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		final Inventory inventory = e.getInventory();
		// the player's checkpoint menu is recognised by its title
		if (open.get(p) != null && inventory.getName().equals(open.get(p).getName())) {
			e.setCancelled(true);
			// The click is already cancelled, so empty slots or items without meta simply do
			// nothing.
			if(clicked == null || !clicked.hasItemMeta()) return;
			if(clicked.getType() == Material.getMaterial(FirstData.checkpoints1)) {
				// Comparing durability as well as material means only reached-checkpoint items
				// trigger a join, even if both checkpoint materials are configured the same.
				if (clicked.getDurability() == FirstData.checkpoints1SubID) {
					final int checkpoints = clicked.getAmount();
					String arena = "";
					if (game.playerList.get(p) != null) {
						arena = game.playerList.get(p);
					}else if (game.playerJoin.get(p) != null) {
						arena = game.playerJoin.get(p);
					}
					// The stack amount is passed as the checkpoint to restart from.
					functions.join(p,arena,false,checkpoints,false);
				}
			}else if (clicked.getType() == Material.getMaterial(FirstData.leaveitem)) {
				functions.leave(p,false,true);
			}
		}
	}
}
