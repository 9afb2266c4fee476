// Bukkit stand-in
package org.bukkit;
public enum Material {
	STONE(1), COBBLESTONE(4), STAINED_GLASS_PANE(160), BARRIER(166), ENCHANTMENT_TABLE(116), ANVIL(145),
	DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), LEATHER(334), BOOK(340), EXP_BOTTLE(384), ENCHANTED_BOOK(403),
	IRON_SWORD(267, 250), DIAMOND_SWORD(276, 1561), DIAMOND_PICKAXE(278, 1561);
	final int id, durability;
	Material(int id) {this(id, 0);}
	Material(int id, int durability) {this.id = id; this.durability = durability;}
	public int getId() {return id;}
	public short getMaxDurability() {return (short) durability;}
	public static Material getMaterial(String name) {return valueOf(name);}
}
