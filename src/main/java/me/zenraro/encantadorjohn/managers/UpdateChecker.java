/*
 * Fetches the latest published version string of a SpigotMC resource from its public update
 * endpoint on a background task and passes it to a callback.
 */
package me.zenraro.encantadorjohn.managers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

	private JavaPlugin plugin;
	private int pluginId;

	public UpdateChecker(JavaPlugin plugin, int pluginId) {
		this.plugin = plugin;
		this.pluginId = pluginId;
	}

	public void getVersion(final Consumer<String> consumer) {
		// The request runs asynchronously so network I/O never stalls the server thread, and the
		// consumer is also invoked on that background thread.
		Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
			try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + this.pluginId)
					.openStream(); Scanner scanner = new Scanner(inputStream)) {
				// Only the first whitespace-separated token is passed on, and an empty response
				// means the consumer is never called.
				if (scanner.hasNext()) {
					consumer.accept(scanner.next());
				}
			} catch (IOException e) {
				// On failure the error is only logged, and the consumer is not called.
				this.plugin.getLogger().info("Cannot look for updates: " + e.getMessage());
			}
		});
	}
}
