// Bukkit stand-in
package org.bukkit.inventory.meta;
import java.util.Map;
import org.bukkit.enchantments.Enchantment;
public interface EnchantmentStorageMeta extends ItemMeta {
	boolean addStoredEnchant(Enchantment e, int level, boolean ignoreLevelRestriction);
	Map<Enchantment, Integer> getStoredEnchants();
}
