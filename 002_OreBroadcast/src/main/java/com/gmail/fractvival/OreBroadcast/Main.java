/*
 * Runs at server startup: it builds two console status messages from config text, registers the
 * obreload command and an event listener, then checks the config version. If the version is not
 * "1.1", it deletes config.yml and restores the bundled default.
 */
package com.gmail.fractvival.OreBroadcast;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		// Both messages are built before any config reset, so they keep the text read at startup,
		// not the replacement file's text.
		String CLoad = "&2[&6OreBroadcastReloaded&2] &2" + this.getConfig().getString("Text.ConfigLoaded");
		CLoad = ChatColor.translateAlternateColorCodes('&', CLoad);
		String CErr = "&2[&6OreBroadcastReloaded&2] &2" + this.getConfig().getString("Text.ErrNewConfig");
		CErr = ChatColor.translateAlternateColorCodes('&', CErr);
		this.saveDefaultConfig();
		getCommand("obreload").setExecutor(new Commander());
		getServer().getPluginManager().registerEvents(new MyListener(), this);
		if (this.getConfig().getString("ConfigVersion.Version").equals("1.1")) {
			Bukkit.getConsoleSender().sendMessage(CLoad);
		} else {
			// Outdated config: replace it with the bundled default
			File file = new File(Bukkit.getPluginManager().getPlugin("OreBroadcastReloaded").getDataFolder(),
					"config.yml");
			// If deletion fails, the old config stays loaded and only the error message is sent.
			if (file.delete()) {
				this.saveDefaultConfig();
				this.reloadConfig();
				Bukkit.getConsoleSender().sendMessage(CLoad);
			} else {
				Bukkit.getConsoleSender().sendMessage(CErr);
			}
		}

	}

	public void onDisable() {

	}
}
