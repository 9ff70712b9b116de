// Stand-in for the Bukkit API: whoever types a command.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);

	Server getServer();
}
