/*
 * Opens the plugin's own anvil menu instead of the vanilla anvil when a player right-clicks an
 * anvil block. When the config asks for it, events another plugin already cancelled are left
 * alone, and DelayManager keeps one player from reopening within its short delay.
 */
package me.zenraro.encantadorjohn.listeners;

import me.zenraro.encantadorjohn.AnvilMenu;
import me.zenraro.encantadorjohn.JohnEnchanter;
import me.zenraro.encantadorjohn.managers.DelayManager;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ClickAnvilListener implements Listener{

	@EventHandler
	private void event(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		Block b = e.getClickedBlock();
		
		if(e.isCancelled() & JohnEnchanter.getConfigManager().cancelInteractIfCancelled()) {
			if(!JohnEnchanter.getConfigManager().openDefault()) {
				e.setCancelled(true);
			}
			return;
		}
		
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if(b.getType() == Material.ANVIL) {
					
					// Cancelling before the delay check suppresses the vanilla anvil even when the
					// menu open is throttled.
					e.setCancelled(true);
					if(DelayManager.hasDelay(p)) {return;}
					new AnvilMenu(p);
				}
			}
		
		
	}
	
}
