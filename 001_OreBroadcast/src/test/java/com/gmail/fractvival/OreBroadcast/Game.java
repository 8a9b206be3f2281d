package com.gmail.fractvival.OreBroadcast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** The part under test, loaded from target/classes by the stand-in server as from its jar. */
public class Game {

	public static final String Prefix = ChatColor.translateAlternateColorCodes('&', "&2[&6OreBroadcastReloaded&2] &2");

	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private final StandInServer server;
	public final Plugin plugin;
	public final File config;
	/** What the start printed. */
	public final List<String> Started;

	public Game(File root) throws Exception {
		server = new StandInServer(root, new PrintStream(buffer, true, "UTF-8"));
		plugin = server.Load(new File("target/classes"));
		config = new File(plugin.getDataFolder(), "config.yml");
		Started = Run();
	}

	/** Plays console lines; returns what was printed since the last call, a line each. */
	public List<String> Run(String... lines) {
		for (String line : lines) {
			server.Handle(line);
		}
		String printed = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
		buffer.reset();
		return printed.isEmpty() ? new ArrayList<String>() : Arrays.asList(printed.split("\n"));
	}

	/** The loaded config's text at key, placeholders replaced in pairs, colour codes translated. */
	public String Text(String key, Object... pairs) {
		String text = plugin.getConfig().getString(key);
		for (int i = 0; i < pairs.length; i += 2) {
			text = text.replace(pairs[i].toString(), String.valueOf(pairs[i + 1]));
		}
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	/**
	 * Messages.<kind> for Steve's find in world "world", biome Plains, with the plurals named. 001's texts
	 * have no [x] [y] [z] [biome], so its missing BiomesName replaces nothing.
	 */
	public String Find(String kind, int amount, String ore, String plurala, String pluralb, int x, int y, int z) {
		return Text("Messages." + kind, "[player]", "Steve", "[real_player]", "Steve", "[amount]", amount, "[world]", "world",
				"[ore]", Text("OreTranslations." + ore), "[x]", x, "[y]", y, "[z]", z, "[biome]", plugin.getConfig().getString("BiomesName.Plains"),
				"[plurala]", Text("PluralsSetting." + plurala), "[pluralb]", Text("PluralsSetting." + pluralb));
	}

	/** Sets one dotted key in config.yml on disk; the plug-in sees it after a reload. */
	@SuppressWarnings("unchecked")
	public void Edit(String path, Object value) throws IOException {
		Map<String, Object> root;
		try (InputStream in = new FileInputStream(config)) {
			root = new Yaml().load(in);
		}
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			node = (Map<String, Object>) node.get(keys[i]);
		}
		node.put(keys[keys.length - 1], value);
		Files.write(config.toPath(), new Yaml().dump(root).getBytes(StandardCharsets.UTF_8));
	}

	/** The config.yml the part bundles. */
	public static byte[] Bundled() throws IOException {
		return Files.readAllBytes(new File("src/main/resources/config.yml").toPath());
	}
}
