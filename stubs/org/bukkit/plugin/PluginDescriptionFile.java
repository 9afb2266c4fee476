// Bukkit stand-in
package org.bukkit.plugin;
import java.util.Map;
public class PluginDescriptionFile {
	public final Map<?, ?> commands;
	final Map<String, ?> yaml;
	/**
	 * Takes a parsed map; Bukkit reads a stream or reader.
	 */
	public PluginDescriptionFile(Map<String, ?> yaml) {this.yaml = yaml; commands = (Map<?, ?>) yaml.get("commands");}
	public String getName() {return (String) yaml.get("name");}
	public String getMain() {return (String) yaml.get("main");}
	public String getVersion() {return (String) yaml.get("version");}
}
