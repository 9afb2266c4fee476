// Minecraft server stand-in
package standin;
import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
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
public class StandInServer implements Server, BukkitScheduler, PluginManager, ConsoleCommandSender {
	public final JavaPlugin plugin;
	public final List<String> messages = new ArrayList<>();
	final List<Task> tasks = new ArrayList<>();
	long ticks;
	public StandInServer(File dataFolder) throws ReflectiveOperationException {
		Bukkit.setServer(this);
		HandlerList.LISTENERS.clear();
		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(getClass().getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(description, dataFolder);
		plugin.onEnable();
	}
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
		callEvent(new PlayerJoinEvent(p));
		return p;
	}
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" +");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		boolean done = command != null && command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		if(command == null) {sender.sendMessage("Unknown command.");}
		return done;
	}
	public void rightClick(Player p, Material block) {callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, () -> block));}
	// raw slots past the menu's size are the player's inventory
	public void click(StandInPlayer p, int rawSlot) {
		InventoryClickEvent e = new InventoryClickEvent(p, p.open, rawSlot);
		callEvent(e);
		Inventory inv = rawSlot < p.open.getSize() ? p.open : p.getInventory();
		int slot = rawSlot % p.open.getSize();
		ItemStack held = p.cursor;
		if(!e.isCancelled()) {p.cursor = inv.getItem(slot); inv.setItem(slot, held);}
	}
	public void tick() {
		ticks++;
		for(Task task : new ArrayList<>(tasks)) {
			if(task.due <= ticks && tasks.remove(task)) {task.run.run();}
		}
	}
	public ConsoleCommandSender getConsoleSender() {return this;}
	public BukkitScheduler getScheduler() {return this;}
	public PluginManager getPluginManager() {return this;}
	public Inventory createInventory(InventoryHolder h, int size) {return createInventory(h, size, "Chest");}
	public Inventory createInventory(InventoryHolder h, int size, String title) {return new Slots(size, title);}
	public boolean hasPermission(String permission) {return true;}
	public void sendMessage(String message) {messages.add(message); System.out.println(message);}
	/**
	 * The plugin argument is ignored and all listeners share one global list, unlike Bukkit, which
	 * tracks handlers per plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {HandlerList.LISTENERS.add(listener);}
	/**
	 * Handlers run in whatever order reflection lists them, with no priority or ignoreCancelled
	 * handling, unlike Bukkit, which orders them by EventPriority and skips cancelled events when
	 * a handler asks.
	 */
	public void callEvent(Event event) {
		for(Listener listener : new ArrayList<>(HandlerList.LISTENERS)) {
			for(Method m : listener.getClass().getDeclaredMethods()) {
				// Only methods declared on the listener's own class are found, unlike Bukkit,
				// which also registers annotated handlers inherited from superclasses.
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					m.setAccessible(true);
					try {m.invoke(listener, event);}catch(ReflectiveOperationException e) {throw new RuntimeException(e);}
				}
			}
		}
	}
	public BukkitTask runTask(Plugin plugin, Runnable run) {return runTaskLater(plugin, run, 1);}
	public BukkitTask runTaskLater(Plugin plugin, Runnable run, long delay) {
		Task task = new Task(run, ticks + delay);
		tasks.add(task);
		return task;
	}
	/**
	 * Starts a new plain thread on each call, unlike Bukkit, which runs async tasks on its
	 * scheduler's thread pool.
	 */
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable run) {
		new Thread(run).start();
		return new Task(run, ticks);
	}
	static class Task implements BukkitTask {
		final Runnable run;
		final long due;
		Task(Runnable run, long due) {this.run = run; this.due = due;}
	}
	public static class Slots implements PlayerInventory {
		final ItemStack[] items;
		final String title;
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
	public static class Meta implements EnchantmentStorageMeta {
		String name;
		List<String> lore;
		Map<Enchantment, Integer> stored = new HashMap<>();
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
			copy.stored = getStoredEnchants();
			return copy;
		}
	}
}
