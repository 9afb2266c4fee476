// Bukkit stand-in
package org.bukkit.inventory.meta;
import java.util.List;
public interface ItemMeta extends Cloneable {
	String getDisplayName();
	void setDisplayName(String name);
	List<String> getLore();
	void setLore(List<String> lore);
	ItemMeta clone();
}
