// Bukkit stand-in
package org.bukkit.event.inventory;
import org.bukkit.inventory.Inventory;
public class InventoryCloseEvent extends org.bukkit.event.Event {
	final Inventory inventory;
	public InventoryCloseEvent(Inventory inventory) {this.inventory = inventory;}
	public Inventory getInventory() {return inventory;}
}
