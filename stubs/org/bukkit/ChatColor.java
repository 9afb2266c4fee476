// Bukkit stand-in
package org.bukkit;
public enum ChatColor {
	/**
	 * Only three of Bukkit's colours.
	 */
	GOLD('6'), DARK_GRAY('8'), RED('c');
	final char code;
	ChatColor(char code) {this.code = code;}
	public String toString() {return "§" + code;}
}
