// Stand-in for the Bukkit API, not Bukkit itself: a player of the stand-in server, whose messages go to
// its output behind the player's name, in the world where the player last placed or broke a block.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final PrintStream out;
	private GameMode mode = GameMode.SURVIVAL;
	private World world;

	public Player(String name, Collection<String> permissions, PrintStream out, World world) {
		this.name = name;
		this.permissions = new HashSet<String>(permissions);
		this.out = out;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public GameMode getGameMode() {
		return mode;
	}

	public void setGameMode(GameMode mode) {
		this.mode = mode;
	}

	public World getWorld() {
		return world;
	}

	/** The stand-in's own: the player goes to this world. */
	public void Move(World world) {
		this.world = world;
	}

	public Player getPlayer() {
		return this;
	}

	public void sendMessage(String message) {
		out.println(name + "> " + message);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}
}
