// Bukkit stand-in
package org.bukkit;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
public final class Bukkit {
	static Server server;
	public static Server getServer() {return server;}
	/**
	 * Replaces any earlier server, while Bukkit throws once one is set.
	 */
	public static void setServer(Server s) {server = s;}
	public static BukkitScheduler getScheduler() {return server.getScheduler();}
	public static PluginManager getPluginManager() {return server.getPluginManager();}
	public static Inventory createInventory(InventoryHolder h, int size) {return server.createInventory(h, size);}
	public static Inventory createInventory(InventoryHolder h, int size, String title) {return server.createInventory(h, size, title);}
}
