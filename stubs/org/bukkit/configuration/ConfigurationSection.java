// Bukkit stand-in
package org.bukkit.configuration;
import java.util.*;
public interface ConfigurationSection {
	String getString(String path);
	int getInt(String path);
	boolean getBoolean(String path);
	double getDouble(String path);
	List<String> getStringList(String path);
	ConfigurationSection getConfigurationSection(String path);
	Set<String> getKeys(boolean deep);
}
