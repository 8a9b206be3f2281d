/*
 * Plugin entry point: saves the default config, registers Commander for obreload and a MyListener
 * for events, and logs the loaded message when the config version is 1.0.
 */
package com.gmail.fractvival.OreBroadcast;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public void onEnable(){ 	
		
		// This text is read before saveDefaultConfig runs.
		String CLoad = "&2[&6OreBroadcastReloaded&2] &2" + getConfig().getString("Text.ConfigLoaded");
		CLoad = ChatColor.translateAlternateColorCodes('&', CLoad);		
		
		saveDefaultConfig();
		this.getCommand("obreload").setExecutor(new Commander());
		getServer().getPluginManager().registerEvents(new MyListener(), this);
		
		if (getConfig().getString("ConfigVersion.Version").equals("1.0")) 
		{
			Bukkit.getConsoleSender().sendMessage(CLoad);
		}
		
	}
	
	public void onDisable(){	
	}
}
