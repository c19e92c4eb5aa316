// Stand-in for the Bukkit API that StaffList calls, written from those calls; not Bukkit's code.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();
	private DisplaySlot displaySlot;
	private String displayName;

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		displaySlot = slot;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public Score getScore(OfflinePlayer player) {
		return scores.computeIfAbsent(player.getName(), Score::new);
	}

	/** The scores as a sidebar shows them, highest first. */
	public List<Score> getScores() {
		List<Score> list = new ArrayList<Score>(scores.values());
		list.sort(Comparator.comparingInt(Score::getScore).reversed());
		return list;
	}
}
