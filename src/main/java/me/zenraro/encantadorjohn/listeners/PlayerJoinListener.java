/*
 * Tells a player holding johnenchanter.admin about an available update when they join, if
 * JohnEnchanter's new-version flag is set.
 */
package me.zenraro.encantadorjohn.listeners;

import me.zenraro.encantadorjohn.JohnEnchanter;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener{

	@EventHandler
	public void event(PlayerJoinEvent e) {
			
		Player p = e.getPlayer();
		
		if(JohnEnchanter.hasNewVersion() && p.hasPermission("johnenchanter.admin")) {
			p.sendMessage(ChatColor.GOLD + "[JohnEnchanter] There is a new version avaliable! Download at https://www.spigotmc.org/resources/john-enchanter.91324");
			// Clearing the flag means only the first qualifying admin to join is told.
			JohnEnchanter.setNewVersion(false);
		}
	}
}
