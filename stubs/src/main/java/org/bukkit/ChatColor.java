// Stand-in for the Bukkit API: the colour and format codes that Muter uses.
package org.bukkit;

public enum ChatColor {
	YELLOW('e'), GREEN('a'), RED('c'), BLUE('9'), GOLD('6'), LIGHT_PURPLE('d'), MAGIC('k'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
