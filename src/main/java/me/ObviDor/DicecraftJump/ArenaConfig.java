/*
 * Keeps arena data in YAML files under a fixed base directory, with one folder per arena. A ".yml"
 * suffix is added to file names that lack it. getConfig calls createConfig first, which makes the
 * folder and an empty file if either is missing, and then loads the file. saveConfig writes into a
 * folder it assumes already exists. delConfig removes an arena folder, and check reports whether
 * one exists.
 */
package me.ObviDor.DicecraftJump;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ArenaConfig {
	   public JavaPlugin plugin;
	   public String fileName;
	   /**
	    * Folder arguments are appended to this relative path by string concatenation, so it must
	    * keep its trailing slash.
	    */
	   private String path = "plugins/DiceJumpGame/";
	 
	   public ArenaConfig(JavaPlugin plugin){
	      this.plugin = plugin;
	   }
	   
	   
	   public FileConfiguration createConfig(String name,String Folder) {
		      if(!name.endsWith(".yml")) {
		         name = name + ".yml";
		      }
		      
		      File FolderFile = new File(path + Folder);
		      if(!FolderFile.exists()){
		          // mkdir creates only the last directory level, so for a folder such as "Arena/x"
		          // the "Arena" directory must already exist.
		          FolderFile.mkdir();
		          System.out.print(Folder+" created");
		      }  
		      
		      File arena = new File(path + Folder, name);
		      if(!arena.exists()) {
		          try {
		            arena.createNewFile();
		         } catch (IOException e) {
		            e.printStackTrace();
		         }
		      }
		      
		      return YamlConfiguration.loadConfiguration(arena);
		   }
	   
	   /**
	    * Deletes each entry directly inside the folder and then the folder itself. The player is
	    * messaged only if the folder existed, and the message depends on whether the folder is
	    * gone afterwards.
	    */
	   public void delConfig(String name,Player p) {
		   File Folder = new File(path +name);
		   if(Folder.exists()){
	           File[] files = Folder.listFiles();
	           for(File file:files){
	               file.delete();
	           }
	           Folder.delete();
		   }else{return;} if (!(Folder.exists())){
		     p.sendMessage(FirstData.pl+game.msg.get("deleteSucess"));
		   }else{
		     p.sendMessage(FirstData.pl+game.msg.get("deleteNotExist"));
		   }
		   }
	   /**
	    * Sign handlers use this folder-existence test as their "arena exists" check.
	    */
	   public boolean check(String name){
		     File ArenaFolder = new File(path+name);
		     if(ArenaFolder.exists()){
		       return true;
		     }else{
		       return false;
		     }
		     }
	   
	   /**
	    * Creates no folder; a failed write is only printed and the in-memory config is left
	    * unchanged.
	    */
	   public void saveConfig(String name,FileConfiguration config,String Folder) {
		      if(!name.endsWith(".yml")) {
		         name = name + ".yml";
		      }
		      File arena = new File(path + Folder, name);
		      try {
		         config.save(arena);
		      } catch (IOException e) {
		         e.printStackTrace();
		      }
		}
	   
	   public FileConfiguration getConfig(String name,String Folder) {
		      if(!name.endsWith(".yml")) {
		      name = name + ".yml";
	         }
		      // Its return value is discarded; the call only guarantees that the folder and file
		      // exist before loading.
		      createConfig(name , Folder);
		      File arena = new File(path + Folder, name);
		      return YamlConfiguration.loadConfiguration(arena);
	         }
}
