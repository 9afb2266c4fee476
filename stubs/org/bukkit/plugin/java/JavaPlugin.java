// Bukkit stand-in
package org.bukkit.plugin.java;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;
public abstract class JavaPlugin implements Plugin {
	PluginDescriptionFile description;
	File configFile;
	FileConfiguration config;
	final Map<String, PluginCommand> commands = new HashMap<>();
	public void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		configFile = new File(dataFolder, "config.yml");
		description.commands.keySet().forEach(name -> commands.put((String) name, new PluginCommand()));
	}
	public void onEnable() {}
	public PluginDescriptionFile getDescription() {return description;}
	public Logger getLogger() {return Logger.getLogger(description.getName());}
	public PluginCommand getCommand(String name) {return commands.get(name);}
	public FileConfiguration getConfig() {
		if(config == null) {reloadConfig();}
		return config;
	}
	/**
	 * Reads only the saved file, with no jar defaults behind it, and throws if it cannot be read,
	 * unlike Bukkit, which logs and keeps defaults.
	 */
	public void reloadConfig() {
		try(Reader in = Files.newBufferedReader(configFile.toPath())) {
			config = new FileConfiguration(new Yaml().load(in)) {};
		}catch(IOException e) {throw new UncheckedIOException(e);}
	}
	public void saveDefaultConfig() {
		configFile.getParentFile().mkdirs();
		try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
			if(!configFile.exists()) {Files.copy(in, configFile.toPath());}
		}catch(IOException e) {throw new UncheckedIOException(e);}
	}
}
