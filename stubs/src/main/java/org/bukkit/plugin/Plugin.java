// Stand-in for the Bukkit API, not Bukkit itself.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	String getName();

	FileConfiguration getConfig();

	void reloadConfig();

	File getDataFolder();

	Server getServer();
}
