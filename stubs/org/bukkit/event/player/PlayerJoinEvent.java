// Bukkit stand-in
package org.bukkit.event.player;
import org.bukkit.entity.Player;
public class PlayerJoinEvent extends org.bukkit.event.Event {
	final Player player;
	/**
	 * No join message, unlike Bukkit.
	 */
	public PlayerJoinEvent(Player player) {this.player = player;}
	public Player getPlayer() {return player;}
}
