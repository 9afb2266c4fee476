// Bukkit stand-in
package org.bukkit.event.player;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
public class PlayerInteractEvent extends org.bukkit.event.Event implements org.bukkit.event.Cancellable {
	final Player player;
	final Action action;
	final Block block;
	boolean cancelled;
	public PlayerInteractEvent(Player player, Action action, Block block) {this.player = player; this.action = action; this.block = block;}
	public Player getPlayer() {return player;}
	public Action getAction() {return action;}
	public Block getClickedBlock() {return block;}
	/**
	 * A plain flag here; Bukkit derives it from the block use result.
	 */
	public boolean isCancelled() {return cancelled;}
	public void setCancelled(boolean cancel) {cancelled = cancel;}
}
