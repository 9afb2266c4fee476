// Bukkit stand-in
package org.bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
/**
 * Only five of Bukkit's Server methods.
 */
public interface Server {
	ConsoleCommandSender getConsoleSender();
	BukkitScheduler getScheduler();
	PluginManager getPluginManager();
	Inventory createInventory(InventoryHolder h, int size);
	Inventory createInventory(InventoryHolder h, int size, String title);
}
