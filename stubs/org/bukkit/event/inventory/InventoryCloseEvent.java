// Bukkit stand-in
package org.bukkit.event.inventory;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
public class InventoryCloseEvent extends org.bukkit.event.Event {
	final HumanEntity player;
	final Inventory inventory;
	/**
	 * Takes an inventory, not Bukkit's InventoryView.
	 */
	public InventoryCloseEvent(HumanEntity player, Inventory inventory) {this.player = player; this.inventory = inventory;}
	public HumanEntity getPlayer() {return player;}
	public Inventory getInventory() {return inventory;}
}
