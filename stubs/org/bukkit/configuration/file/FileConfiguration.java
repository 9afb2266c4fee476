// Bukkit stand-in
package org.bukkit.configuration.file;
import java.util.*;
import org.bukkit.configuration.ConfigurationSection;
public abstract class FileConfiguration implements ConfigurationSection {
	final Map<?, ?> map;
	public FileConfiguration(Map<?, ?> map) {this.map = map;}
	Object get(String path) {
		Object value = map;
		for(String key : path.split("\\.")) {value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;}
		return value;
	}
	double number(String path) {return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0;}
	public String getString(String path) {return Objects.toString(get(path), null);}
	public int getInt(String path) {return (int) number(path);}
	public double getDouble(String path) {return number(path);}
	public boolean getBoolean(String path) {return Boolean.TRUE.equals(get(path));}
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		for(Object o : get(path) instanceof List ? (List<?>) get(path) : list) {list.add(o.toString());}
		return list;
	}
	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map ? new FileConfiguration((Map<?, ?>) get(path)) {} : null;
	}
	/**
	 * The deep flag is ignored here, so only top-level keys come back, unlike Bukkit, which also
	 * lists nested paths when it is true.
	 */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for(Object key : map.keySet()) {keys.add(key.toString());}
		return keys;
	}
}
