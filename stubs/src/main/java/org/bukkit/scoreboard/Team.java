// Stand-in for the Bukkit API that StaffList calls, written from those calls; not Bukkit's code.
// The stand-in shows no name tags, so a team's prefix and suffix are not kept.
package org.bukkit.scoreboard;

public class Team {
	public void setPrefix(String prefix) {
	}

	public void setSuffix(String suffix) {
	}
}
