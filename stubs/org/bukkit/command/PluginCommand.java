// Bukkit API stand-in.
package org.bukkit.command;
public class PluginCommand extends Command {
	public final String usage;
	public CommandExecutor executor;
	public PluginCommand(String usage) {this.usage = usage;}
	public void setExecutor(CommandExecutor executor) {this.executor = executor;}
}
