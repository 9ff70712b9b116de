// Stand-in for the Bukkit API: a player on the stand-in server, who prints each message he gets as
// "[NAME] text" (colour codes left out) and each change to him with its new value.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private boolean op;
	private double health = 20.0;
	private Location location = new Location(0, 64, 0);
	/** Counts teleports, so the server can tell that a listener moved him during an event. */
	public int teleports;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** As in Bukkit, a permission that no plug-in declares is an operator's. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public void damage(double amount) {
		setHealth(health - amount);
	}

	public void setHealth(double health) {
		this.health = health;
		System.out.println(name + " health " + health);
	}

	public void setFoodLevel(int food) {
		System.out.println(name + " food " + food);
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		teleports++;
		System.out.println(name + " location " + location);
		return true;
	}

	public void hidePlayer(Player player) {
		System.out.println(name + " no longer sees " + player.getName());
	}
}
