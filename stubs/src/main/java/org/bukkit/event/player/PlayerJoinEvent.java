// Stand-in for the Bukkit API that StaffList calls, written from those calls; not Bukkit's code.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	public PlayerJoinEvent(Player player) {
		super(player);
	}
}
