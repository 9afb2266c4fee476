/*
 * Immutable pairing of a Bukkit enchantment with a level, both set once in the constructor.
 */
package me.zenraro.encantadorjohn;

import org.bukkit.enchantments.Enchantment;

public class Enchant {

	private Enchantment type;
	private int level;

	public Enchant(Enchantment type, int level) {
		this.type = type;
		this.level = level;
	}

	public Enchantment getType() {return type;}

	public int getLevel() {return level;}
}
