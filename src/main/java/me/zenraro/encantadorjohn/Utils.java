/*
 * Provides static item helpers. It builds items from config sections, fills inventories, hands
 * items to players, sets player levels and applies enchantments. createItemStack converts '&'
 * colour markers to '§', as ConfigManager does for titles.
 */
package me.zenraro.encantadorjohn;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {
	
	/**
	 * Every slot gets the same ItemStack instance.
	 */
	public static void paintInventory(Inventory inv, ItemStack item) {
		
		for(int i = 0; i < inv.getSize(); i++) {
			inv.setItem(i, item);
		}
	}
	
	public static ItemStack createItemStack(ConfigurationSection config, String path) {
		
		// Reads MATERIAL, NAME, LORE and AMOUNT under the given path.
		ItemStack item = new ItemStack(Material.getMaterial(config.getString(path+".MATERIAL")));
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(config.getString(path+".NAME").replace("&", "§"));
		
		ArrayList<String> lore = new ArrayList<>();
		
		for(String s : config.getStringList(path+".LORE")) {
			lore.add(s.replace("&", "§"));
		}
		
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		int amount = config.getInt(path+".AMOUNT");
		
		// A missing, zero or negative AMOUNT becomes 1. For example, AMOUNT: 0 gives 1 and AMOUNT:
		// 5 gives 5.
		item.setAmount(amount > 0 ? amount : 1);
		
		return item;
	}
	
	public static void giveItem(Player p, ItemStack item) {
		
		// firstEmpty returns -1 when no slot is free, so the item is dropped at the player's feet
		// instead.
		if(p.getInventory().firstEmpty() == -1) {
			p.getWorld().dropItem(p.getLocation(), item);
		}else {
			p.getInventory().addItem(item);		
		}
	}
	
	public static void setLevels(Player p, int levels) {
		
		p.setLevel(levels);
		p.setExp(0.00001f);
	}
	
	public static void addEnchant(ItemStack item, Enchantment enchant, int level) {
		
		// Enchanted books keep enchantments as stored enchants. Passing true ignores the level
		// restriction, just as addUnsafeEnchantment does for other items.
		if(item.getType() == Material.ENCHANTED_BOOK) {
			EnchantmentStorageMeta meta = (EnchantmentStorageMeta) item.getItemMeta();
			meta.addStoredEnchant(enchant, level, true);
			item.setItemMeta(meta);
		}else {
			item.addUnsafeEnchantment(enchant, level);
		}
	}
}
