// Stand-in for the Bukkit API, not Bukkit itself.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
