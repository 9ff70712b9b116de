/*
 * Greets each joining player and, by looking up the player's name in the plugin's mute and freeze
 * collections, cancels a muted player's chat or teleports a frozen player to their current
 * location on every move.
 */
package me.bradatix.plugin.muter;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerListener implements Listener {
	public Muter plugin;

	public PlayerListener(Muter instance) {
		this.plugin = instance;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent e) {
		e.getPlayer().sendMessage( "Welcome To My Server!");
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		if (this.plugin.mute.contains(e.getPlayer().getName())) {
			// Cancelling the event stops the message from being broadcast, and the sender alone
			// sees the notice.
			e.setCancelled(true);
			e.getPlayer().sendMessage(
					"" + ChatColor.BOLD.toString()
							+ ChatColor.RED.toString()
							+ "Your lips have been sealed!");
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerMove(PlayerMoveEvent e) {
		if (this.plugin.freeze.contains(e.getPlayer().getName())) {
			e.getPlayer().teleport(e.getPlayer().getLocation());
			// This runs on every move event, so a frozen player who keeps moving receives the
			// notice repeatedly.
			e.getPlayer().sendMessage(
					"" + ChatColor.BOLD.toString()
							+ ChatColor.BLUE.toString() + "You have been Frozen!");
		}
	}
}
