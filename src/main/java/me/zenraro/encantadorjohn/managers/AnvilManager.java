/*
 * Loads the anvil settings from one config section and builds a shared 45-slot template inventory.
 * It paints the background everywhere, puts the frame item on the FRAME slots and the put-first
 * prompt at slot 13, and leaves slots 29 and 33 empty. The same section supplies the
 * per-enchantment join prices, lore lists, repair values and use sound. canRepair decides which
 * material may repair which item.
 */
package me.zenraro.encantadorjohn.managers;

import java.util.HashMap;
import java.util.List;

import me.zenraro.encantadorjohn.JohnEnchanter;
import me.zenraro.encantadorjohn.Utils;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AnvilManager {

	public static final int[] FRAME = {11, 12, 14, 15, 20, 24};

	private boolean onlyEquals;
	private boolean canJoinBooks;
	
	private Inventory anvilInventory;
	
	private ItemStack putFirstItem;
	private ItemStack putSecondItem;
	private ItemStack error;
	
	private HashMap<Enchantment, Double> enchantmentTax;
	
	private int divisorDurability;
	private int itemRepairPoints;	
	
	private List<String> clickForJoin;
	private List<String> enoughXP;
	
private Sound useSound;
	
	/**
	 * JohnEnchanter's config manager must already exist, since the background and frame items come
	 * from it.
	 */
	public AnvilManager(ConfigurationSection config) {
		
		onlyEquals = config.getBoolean("ONLY-REPAIR-EQUALTYPE-ITEMS");
		
		canJoinBooks = config.getBoolean("CAN-JOIN-BOOKS");
		
		this.putFirstItem = Utils.createItemStack(config, "PUT-FIRST-ITEM");
		this.putSecondItem = Utils.createItemStack(config, "PUT-SECOND-ITEM");
		this.error = Utils.createItemStack(config, "ERROR-ITEM");
		
		divisorDurability = config.getInt("DURABILITY_DIVIDED_BY");
		itemRepairPoints = config.getInt("ITEM-REPAIR-POINTS");
		
		anvilInventory = Bukkit.createInventory(null, 45);
		
		ItemStack back = JohnEnchanter.getConfigManager().getAnvilBackGround();
		ItemStack frame = JohnEnchanter.getConfigManager().getFalseItem();
		
		Utils.paintInventory(anvilInventory, back);
		
		for(int slot : FRAME) {
			
			anvilInventory.setItem(slot, frame);
		}
		
		anvilInventory.setItem(13, putFirstItem);
		// These two slots are cleared after painting so they stay empty in the template.
		anvilInventory.setItem(29, null);
		anvilInventory.setItem(33, null);
		
		this.enchantmentTax = new HashMap<>();
		
		// Keys under ENCHANTMENT-JOIN-PRICE are enchantment names. The section must be present,
		// because its keys are read with no null check.
		for(String s : config.getConfigurationSection("ENCHANTMENT-JOIN-PRICE").getKeys(false)) {
			enchantmentTax.put(Enchantment.getByName(s), config.getDouble("ENCHANTMENT-JOIN-PRICE."+s));
		}
		
		this.clickForJoin = config.getStringList("CLICK-FOR-JOIN-LORE");
		this.enoughXP = config.getStringList("ENOUGH-XP-LORE");
		
		String sound = config.getString("USE-ANVIL-SOUND");
		
		// A missing or empty name gives null. Any other value must match a Sound constant, or
		// valueOf throws.
		useSound = sound != null && !sound.isEmpty() ? Sound.valueOf(sound) : null;
		
	}

	public Inventory getAnvilInventory() {return anvilInventory;}
	
	public boolean isOnlyEquals() {return onlyEquals;}
	
	public boolean canJoinBooks() {return canJoinBooks;}

	public ItemStack getPutFirstItem() {return putFirstItem;}

	public ItemStack getPutSecondItem() {return putSecondItem;}

	public ItemStack getError() {return error;	}

	public int getDivisorDurability() {return divisorDurability;}

	public int getItemRepairPoints() {return itemRepairPoints;}	
	
	/**
	 * Enchantments without a configured price cost 0.
	 */
	public double getEnchantmentTax(Enchantment enchant) {return enchantmentTax.containsKey(enchant) ? enchantmentTax.get(enchant) : 0;}

	public List<String> getClickForJoin() {return this.clickForJoin;}
	
	public List<String> getEnoughXP() {return this.enoughXP;}
	
	public Sound getUseSound() {return this.useSound;}
	
	// Cases fall through: a lower tier also accepts every higher-tier material.
	public boolean canRepair(ItemStack item, ItemStack material) {
		
		// The type name up to the first underscore picks the case. For example, IRON_SWORD gives
		// IRON, so iron ingots, gold ingots or diamonds repair it, but leather and cobblestone
		// don't. Types with an unlisted prefix, such as WOOD, reach default and return false.
		switch(StringUtils.substringBefore(item.getType().toString(), "_")) {
		
		case "LEATHER":
			
			if(material.getType() == Material.LEATHER) {return true;}
			
		case "STONE":
			
		if(material.getType() == Material.COBBLESTONE) {return true;}
		
		case "IRON":
			
			if(material.getType() == Material.IRON_INGOT) {return true;}
			
		case "GOLD":
			
			if(material.getType() == Material.GOLD_INGOT) {return true;}
			
		case "DIAMOND":
			
			if(material.getType() == Material.DIAMOND) {return true;}
			return false;
			
		default:
			return false;
		}
	}
}
