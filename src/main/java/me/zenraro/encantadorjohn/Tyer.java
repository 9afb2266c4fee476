/*
 * Models one enchanting tier: the permission it may require, the levels a player must have and the
 * levels it costs, the enchantments it offers, and the icon items shown for it. canEnchant and
 * getClickForEnchant both filter the same enchantment list with canEnchantItem, except that a
 * plain book accepts all of them. setClickEnchant must be called before getClickForEnchant, which
 * clones that template.
 */
package me.zenraro.encantadorjohn;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Tyer {

	private String permission;
	private int neededLevel;
	private int takeLevel;
	/**
	 * For books this exact list object is handed out by canEnchant, so changes made by a caller
	 * also change the tier.
	 */
	private List<Enchant> enchantments;
	private ItemStack clickEnchant;
	private ItemStack needXP;
	private ItemStack noPermission;
	
	
	public String getPermission() {
		return permission;
	}

	public int getNeededLevels() {
		return neededLevel;
	}

	public int getTakeLevel() {
		return takeLevel;
	}
	
	/**
	 * These lines are appended to the icon's lore when the target is a book, in place of
	 * per-enchant lines.
	 */
	public List<String> bookLore = new ArrayList<>();
	
	/**
	 * A book gets the tier's own list. Any other item gets a new list holding only the
	 * enchantments whose type accepts the item, which may be empty.
	 */
	public List<Enchant> canEnchant(ItemStack target){
		if(target.getType() == Material.BOOK) {
			return enchantments;
		}else {
			List<Enchant> enchants = new ArrayList<>();
			for(Enchant ench : enchantments) {
				if(ench.getType().canEnchantItem(target)) {
					enchants.add(ench);
				}
			}
			return enchants;
		}
	}
	
	public ItemStack getClickForEnchant(ItemStack target) {
		// The template is cloned so that the stored icon keeps its original lore across calls.
		ItemStack item = clickEnchant.clone();
		ItemMeta meta = item.getItemMeta();
		// The template needs existing lore, because copying a null list throws.
		ArrayList<String> lore = new ArrayList<>(meta.getLore());
		if(target.getType() != Material.BOOK) {
			for(Enchant ench : enchantments) {
				if(ench.getType().canEnchantItem(target)) {
					lore.add(JohnEnchanter.getEnchantingTableManager().formatEnchant(ench.getType(), ench.getLevel()));
				}
			}
		}else {
			lore.addAll(this.bookLore);
		}
		// getItemMeta returns a copy, so the edited meta has to be written back for the lore to
		// stick.
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	

	public void setClickEnchant(ItemStack clickEnchant) {
		this.clickEnchant = clickEnchant;
	}
	
	public ItemStack getNeedXP() {
		return needXP;
	}

	public void setNeedXP(ItemStack needXP) {
		this.needXP = needXP;
	}

	public ItemStack getNoPermission() {
		return noPermission;
	}

	public void setNoPermission(ItemStack noPermission) {
		this.noPermission = noPermission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	/**
	 * 
	 * @param permission - permission needed to enchant. Null if not necessary
	 * @param neededLevel - amount of levels needed to show
	 * @param takeLevel - amount of levels that the player will lost when enchant
	 * @param enchantments - list of possible enchants
	 */
	public Tyer(String permission, int neededLevel, int takeLevel, List<Enchant> enchantments) {
		
		// A null argument leaves permission null, which the javadoc marks as needing no
		// permission.
		if(permission != null) {
			this.permission = permission;
		}
		this.neededLevel = neededLevel;
		this.enchantments = enchantments;
		this.takeLevel = takeLevel;
	}

}
