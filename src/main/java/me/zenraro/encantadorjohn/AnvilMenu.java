/*
 * Runs one player's 45-slot anvil menu. The constructor copies the configured template into a new
 * inventory, registers the object as a listener and opens the menu. Whenever the items in input
 * slots 29 and 33 change, refresh asks combine for a result and its level cost. It then shows a
 * prompt, an error or a preview in slot 13 and paints the frame. Clicking slot 13 lets join spend
 * the levels, consume the inputs and hand over the result. Closing unregisters the listener and
 * gives back whatever is left in the inputs.
 */
package me.zenraro.encantadorjohn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.zenraro.encantadorjohn.managers.AnvilManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class AnvilMenu implements Listener {

	private Player p;
	private Inventory inv;
	/**
	 * The last result computed by refresh, or null. join gives the player this exact stack, so
	 * refresh must run right before join.
	 */
	private ItemStack result;
	/**
	 * Used by join to charge levels; only meaningful while result is non-null.
	 */
	private int cost;
	/**
	 * How many items join removes from the stack in slot 33.
	 */
	private int used;

	public AnvilMenu(Player p) {
		this.p = p;
		inv = Bukkit.createInventory(null, 45, JohnEnchanter.getConfigManager().getAnvilInventoryName());
		inv.setContents(JohnEnchanter.getAnvilManager().getAnvilInventory().getContents());
		Bukkit.getPluginManager().registerEvents(this, JohnEnchanter.getInstance());
		p.openInventory(inv);
	}

	@EventHandler
	private void click(InventoryClickEvent e) {
		int slot = e.getRawSlot();
		if(!inv.equals(e.getInventory())) {return;}
		// Raw slots from 45 up belong to the player's own inventory. These clicks and those on the
		// two input slots are left uncancelled so the item really moves. refresh waits one tick
		// because the move has not happened yet while the event runs.
		if(slot == 29 || slot == 33 || slot >= 45) {
			Bukkit.getScheduler().runTask(JohnEnchanter.getInstance(), this::refresh);
			return;
		}
		e.setCancelled(true);
		if(slot == 13) {
			// Recomputing here makes result, cost and used match the current inputs and level
			// before anything is paid.
			refresh();
			if(result != null && p.getLevel() >= cost) {join();}
		}
	}

	@EventHandler
	private void close(InventoryCloseEvent e) {
		if(!inv.equals(e.getInventory())) {return;}
		HandlerList.unregisterAll(this);
		// Only the input slots are returned. Slot 13 shows a clone of the result, so closing never
		// hands the result out.
		for(int slot : new int[] {29, 33}) {
			if(inv.getItem(slot) != null) {
				Utils.giveItem(p, inv.getItem(slot));
			}
		}
	}

	private void refresh() {
		AnvilManager anvil = JohnEnchanter.getAnvilManager();
		ItemStack first = inv.getItem(29);
		ItemStack second = inv.getItem(33);
		result = first == null || second == null ? null : combine(first, second, anvil);
		// The preview is a clone, so the lore added below never ends up on result, the stack the
		// player receives.
		ItemStack state = first == null ? anvil.getPutFirstItem() : second == null ? anvil.getPutSecondItem() : result == null ? anvil.getError() : result.clone();
		if(result != null) {
			ItemMeta meta = state.getItemMeta();
			List<String> lore = meta.getLore() == null ? new ArrayList<String>() : meta.getLore();
			List<String> lines = new ArrayList<>(anvil.getClickForJoin());
			// With a cost of 5 and 0 levels, both the click lines and the not-enough lines are
			// added, each with %levels% turned into 5.
			if(p.getLevel() < cost) {
				lines.addAll(anvil.getEnoughXP());
			}
			for(String s : lines) {
				lore.add(s.replace("&", "§").replace("%levels%", "" + cost));
			}
			meta.setLore(lore);
			state.setItemMeta(meta);
		}
		inv.setItem(13, state);
		ItemStack frame = result != null ? JohnEnchanter.getConfigManager().getTrueItem() : JohnEnchanter.getConfigManager().getFalseItem();
		for(int slot : AnvilManager.FRAME) {
			inv.setItem(slot, frame);
		}
	}

	// null when they can't join; sets cost and used
	private ItemStack combine(ItemStack first, ItemStack second, AnvilManager anvil) {
		ItemStack joined = first.clone();
		Map<Enchantment, Integer> enchants = enchants(second);
		double price = 0;
		for(Enchantment en : enchants.keySet()) {
			price += anvil.getEnchantmentTax(en) * enchants.get(en);
		}
		// Rounded up, so a summed price of 4.2 charges 5 levels. cost and used are also set when
		// null is returned later, but nothing reads them then.
		cost = (int) Math.ceil(price);
		// A joining item or book is taken whole, whatever its stack size.
		used = second.getAmount();
		short max = first.getType().getMaxDurability();
		boolean book = second.getType() == Material.ENCHANTED_BOOK;
		boolean books = book && first.getType() == Material.ENCHANTED_BOOK;
		if(books && !anvil.canJoinBooks()) {return null;}
		if(book || first.getType() == second.getType() && max > 0) {
			boolean any = false;
			for(Enchantment en : enchants.keySet()) {
				// From a book onto an item, only enchantments that fit the first item are copied.
				// Between two books, or two items of the same type, every enchantment is copied.
				if(!book || books || en.canEnchantItem(first)) {
					int old = enchants(joined).getOrDefault(en, 0);
					// Equal levels step up by one, so Sharpness IV onto IV gives V. Unequal levels
					// keep the higher one. The configured maximum caps both cases.
					int level = old == enchants.get(en) ? old + 1 : Math.max(old, enchants.get(en));
					Utils.addEnchant(joined, en, Math.min(level, JohnEnchanter.getConfigManager().getEnchantmentMaxLevel(en)));
					any = true;
				}
			}
			if(book) {
				// A book of which no enchantment fits is refused.
				return any ? joined : null;
			}
			// Durability here counts damage, so the second item's remaining durability divided by
			// the divisor is repaired. With max 250, damage 150 and divisor 2, that takes 50
			// points off. Integer division drops any remainder.
			return repair(joined, (max - second.getDurability()) / anvil.getDivisorDurability());
		}
		// Material repair is free, uses one unit of the stack and needs the first item to be
		// damaged.
		if(!anvil.isOnlyEquals() && first.getDurability() > 0 && anvil.canRepair(first, second)) {
			cost = 0;
			used = 1;
			return repair(joined, anvil.getItemRepairPoints());
		}
		return null;
	}

	private static ItemStack repair(ItemStack item, int points) {
		// Damage is clamped at zero, so a repair larger than the damage fully restores the item;
		// the stack is changed in place.
		item.setDurability((short) Math.max(0, item.getDurability() - points));
		return item;
	}

	private static Map<Enchantment, Integer> enchants(ItemStack item) {
		// Enchanted books hold stored enchantments rather than applied ones, so those are read
		// from the storage meta.
		return item.getType() == Material.ENCHANTED_BOOK ? ((EnchantmentStorageMeta) item.getItemMeta()).getStoredEnchants() : item.getEnchantments();
	}

	private void join() {
		Utils.setLevels(p, p.getLevel() - cost);
		ItemStack second = inv.getItem(33);
		// A stack that reaches zero is cleared rather than left in the slot with amount 0.
		second.setAmount(second.getAmount() - used);
		inv.setItem(33, second.getAmount() > 0 ? second : null);
		inv.setItem(29, null);
		Utils.giveItem(p, result);
		if(JohnEnchanter.getAnvilManager().getUseSound() != null) {
			p.playSound(p.getLocation(), JohnEnchanter.getAnvilManager().getUseSound(), 1, 1);
		}
		// Refreshing here makes slot 13 and the frame reflect the emptied inputs.
		refresh();
	}
}
