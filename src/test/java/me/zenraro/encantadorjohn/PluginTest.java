package me.zenraro.encantadorjohn;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInPlayer;
import standin.StandInServer;

// Each test enables the plug-in on a new stand-in server with a new data folder.
public abstract class PluginTest {

	private static int players;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected StandInServer server;

	@Before
	public void start() throws Exception {
		server = new StandInServer(folder.getRoot());
	}

	// edits config.yml in the data folder, then reloads it
	protected void config(String from, String to) throws Exception {
		Path file = new File(folder.getRoot(), "config.yml").toPath();
		Files.write(file, new String(Files.readAllBytes(file), "UTF-8").replace(from, to).getBytes("UTF-8"));
		server.dispatch(server, "johnenchanter reload");
	}

	// a new player (DelayManager remembers names) who right-clicks the block
	protected StandInPlayer open(Material block, int level, String... permissions) {
		StandInPlayer p = server.join("Player" + ++players, level, permissions);
		server.rightClick(p, block);
		return p;
	}

	// puts the item into a slot of the open menu; the menu refreshes on the next tick
	protected void put(StandInPlayer p, int slot, ItemStack item) {
		p.cursor = item;
		server.click(p, slot);
		server.tick();
	}

	protected static String name(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}
}
