/*
 * Builds the plugin's message texts in one of two languages and passes them on to other code.
 * loadConfig gets a FileConfiguration from a new ArenaConfig for the given type under "Language".
 * It registers default texts under the Message path, German when the type is "de" in any case and
 * English otherwise, and saves the config back. configentryloads later fetches the config for a
 * type again and hands each stored text, under a short key, to functions.colourreplace. Both
 * methods overwrite the public static fields, so the most recent call decides what other code
 * finds there.
 */
package me.ObviDor.DicecraftJump;

import org.bukkit.configuration.file.FileConfiguration;

public class Language{
	/**
	 * Replaced by a new ArenaConfig on every call to loadConfig or configentryloads, so readers
	 * see the one from the latest call.
	 */
	public static ArenaConfig customConfig;
	/**
	 * Holds the language config from the latest loadConfig or configentryloads call; after
	 * configentryloads("en") it refers to the "en" config even if loadConfig last ran with another
	 * type.
	 */
	public static FileConfiguration matchConfig;
	/**
	 * Handed to every ArenaConfig this class creates.
	 */
	private static FirstData plugin;
	
	/**
	 * The body is empty, so constructing a Language changes none of the static fields; all work
	 * happens in the static methods.
	 */
	public Language(FirstData plugin){
	}

	/**
	 * The type string is passed unchanged to getConfig and saveConfig, and only the comparison
	 * with "de" ignores case. For example, "DE" gets the German defaults and is passed as "DE",
	 * while "fr" gets the English defaults and is passed as "fr".
	 */
	public static void loadConfig(String type){
		customConfig = new ArenaConfig(plugin);
		matchConfig = customConfig.getConfig(type, "Language");
		// Prefix of every path: msg + ".Time.NewRekord" becomes Message.Time.NewRekord, and
		// configentryloads builds the same strings to read the texts back.
		String msg = "Message";
		if(type.equalsIgnoreCase("de")){
			//message
			matchConfig.addDefault(msg + ".NoPermissions", "&cDu hast keine berechtigung dazu");
			matchConfig.addDefault(msg + ".CreateFail", "&7Bitte benutze &2/dcjump create <arena> <geld>");
			matchConfig.addDefault(msg + ".CreateWand", "&7Du hast keinen bereich ausgewealt");
			matchConfig.addDefault(msg + ".CreateWork", "&7Du hast erfolgreich Arena :&2 @arenaname &7erstellt");
			matchConfig.addDefault(msg + ".Hub", "&7Du hast &2erfolgreich &7den Jump Hub gesetzt");
			matchConfig.addDefault(msg + ".SpawnCreate", "&7Spawnpunkt gesezt fuer:&2 @arenaname");
			matchConfig.addDefault(msg + ".SpawnFail", "&7Bitte benutze &2/dcjump setspawn <arena>");
			matchConfig.addDefault(msg + ".MaxCheckPoints", "&7Maximale Checkpoint anzahl erreicht.");
			matchConfig.addDefault(msg + ".NoInArena", "&7Du befindest dich nicht in einer arena");
			matchConfig.addDefault(msg + ".CheckMsg", "&7Bitte benutze &2/dcjump setcheck <arena>");
			matchConfig.addDefault(msg + ".CheckSet", "&7Du hast checkpoint Nr:&2 @check &7gesezt");
			matchConfig.addDefault(msg + ".Leave", "&7Du hast Arena:&2 @arenaname &7verlassen");
			matchConfig.addDefault(msg + ".Leavefail", "&7Du befindest dich nicht in einer arena");
			matchConfig.addDefault(msg + ".Join", "&7Du hast Arena:&2 @arenaname &7betreten");
			matchConfig.addDefault(msg + ".InArena", "&7Du bist bereits in einer Arena");
			matchConfig.addDefault(msg + ".Finish", "&7Du hast die Arena beendet und&6 @money Gold &7gewonnen");
			matchConfig.addDefault(msg + ".CheckReachFail", "&7Du hast diesen Checkpoint bereits erreicht");
			matchConfig.addDefault(msg + ".HubFail", "&7Bitte benutze &2/dcjump setHub");
			matchConfig.addDefault(msg + ".wandFail", "&7Bitte benutze &2/dcjump wand");
			matchConfig.addDefault(msg + ".NoArenaExist", "&7Keine Arena vorhanden");
			// @Check and @check2 differ in case, and the English CheckReach text uses the same two
			// spellings.
			matchConfig.addDefault(msg + ".CheckReach", "&7Du hast Checkpoint:&c @Check &7von&c @check2 &7erreicht");
			matchConfig.addDefault(msg + ".ArenaNotExist", "&cFEHLER Diese Arena existiert nicht");
			matchConfig.addDefault(msg + ".CheckPointNotExist", "&cFEHLER Dieser Checkpoint existiert nicht");
			matchConfig.addDefault(msg + ".FallDistance", "&7Bitte benutze &2/dcjump setdistance <Distanz>");
			matchConfig.addDefault(msg + ".distance", "&7Fall Distanz gesetzt auf:&2 @distance");
			matchConfig.addDefault(msg + ".deleteSucess", "&7Arena &2successful entfernt.");
			matchConfig.addDefault(msg + ".deleteFail", "&7Arena entfernen fehlgeschlagen.");
			matchConfig.addDefault(msg + ".JoinFail", "&7Bitte benutze /dcj join <arena>");
			matchConfig.addDefault(msg + ".Reload", "&2Neuladen fertiggestellt");
			matchConfig.addDefault(msg + ".ReloadFail", "&cNeuladen fehlgeschlagen");
			// The path is spelled delteNotExist. configentryloads reads this exact path and
			// registers it under the key deleteNotExist, so renaming the path here alone would
			// leave that lookup empty.
			matchConfig.addDefault(msg + ".delteNotExist", "&7Arena existiert nicht");
			matchConfig.addDefault(msg + ".listFail", "&7Bitte benutze &2/dcjump list");
			matchConfig.addDefault(msg + ".SelectArena", "&7Du hast:&2 @arena &7ausgeweahlt");
			matchConfig.addDefault(msg + ".SelectFail", "&7Ausweahlen fehlgeschlagen.");
			matchConfig.addDefault(msg + ".NoSelect", "Du hast keine Arena Ausgeweahlt");
			matchConfig.addDefault(msg + ".RemoveModeTrue", "&7Entfernen Modus aktiviert.");
			matchConfig.addDefault(msg + ".RemoveModeFalse", "&7Entfernen Modus deaktiviert.");
			//Inventory
			matchConfig.addDefault(msg + ".Inventory.GameLeave", "&7Arena Verlassen");
			matchConfig.addDefault(msg + ".Inventory.Reached", "&7Checkpoint&c @Check &7erreicht");
			matchConfig.addDefault(msg + ".Inventory.NotReached", "&7Checkpoint&c @Check &7nicht erreicht");
			matchConfig.addDefault(msg + ".Inventory.Win", "&7Gewinn @money");
			matchConfig.addDefault(msg + ".Inventory.Name", "&c@arenaname");
			//message time
			matchConfig.addDefault(msg + ".Time.NotListet", "&7Dein Jump-Lauf wird nicht gewertet");
			matchConfig.addDefault(msg + ".Time.YourRekord", "&7Dein Rekorder der Arena:&e @map &7ist&e @t &7Minuten");
			matchConfig.addDefault(msg + ".Time.NewRekord", "&7Du hast den Rekord von&b @ro &7ueberboten um&b @t &7Sekunden");
			matchConfig.addDefault(msg + ".Time.timeBetter", "&7Du bist&2 @t &7Sekunden besser");
			matchConfig.addDefault(msg + ".Time.timeSlower", "&7Du bist&c @t &7Sekunden schlechter als das letzte mal");
			// copyDefaults(true) makes each registered default count as the config's own value
			// wherever a path has none. The save below then writes missing entries, while texts
			// already present in the file keep their edited values.
			matchConfig.options().copyDefaults(true);
			// Saving comes last in the branch, after all defaults are registered; a default added
			// after this line would not reach the saved file in this call.
			customConfig.saveConfig(type, matchConfig, "Language");
		}else{
			//message
			matchConfig.addDefault(msg + ".NoPermissions", "&cNo permissions");
			matchConfig.addDefault(msg + ".CreateFail", "&7Please use &2/dcjump create <arena> <money>");
			matchConfig.addDefault(msg + ".CreateWand", "&7You are have no selected area");
			matchConfig.addDefault(msg + ".CreateWork", "&7You create successful create arena :&2 @arenaname");
			matchConfig.addDefault(msg + ".Hub", "&7You set &2successful &7the Jump Hub");
			matchConfig.addDefault(msg + ".SpawnCreate", "&7You set the spawn point for arena:&2 @arenaname");
			matchConfig.addDefault(msg + ".SpawnFail", "&7Please use &2/dcjump setspawn <arena>");
			matchConfig.addDefault(msg + ".MaxCheckPoints", "&7Max Checkpoints reached.");
			matchConfig.addDefault(msg + ".NoInArena", "&7You are in no arena");
			matchConfig.addDefault(msg + ".CheckMsg", "&7Please use &2/dcjump setcheck <arena>");
			matchConfig.addDefault(msg + ".CheckSet", "&7You are create checkpoint number:&2 @check");
			matchConfig.addDefault(msg + ".Leave", "&7You left arena&2 @arenaname");
			matchConfig.addDefault(msg + ".Leavefail", "&7You are not in a arena");
			matchConfig.addDefault(msg + ".Join", "&7You join&2 @arenaname");
			matchConfig.addDefault(msg + ".InArena", "&7You are already in a arena");
			matchConfig.addDefault(msg + ".Finish", "&7You finished the arena and win&6 @money Gold");
			matchConfig.addDefault(msg + ".CheckReachFail", "&7You alrady reached this checkpoint");
			matchConfig.addDefault(msg + ".HubFail", "&7Please use &2/dcjump setHub");
			matchConfig.addDefault(msg + ".wandFail", "&7Please use &2/dcjump wand");
			// Unlike most texts, this one and NoSelect start without a & colour code.
			matchConfig.addDefault(msg + ".NoArenaExist", "No Arena Exists");
			matchConfig.addDefault(msg + ".CheckReach", "&7You reached checkpoint&c @Check &7from&c @check2");
			matchConfig.addDefault(msg + ".ArenaNotExist", "&cERROR Arena not exist");
			matchConfig.addDefault(msg + ".CheckPointNotExist", "&cERROR Checkpoint not exist");
			matchConfig.addDefault(msg + ".FallDistance", "&7Please use &2/dcjump setdistance <blocks int>");
			matchConfig.addDefault(msg + ".distance", "&7Fall Distance set to&2 @distance");
			matchConfig.addDefault(msg + ".deleteSucess", "&7Arena &2successful remove.");
			matchConfig.addDefault(msg + ".deleteFail", "&7Arena Remove Fail");
			matchConfig.addDefault(msg + ".JoinFail", "&7Please use /dcj join <arena>");
			matchConfig.addDefault(msg + ".Reload", "&2Reload Complete");
			matchConfig.addDefault(msg + ".ReloadFail", "&cReload Failed");
			matchConfig.addDefault(msg + ".delteNotExist", "&7Arena are not exist");
			matchConfig.addDefault(msg + ".listFail", "&7Please use &2/dcjump list");
			matchConfig.addDefault(msg + ".SelectArena", "&7You select the arena: @arena");
			matchConfig.addDefault(msg + ".SelectFail", "&7Selection failed.");
			matchConfig.addDefault(msg + ".NoSelect", "You have no selected arena");
			matchConfig.addDefault(msg + ".RemoveModeTrue", "&7Remove Mode activated.");
			matchConfig.addDefault(msg + ".RemoveModeFalse", "&7Remove Mode deactivated.");
			//Inventory
			matchConfig.addDefault(msg + ".Inventory.GameLeave", "&7Leave arena");
			matchConfig.addDefault(msg + ".Inventory.Reached", "&7Checkpoint&c @Check &7reached");
			matchConfig.addDefault(msg + ".Inventory.NotReached", "&7Checkpoint&c @Check &7not reached");
			matchConfig.addDefault(msg + ".Inventory.Win", "&7prize @money");
			matchConfig.addDefault(msg + ".Inventory.Name", "&c@arenaname");
			//message time
			matchConfig.addDefault(msg + ".Time.NotListet", "&7Your Game is not listed");
			matchConfig.addDefault(msg + ".Time.YourRekord", "&7Your own Rekord for the map&e @map &7is&e @t &7minutes");
			matchConfig.addDefault(msg + ".Time.NewRekord", "&7You are bit the rekord from&b @ro &7with&b @t &7seconds");
			matchConfig.addDefault(msg + ".Time.timeBetter", "&7You are&2 @t &7seconds better");
			matchConfig.addDefault(msg + ".Time.timeSlower", "&7You are&c @t &7seconds slower as the last one");
			// Same step as in the German branch: defaults become values only where the config has
			// none.
			matchConfig.options().copyDefaults(true);
			customConfig.saveConfig(type, matchConfig, "Language");
		}
	}
	/**
	 * Adds no defaults itself. For a path with no value and no default,
	 * FileConfiguration.getString returns null, and that null is what gets passed to
	 * colourreplace. The texts it reads are therefore the ones the fetched config holds, such as
	 * those loadConfig saved for the same type.
	 */
	public static void configentryloads(String req){
		customConfig = new ArenaConfig(plugin);
		// The chained assignment also replaces the static matchConfig, so this call changes what
		// other readers of that field see.
		FileConfiguration cfg = matchConfig = customConfig.getConfig(req, "Language");
		String msg = "Message";
		// The first argument is the short key; for plain messages it is the last path segment,
		// with deleteNotExist as the only spelling that differs from its path.
		functions.colourreplace("NoPermissions", cfg.getString(msg+".NoPermissions"));
		functions.colourreplace("CreateFail", cfg.getString(msg+".CreateFail"));
		functions.colourreplace("CreateWand", cfg.getString(msg+".CreateWand"));
		functions.colourreplace("CreateWork", cfg.getString(msg+".CreateWork"));
		functions.colourreplace("Hub", cfg.getString(msg+".Hub"));
		functions.colourreplace("SpawnCreate", cfg.getString(msg+".SpawnCreate"));
		functions.colourreplace("MaxCheckPoints", cfg.getString(msg+".MaxCheckPoints"));
		functions.colourreplace("NoInArena", cfg.getString(msg+".NoInArena"));
		functions.colourreplace("CheckMsg", cfg.getString(msg+".CheckMsg"));
		functions.colourreplace("CheckSet", cfg.getString(msg+".CheckSet"));
		functions.colourreplace("SpawnFail", cfg.getString(msg+".SpawnFail"));
		functions.colourreplace("Leave", cfg.getString(msg+".Leave"));
		functions.colourreplace("Join", cfg.getString(msg+".Join"));
		functions.colourreplace("Finish", cfg.getString(msg+".Finish"));
		functions.colourreplace("CheckReach", cfg.getString(msg+".CheckReach"));
		functions.colourreplace("CheckReachFail", cfg.getString(msg+".CheckReachFail"));
		functions.colourreplace("CheckPointNotExist", cfg.getString(msg+".CheckPointNotExist"));
		// Reads the same path and key as the SpawnFail call above, so the same text is passed
		// again.
		functions.colourreplace("SpawnFail", cfg.getString(msg+".SpawnFail"));
		functions.colourreplace("FallDistance", cfg.getString(msg+".FallDistance"));
		functions.colourreplace("HubFail", cfg.getString(msg+".HubFail"));
		functions.colourreplace("Leavefail", cfg.getString(msg+".Leavefail"));
		functions.colourreplace("wandFail", cfg.getString(msg+".wandFail"));
		functions.colourreplace("distance", cfg.getString(msg+".distance"));
		functions.colourreplace("deleteSucess", cfg.getString(msg+".deleteSucess"));
		functions.colourreplace("deleteFail", cfg.getString(msg+".deleteFail"));
		// The key is deleteNotExist but the path read is Message.delteNotExist, matching the
		// spelling loadConfig registers.
		functions.colourreplace("deleteNotExist", cfg.getString(msg+".delteNotExist"));
		functions.colourreplace("listFail", cfg.getString(msg+".listFail"));
		functions.colourreplace("InArena", cfg.getString(msg+".InArena"));
		functions.colourreplace("NoArenaExist", cfg.getString(msg+".NoArenaExist"));
		functions.colourreplace("JoinFail", cfg.getString(msg+".JoinFail"));
		//inventory
		functions.colourreplace("Name", cfg.getString(msg+".Inventory.Name"));
		functions.colourreplace("GameLeave", cfg.getString(msg+".Inventory.GameLeave"));
		functions.colourreplace("Reached", cfg.getString(msg+".Inventory.Reached"));
		functions.colourreplace("NotReached", cfg.getString(msg+".Inventory.NotReached"));
		functions.colourreplace("Win", cfg.getString(msg+".Inventory.Win"));
		//message
		functions.colourreplace("Reload", cfg.getString(msg+".Reload"));
		functions.colourreplace("ReloadFail", cfg.getString(msg+".ReloadFail"));
		//message Time
		functions.colourreplace("NotListet", cfg.getString(msg+".Time.NotListet"));
		functions.colourreplace("YourRekord", cfg.getString(msg+".Time.YourRekord"));
		functions.colourreplace("NewRekord", cfg.getString(msg+".Time.NewRekord"));
		functions.colourreplace("timeBetter", cfg.getString(msg+".Time.timeBetter"));
		functions.colourreplace("timeSlower", cfg.getString(msg+".Time.timeSlower"));
		// From here on the paths are plain Message entries again, despite following the Time
		// calls.
		functions.colourreplace("SelectArena", cfg.getString(msg+".SelectArena"));
		functions.colourreplace("ArenaNotExist", cfg.getString(msg+".ArenaNotExist"));
		functions.colourreplace("SelectFail", cfg.getString(msg+".SelectFail"));
		functions.colourreplace("NoSelect", cfg.getString(msg+".NoSelect"));
		// RemoveModeTrue and RemoveModeFalse read the last plain message paths that each
		// loadConfig branch registers, just before the Inventory group.
		functions.colourreplace("RemoveModeTrue", cfg.getString(msg+".RemoveModeTrue"));
		functions.colourreplace("RemoveModeFalse", cfg.getString(msg+".RemoveModeFalse"));
	}
}
