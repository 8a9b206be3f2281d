/*
 * Reloads the plugin config on command and replies with a colour-translated text from the config.
 * Senders that are neither a player nor the console get no reply, and true is always returned, so
 * Bukkit never shows the usage text.
 */
package com.gmail.fractvival.OreBroadcast;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Commander implements CommandExecutor {

@Override
public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	
	// Only a player with obr.reload reloads the config; any other player is told NotPermission.
	if(sender instanceof Player){
		
		Plugin plugin = Bukkit.getPluginManager().getPlugin("OreBroadcastReloaded");
		
		if (sender.hasPermission("obr.reload"))
		{
			plugin.reloadConfig();
			String PReload = "&2[&6OreBroadcastReloaded&2] &2" + plugin.getConfig().getString("Text.ConfigReloaded");
			PReload = ChatColor.translateAlternateColorCodes('&', PReload);
			sender.sendMessage(PReload);
		} else {
			// The refusal is sent without the plugin prefix that the reload message carries.
			String AReload = plugin.getConfig().getString("Text.NotPermission");
			AReload = ChatColor.translateAlternateColorCodes('&', AReload);
			sender.sendMessage(AReload);
		}
	}
	
	// The console reloads with no permission check.
	if(sender instanceof ConsoleCommandSender){
		
		Plugin plugin = Bukkit.getPluginManager().getPlugin("OreBroadcastReloaded");
		
		plugin.reloadConfig();
		
		String CReload = "&2[&6OreBroadcastReloaded&2] &2" + plugin.getConfig().getString("Text.ConfigReloaded");
		CReload = ChatColor.translateAlternateColorCodes('&', CReload);
		sender.sendMessage(CReload);
		
	}
	
	return true;
	
}
}
