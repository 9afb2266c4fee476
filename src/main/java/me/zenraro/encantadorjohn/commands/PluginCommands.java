/*
 * Handles the plugin's admin command: with no arguments it prints usage, "reload" reloads the
 * Bukkit config and then the plugin's own configs before confirming, and "version" prints the
 * version from the plugin description.
 */
package me.zenraro.encantadorjohn.commands;

import me.zenraro.encantadorjohn.JohnEnchanter;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PluginCommands implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender.hasPermission("johnenchanter.admin")) {

			if(args.length < 1) {
				
				sender.sendMessage("============JohnEnchanter============");
				sender.sendMessage("/johnenchanter reload -> Reload the configs");
				sender.sendMessage("/johnenchanter version -> Look your JohnEnchanter version");
				return true;
			}else if(args[0].equalsIgnoreCase("reload")) {
				
				JohnEnchanter.getInstance().reloadConfig();
				JohnEnchanter.getInstance().initConfigs();
				sender.sendMessage(JohnEnchanter.getMessagesManager().pluginReloaded());
				return true;
			}else if(args[0].equalsIgnoreCase("version")) {
				
				sender.sendMessage("§7JohnEnchanter "+JohnEnchanter.getInstance().getDescription().getVersion());
				sender.sendMessage("§7Author: PluginDev ©");
				return true;
			}
			
		}
		
		// Returning false, for senders without johnenchanter.admin or for an unknown subcommand,
		// lets Bukkit show the command's usage message.
		return false;
	}

	
	
}
