/*
 * Puts 001's bundled config.yml where the plug-in keeps its config, before the first start. The
 * test expects the start to replace that file with this project's bundled config.yml, yet print
 * the loaded line in the wording of the file it found.
 */
package com.gmail.fractvival.OreBroadcast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.ChatColor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class OutdatedConfigTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void OutdatedConfigIsReplacedAndLoadedLineKeepsItsWording() throws Exception {
		File root = tmp.newFolder();
		// This path is relative to this project's folder and points at the sibling project's
		// bundled config.
		File old = new File("../001_OreBroadcast/src/main/resources/config.yml");
		File config = new File(root, "plugins/OreBroadcastReloaded/config.yml");
		config.getParentFile().mkdirs();
		Files.copy(old.toPath(), config.toPath());
		Map<?, ?> text;
		try (InputStream in = new FileInputStream(old)) {
			text = (Map<?, ?>) ((Map<?, ?>) new Yaml().load(in)).get("Text");
		}

		Game game = new Game(root);
		assertEquals(Arrays.asList(Game.Prefix + ChatColor.translateAlternateColorCodes('&', text.get("ConfigLoaded").toString())), game.Started);
		assertArrayEquals(Game.Bundled(), Files.readAllBytes(config.toPath()));
	}
}
