/*
 * Handles a Bukkit server's moderation commands. These are toggling a player's mute (optionally
 * with a warning and a hit), toggling freeze, curing, slapping, teleporting one player to another,
 * and hiding the sender. The mute and freeze name lists are public state that onCommand edits. The
 * listener created here is given this plugin and is registered when the plugin is enabled.
 */
package me.bradatix.plugin.muter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Muter extends JavaPlugin {
	
	public Muter(){
		
	}
	
	/**
	 * Built during field initialization with this plugin instance, so it exists before onEnable
	 * registers it.
	 */
	private PlayerListener playerListener = new PlayerListener(this);
	/**
	 * Names of muted players, compared exactly as getName() returns them. Each command toggles
	 * membership, so a name is added only when absent. Synchronized, as chat reads it off the main
	 * thread.
	 */
	public List<String> mute = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Names toggled by /freeze, stored as getName() returns them, each added only when absent;
	 * unlike mute it is a plain ArrayList.
	 */
	public ArrayList<String> freeze = new ArrayList<String>();
	
	/**
	 * Registering the listener here means its handlers receive events only from enable onward.
	 */
	public void onEnable(){
		System.out.println("Plugin Enabled!");		
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(playerListener, this);
	}
	
	public void onDisable(){
		System.out.println("Plugin Disabled");
	}
	
	 /**
	  * Dispatches on cmd.getName() compared case-insensitively. Every path returns true, so Bukkit
	  * never prints a usage line of its own and each branch sends its own usage or error text.
	  */
	 public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args){ 
		   // Every command assumes the sender is a player, so any other sender is refused first.
		   if (!(sender instanceof Player)){
			   sender.sendMessage("Only players can use this command!");
			   return true;
		   }
		   Player player = (Player)sender;
		   if (cmd.getName().equalsIgnoreCase("mum")){
			   if (!sender.hasPermission("mum.mum")){
				   sender.sendMessage("No permission");
				   return true;
			   }
			   // With no arguments the usage is sent and neither of the next branches matches, so
			   // control reaches the final return.
			   if (args.length < 1){
						player.sendMessage(ChatColor.YELLOW + "Use proper command formulation: /mum <player> <reason>");
			   }
			   if(args.length == 1){
				   // The name resolved by getName(), not args[0] as typed, is what gets stored, so
				   // later toggles and lookups use the same spelling.
				   Player user = player.getServer().getPlayer(args[0]);
				   if(user == null){
					   player.sendMessage("Player not found!");
				   }else if(mute.contains(user.getName())){
					   mute.remove(user.getName());
					   sender.sendMessage(ChatColor.GREEN + "User has been unmuted!");
				   }else{
					   sender.sendMessage(ChatColor.GREEN + "User has been muted!");
					   // Muting is announced to every online player, while unmuting is reported
					   // only to the sender.
					   Bukkit.getServer().broadcastMessage(ChatColor.GREEN + user.getName() + " has been muted!");
					   mute.add(user.getName());
				   }
			   }else if(args.length > 1){
				   Player target = player.getServer().getPlayer(args[0]);
						// Joins args[1] onward with single spaces, so ["Steve","stop","spamming"]
						// yields "stop spamming" once trim drops the trailing space.
						StringBuilder sb = new StringBuilder();
						for (int i = 1; i < args.length; i++) {
							sb.append(args[i]).append(" ");
						}
						String msg = sb.toString().trim();
						if (target != null){
							if(mute.contains(target.getName())){
								   mute.remove(target.getName());
								   sender.sendMessage(ChatColor.GREEN + "User has been unmuted!");
							}else{
								sender.sendMessage(ChatColor.GREEN + "User has been muted!");
								Bukkit.getServer().broadcastMessage(ChatColor.GREEN + target.getPlayer().getName() + " has been muted!");
								mute.add(target.getName());
							}
							// The warning and the hit follow either toggle direction, so a reason
							// given on unmute still reaches the target.
							target.sendMessage(ChatColor.RED.toString()+"WARNING: "+ChatColor.YELLOW.toString()+msg);
							// One damage point is half a heart, matching the help text.
							target.damage(1.0);
							return true;
						}
						else {
							// args[0] is echoed exactly as typed, since there is no resolved
							// player name.
							player.sendMessage(ChatColor.YELLOW + args[0] + " is not online!");
							return true;
				   }
			   }
		   }else if (cmd.getName().equalsIgnoreCase("cure")){
			   if (!sender.hasPermission("mum.cure")){
				   sender.sendMessage("No permission");
				   return true;
			   }
			   if(args.length  == 1){
				   Player user = player.getServer().getPlayer(args[0]);
				   if(user == null){
					   player.sendMessage("Player not found!");
				   }else{
					   // Restores health to 20.0 and food to 20, the standard full values for a
					   // player.
					   user.setHealth(20.0);
					   user.setFoodLevel(20);
					   player.sendMessage(ChatColor.GREEN + "Cured!");
				   }
			   }else{
				   player.sendMessage(ChatColor.YELLOW + "Use proper command formulation: /cure <player>");
			   }
		   }else if (cmd.getName().equalsIgnoreCase("freeze")){
			   if (!sender.hasPermission("mum.freeze")){
				   sender.sendMessage("No permission");
				   return true;
			   }if(args.length == 1){
				   Player user = player.getServer().getPlayer(args[0]);
				   if(user == null){
					   player.sendMessage("Player not found!");
				   }else if(freeze.contains(user.getName())){
					   freeze.remove(user.getName());
					   sender.sendMessage(ChatColor.BLUE + "User has been unfrozen!");
				   }else{
					   freeze.add(user.getName());
					   sender.sendMessage(ChatColor.BLUE + "User has been frozen!");
				   }
			   }
		   }else if (cmd.getName().equalsIgnoreCase("mumhelp")){
			   if (!sender.hasPermission("mum.help")){
				   sender.sendMessage("No permission");
				   return true;
			   }
			   // Sends the help listing line by line to the sender, with each command in red and
			   // its description in yellow.
			   player.sendMessage(ChatColor.BLUE.toString() + ChatColor.MAGIC.toString() + "awesome" + ChatColor.LIGHT_PURPLE.toString() + "==Mumer created by plugindev==" + ChatColor.BLUE.toString() + ChatColor.MAGIC.toString() + "awesome");
			   player.sendMessage(ChatColor.RED.toString() + "/mum <player>" +ChatColor.YELLOW.toString() + "  Mute specified player");
			   player.sendMessage(ChatColor.RED.toString() + "/freeze <player>" +ChatColor.YELLOW.toString() + "  Freeze specified player");
			   player.sendMessage(ChatColor.RED.toString() + "/cure <player>" +ChatColor.YELLOW.toString() + "  Restore health and food bar of specified player");
			   player.sendMessage(ChatColor.RED.toString() + "/slap <player> <message>" +ChatColor.YELLOW.toString() + "  Slap a user as a warning (takes half a heart per hit)");
			   player.sendMessage(ChatColor.RED.toString() + "/ts <player1> <player2>" +ChatColor.YELLOW.toString() + "  Travel through space and time!");
		   }else if (cmd.getName().equalsIgnoreCase("slap")){
			   if (!sender.hasPermission("mum.slap")){
				   sender.sendMessage("No permission");
				   return true;
			   }
			   // Needs a target plus at least one word of message, so /slap Steve alone only gets
			   // the usage line.
			   if(args.length < 2){
				   player.sendMessage(ChatColor.YELLOW + "Use proper command formulation: /slap <player> <message>"); 
			   }else if(args.length >= 2){
				   Player target = player.getServer().getPlayer(args[0]);
					StringBuilder sb = new StringBuilder();
					for (int i = 1; i < args.length; i++) {
						sb.append(args[i]).append(" ");
					}
					String msg = sb.toString().trim();
					if (target != null) {
						target.sendMessage(ChatColor.RED.toString()+"WARNING: "+ChatColor.YELLOW.toString()+msg);
						target.damage(1.0);
						return true;
					}else {
						player.sendMessage(ChatColor.YELLOW + args[0] + " is not online!");
						return true;
					}
			   }else if(args.length == 1){
				   Player target = sender.getServer().getPlayer(args[0]);
				   if(target == null){
					   player.sendMessage("Player not found!");
				   }
			   }
		   }else if (cmd.getName().equalsIgnoreCase("ts")){
			   if (!sender.hasPermission("mum.ts")){
				   sender.sendMessage("No permission");
				   return true;
			   }
			   if(args.length == 0){
				   player.sendMessage(ChatColor.YELLOW + "Use proper command formulation: /ts <player1> <target>"); 
			   }else if(args.length == 1){
				   player.sendMessage(ChatColor.YELLOW + "Use proper command formulation: /ts <player1> <target>"); 
			   }else if(args.length == 2){
				   // Compares the raw arguments ignoring case before any lookup, so /ts Steve
				   // steve is refused even if neither player is online.
				   if (args[0].equalsIgnoreCase(args[1])){
					   sender.sendMessage(ChatColor.YELLOW + "You can't teleport to yourself!");
				   }else{
				   Player targetPlayer = player.getServer().getPlayer(args[0]);
				   Player targetPlayer2 = player.getServer().getPlayer(args[1]);
				   // Both players must resolve; if either is missing, nobody is moved.
				   if(targetPlayer == null || targetPlayer2 == null){
					   player.sendMessage("Player not found!");
					   return true;
				   }
				   // Only the first player moves, to the second's location at this moment; the
				   // second player stays where they are.
				   Location targetPlayer2Location = targetPlayer2.getLocation();
				   targetPlayer.teleport(targetPlayer2Location);
				   player.sendMessage(ChatColor.GOLD + "Teleportation complete!");
				   }
			   }
		   }else if (cmd.getName().equalsIgnoreCase("mhide")){
			   if (!sender.hasPermission("mum.mhide")){
				   sender.sendMessage("No permission");
				   return true;
			    }
			   // Asks every online player, the sender among them, to hide the sender; nothing here
			   // shows the sender again.
			   for(Player all : getServer().getOnlinePlayers()){
				   all.hidePlayer(player);
				   player.hidePlayer(player);
			   }
			   player.sendMessage(ChatColor.GOLD + "You are now invisibe!");
			   return true;
		   }
		// Shared exit for the branches that send their message without returning early.
		return true;
	 }
	
}
