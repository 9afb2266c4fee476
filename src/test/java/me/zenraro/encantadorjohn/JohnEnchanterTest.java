package me.zenraro.encantadorjohn;

import static org.bukkit.Material.*;
import static org.bukkit.enchantments.Enchantment.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInPlayer;
import standin.StandInServer;

public class JohnEnchanterTest {

	/**
	 * Static, so names stay distinct across every test in the run, not only within one.
	 */
	private static int players;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		// A new server for each test, rooted in the temporary folder whose config.yml config()
		// edits.
		server = new StandInServer(folder.getRoot());
	}

	private void config(String from, String to) throws Exception {
		File file = new File(folder.getRoot(), "config.yml");
		// A plain text replace: when from does not occur, the file is written back unchanged and
		// the reload keeps the old value.
		Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath())).replace(from, to).getBytes());
		// The server itself is the sender, so the reply is found in server.messages.
		server.dispatch(server, "johnenchanter reload");
	}

	// DelayManager remembers names
	private StandInPlayer open(Material block, int level, String... permissions) {
		StandInPlayer p = server.join("Player" + ++players, level, permissions);
		server.rightClick(p, block);
		return p;
	}

	// the menu refreshes on the next tick
	private void put(StandInPlayer p, int slot, ItemStack item) {
		p.cursor = item;
		server.click(p, slot);
		server.tick();
	}

	private static String name(StandInPlayer p, int slot) {
		return p.open.getItem(slot).getItemMeta().getDisplayName();
	}

	// DAMAGE_ALL, DURABILITY and FIRE_ASPECT at these levels
	private static ItemStack enchanted(Material type, int... levels) {
		ItemStack item = new ItemStack(type);
		for(int i = 0; i < levels.length; i++) {
			Utils.addEnchant(item, Arrays.asList(DAMAGE_ALL, DURABILITY, FIRE_ASPECT).get(i), levels[i]);
		}
		return item;
	}

	@Test
	public void commandIsForAdminsAndReloads() throws Exception {
		StandInPlayer admin = server.join("Admin", 0, "johnenchanter.admin");
		assertTrue(server.dispatch(admin, "/johnenchanter version"));
		assertTrue(admin.messages.contains("§7JohnEnchanter 1.0"));
		// A player without the admin permission gets false from dispatch.
		assertFalse(server.dispatch(server.join("Alex", 0), "/johnenchanter version"));
		config("&8Anvil", "&8Old");
		assertEquals("§aReloaded.", server.messages.get(0));
		// The reloaded title applies to the next menu opened, with & turned into §.
		assertEquals("§8Old", open(ANVIL, 0).open.getTitle());
	}

	@Test
	public void adminIsToldOnceOfANewVersion() {
		JohnEnchanter.setNewVersion(true);
		// With the new-version flag set, the plain player gets no message, the first admin gets
		// one and the later admin gets none.
		assertEquals(0, server.join("Alex", 0).messages.size());
		assertEquals(1, server.join("Admin", 0, "johnenchanter.admin").messages.size());
		assertEquals(0, server.join("Admin2", 0, "johnenchanter.admin").messages.size());
	}

	@Test
	public void nothingOpensWithinSevenTicksOrWhenCancelled() {
		assertNull(open(STONE, 0).open);
		StandInPlayer p = open(ANVIL, 0);
		p.closeInventory();
		for(int i = 0; i < 6; i++) {server.tick();}
		// Six ticks after the first menu, a right-click still opens nothing.
		server.rightClick(p, ANVIL);
		assertNull(p.open);
		server.tick();
		PlayerInteractEvent e = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, () -> ANVIL);
		e.setCancelled(true);
		// One tick later the delay is over, so only the cancellation keeps this interaction from
		// opening a menu, as the plain right-click after it shows.
		server.callEvent(e);
		assertNull(p.open);
		server.rightClick(p, ANVIL);
		assertNotNull(p.open);
	}

	@Test
	public void anvilJoinsABookOntoASword() {
		StandInPlayer p = open(ANVIL, 30);
		put(p, 29, new ItemStack(DIAMOND_SWORD));
		put(p, 33, enchanted(ENCHANTED_BOOK, 2, 1));
		assertEquals(5, p.open.getItem(11).getDurability());
		server.click(p, 13);
		assertEquals(enchanted(DIAMOND_SWORD, 2, 1).getEnchantments(), p.getInventory().getItem(0).getEnchantments());
		assertEquals(25, p.getLevel());
	}

	@Test
	public void anvilJoinsOnlyWhatFitsAndIsPaidFor() throws Exception {
		StandInPlayer p = open(ANVIL, 13);
		put(p, 29, new ItemStack(IRON_SWORD, 1, (short) 200));
		assertEquals("§ePut the second item", name(p, 13));
		put(p, 33, new ItemStack(IRON_SWORD, 1, (short) 150));
		// A same-type repair with no enchantments costs nothing. The later check for 150 on slot 0
		// means 50 of the 100 points left on the second sword were repaired.
		server.click(p, 13);
		put(p, 29, new ItemStack(DIAMOND_SWORD, 1, (short) 1000));
		put(p, 33, new ItemStack(DIAMOND, 3, (short) 0));
		// Material repair uses one diamond of three and leaves two. The later check for 600 on
		// slot 1 means 400 points came off.
		server.click(p, 13);
		assertEquals(2, p.open.getItem(33).getAmount());
		put(p, 29, enchanted(DIAMOND_SWORD, 4, 2, 2));
		put(p, 33, enchanted(DIAMOND_SWORD, 4, 1, 2));
		// Sharpness IV on IV becomes V and Unbreaking keeps the higher II. Fire Aspect II on II
		// would become III but stays II under the cap, as the check on slot 2 shows. The book join
		// below fails for lack of levels and the player ends at 0, so this join spent all 13.
		server.click(p, 13);
		put(p, 29, new ItemStack(DIAMOND_SWORD));
		put(p, 33, enchanted(ENCHANTED_BOOK, 2, 1));
		// At 0 levels against a cost of 5, the lore carries the not-enough line, and the click
		// after it joins nothing.
		assertEquals(Arrays.asList("§aClick: 5 levels", "§cNot enough levels"), p.open.getItem(13).getItemMeta().getLore());
		server.click(p, 13);
		put(p, 33, new ItemStack(DIAMOND_PICKAXE));
		// A diamond sword and a pickaxe differ in type, and the error item shows that no repair
		// applies either.
		assertEquals("§cCan not join", name(p, 13));
		assertEquals(14, p.open.getItem(11).getDurability());
		p.closeInventory();
		assertEquals(150, p.getInventory().getItem(0).getDurability());
		assertEquals(600, p.getInventory().getItem(1).getDurability());
		assertEquals(enchanted(DIAMOND_SWORD, 5, 2, 2).getEnchantments(), p.getInventory().getItem(2).getEnchantments());
		assertEquals(0, p.getLevel());
		assertEquals(DIAMOND_PICKAXE, p.getInventory().getItem(4).getType());
		// With book joins disabled, two enchanted books are refused before any enchantment is
		// examined.
		config("CAN-JOIN-BOOKS: true", "CAN-JOIN-BOOKS: false");
		p = open(ANVIL, 30);
		put(p, 29, enchanted(ENCHANTED_BOOK, 1));
		put(p, 33, enchanted(ENCHANTED_BOOK, 1));
		assertEquals("§cCan not join", name(p, 13));
	}

	@Test
	public void tableEnchantsASwordWithTheFirstTyer() {
		StandInPlayer p = open(ENCHANTMENT_TABLE, 10);
		put(p, 13, new ItemStack(DIAMOND_SWORD));
		assertEquals(Arrays.asList("§7Sharpness I", "§7Unbreaking I"), p.open.getItem(30).getItemMeta().getLore());
		assertEquals(5, p.open.getItem(3).getDurability());
		server.click(p, 30);
		ItemStack sword = p.open.getItem(13);
		assertFalse(sword.getEnchantments().isEmpty());
		// The count matches the summed Sharpness and Unbreaking levels when the tier gives just
		// those two at level I.
		assertEquals(sword.getEnchantments().size(), sword.getEnchantmentLevel(DAMAGE_ALL) + sword.getEnchantmentLevel(DURABILITY));
		// The first tier costs one level here: 10 to 9.
		assertEquals(9, p.getLevel());
	}

	@Test
	public void tableEnchantsOnlyWhenATyerIsReady() {
		StandInPlayer p = open(ENCHANTMENT_TABLE, 4);
		put(p, 13, new ItemStack(DIAMOND));
		assertEquals("§cCan not enchant it", name(p, 30));
		put(p, 13, enchanted(DIAMOND_SWORD, 1));
		assertEquals("§cEnchanted already", name(p, 30));
		put(p, 13, new ItemStack(BOOK));
		server.click(p, 30);
		assertEquals("§cNeeds 5 levels", name(p, 30));
		assertEquals("§cFor VIPs", name(p, 31));
		p.setLevel(5);
		server.click(p, 30);
		// At 4 levels the tier reports needing 5, yet at 5 it charges only one, leaving 4.
		assertEquals(4, p.getLevel());
		p.closeInventory();
		ItemStack book = p.getInventory().getItem(0);
		// The plain book comes back as an enchanted book whose enchantments are stored rather than
		// applied.
		assertEquals(ENCHANTED_BOOK, book.getType());
		assertFalse(((EnchantmentStorageMeta) book.getItemMeta()).getStoredEnchants().isEmpty());
	}
}
