package me.zenraro.encantadorjohn;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInPlayer;
import standin.StandInServer;

// Each test enables the plug-in on a new stand-in server with a new data folder.
public class JohnEnchanterTest {

	private static int players;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = new StandInServer(folder.getRoot());
	}

	// edits config.yml in the data folder, then reloads it
	private void config(String from, String to) throws Exception {
		File file = new File(folder.getRoot(), "config.yml");
		Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath())).replace(from, to).getBytes());
		server.dispatch(server, "johnenchanter reload");
	}

	// a new player (DelayManager remembers names) who right-clicks the block
	private StandInPlayer open(Material block, int level, String... permissions) {
		StandInPlayer p = server.join("Player" + ++players, level, permissions);
		server.rightClick(p, block);
		return p;
	}

	@Test
	public void versionIsForAdminsOnly() {
		StandInPlayer admin = server.join("Admin", 0, "johnenchanter.admin"), p = server.join("Alex", 0);
		assertTrue(server.dispatch(admin, "/johnenchanter version"));
		assertEquals("§7JohnEnchanter 1.0", admin.messages.get(0));
		assertFalse(server.dispatch(p, "/johnenchanter version"));
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		config("&8Anvil", "&8Old");
		assertEquals("§aReloaded.", server.messages.get(0));
		assertEquals("§8Old", open(ANVIL, 0).open.getTitle());
	}

	@Test
	public void rightClickOpensTheMenus() {
		assertEquals("§8Anvil", open(ANVIL, 0).open.getTitle());
		assertEquals("§8§5Enchant", open(ENCHANTMENT_TABLE, 0).open.getTitle());
		assertNull(open(STONE, 0).open);
	}

	@Test
	public void adminIsToldOnceOfANewVersion() {
		JohnEnchanter.setNewVersion(true);
		assertEquals(0, server.join("Alex", 0).messages.size());
		assertEquals(1, server.join("Admin", 0, "johnenchanter.admin").messages.size());
		assertEquals(0, server.join("Admin2", 0, "johnenchanter.admin").messages.size());
	}

	@Test
	public void nothingOpensWithinSevenTicksOrWhenCancelled() {
		StandInPlayer p = open(ANVIL, 0);
		p.closeInventory();
		for(int i = 0; i < 6; i++) {server.tick();}
		server.rightClick(p, ANVIL);
		assertNull(p.open);
		server.tick();
		PlayerInteractEvent e = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, () -> ANVIL);
		e.setCancelled(true);
		server.callEvent(e);
		assertNull(p.open);
		server.rightClick(p, ANVIL);
		assertNotNull(p.open);
	}

	@Test
	public void romanNumerals() {
		assertEquals("IV IX XIV", RomanConverter.toRoman(4) + " " + RomanConverter.toRoman(9) + " " + RomanConverter.toRoman(14));
	}
}
