// Bukkit stand-in
package org.bukkit.event.inventory;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
public class InventoryClickEvent extends org.bukkit.event.Event implements org.bukkit.event.Cancellable {
	final HumanEntity who;
	final Inventory top;
	final int rawSlot;
	boolean cancelled;
	/**
	 * Takes a bare inventory and raw slot, not Bukkit's InventoryView.
	 */
	public InventoryClickEvent(HumanEntity who, Inventory top, int rawSlot) {this.who = who; this.top = top; this.rawSlot = rawSlot;}
	public HumanEntity getWhoClicked() {return who;}
	public Inventory getInventory() {return top;}
	public int getRawSlot() {return rawSlot;}
	public boolean isCancelled() {return cancelled;}
	public void setCancelled(boolean cancel) {cancelled = cancel;}
}
