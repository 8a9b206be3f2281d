/*
 * The first test starts twice on one folder. The first start writes config.yml byte for byte from
 * the bundled file, and the second start leaves the edited file in place; each prints the loaded
 * line once. The second test checks that obreload refuses a player without obr.reload and rereads
 * the disk for the others.
 */
package com.gmail.fractvival.OreBroadcast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartAndReloadTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void FirstStartWritesBundledConfigAndEveryStartSaysLoaded() throws Exception {
		File root = tmp.newFolder();
		Game first = new Game(root);
		assertEquals(Arrays.asList(Game.Prefix + first.Text("Text.ConfigLoaded")), first.Started);
		assertArrayEquals(Game.Bundled(), Files.readAllBytes(first.config.toPath()));

		// A trailing comment makes the file differ from the bundled one, so its survival shows
		// that the second start did not overwrite it.
		Files.write(first.config.toPath(), "# kept\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		Game second = new Game(root);
		assertEquals(Arrays.asList(Game.Prefix + second.Text("Text.ConfigLoaded")), second.Started);
		assertTrue(new String(Files.readAllBytes(second.config.toPath()), StandardCharsets.UTF_8).endsWith("# kept\n"));
	}

	@Test
	public void ObreloadRereadsConfigForConsoleAndPermittedPlayerOnly() throws Exception {
		Game game = new Game(tmp.newFolder());
		String reloaded = game.plugin.getConfig().getString("Text.ConfigReloaded");
		String denied = game.plugin.getConfig().getString("Text.NotPermission");
		String reloadedText = game.Text("Text.ConfigReloaded");
		String deniedText = game.Text("Text.NotPermission");
		game.Run("join Guest", "join Admin obr.reload");

		// The two texts change places on disk, so a reread shows in the reply.
		game.Edit("Text.ConfigReloaded", denied);
		game.Edit("Text.NotPermission", reloaded);
		// Guest lacks obr.reload, so nothing is reread, and the refusal still uses the
		// NotPermission text held in memory.
		assertEquals(Arrays.asList("Guest> " + deniedText), game.Run("cmd Guest obreload"));
		// The console rereads first and then replies with the new ConfigReloaded, which is now the
		// old refusal text.
		assertEquals(Arrays.asList(Game.Prefix + deniedText), game.Run("obreload"));

		game.Edit("Text.ConfigReloaded", reloaded);
		game.Edit("Text.NotPermission", denied);
		assertEquals(Arrays.asList("Admin> " + Game.Prefix + reloadedText), game.Run("cmd Admin obreload"));
	}
}
