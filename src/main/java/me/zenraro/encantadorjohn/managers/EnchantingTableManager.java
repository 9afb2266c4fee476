/*
 * Builds a 45-slot enchanting menu from a config section. Each key under "Tyers" becomes a Tyer
 * with its enchantments, permission, level costs and display items, and a template inventory is
 * painted once. openEnchanting copies that template into a fresh titled inventory for each player.
 * refresh fills one slot per tier from START-SLOT, using either a lock item from getLockedItem or
 * the tier's click item, and colors the frame around slot 13. enchant repeats the same lock check,
 * applies random allowed enchantments to the item in slot 13, charges levels and calls refresh.
 */
package me.zenraro.encantadorjohn.managers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.zenraro.encantadorjohn.Enchant;
import me.zenraro.encantadorjohn.JohnEnchanter;
import me.zenraro.encantadorjohn.RomanConverter;
import me.zenraro.encantadorjohn.Tyer;
import me.zenraro.encantadorjohn.Utils;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EnchantingTableManager {

	// frame around the item slot (13)
	private static final int[] FRAME = { 3, 4, 5, 12, 14, 21, 22, 23 };

	/**
	 * List order matters: a tier's index is its slot offset from startSlot.
	 */
	private List<Tyer> tyers = new ArrayList<Tyer>();
	private Inventory enchanting;
	private ItemStack putItemForEnchant;
	private ItemStack thisItemHasEnchants;
	private ItemStack cantEnchantThis;
	private Sound enchantSound;
	private int startSlot;
	private double extraEnchantChance;
	private boolean canEnchantAlready;

	public EnchantingTableManager(ConfigurationSection enchantingTable) {
		this.startSlot = enchantingTable.getInt("START-SLOT");
		this.tyers.clear();
		ConfigurationSection config = enchantingTable.getConfigurationSection("Tyers");
		for (String s : config.getKeys(false)) {
			List<Enchant> enchants = new ArrayList<>();
			for (String enc : config.getStringList(s + ".ENCHANTMENTS")) {
				// Entries are NAME=LEVEL; "DAMAGE_ALL=3" gives the name DAMAGE_ALL and level 3.
				// Unknown names are reported to the console and skipped, so the tier just lists
				// fewer enchantments.
				String ench = StringUtils.substringBefore(enc, "=");
				@SuppressWarnings("deprecation")
				Enchantment enchant = Enchantment.getByName(ench);
				if (enchant == null) {
					Bukkit.getServer().getConsoleSender().sendMessage(
							ChatColor.RED + "[JohnEnchanter] The enchantment " + ench + " at '" + s + "' ENCHANTMENTS does not exist");
					continue;
				}
				// A missing or non-numeric level throws NumberFormatException and stops
				// construction.
				int level = Integer.parseInt(StringUtils.substringAfter(enc, "="));
				enchants.add(new Enchant(enchant, level));
			}
			Tyer tyer = new Tyer(config.getString(s + ".PERMISSION"), config.getInt(s + ".NEEDED-LEVELS"), config.getInt(s + ".TAKE-LEVELS"),
					enchants);
			tyer.setClickEnchant(Utils.createItemStack(config, s + ".CLICK-FOR-ENCHANT-ITEM"));
			tyer.setNeedXP(Utils.createItemStack(config, s + ".NEED-XP-ITEM"));
			// The no-permission item is only built when a permission is set. getLockedItem skips
			// the permission check when this item is null.
			if (tyer.getPermission() != null && !tyer.getPermission().isEmpty()) {
				tyer.setNoPermission(Utils.createItemStack(config, s + ".NO-PERMISSION-ITEM"));
			}
			for (Enchant ench : enchants) {
				tyer.bookLore.add(formatEnchant(ench.getType(), ench.getLevel()));
			}
			this.tyers.add(tyer);
		}
		// The remaining keys are read from the top-level section, not from "Tyers".
		config = enchantingTable;

		this.putItemForEnchant = Utils.createItemStack(config, "PUT-ITEM-FOR-ENCHANT");

		this.thisItemHasEnchants = Utils.createItemStack(config, "THIS-ITEM-HAS-ENCHANTS");

		this.cantEnchantThis = Utils.createItemStack(config, "CANT-ENCHANT-THIS");

		this.extraEnchantChance = config.getDouble("EXTRA-ENCHANT-CHANCE");

		this.canEnchantAlready = config.getBoolean("CAN-ENCHANT-ALREADY");
		String sound = config.getString("ENCHANT-SOUND");
		if (sound != null) {
			// An unknown sound name makes valueOf throw IllegalArgumentException.
			this.enchantSound = Sound.valueOf(sound);
		}

		Inventory inv = Bukkit.createInventory(null, 45);
		Utils.paintInventory(inv, JohnEnchanter.getConfigManager().getEnchantingBackGround());
		ItemStack item = JohnEnchanter.getConfigManager().getFalseItem();
		for (int i : FRAME) {
			inv.setItem(i, item);
		}
		// Tier slots are consecutive; START-SLOT 29 with three tiers uses 29, 30 and 31. Slot 13
		// is cleared afterwards so the item slot is always empty in the template.
		for (int i = 0; i < getTyerCount(); i++) {
			inv.setItem(getStartSlot() + i, getPutItemForEnchant());
		}
		inv.setItem(13, null);
		this.enchanting = inv;
	}

	/**
	 * Returns the first tier whose requirement matches exactly, or null when none matches.
	 */
	public Tyer getTyer(int neededLevels) {
		for (Tyer t : this.tyers) {
			if (t.getNeededLevels() == neededLevels) {
				return t;
			}
		}
		return null;
	}

	public Tyer getTyerBySlot(int slot) {
		// Reverses the slot layout: slot 30 with start 29 gives index 1. A slot outside the tier
		// range throws IndexOutOfBoundsException.
		return this.tyers.get(slot - this.startSlot);
	}

	public List<Tyer> getTyers() {
		return this.tyers;
	}

	public void openEnchanting(Player player) {
		Inventory menu = Bukkit.createInventory(null, 45,
				ChatColor.DARK_GRAY + JohnEnchanter.getConfigManager().getEnchantingInventoryName());
		// Copying the contents leaves the shared template untouched while each player edits their
		// own inventory.
		menu.setContents(this.enchanting.getContents());
		player.openInventory(menu);
	}

	public void refresh(Player p, Inventory inv) {
		// The frame starts as the false item and becomes the true item as soon as any tier is
		// unlocked.
		ItemStack frame = JohnEnchanter.getConfigManager().getFalseItem();
		for (Tyer tyer : this.tyers) {
			ItemStack item = getLockedItem(p, tyer, inv.getItem(13));
			if (item == null) {
				item = tyer.getClickForEnchant(inv.getItem(13));
				frame = JohnEnchanter.getConfigManager().getTrueItem();
			}
			inv.setItem(this.startSlot + this.tyers.indexOf(tyer), item);
		}
		for (int i : FRAME) {
			inv.setItem(i, frame);
		}
	}

	/**
	 * Checks run in a fixed order and the first one that fails returns its display item. An empty
	 * slot, for example, wins over a missing permission. Null means the tier may enchant.
	 */
	public ItemStack getLockedItem(Player p, Tyer tyer, ItemStack item) {
		if (item == null) {
			return this.putItemForEnchant;
		}
		if (!this.canEnchantAlready && !item.getEnchantments().isEmpty()) {
			return this.thisItemHasEnchants;
		}
		if (tyer.canEnchant(item).isEmpty()) {
			return this.cantEnchantThis;
		}
		if (tyer.getNoPermission() != null && !p.hasPermission(tyer.getPermission())) {
			return tyer.getNoPermission();
		}
		return p.getLevel() < tyer.getNeededLevels() ? tyer.getNeedXP() : null;
	}

	public void enchant(Player p, Inventory inv, Tyer tyer) {
		ItemStack item = inv.getItem(13);
		// Repeating the check makes a click on a locked tier do nothing.
		if (getLockedItem(p, tyer, item) != null) {
			return;
		}
		List<Enchant> enchants = new ArrayList<>(tyer.canEnchant(item));
		Collections.shuffle(enchants);
		// A plain book is swapped for a new enchanted book, so the original stack's amount and
		// meta are not kept.
		if (item.getType() == Material.BOOK) {
			item = new ItemStack(Material.ENCHANTED_BOOK);
		}
		// Math.random()*100 lies in [0,100), so the chance is a percent. With 25, about one
		// enchant in four takes the first two shuffled entries, but only if at least two are
		// allowed.
		for (Enchant ench : enchants.subList(0, enchants.size() > 1 && Math.random() * 100 < this.extraEnchantChance ? 2 : 1)) {
			Utils.addEnchant(item, ench.getType(), ench.getLevel());
		}
		// Deducts the take cost, which can differ from the needed levels checked earlier.
		Utils.setLevels(p, p.getLevel() - tyer.getTakeLevel());
		if (JohnEnchanter.getConfigManager().playEnchantingSound()) {
			p.playSound(p.getLocation(), JohnEnchanter.getConfigManager().getEnchantingSound(), 1, 1);
		}
		inv.setItem(13, item);
		refresh(p, inv);
	}

	public ItemStack getPutItemForEnchant() {
		return this.putItemForEnchant;
	}

	public ItemStack getThisItemHasEnchants() {
		return this.thisItemHasEnchants;
	}

	public ItemStack getCantEnchantThis() {
		return this.cantEnchantThis;
	}

	public int getStartSlot() {
		return this.startSlot;
	}

	public int getTyerCount() {
		return this.tyers.size();
	}

	public Sound getEnchantSound() {
		return this.enchantSound;
	}

	public double getExtraEnchantChance() {
		return this.extraEnchantChance;
	}

	public Inventory getEnchanting() {
		return this.enchanting;
	}

	public boolean canEnchantAlready() {
		return this.canEnchantAlready;
	}

	@SuppressWarnings("deprecation")
	public String formatEnchant(Enchantment enchant, int level) {
		// Reads the plugin's main config rather than the section passed to the constructor.
		ConfigurationSection config = JohnEnchanter.getInstance().getConfig();
		boolean romanNumbers = config.getBoolean("USE-ROMAN-NUMBERS");
		String s = config.getString("ENCHANTING-NAMES." + enchant.getName());
		// Converts & color codes to §. A missing ENCHANTING-NAMES entry leaves s null and throws
		// here. With roman numbers on, level 3 is appended as "III".
		s = s.replace("&", "§");
		s += " " + (romanNumbers ? RomanConverter.toRoman(level) : level);
		return s;
	}
}
