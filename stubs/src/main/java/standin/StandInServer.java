// Stand-in for a Bukkit server, not a real one: it loads a plug-in jar as a server does, and reads
// console lines on standard input where a person plays the world. Console and players' messages go to
// standard output, a player's behind that player's name.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

	private final File root;
	private final PrintStream out;
	private final ConsoleCommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, World> worlds = new HashMap<String, World>();

	/** root holds the plugins folder; out is the console and every player's screen. */
	public StandInServer(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		this.console = new ConsoleCommandSender(out);
		Bukkit.setServer(this);
	}

	/** java -jar stubs.jar plugin.jar: plays the lines of standard input until its end. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(new File("."), out);
		server.Load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.Handle(line);
			} catch (RuntimeException e) {
				out.println("Error: " + e);
			}
		}
		server.Stop();
	}

	/** Loads a plug-in jar (or classes folder) by its plugin.yml, as a server does, and enables it. */
	public Plugin Load(File path) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { path.toURI().toURL() }, getClass().getClassLoader());
		Map<?, ?> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = description.get("name").toString();
		Map<String, PluginCommand> own = new HashMap<String, PluginCommand>();
		if (description.get("commands") instanceof Map) {
			for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
				own.put(command.toString(), new PluginCommand(command.toString()));
			}
		}
		commands.putAll(own);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString(), true, loader).getDeclaredConstructor().newInstance();
		plugin.Init(this, name, new File(root, "plugins" + File.separator + name), own);
		pluginManager.AddPlugin(plugin);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/**
	 * One console line:
	 * join PLAYER [PERMISSION...] (in world "world") | mode PLAYER GAMEMODE | set WORLD X Y Z MATERIAL [BIOME]
	 * | place PLAYER WORLD X Y Z MATERIAL [BIOME] | break PLAYER WORLD X Y Z (the player goes to WORLD)
	 * | cmd PLAYER COMMAND [ARGS...] | COMMAND [ARGS...] typed as the console.
	 */
	public void Handle(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "":
			break;
		case "join":
			players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length), out, WorldNamed("world")));
			break;
		case "mode":
			players.get(words[1]).setGameMode(GameMode.valueOf(words[2]));
			break;
		case "set":
			Set(words, 1);
			break;
		case "place":
			Block placed = Set(words, 2);
			players.get(words[1]).Move(placed.getWorld());
			pluginManager.callEvent(new BlockPlaceEvent(placed, players.get(words[1])));
			break;
		case "break":
			Block block = BlockAt(words, 2);
			players.get(words[1]).Move(block.getWorld());
			pluginManager.callEvent(new BlockBreakEvent(block, players.get(words[1])));
			block.setType(Material.AIR);
			break;
		case "cmd":
			Dispatch(players.get(words[1]), words, 2);
			break;
		default:
			Dispatch(console, words, 0);
		}
	}

	/** At the end of input: disables the plug-ins. */
	public void Stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	private World WorldNamed(String name) {
		World world = worlds.get(name);
		if (world == null) {
			world = new World(name);
			worlds.put(name, world);
		}
		return world;
	}

	private Block BlockAt(String[] words, int at) {
		World world = WorldNamed(words[at]);
		return world.getBlockAt(Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]), Integer.parseInt(words[at + 3]));
	}

	private Block Set(String[] words, int at) {
		Block block = BlockAt(words, at);
		block.setType(Material.valueOf(words[at + 4]));
		if (words.length > at + 5) {
			block.setBiome(Biome.valueOf(words[at + 5]));
		}
		return block;
	}

	private void Dispatch(CommandSender sender, String[] words, int at) {
		PluginCommand command = commands.get(words[at]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[at]);
			return;
		}
		command.execute(sender, words[at], Arrays.copyOfRange(words, at + 1, words.length));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}
}
