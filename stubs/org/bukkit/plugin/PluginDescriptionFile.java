// Bukkit API stand-in.
package org.bukkit.plugin;
import java.util.Map;
public class PluginDescriptionFile {
	public final Map<String, Map<String, ?>> commands;
	final Map<String, ?> yaml;
	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(Map<String, ?> yaml) {this.yaml = yaml; commands = (Map<String, Map<String, ?>>) yaml.get("commands");}
	public String getName() {return (String) yaml.get("name");}
	public String getMain() {return (String) yaml.get("main");}
	public String getVersion() {return (String) yaml.get("version");}
}
