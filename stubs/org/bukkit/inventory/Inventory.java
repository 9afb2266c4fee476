// Bukkit stand-in
package org.bukkit.inventory;
public interface Inventory {
	int getSize();
	ItemStack getItem(int slot);
	void setItem(int slot, ItemStack item);
	ItemStack[] getContents();
	void setContents(ItemStack[] items);
	String getTitle();
	int firstEmpty();
	java.util.HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
