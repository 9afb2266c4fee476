// Bukkit stand-in
package org.bukkit;
public enum Material {
	STONE, COBBLESTONE, STAINED_GLASS_PANE, BARRIER, ENCHANTMENT_TABLE, ANVIL,
	DIAMOND, IRON_INGOT, GOLD_INGOT, LEATHER, BOOK, EXP_BOTTLE, ENCHANTED_BOOK,
	IRON_SWORD(250), DIAMOND_SWORD(1561), DIAMOND_PICKAXE(1561);
	final int durability;
	Material() {this(0);}
	Material(int durability) {this.durability = durability;}
	public short getMaxDurability() {return (short) durability;}
	/**
	 * Unknown names throw here; Bukkit's getMaterial returns null.
	 */
	public static Material getMaterial(String name) {return valueOf(name);}
}
