// Stand-in for the Bukkit API: the event the stand-in server fires for a line `move NAME X Y Z`, a move that happens unless a listener teleports the player during it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
