// Stand-in for the Bukkit API: the priority that Muter's handlers ask for.
package org.bukkit.event;

public enum EventPriority {
	HIGHEST
}
