// Bukkit stand-in
package org.bukkit;
public interface World {
	org.bukkit.entity.Item dropItem(Location l, org.bukkit.inventory.ItemStack item);
}
