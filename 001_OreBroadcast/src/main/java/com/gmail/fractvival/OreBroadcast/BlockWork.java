/*
 * Finds the connected vein of same-type ore around a block and announces its size to the console,
 * to online players and to the miner, using the messages, ore names and world filters in the
 * plugin config. Run drives the process. It checks creative mode and calls GetVein, which
 * flood-fills matching neighbours into the static set and counts them in the static Size. It then
 * fills the message placeholders and sends the texts. Blocks already in the set, whether added by
 * AddPlace or by an earlier GetVein, are skipped and not counted. An oversized vein has its
 * matching blocks taken back out of the set by RemoveVein.
 */
package com.gmail.fractvival.OreBroadcast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class BlockWork {

	/**
	 * Shared by every instance, like set. GetVein adds to it and only Reset sets it back to zero,
	 * so a count carries over between Run calls until Reset is called.
	 */
	static int Size = 0;
	/**
	 * Static set of blocks already counted or recorded. GetVein never counts a block found here,
	 * which keeps one vein from being counted twice. Block.equals decides duplicates.
	 */
	static Set<Block> set = new HashSet<Block>();

	public int GetAmount() { 
		return Size; 
	}

	public void Reset()
	{
		Size = 0;
	}

	/**
	 * Looked up when the object is built. The two world lists below are read only once, here, so a
	 * config reload is not seen by an existing instance, while IsOre and Run read the config on
	 * each call.
	 */
	Plugin plugin = Bukkit.getPluginManager().getPlugin("OreBroadcastReloaded");
	public List<String> WhiteWorld = plugin.getConfig().getStringList("WhitelistWorlds");
	public List<String> BlackWorld = plugin.getConfig().getStringList("BlacklistWorlds");



	/**
	 * Returns a code from 1 to 8 for coal, iron, gold, lapis, redstone (lit or unlit), diamond,
	 * emerald and quartz ore, each only when its OreBroadcast flag is true. 0 means the block is
	 * not an ore or its ore is turned off. Run maps the same codes to OreTranslations keys.
	 */
	public int IsOre(Block block) 
	{
		if (block.getType().equals(Material.COAL_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Coal")) {
			return 1;
		} else if (block.getType().equals(Material.IRON_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Iron")) {
			return 2;
		} else if (block.getType().equals(Material.GOLD_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Gold")) {
			return 3;
		} else if (block.getType().equals(Material.LAPIS_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Lapis")) {
			return 4;
		} else if ((block.getType().equals(Material.REDSTONE_ORE) || block.getType().equals(Material.GLOWING_REDSTONE_ORE)) && plugin.getConfig().getBoolean("OreBroadcast.Redstone")) {
			return 5;
		} else if (block.getType().equals(Material.DIAMOND_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Diamond")) {
			return 6;
		} else if (block.getType().equals(Material.EMERALD_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Emerald")) {
			return 7;
		} else if (block.getType().equals(Material.QUARTZ_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Quartz")) {
			return 8;
		} else {
			return 0;
		}
	}

	/**
	 * Records an enabled ore block in the shared set, so a later GetVein skips it, without adding
	 * to Size. The world passes if the whitelist holds All, Current or the world's name, and the
	 * blacklist holds None or lacks that name.
	 */
	public void AddPlace(Block block) {
		if ((WhiteWorld.contains("All")) || (WhiteWorld.contains("Current")) || (WhiteWorld.contains(block.getWorld().getName())))
		{
			if ((BlackWorld.contains("None")) || (!BlackWorld.contains(block.getWorld().getName())))
			{
				if (IsOre(block) != 0)
				{
					if (!set.contains(block)) {
						if (!set.add(block)) {	
							String ErrAdd = "&2[&6OreBroadcastReloaded&2] &2" + plugin.getConfig().getString("Text.ErrAddBlockToList");
							ErrAdd = ChatColor.translateAlternateColorCodes('&', ErrAdd);
							Bukkit.getConsoleSender().sendMessage(ErrAdd);
						}
					}
				}
			}
		}
	}

	/**
	 * Walks the 26 neighbours of block. Each neighbour of the same type that is still in the set
	 * is removed and searched from in turn, so the connected vein leaves the set. The starting
	 * block itself is not removed, and Size is left as it is.
	 */
	public void RemoveVein(Block block, Set set) {
		for(int i = -1; i < 2; i++) {
			for(int k = -1; k < 2; k++) {
				for(int l = -1; l < 2; l++) {
					

					Block relative = block.getRelative(i, k, l);

					// The centre offset is the block itself, not a neighbour.
					if(i == 0 && k == 0 && l == 0)
						continue;

					// Compares Material rather than the ore code, so lit and unlit redstone count
					// as different types here.
					if (block.getType().equals(relative.getType())) {
						if(set.contains(relative)) { 				
							if (!set.remove(relative)) {	
								String ErrRemove = "&2[&6OreBroadcastReloaded&2] &2" + plugin.getConfig().getString("Text.ErrRemoveBlockList");
								ErrRemove = ChatColor.translateAlternateColorCodes('&', ErrRemove);
								Bukkit.getConsoleSender().sendMessage(ErrRemove);
							}
							else
								RemoveVein(relative, set);
						}
					}

				}
			}
		}

	}


	/**
	 * Depth-first flood fill over the 26 neighbours: each same-type neighbour not yet in the set
	 * is added, counted in Size and searched from in turn, so recursion depth grows with vein
	 * size. Returns true for any enabled ore even when nothing new was counted, and false for
	 * anything else without touching the set.
	 */
	public boolean GetVein (Block block, Set set) {

		if (IsOre(block) != 0) {

			// The starting block is counted only while Size is still 0, which is true on the first
			// call of a fresh fill but not in recursive calls. Example: a fresh 3-block diamond
			// vein counts the start as 1 and its two neighbours as 2 more, giving 3. Lit redstone
			// is first set to plain redstone so its neighbours match by type.
			if (Size == 0)
			{

				if (block.getType() == Material.GLOWING_REDSTONE_ORE)
				{
					block.setType(Material.REDSTONE_ORE);
				}

				if(!set.contains(block)) {
					if (!set.add(block)) {	
						String ErrAdd = "&2[&6OreBroadcastReloaded&2] &2" + plugin.getConfig().getString("Text.ErrAddBlockToList");
						ErrAdd = ChatColor.translateAlternateColorCodes('&', ErrAdd);
						Bukkit.getConsoleSender().sendMessage(ErrAdd);
					} else {
						Size++;
					}
				}
			}

			for(int i = -1; i < 2; i++) {
				for(int k = -1; k < 2; k++) {
					for(int l = -1; l < 2; l++) {

						Block relative = block.getRelative(i, k, l);

						if(i == 0 && k == 0 && l == 0)
							continue;

						// Changes lit neighbours of plain redstone in the world to plain redstone
						// before the type check, so a partly lit vein is still followed as one
						// vein.
						if (block.getType() == Material.REDSTONE_ORE && relative.getType() == Material.GLOWING_REDSTONE_ORE) 
						{
							relative.setType(Material.REDSTONE_ORE);
						}

						if (block.getType().equals(relative.getType())) {


							if(!set.contains(relative)) {

								if (!set.add(relative)) {	
									String ErrAdd = "&2[&6OreBroadcastReloaded&2] &2" + plugin.getConfig().getString("Text.ErrAddBlockToList");
									ErrAdd = ChatColor.translateAlternateColorCodes('&', ErrAdd);
									Bukkit.getConsoleSender().sendMessage(ErrAdd);
								}
								else {
									Size++;
									GetVein(relative, set);

								}
							}
						}

					}
				}
			}

			return true;
		}
		else 
			return false;
	}


	/**
	 * Announces the vein at block for the player who mined it and returns true, or returns false
	 * when nothing is announced. Creative players are ignored unless AllowCreative is true.
	 */
	public boolean Run (Block block, Player player) {


		final int MaxVeinSize = plugin.getConfig().getInt("MessagesSetting.MaxVeinSize");


		boolean IsCreative = false;
		GameMode mode = player.getPlayer().getGameMode();
		if (mode == GameMode.CREATIVE)
			IsCreative = true;

		boolean IsConfigCreative = plugin.getConfig().getBoolean("MessagesSetting.AllowCreative");

		if ((!IsConfigCreative) && (IsCreative))
			return false;

		// GetVein runs first, so the set and Size change even when the vein then proves too big.
		// Example with MaxVeinSize 8: a fresh 5-block vein gives Size 5 and is announced, while 12
		// blocks go to the else branch. Size 0 means nothing new was counted.
		if ((GetVein(block,set)) && (Size <= MaxVeinSize) && (Size != 0))
		{

			String Ore = "";

			int OreType = IsOre(block);
			if (OreType == 1)
				Ore = plugin.getConfig().getString("OreTranslations.Coal");
			if (OreType == 2)
				Ore = plugin.getConfig().getString("OreTranslations.Iron");
			if (OreType == 3)
				Ore = plugin.getConfig().getString("OreTranslations.Gold");
			if (OreType == 4)
				Ore = plugin.getConfig().getString("OreTranslations.Lapis");
			if (OreType == 5)
				Ore = plugin.getConfig().getString("OreTranslations.Redstone");
			if (OreType == 6)
				Ore = plugin.getConfig().getString("OreTranslations.Diamond");
			if (OreType == 7)
				Ore = plugin.getConfig().getString("OreTranslations.Emerald");
			if (OreType == 8)
				Ore = plugin.getConfig().getString("OreTranslations.Quartz");

			//replace some special words
			Ore = ChatColor.translateAlternateColorCodes('&', Ore);

			String Amount = String.valueOf(Size);

			String PluralA1 = plugin.getConfig().getString("PluralsSetting.PluralA1");
			PluralA1 = ChatColor.translateAlternateColorCodes('&', PluralA1);

			String PluralA2 = plugin.getConfig().getString("PluralsSetting.PluralA2");
			PluralA2 = ChatColor.translateAlternateColorCodes('&', PluralA2);

			String PluralB1 = plugin.getConfig().getString("PluralsSetting.PluralB1");
			PluralB1 = ChatColor.translateAlternateColorCodes('&', PluralB1);

			String PluralB2 = plugin.getConfig().getString("PluralsSetting.PluralB2");
			PluralB2 = ChatColor.translateAlternateColorCodes('&', PluralB2);

			// -1 turns a plural rule off and leaves its placeholder in the text. Otherwise a Size
			// at or above the value picks the second form: with BeginA2 at 2, a vein of 1 uses
			// PluralA1 and a vein of 3 uses PluralA2.
			int BeginA2 = plugin.getConfig().getInt("PluralsSetting.BeginA2");
			int BeginB2 = plugin.getConfig().getInt("PluralsSetting.BeginB2");


			final String RealName = player.getName();
			final String DisplayName = player.getDisplayName();

			String MinerText = plugin.getConfig().getString("Messages.Miner");
			String OnlineText = plugin.getConfig().getString("Messages.Players");
			String ConsoleText = plugin.getConfig().getString("Messages.Console");
			final String tWorld = block.getWorld().getName();

			// [player] takes the display name and [real_player] the account name. The same
			// replacements are made in each of the three texts.
			MinerText = MinerText.replace("[player]", DisplayName);
			MinerText = MinerText.replace("[real_player]", RealName);
			MinerText = MinerText.replace("[amount]", Amount);
			MinerText = MinerText.replace("[world]", tWorld);
			MinerText = MinerText.replace("[ore]", Ore);

			if (BeginA2 != -1) {
				if (Size >= BeginA2)
				{
					MinerText = MinerText.replace("[plurala]", PluralA2);
				} 
				else {
					MinerText = MinerText.replace("[plurala]", PluralA1);
				}
			}


			if (BeginB2 != -1) {
				if (Size >= BeginB2)
				{
					MinerText = MinerText.replace("[pluralb]", PluralB2);
				} 
				else {
					MinerText = MinerText.replace("[pluralb]", PluralB1);
				}
			}

			// Colour codes are translated after substitution, so & codes inside display names or
			// world names are translated too.
			MinerText = ChatColor.translateAlternateColorCodes('&', MinerText);

			OnlineText = OnlineText.replace("[player]", DisplayName);
			OnlineText = OnlineText.replace("[real_player]", RealName);
			OnlineText = OnlineText.replace("[amount]", Amount);
			OnlineText = OnlineText.replace("[world]", tWorld);
			OnlineText = OnlineText.replace("[ore]", Ore);

			if (BeginA2 != -1) {
				if (Size >= BeginA2)
				{
					OnlineText = OnlineText.replace("[plurala]", PluralA2);
				} 
				else {
					OnlineText = OnlineText.replace("[plurala]", PluralA1);
				}
			}


			if (BeginB2 != -1) {
				if (Size >= BeginB2)
				{
					OnlineText = OnlineText.replace("[pluralb]", PluralB2);
				} 
				else {
					OnlineText = OnlineText.replace("[pluralb]", PluralB1);
				}
			}
			OnlineText = ChatColor.translateAlternateColorCodes('&', OnlineText);

			ConsoleText = ConsoleText.replace("[player]", DisplayName);
			ConsoleText = ConsoleText.replace("[real_player]", RealName);
			ConsoleText = ConsoleText.replace("[amount]", Amount);
			ConsoleText = ConsoleText.replace("[world]", tWorld);
			ConsoleText = ConsoleText.replace("[ore]", Ore);

			if (BeginA2 != -1) {
				if (Size >= BeginA2)
				{
					ConsoleText = ConsoleText.replace("[plurala]", PluralA2);
				} 
				else {
					ConsoleText = ConsoleText.replace("[plurala]", PluralA1);
				}
			}


			if (BeginB2 != -1) {
				if (Size >= BeginB2)
				{
					ConsoleText = ConsoleText.replace("[pluralb]", PluralB2);
				} 
				else {
					ConsoleText = ConsoleText.replace("[pluralb]", PluralB1);
				}
			}
			ConsoleText = ChatColor.translateAlternateColorCodes('&', ConsoleText);





			// Uses the same world filters as AddPlace.
			if (plugin.getConfig().getBoolean("MessagesSetting.ShowConsole") && ((WhiteWorld.contains(block.getWorld().getName())) || (WhiteWorld.contains("All")) || (WhiteWorld.contains("Current"))))
			{
				if ((!BlackWorld.contains(block.getWorld().getName())) || (BlackWorld.contains("None")))
				{
					Bukkit.getConsoleSender().sendMessage(ConsoleText);
				}
			}

			if (plugin.getConfig().getBoolean("MessagesSetting.ShowPlayers"))
			{
				// Each online player with obr.online gets OnlineText. Players are matched to the
				// miner by name, and the miner is skipped here when ShowMiner is on, since they
				// then get MinerText below.
				for (final Player p : plugin.getServer().getOnlinePlayers())
				{
					if (p.hasPermission("obr.online"))
					{
						// Only one of these branches runs. "All" wins over "Current", and here
						// "Current" reaches only players in the block's world.
						if (WhiteWorld.contains("All"))
						{
							if ((BlackWorld.contains(block.getWorld().getName())) && (!BlackWorld.contains("None")))
							{
								continue;
							} 
							else {

								if (player.getName().equals(p.getName()))
								{
									if (!plugin.getConfig().getBoolean("MessagesSetting.ShowMiner"))
									{
										p.sendMessage(OnlineText);
									}
								} else {
									p.sendMessage(OnlineText);
								}
							}
						}
						else if (WhiteWorld.contains("Current"))
						{
							if (p.getWorld().getName().equals(block.getWorld().getName()))
							{
								if ((BlackWorld.contains(block.getWorld().getName())) && (!BlackWorld.contains("None")))
								{
									continue;
								}
								else {

									if (player.getName().equals(p.getName()))
									{
										if (!plugin.getConfig().getBoolean("MessagesSetting.ShowMiner"))
										{
											p.sendMessage(OnlineText);
										}
									} else {
										p.sendMessage(OnlineText);
									}
								}
							}
						}
						else if (WhiteWorld.contains(block.getWorld().getName()))
						{
							if ((BlackWorld.contains(block.getWorld().getName())) && (!BlackWorld.contains("None")))
							{
								continue;
							}
							else {

								if (player.getName().equals(p.getName()))
								{
									if (!plugin.getConfig().getBoolean("MessagesSetting.ShowMiner"))
									{
										p.sendMessage(OnlineText);
									}
								} else {
									p.sendMessage(OnlineText);
								}
							}
						}
					}

				}
			}

			// The miner needs ShowMiner and obr.miner, and the block's world must pass the
			// filters.
			if (plugin.getConfig().getBoolean("MessagesSetting.ShowMiner"))
			{
				if (player.hasPermission("obr.miner"))
				{
					if ((WhiteWorld.contains(block.getWorld().getName())) || (WhiteWorld.contains("All")) || (WhiteWorld.contains("Current")))
					{
						if ((!BlackWorld.contains(block.getWorld().getName())) || (BlackWorld.contains("None")))
						{
							player.sendMessage(MinerText);
						}
					}
				}
			}

			return true;
		}
		else {
			// Reached for an oversized vein, a block that is not an enabled ore, or a vein in
			// which nothing new was counted. Only the oversized case sends the player a message.
			if (Size > MaxVeinSize)
			{
				String OverSize = plugin.getConfig().getString("Text.OverMaxVein");
				OverSize = ChatColor.translateAlternateColorCodes('&', OverSize);
				// [over] is filled in after colour translation, so the number is never read as
				// colour codes.
				OverSize = OverSize.replace("[over]", String.valueOf(Size));
				player.sendMessage(OverSize);

				// cleaning the system
				RemoveVein(block, set);
			}
			return false;
		}
	}
}
