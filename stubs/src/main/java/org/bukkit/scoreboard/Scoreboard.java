// Stand-in for the Bukkit API that StaffList calls, written from those calls; not Bukkit's code.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<Objective>();

	public Team registerNewTeam(String name) {
		return new Team();
	}

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		for(Objective objective : objectives) {
			if(objective.getDisplaySlot() == slot) {
				return objective;
			}
		}
		return null;
	}
}
