// Bukkit stand-in
package org.bukkit.enchantments;
import java.util.*;
import org.bukkit.inventory.ItemStack;
public class Enchantment {
	static final Map<String, Enchantment> BY_NAME = new HashMap<>();
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", "SWORD");
	public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT", "SWORD");
	/**
	 * Only swords and pickaxes here; Bukkit allows any breakable item.
	 */
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY", "SWORD|PICKAXE");
	final String name, target;
	Enchantment(String name, String target) {this.name = name; this.target = ".*_(" + target + ")"; BY_NAME.put(name, this);}
	public static Enchantment getByName(String name) {return BY_NAME.get(name);}
	public String getName() {return name;}
	public boolean canEnchantItem(ItemStack item) {return item.getType().name().matches(target);}
}
