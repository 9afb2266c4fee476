// Minecraft server stand-in
package standin;
import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;
public class StandInPlayer implements Player {
	final String name;
	final Set<String> permissions;
	final PlayerInventory inventory = new StandInServer.Slots(36, "Inventory");
	int level;
	public final List<String> messages = new ArrayList<>();
	public Inventory open;
	public ItemStack cursor;
	public StandInPlayer(String name, int level, String... permissions) {
		this.name = name;
		this.level = level;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}
	public String getName() {return name;}
	public void sendMessage(String message) {messages.add(message);}
	public boolean hasPermission(String permission) {return permissions.contains(permission);}
	public PlayerInventory getInventory() {return inventory;}
	public World getWorld() {return (l, item) -> new org.bukkit.entity.Item() {};}
	public Location getLocation() {return new Location();}
	public int getLevel() {return level;}
	public void setLevel(int level) {this.level = level;}
	/**
	 * setExp and playSound do nothing in this stub, unlike Bukkit, where the experience bar
	 * changes and the sound plays.
	 */
	public void setExp(float exp) {}
	public void playSound(Location l, Sound sound, float volume, float pitch) {}
	public InventoryView openInventory(Inventory inv) {
		closeInventory();
		open = inv;
		return new InventoryView() {};
	}
	public void closeInventory() {
		Inventory closed = open;
		open = null;
		if(closed != null) {Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));}
	}
}
