// Stand-in for the Bukkit API, not Bukkit itself: the ores the plug-ins name, and air for empty space.
package org.bukkit;

public enum Material {
	AIR, COAL_ORE, IRON_ORE, GOLD_ORE, LAPIS_ORE, REDSTONE_ORE, GLOWING_REDSTONE_ORE, DIAMOND_ORE, EMERALD_ORE, QUARTZ_ORE
}
