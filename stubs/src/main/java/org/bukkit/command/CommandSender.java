// Stand-in for the Bukkit API that StaffList calls, written from those calls; not Bukkit's code.
// A sender has every permission when it is op and none otherwise; what it is sent goes to the
// server's output behind its name in brackets.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
	private final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + name + "] " + message);
	}
}
