/*
 * Throttles each player: the first hasDelay call marks the name and returns false, then calls
 * return true until a task 7 ticks later clears it.
 */
package me.zenraro.encantadorjohn.managers;

import java.util.HashSet;
import java.util.Set;

import me.zenraro.encantadorjohn.JohnEnchanter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DelayManager {

	private static Set<String> delay = new HashSet<>();
	
	public static boolean hasDelay(Player p) {
		
		if(delay.contains(p.getName())) {return true;}
		
		delay.add(p.getName());
		
		Bukkit.getScheduler().runTaskLater(JohnEnchanter.getInstance(), () -> delay.remove(p.getName()), 7);
	
		return false;
	}
	
}
