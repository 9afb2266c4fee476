package me.zenraro.encantadorjohn;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Test;

import standin.StandInPlayer;

public class JohnEnchanterTest extends PluginTest {

	@Test
	public void versionIsForAdminsOnly() {
		StandInPlayer admin = server.join("Admin", 0, "johnenchanter.admin"), p = server.join("Player", 0);
		assertTrue(server.dispatch(admin, "/johnenchanter version"));
		assertEquals("§7JohnEnchanter 1.0", admin.messages.get(0));
		assertFalse(server.dispatch(p, "/johnenchanter version"));
		assertEquals(Arrays.asList("/johnenchanter [reload|version]"), p.messages);
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		config("'&8Anvil'", "'&8Old Anvil'");
		assertEquals("§aJohnEnchanter reloaded.", server.messages.get(0));
		assertEquals("§8Old Anvil", open(Material.ANVIL, 0).open.getTitle());
	}

	@Test
	public void rightClickOpensTheMenus() {
		assertEquals("§8Anvil", open(Material.ANVIL, 0).open.getTitle());
		assertEquals("§8§5Enchanting Table", open(Material.ENCHANTMENT_TABLE, 0).open.getTitle());
		assertNull(open(Material.STONE, 0).open);
	}

	@Test
	public void adminIsToldOnceOfANewVersion() {
		JohnEnchanter.setNewVersion(true);
		assertEquals(0, server.join("Player", 0).messages.size());
		assertEquals(1, server.join("Admin", 0, "johnenchanter.admin").messages.size());
		assertEquals(0, server.join("Admin2", 0, "johnenchanter.admin").messages.size());
	}

	@Test
	public void nothingOpensWithinSevenTicksOrWhenCancelled() {
		StandInPlayer p = open(Material.ANVIL, 0);
		p.closeInventory();
		for(int i = 0; i < 6; i++) {server.tick();}
		server.rightClick(p, Material.ENCHANTMENT_TABLE);
		assertNull(p.open);
		server.tick();
		PlayerInteractEvent e = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, () -> Material.ANVIL);
		e.setCancelled(true);
		server.callEvent(e);
		assertNull(p.open);
		server.rightClick(p, Material.ENCHANTMENT_TABLE);
		assertNotNull(p.open);
	}

	@Test
	public void romanNumerals() {
		assertEquals("IV IX XIV XL", RomanConverter.toRoman(4) + " " + RomanConverter.toRoman(9) + " " + RomanConverter.toRoman(14) + " " + RomanConverter.toRoman(40));
	}
}
