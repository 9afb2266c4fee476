/*
 * Plugin entry point that, on enable, writes the default config if absent, builds the four
 * config-backed managers, registers the anvil, table and join listeners plus the johnenchanter
 * command, then starts an update check. The managers and the new-version flag live in static
 * fields and are exposed through static getters, so other classes need no plugin reference.
 * Calling initConfigs again replaces all four managers with new ones built from getConfig().
 */
package me.zenraro.encantadorjohn;

import me.zenraro.encantadorjohn.commands.PluginCommands;
import me.zenraro.encantadorjohn.listeners.ClickAnvilListener;
import me.zenraro.encantadorjohn.listeners.ClickTableListener;
import me.zenraro.encantadorjohn.listeners.PlayerJoinListener;
import me.zenraro.encantadorjohn.managers.AnvilManager;
import me.zenraro.encantadorjohn.managers.ConfigManager;
import me.zenraro.encantadorjohn.managers.EnchantingTableManager;
import me.zenraro.encantadorjohn.managers.MessagesManager;
import me.zenraro.encantadorjohn.managers.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class JohnEnchanter extends JavaPlugin {

	private static JohnEnchanter instance;
	private static ConfigManager configManager;
	private static EnchantingTableManager enchantingTableManager;
	private static AnvilManager anvilManager;
	private static MessagesManager messagesManager;
	/**
	 * Starts false and is set to true by the update-check callback in onEnable when the fetched
	 * version string differs from plugin.yml's.
	 */
	private static boolean newVersion;

	@Override
	public void onEnable() {
		instance = this;
		// Copies the bundled config.yml only when none exists, so edits on disk are kept, and it
		// runs before initConfigs reads the config.
		saveDefaultConfig();
		// Managers are built before any listener or command is registered, so their static getters
		// are already set when handlers first run.
		initConfigs();
		Bukkit.getPluginManager().registerEvents(new ClickAnvilListener(), this);
		Bukkit.getPluginManager().registerEvents(new ClickTableListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), this);
		// johnenchanter must be declared in plugin.yml, otherwise getCommand returns null and
		// enabling fails here.
		getCommand("johnenchanter").setExecutor(new PluginCommands());
		new UpdateChecker(this, 91324).getVersion(version -> {
			// Exact string comparison, so any difference, older or newer, sets the flag: "1.2"
			// against "1.3" sets it, "1.2" against "1.2" leaves it false.
			if(!getDescription().getVersion().equals(version)) {
				setNewVersion(true);
			}
		});
	}

	public void initConfigs() {
		configManager = new ConfigManager(getConfig());
		// A missing section makes getConfigurationSection return null, which is handed to the
		// manager unchanged.
		messagesManager = new MessagesManager(getConfig().getConfigurationSection("MESSAGES"));
		enchantingTableManager = new EnchantingTableManager(getConfig().getConfigurationSection("ENCHANTING-TABLE"));
		anvilManager = new AnvilManager(getConfig().getConfigurationSection("ANVIL"));
	}

	public static JohnEnchanter getInstance() {return instance;}

	public static ConfigManager getConfigManager() {return configManager;}

	public static EnchantingTableManager getEnchantingTableManager() {return enchantingTableManager;}

	public static AnvilManager getAnvilManager() {return anvilManager;}

	public static MessagesManager getMessagesManager() {return messagesManager;}

	public static boolean hasNewVersion() {return newVersion;}

	public static void setNewVersion(boolean newVersion) {JohnEnchanter.newVersion = newVersion;}
}
