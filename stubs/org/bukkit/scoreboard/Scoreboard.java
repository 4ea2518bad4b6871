// Stand-in for the Bukkit server API: objectives by name, each with scored entries.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Scoreboard {
	final Map<String, Objective> objectives = new LinkedHashMap<String, Objective>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective o = new Objective(this, name);
		// A name already in use replaces the old objective in this stub, unlike Bukkit, which
		// throws IllegalArgumentException.
		objectives.put(name, o);
		return o;
	}

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective o : objectives.values()) {
			if (o.getDisplaySlot() == slot) {
				return o;
			}
		}
		return null;
	}

	public void resetScores(OfflinePlayer entry) {
		for (Objective o : objectives.values()) {
			o.scores.remove(entry.getName());
		}
	}

	public Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<String>();
		for (Objective o : objectives.values()) {
			entries.addAll(o.scores.keySet());
		}
		return entries;
	}
}
