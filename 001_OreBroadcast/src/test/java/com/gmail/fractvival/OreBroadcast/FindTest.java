/*
 * Each test starts a fresh Game in a temporary folder, plays console lines and compares the
 * printed lines with config texts filled in by Game.Find or Game.Text. The tests check who hears a
 * vein find and with what count, that placed ores and blocks already counted in a reported vein
 * stay silent, and that a vein over MaxVeinSize reaches only the miner.
 */
package com.gmail.fractvival.OreBroadcast;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FindTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Steve mines and may hear both texts, Alex hears finds, Guest may hear nothing. */
	private Game Miners() throws Exception {
		Game game = new Game(tmp.newFolder());
		game.Run("join Steve obr.miner obr.online", "join Alex obr.online", "join Guest");
		return game;
	}

	@Test
	public void VeinIsAnnouncedToConsolePlayersAndMiner() throws Exception {
		Game game = Miners();
		// Touching by face, edge and corner; the last one stands apart.
		game.Run("set world 10 10 10 DIAMOND_ORE", "set world 11 10 10 DIAMOND_ORE", "set world 10 11 11 DIAMOND_ORE",
				"set world 12 11 11 DIAMOND_ORE", "set world 14 10 10 DIAMOND_ORE");
		// The count is 4, and the lines come in this order: console, then Alex's Players text,
		// then Steve's Miner text. Guest, without obr.online, adds no line.
		assertEquals(Arrays.asList(game.Find("Console", 4, "Diamond", "PluralA2", "PluralB2", 10, 10, 10),
				"Alex> " + game.Find("Players", 4, "Diamond", "PluralA2", "PluralB2", 10, 10, 10),
				"Steve> " + game.Find("Miner", 4, "Diamond", "PluralA2", "PluralB2", 10, 10, 10)),
				game.Run("break Steve world 10 10 10"));

		// Glowing redstone ore joins its plain neighbours.
		game.Run("set world 20 10 10 REDSTONE_ORE", "set world 21 10 10 GLOWING_REDSTONE_ORE", "set world 22 10 10 GLOWING_REDSTONE_ORE");
		assertEquals(game.Find("Console", 3, "Redstone", "PluralA2", "PluralB2", 21, 10, 10), game.Run("break Steve world 21 10 10").get(0));
	}

	@Test
	public void KnownBlocksAreNotAnnounced() throws Exception {
		Game game = Miners();
		game.Run("set world 0 10 0 GOLD_ORE", "set world 1 10 0 GOLD_ORE");
		assertEquals(3, game.Run("break Steve world 0 10 0").size());
		// The second gold block was counted in the first find, so breaking it prints nothing.
		assertEquals(new ArrayList<String>(), game.Run("break Steve world 1 10 0"));
		assertEquals(new ArrayList<String>(), game.Run("place Steve world 5 10 0 GOLD_ORE", "break Steve world 5 10 0"));
	}

	@Test
	public void OversizeVeinTellsMinerAloneAndIsForgotten() throws Exception {
		Game game = Miners();
		game.Edit("MessagesSetting.MaxVeinSize", 2);
		game.Run("obreload", "set world 0 20 0 IRON_ORE", "set world 1 20 0 IRON_ORE", "set world 2 20 0 IRON_ORE", "set world 3 20 0 IRON_ORE");
		assertEquals(Arrays.asList("Steve> " + game.Text("Text.OverMaxVein", "[over]", 4)), game.Run("break Steve world 0 20 0"));
		// Breaking 0 20 0 left air there, so the blocks at 1 to 3 form a vein of 3. That is still
		// over 2, and it is reported again rather than remembered.
		assertEquals(Arrays.asList("Steve> " + game.Text("Text.OverMaxVein", "[over]", 3)), game.Run("break Steve world 3 20 0"));
	}
}
