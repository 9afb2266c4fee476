// Bukkit stand-in
package org.bukkit.inventory;
import java.util.*;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
public class ItemStack {
	final Material type;
	int amount;
	short durability;
	/**
	 * Every item gets an EnchantmentStorageMeta here, whatever its type, unlike Bukkit, where only
	 * enchanted books carry one.
	 */
	ItemMeta meta = new standin.StandInServer.Meta();
	final Map<Enchantment, Integer> enchantments = new HashMap<>();
	public ItemStack(Material type) {this(type, 1, (short) 0);}
	public ItemStack(Material type, int amount, short durability) {this.type = type; this.amount = amount; this.durability = durability;}
	public Material getType() {return type;}
	public ItemMeta getItemMeta() {return meta.clone();}
	public boolean setItemMeta(ItemMeta meta) {this.meta = meta.clone(); return true;}
	public int getAmount() {return amount;}
	public void setAmount(int amount) {this.amount = amount;}
	public short getDurability() {return durability;}
	public void setDurability(short durability) {this.durability = durability;}
	public Map<Enchantment, Integer> getEnchantments() {return new HashMap<>(enchantments);}
	public void addUnsafeEnchantment(Enchantment e, int level) {enchantments.put(e, level);}
	public int getEnchantmentLevel(Enchantment e) {return enchantments.getOrDefault(e, 0);}
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.setItemMeta(meta);
		copy.enchantments.putAll(enchantments);
		return copy;
	}
}
