// Minecraft server stand-in, not part of the plug-in.
package standin;
import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;
// Enables the plug-in that plugin.yml names, and is its server, scheduler, plugin manager, console and world.
public class StandInServer implements Server, BukkitScheduler, PluginManager, ConsoleCommandSender, World {
	public final JavaPlugin plugin;
	public final List<String> messages = new ArrayList<>();
	public final List<ItemStack> dropped = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long ticks;

	public StandInServer(File dataFolder) throws ReflectiveOperationException {
		Bukkit.setServer(this);
		HandlerList.LISTENERS.clear();
		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(getClass().getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(description, dataFolder);
		plugin.onEnable();
	}

	// the README's start: a player joins, then each line typed is a console command
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("target/plugins/JohnEnchanter"));
		server.join(args.length > 0 ? args[0] : "Steve", 30);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null; server.tick()) {
			if(!line.trim().isEmpty()) {server.dispatch(server, line.trim());}
		}
	}

	public StandInPlayer join(String name, int level, String... permissions) {
		StandInPlayer p = new StandInPlayer(name, level, permissions);
		players.put(name.toLowerCase(), p);
		callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" +");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		boolean done = command != null && command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		if(!done) {sender.sendMessage(command == null ? "Unknown command." : command.usage.replace("<command>", words[0]));}
		return done;
	}

	public void rightClick(Player p, Material block) {callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, () -> block));}

	// a click on a raw slot of the open menu (past its size, of the player's inventory): unless cancelled, cursor and slot swap
	public void click(StandInPlayer p, int rawSlot) {
		InventoryClickEvent e = new InventoryClickEvent(p, p.open, rawSlot);
		callEvent(e);
		int size = p.open.getSize();
		Inventory inv = rawSlot < size ? p.open : p.getInventory();
		if(!e.isCancelled()) {
			ItemStack held = p.cursor;
			p.cursor = inv.getItem(rawSlot % size);
			inv.setItem(rawSlot % size, held);
		}
	}

	public void tick() {
		ticks++;
		for(Map.Entry<Runnable, Long> task : new ArrayList<>(tasks.entrySet())) {
			if(task.getValue() <= ticks) {
				tasks.remove(task.getKey());
				task.getKey().run();
			}
		}
	}

	public ConsoleCommandSender getConsoleSender() {return this;}
	public BukkitScheduler getScheduler() {return this;}
	public PluginManager getPluginManager() {return this;}
	public Inventory createInventory(InventoryHolder h, int size) {return createInventory(h, size, "Chest");}
	public Inventory createInventory(InventoryHolder h, int size, String title) {return new Slots(size, title);}
	public Player getPlayer(String name) {return players.get(name.toLowerCase());}
	public boolean hasPermission(String permission) {return true;}
	public void sendMessage(String message) {messages.add(message); System.out.println(message);}
	public Item dropItem(Location l, ItemStack item) {dropped.add(item); return new Item() {};}
	public void registerEvents(Listener listener, Plugin plugin) {HandlerList.LISTENERS.add(listener);}

	public void callEvent(Event event) {
		for(Listener listener : new ArrayList<>(HandlerList.LISTENERS)) {
			for(Method m : listener.getClass().getDeclaredMethods()) {
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					m.setAccessible(true);
					try {m.invoke(listener, event);}catch(ReflectiveOperationException e) {throw new RuntimeException(e);}
				}
			}
		}
	}

	public BukkitTask runTask(Plugin plugin, Runnable task) {return runTaskLater(plugin, task, 1);}
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {tasks.put(task, ticks + delay); return new BukkitTask() {};}
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
		return new BukkitTask() {};
	}

	// a menu or a player's inventory: setItem keeps a copy, getItem gives the item that the slot holds
	public static class Slots implements PlayerInventory {
		private final ItemStack[] items;
		private final String title;
		public Slots(int size, String title) {items = new ItemStack[size]; this.title = title;}
		public int getSize() {return items.length;}
		public ItemStack getItem(int slot) {return items[slot];}
		public void setItem(int slot, ItemStack item) {items[slot] = item == null ? null : item.clone();}
		public ItemStack[] getContents() {return items.clone();}
		public void setContents(ItemStack[] contents) {for(int i = 0; i < items.length; i++) {setItem(i, contents[i]);}}
		public String getTitle() {return title;}
		public int firstEmpty() {return Arrays.asList(items).indexOf(null);}
		public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
			HashMap<Integer, ItemStack> left = new HashMap<>();
			for(int i = 0; i < add.length; i++) {
				if(firstEmpty() < 0) {left.put(i, add[i]);}else {setItem(firstEmpty(), add[i]);}
			}
			return left;
		}
	}

	// the meta of every item; an ENCHANTED_BOOK's stored enchantments are read
	public static class Meta implements EnchantmentStorageMeta {
		private String name;
		private List<String> lore;
		private final Map<Enchantment, Integer> stored = new HashMap<>();
		public String getDisplayName() {return name;}
		public void setDisplayName(String name) {this.name = name;}
		public List<String> getLore() {return lore == null ? null : new ArrayList<>(lore);}
		public void setLore(List<String> lore) {this.lore = new ArrayList<>(lore);}
		public boolean addStoredEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) {return !Integer.valueOf(level).equals(stored.put(e, level));}
		public Map<Enchantment, Integer> getStoredEnchants() {return new HashMap<>(stored);}
		public Meta clone() {
			Meta copy = new Meta();
			copy.name = name;
			copy.lore = getLore();
			copy.stored.putAll(stored);
			return copy;
		}
	}
}
