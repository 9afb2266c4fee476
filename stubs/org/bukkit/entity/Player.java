// Bukkit stand-in
package org.bukkit.entity;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;
public interface Player extends HumanEntity, CommandSender {
	String getName();
	PlayerInventory getInventory();
	InventoryView openInventory(Inventory inv);
	void closeInventory();
	World getWorld();
	Location getLocation();
	int getLevel();
	void setLevel(int level);
	void setExp(float exp);
	void playSound(Location l, Sound sound, float volume, float pitch);
}
