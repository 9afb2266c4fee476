/*
 * Looks up player-facing messages in a configuration section by fixed keys and converts '&' color
 * codes to the '§' form the client renders. The two messages about opening a table or anvil for
 * someone also fill in their %player% placeholder.
 */
package me.zenraro.encantadorjohn.managers;

import org.bukkit.configuration.ConfigurationSection;

public class MessagesManager {

	private ConfigurationSection config;

	public MessagesManager(ConfigurationSection config) {
		this.config = config;
	}

	public String noPermission() {
		return this.config.getString("NO-PERM").replace("&", "§");
	}

	public String cantUseEnchantCommand() {
		return this.config.getString("NO-PERM-COMMAND-OPEN-TABLE").replace("&", "§");
	}

	public String cantUseAnvilCommand() {
		return this.config.getString("NO-PERM-COMMAND-OPEN-ANVIL").replace("&", "§");
	}

	public String playerOffline() {
		return this.config.getString("PLAYER-OFFLINE").replace("&", "§");
	}

	public String openedTable(String player) {
		// Color codes are converted before the name is inserted, so a name such as "A&b" stays
		// literal instead of becoming a color code.
		return this.config.getString("TABLE-OPENED").replace("&", "§").replace("%player%", player);
	}

	public String openedAnvil(String player) {
		return this.config.getString("ANVIL-OPENED").replace("&", "§").replace("%player%", player);
	}

	public String pluginReloaded() {
		return this.config.getString("PLUGIN-RELOADED").replace("&", "§");
	}
}
