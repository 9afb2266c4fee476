// Bukkit stand-in
package org.bukkit.event;
import java.util.*;
public class HandlerList {
	/**
	 * One shared list, unlike Bukkit's per-event lists.
	 */
	public static final List<Listener> LISTENERS = new ArrayList<>();
	public static void unregisterAll(Listener listener) {LISTENERS.remove(listener);}
}
