/*
 * Each test edits config.yml on disk through Game.Edit, applies the edit with obreload, then
 * breaks ore and checks the printed lines. The tests cover plurals by vein size, creative mode, a
 * switched-off ore and the world lists. Steve has no permissions in the first three tests, so only
 * the console line can appear there.
 */
package com.gmail.fractvival.OreBroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RulesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void PluralsFollowTheirThresholdsAndMinusOneTurnsThemOff() throws Exception {
		Game game = new Game(tmp.newFolder());
		game.Edit("PluralsSetting.BeginA2", 2);
		game.Edit("PluralsSetting.BeginB2", 3);
		game.Run("obreload", "join Steve", "set world 0 0 0 EMERALD_ORE", "set world 5 0 0 EMERALD_ORE", "set world 6 0 0 EMERALD_ORE");
		// With BeginA2 at 2 and BeginB2 at 3, the lone block counts 1 and takes PluralA1 and
		// PluralB1. The pair at 5 and 6 counts 2, which reaches A2 but not B2.
		assertEquals(Arrays.asList(game.Find("Console", 1, "Emerald", "PluralA1", "PluralB1", 0, 0, 0)), game.Run("break Steve world 0 0 0"));
		assertEquals(Arrays.asList(game.Find("Console", 2, "Emerald", "PluralA2", "PluralB1", 5, 0, 0)), game.Run("break Steve world 5 0 0"));

		game.Edit("PluralsSetting.BeginA2", -1);
		game.Run("obreload", "set world 10 0 0 EMERALD_ORE");
		// With BeginA2 at -1, the [plurala] placeholder is left unreplaced in the console line.
		assertTrue(game.Run("break Steve world 10 0 0").get(0).contains("[plurala]"));
	}

	@Test
	public void CreativeFindIsAnnouncedOnlyWhenAllowed() throws Exception {
		Game game = new Game(tmp.newFolder());
		game.Run("join Steve", "mode Steve CREATIVE", "set world 0 0 0 LAPIS_ORE", "set world 5 0 0 LAPIS_ORE");
		// Steve is in creative mode before AllowCreative is set true, so the find is silent.
		assertEquals(new ArrayList<String>(), game.Run("break Steve world 0 0 0"));

		game.Edit("MessagesSetting.AllowCreative", true);
		game.Run("obreload");
		assertEquals(Arrays.asList(game.Find("Console", 1, "Lapis", "PluralA1", "PluralB1", 5, 0, 0)), game.Run("break Steve world 5 0 0"));
	}

	@Test
	public void SwitchedOffOreIsIgnored() throws Exception {
		Game game = new Game(tmp.newFolder());
		game.Edit("OreBroadcast.Quartz", false);
		game.Run("obreload", "join Steve", "set world 0 0 0 QUARTZ_ORE");
		assertEquals(new ArrayList<String>(), game.Run("break Steve world 0 0 0"));
	}

	@Test
	public void WorldListsDecideWhoHears() throws Exception {
		Game game = new Game(tmp.newFolder());
		game.Run("join Steve obr.miner obr.online", "join Alex obr.online");
		assertEquals("", Heard(game, 0, Arrays.asList("All"), Arrays.asList("world")));
		assertEquals("console Alex Steve", Heard(game, 3, Arrays.asList("All"), Arrays.asList("None", "world")));
		// "Current" lets any world through, but players hear only of finds in their own world.
		assertEquals("console Alex Steve", Heard(game, 6, Arrays.asList("Current"), Arrays.asList()));
		// Alex breaks air in world other, which prints nothing but moves Alex there for the later
		// finds.
		assertEquals(new ArrayList<String>(), game.Run("break Alex other 0 0 0"));
		assertEquals("console Steve", Heard(game, 9, Arrays.asList("Current"), Arrays.asList()));
		assertEquals("", Heard(game, 12, Arrays.asList("other"), Arrays.asList()));
		assertEquals("", Heard(game, 15, Arrays.asList("world"), Arrays.asList("world")));
		// Alex, still in world other, hears again here, because only Current limits players to
		// finds in their own world.
		assertEquals("console Alex Steve", Heard(game, 18, Arrays.asList("world"), Arrays.asList()));
	}

	/** Who hears a find at x in world "world" under these lists: "console", then players by name. */
	private static String Heard(Game game, int x, List<String> white, List<String> black) throws Exception {
		game.Edit("WhitelistWorlds", white);
		game.Edit("BlacklistWorlds", black);
		// The coal blocks sit 3 apart on x, so none touches another, not even by a corner.
		game.Run("obreload", "set world " + x + " 0 0 COAL_ORE");
		List<String> who = new ArrayList<String>();
		for (String line : game.Run("break Steve world " + x + " 0 0")) {
			who.add(line.contains("> ") ? line.substring(0, line.indexOf("> ")) : "console");
		}
		return String.join(" ", who);
	}
}
