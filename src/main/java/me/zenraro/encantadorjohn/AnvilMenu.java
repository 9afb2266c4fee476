package me.zenraro.encantadorjohn;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class AnvilMenu {

	private Player p;
	private Inventory inv;

	public AnvilMenu(Player p) {
		this.p = p;
		this.inv = Bukkit.createInventory(null, 45, JohnEnchanter.getConfigManager().getAnvilInventoryName());
		this.inv.setContents(JohnEnchanter.getAnvilManager().getAnvilInventory().getContents());
		p.openInventory(inv);
	}
}
