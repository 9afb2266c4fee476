/*
 * Replaces the vanilla enchanting table with a menu run by EnchantingTableManager. Right-clicking
 * a table opens the menu, clicks inside it go to the manager, and closing it gives back whatever
 * sits in slot 13. Every handler recognises the menu only by its title, so all of them depend on
 * the configured inventory name.
 */
package me.zenraro.encantadorjohn.listeners;

import me.zenraro.encantadorjohn.JohnEnchanter;
import me.zenraro.encantadorjohn.Utils;
import me.zenraro.encantadorjohn.managers.DelayManager;
import me.zenraro.encantadorjohn.managers.EnchantingTableManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class ClickTableListener implements Listener{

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
				if(b.getType() == Material.ENCHANTMENT_TABLE) {
					
					e.setCancelled(true);
					if(DelayManager.hasDelay(p)) {return;}
					JohnEnchanter.getEnchantingTableManager().openEnchanting(p);
				}
			}
		
		
	}
	
	@EventHandler
	private void click(InventoryClickEvent e) {
		if(!isMenu(e.getInventory())) {return;}
		EnchantingTableManager table = JohnEnchanter.getEnchantingTableManager();
		Player p = (Player) e.getWhoClicked();
		int slot = e.getRawSlot();
		// Slot 13 and raw slots 45 and up stay uncancelled so items can move there. The refresh is
		// scheduled one tick later because the click has not yet changed the inventory when this
		// event fires.
		if(slot == 13 || slot >= 45) {
			Bukkit.getScheduler().runTask(JohnEnchanter.getInstance(), () -> table.refresh(p, e.getInventory()));
			return;
		}
		// Every other slot is locked, and only the tier range triggers an enchant. For example, a
		// start slot of 20 with 3 tiers covers slots 20, 21 and 22.
		e.setCancelled(true);
		if(slot >= table.getStartSlot() && slot < table.getStartSlot() + table.getTyerCount()) {
			table.enchant(p, e.getInventory(), table.getTyerBySlot(slot));
		}
	}

	@EventHandler
	private void close(InventoryCloseEvent e) {
		// The item left in slot 13 goes back to the player, so closing the menu doesn't keep it.
		if(isMenu(e.getInventory()) && e.getInventory().getItem(13) != null) {
			Utils.giveItem((Player) e.getPlayer(), e.getInventory().getItem(13));
		}
	}

	private static boolean isMenu(Inventory inv) {
		// Any inventory with this same title passes the check.
		return inv.getTitle().equals(ChatColor.DARK_GRAY + JohnEnchanter.getConfigManager().getEnchantingInventoryName());
	}
}
