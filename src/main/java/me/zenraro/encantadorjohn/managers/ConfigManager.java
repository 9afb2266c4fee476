/*
 * Wraps one configuration section and turns its upper-case keys into typed settings: permission
 * flags, filler items for the enchanting and anvil menus, inventory titles, sound options and
 * per-enchantment level caps. Each getter reads the section on every call, so it returns a fresh
 * value or a new ItemStack. The four item getters share one parsing scheme for the material
 * string.
 */
package me.zenraro.encantadorjohn.managers;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigManager {

	private ConfigurationSection config;
	
	public ConfigManager(ConfigurationSection config) {
		
		this.config = config;
	
	}
	
	/**
	 * getBoolean yields false when the key is absent, as for every boolean setting here.
	 */
	public boolean needPermissionCommandTable() {
		
		return config.getBoolean("PERMISSION-FOR-ENCHANT-COMMAND");
	}
	
	public boolean needPermissionCommandAnvil() {
		
		return config.getBoolean("PERMISSION-FOR-ANVIL-COMMAND");
	}
	
	/**
	 * The value is either MATERIAL or MATERIAL:data. For "STONE:3", the text before the colon
	 * picks the material, and 3 is parsed as a short and passed as the item's damage value.
	 */
	public ItemStack getEnchantingBackGround() {
		
		
		String material = config.getString("ENCHANTING-BACKGROUND-ITEM");
		
		ItemStack item = null;
		
		if(material.contains(":")) {
			item = new ItemStack(Material.getMaterial(StringUtils.substringBefore(material,":")), 1, 
					Short.parseShort(StringUtils.substringAfter(material, ":")));
		}else {
			item = new ItemStack(Material.getMaterial(material));
		}
		
		ItemMeta meta = item.getItemMeta();
		
		// A single-space name stops the filler item from showing its default name.
		meta.setDisplayName(" ");
		
		item.setItemMeta(meta);
		
		return item;
	}
	
	/**
	 * Same parsing as the enchanting background, read from ANVIL-BACKGROUND-ITEM.
	 */
	public ItemStack getAnvilBackGround() {
		
		String material = config.getString("ANVIL-BACKGROUND-ITEM");
		
		ItemStack item = null;
		
		if(material.contains(":")) {
			item = new ItemStack(Material.getMaterial(StringUtils.substringBefore(material,":")), 1, 
					Short.parseShort(StringUtils.substringAfter(material, ":")));
		}else {
			item = new ItemStack(Material.getMaterial(material));
		}
		
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(" ");
		
		item.setItemMeta(meta);
		
		return item;
	}
	
	/**
	 * FALSE-MOLDURE-ITEM and TRUE-MOLDURE-ITEM use the same MATERIAL or MATERIAL:data format.
	 */
	public ItemStack getFalseItem() {
		
		String material = config.getString("FALSE-MOLDURE-ITEM");
		
		ItemStack item = null;
		
		if(material.contains(":")) {
			item = new ItemStack(Material.getMaterial(StringUtils.substringBefore(material,":")), 1, 
					Short.parseShort(StringUtils.substringAfter(material, ":")));
		}else {
			item = new ItemStack(Material.getMaterial(material));
		}
		
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(" ");
		
		item.setItemMeta(meta);
		
		return item;
	}
	
	public ItemStack getTrueItem() {
		

		String material = config.getString("TRUE-MOLDURE-ITEM");
		
		ItemStack item = null;
		
		if(material.contains(":")) {
			item = new ItemStack(Material.getMaterial(StringUtils.substringBefore(material,":")), 1, 
					Short.parseShort(StringUtils.substringAfter(material, ":")));
		}else {
			item = new ItemStack(Material.getMaterial(material));
		}
		
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(" ");
		
		item.setItemMeta(meta);
		
		return item;
	}
	
	/**
	 * The key is ENCHANTING-MAX-LEVELS followed by the enchantment's name, and getInt returns 0
	 * when that entry is missing.
	 */
	public int getEnchantmentMaxLevel(Enchantment enchant) {
		
		return config.getInt("ENCHANTING-MAX-LEVELS."+enchant.getName());
	}
	
	public String getEnchantingInventoryName() {
		
		// '&' is turned into '§' so colour codes in the title render.
		return config.getString("ENCHANTING-INVENTORY-NAME").replace("&", "§");
	}
	
	public String getAnvilInventoryName() {
		
return config.getString("ANVIL-INVENTORY-NAME").replace("&", "§");
	}

	public boolean playEnchantingSound() {
		
		return config.getBoolean("PLAY-SOUND-WHEN-ENCHANT");
	}
	
	public Sound getEnchantingSound() {
		
		// The text must match a Sound constant name exactly, since valueOf throws
		// IllegalArgumentException otherwise.
		return Sound.valueOf(config.getString("ENCHANT-ITEM-SOUND"));
	}

	public boolean cancelInteractIfCancelled() {
		
		return config.getBoolean("NOT-OPEN-IF-CANCELED");
	}
	
	public boolean openDefault() {
		
		return config.getBoolean("OPEN-DEFAULT-IF-CANCELLED");
	}
}
