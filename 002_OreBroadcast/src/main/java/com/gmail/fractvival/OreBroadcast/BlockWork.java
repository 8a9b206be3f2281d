/*
 * Finds the connected vein of same-type ore around a block and counts it. If the count is within a
 * configured limit, it sends templated announcements to the console, online players and the miner.
 * Run is the entry point: it checks creative mode, then calls GetVein, which flood-fills the 26
 * neighbours of each ore block into a shared set while incrementing the Size counter. It then
 * fills the placeholders of three message templates and filters recipients by world white/black
 * lists and permissions. The set and Size are both static, so every instance shares them; Size is
 * zeroed only by Reset, and GetVein records the starting block only when Size is 0. Blocks stay in
 * the set after an announcement, so a later walk over an already recorded vein adds nothing and
 * stays silent, while an oversized vein is pruned from the set through RemoveVein.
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

public class BlockWork
{   
    /**
     * Count of blocks newly added to set during the current vein walk. It is static, so all
     * instances share it, and it carries over between calls until Reset sets it back to 0. GetVein
     * treats 0 as the start of a new walk.
     */
    static int Size = 0;
    /**
     * Blocks already recorded in some vein, shared by all instances. A block present here is not
     * counted again by GetVein, which is what keeps a recorded vein from being announced twice. In
     * this class only RemoveVein takes blocks out, and only for oversized veins.
     */
    static Set<Block> set = new HashSet<Block>();
    /**
     * Looked up by name when the instance is created, and every config read below goes through it.
     * A plugin with this name must therefore be registered before a BlockWork is constructed,
     * because the next two field initializers call getConfig on it.
     */
    Plugin plugin = Bukkit.getPluginManager().getPlugin("OreBroadcastReloaded");
    /**
     * World names allowed for broadcasts, read once per instance, so later config changes are not
     * seen by an existing instance. The entries "All" and "Current" let every world pass the world
     * checks.
     */
    public List<String> WhiteWorld = plugin.getConfig().getStringList("WhitelistWorlds");
    /**
     * Worlds excluded from broadcasts, read once per instance. A "None" entry disables the
     * blacklist even if other names are listed, because every check ORs it with the name test.
     */
    public List<String> BlackWorld = plugin.getConfig().getStringList("BlacklistWorlds");

    /**
     * Reports the block count of the latest vein walk, including anything accumulated since the
     * last Reset.
     */
    public int GetAmount()
    {
        return Size;
    }
    
    /**
     * Clears the counter only; the set keeps its blocks. GetVein needs Size at 0 to record the
     * starting block of a walk, so this has to run before each new walk.
     */
    public void Reset()
    {
        Size = 0;
    }

    /**
     * Maps a block to an ore code from 1 to 8 when its type is one of the listed ores and that
     * ore's OreBroadcast switch is true in config; otherwise it returns 0. Run uses the same codes
     * to pick the OreTranslations entry, so the numbering must stay in step across both methods.
     * Example: diamond ore with OreBroadcast.Diamond true gives 6; with the switch false it gives
     * 0, and GetVein then ignores the block.
     */
    public int IsOre(Block block)
    {
        if (block.getType().equals(Material.COAL_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Coal"))
            return 1;
        if (block.getType().equals(Material.IRON_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Iron"))
            return 2;
        if (block.getType().equals(Material.GOLD_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Gold"))
            return 3;
        if (block.getType().equals(Material.LAPIS_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Lapis"))
            return 4;
        // Glowing and plain redstone ore share code 5, so either form counts as redstone when the
        // Redstone switch is on.
        if ((block.getType().equals(Material.REDSTONE_ORE) || block.getType().equals(Material.GLOWING_REDSTONE_ORE)) && plugin.getConfig().getBoolean("OreBroadcast.Redstone"))
            return 5;
        if (block.getType().equals(Material.DIAMOND_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Diamond"))
            return 6;
        if (block.getType().equals(Material.EMERALD_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Emerald"))
            return 7;
        if (block.getType().equals(Material.QUARTZ_ORE) && plugin.getConfig().getBoolean("OreBroadcast.Quartz"))
            return 8;
        
        return 0;
    }
    
    //Добавляет блок руды в список, если мир разрешен
    public void AddPlace(Block block)
    {
        // The world passes when the whitelist holds "All", "Current" or the block's world name. A
        // "Current" entry here does not compare against any player's world.
        if (WhiteWorld.contains("All") || WhiteWorld.contains("Current") || WhiteWorld.contains(block.getWorld().getName()))
        {
            // The blacklist only rejects the world when "None" is absent and the world name is
            // listed.
            if (BlackWorld.contains("None") || !BlackWorld.contains(block.getWorld().getName()))
            {
                // Only enabled ores are recorded. A block recorded here is later seen by GetVein
                // as already part of a vein, so it adds nothing to Size.
                if (IsOre(block) != 0)
                {   
                    if (!set.contains(block))
                    {
                        // On a false result from add, the configured Text.ErrAddBlockToList text
                        // is sent to the console after the plugin prefix, with & colour codes
                        // translated.
                        if(!set.add(block)) 
                        {
                            String ErrAdd = "&2[&6OreBroadcastReloaded&2] &2"+plugin.getConfig().getString("Text.ErrAddBlockToList");
                            ErrAdd = ChatColor.translateAlternateColorCodes('&',ErrAdd);
                            Bukkit.getConsoleSender().sendMessage(ErrAdd);
                        }
                            
                    }
                }
            }
        }
    }
    
    /**
     * Flood-removes from set every block reachable from block through chains of the 26 surrounding
     * positions (faces, edges and corners) that have the same type. Recursion continues only from
     * neighbours that were in set and actually removed, so each block is handled once and the walk
     * stops at unrecorded blocks. The starting block itself is never removed by this method.
     */
    public void RemoveVein(Block block,Set set) //Удаляет блоки из списка блоков
    {
        for (int ax = -1; ax < 2; ax++)
        {
            for (int ay = -1; ay < 2; ay++)
            {	
                for (int az = -1; az < 2; az++)
                {	
                    Block relative = block.getRelative(ax, ay, az);

                    // Skips offset (0,0,0), which is the block itself.
                    if ((ax!= 0) || (ay!= 0) || (az!= 0))
                    if(block.getType().equals(relative.getType())) //Сравниваем тип обрабатываемого блока с типом соседних блоков
                    {
                        if (set.contains(relative))
                        {
                            // A successful remove recurses from that neighbour. A false result
                            // sends Text.ErrRemoveBlockList to the console instead and does not
                            // continue the walk past that block.
                            if(!set.remove(relative)) 
                            {
                                String ErrRemove = "&2[&6OreBroadcastReloaded&2] &2"+plugin.getConfig().getString("Text.ErrRemoveBlockList");
                                ErrRemove = ChatColor.translateAlternateColorCodes('&',ErrRemove);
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
     * Returns false at once for a block that is not an enabled ore. Otherwise it grows the
     * recorded vein from block and returns true, even when nothing new was added. Each same-type
     * neighbour not yet in set is added, counted in Size and explored recursively, so Size ends as
     * the number of blocks newly recorded in this walk. Example: on a fresh 3-block coal chain,
     * starting at one end gives Size 1 for the start, then 2 and 3 as the chain is followed. After
     * Reset, a second call on any of those blocks finds all three in set and leaves Size at 0.
     */
    public boolean GetVein(Block block,Set set) //Собирает в список все соседние блоки того же типа
    {
        if (IsOre(block) != 0)
        {
            
            // Size 0 marks the top-level call of a walk. Recursive calls run with Size already
            // above 0 and skip this part. If the caller leaves Size non-zero from an earlier walk,
            // the starting block is neither added nor counted here.
            if (Size == 0)
            {
                // Turns a glowing start block into plain redstone ore in the world, so the type
                // comparison below matches neighbours that are normalised the same way.
                if(block.getType()==Material.GLOWING_REDSTONE_ORE)
                block.setType(Material.REDSTONE_ORE);
                
                //Добавляем первый блок
                if (!set.contains(block))
                {

                    // Only a successful add counts toward Size. A starting block already in set
                    // keeps Size at 0 unless new neighbours are added in the loop below.
                    if(!set.add(block)) 
                    {
                        String ErrAdd = "&2[&6OreBroadcastReloaded&2] &2"+plugin.getConfig().getString("Text.ErrAddBlockToList");
                        ErrAdd = ChatColor.translateAlternateColorCodes('&',ErrAdd);
                        Bukkit.getConsoleSender().sendMessage(ErrAdd);
                    }
                    else                
                        Size++;
                    
                }
            }
            
            // Visits all 26 surrounding positions, so blocks touching only at an edge or corner
            // still join one vein.
            for (int ax = -1; ax < 2; ax++)
            {
                    for (int ay = -1; ay < 2; ay++)
                    {	
                            for (int az = -1; az < 2; az++)
                            {	
                                    Block relative = block.getRelative(ax, ay, az);

                                    if ((ax!= 0) || (ay!= 0) || (az!= 0))
                                    {
                                        // While walking redstone, glowing neighbours are rewritten
                                        // to plain redstone ore in the world before the
                                        // comparison. Otherwise a glowing neighbour would not
                                        // equal the walked block's type and would split the vein.
                                        if (block.getType()==Material.REDSTONE_ORE)
                                        {
                                            //Светящаяся редстоуновая руда приводится к обычной
                                            if(relative.getType()==Material.GLOWING_REDSTONE_ORE)
                                                relative.setType(Material.REDSTONE_ORE);
                                        }
                                        
                                        if(block.getType().equals(relative.getType())) //Сравниваем тип обрабатываемого блока с типом соседних блоков
                                        {
                                            if (!set.contains(relative))
                                            {     
                                                // Size grows before the recursive call, so deeper
                                                // calls see Size above 0 and the start-block branch
                                                // never runs again in this walk.
                                                if(!set.add(relative)) 
                                                {
                                                    String ErrAdd = "&2[&6OreBroadcastReloaded&2] &2"+plugin.getConfig().getString("Text.ErrAddBlockToList");
                                                    ErrAdd = ChatColor.translateAlternateColorCodes('&',ErrAdd);
                                                    Bukkit.getConsoleSender().sendMessage(ErrAdd);
                                                }
                                                else
                                                {
                                                    Size++;         
                                                    // Recursion depth follows the chain of newly found
                                                    // blocks, one stack frame per block added.
                                                    GetVein(relative, set);
                                                }
                                            }               
                                        }
                                    }
                            }
                    }
            }            
            return true;
        }    
        return false;
    }
    
    /**
     * Returns true only when a vein was found and announced. It returns false for a creative
     * player when AllowCreative is false, and also for a non-ore block, for a walk that counted
     * nothing, or for an oversized vein. The walk runs before any message is built, so every
     * placeholder uses Size as left by this walk, including any count not cleared by Reset
     * beforehand.
     */
    public boolean Run (Block block,Player player) //Общая функция
    {
	int MaxVeinSize = plugin.getConfig().getInt("MessagesSetting.MaxVeinSize");
        
        boolean IsCreative = false; 
        // The game mode of the player returned by getPlayer decides the creative check.
        GameMode mode = player.getPlayer().getGameMode(); //Проверка игрока на режим Creative
        if(mode == GameMode.CREATIVE) IsCreative = true;
        boolean IsConfigCreative = plugin.getConfig().getBoolean("MessagesSetting.AllowCreative");
        // A creative player is rejected only when AllowCreative is false. In that case GetVein is
        // not called, and set and Size are unchanged.
        if((!IsConfigCreative)&&(IsCreative))
            return false;
        
        // Announces only when the block is an enabled ore, the walk counted at least one block,
        // and the count does not exceed MaxVeinSize. Example: with MaxVeinSize 10, a walk counting
        // 12 falls to the else branch. A walk counting 0 because the vein was already in set falls
        // there too, but prints nothing.
        if ((GetVein(block, set)) && (Size <= MaxVeinSize) && (Size != 0))
        {
            String Ore = "";
            // IsOre is read again after the walk. For glowing redstone the start block has already
            // been turned into plain redstone ore, which still maps to 5.
            int OreType = IsOre(block);
            if (OreType == 1) Ore = plugin.getConfig().getString("OreTranslations.Coal");
            if (OreType == 2) Ore = plugin.getConfig().getString("OreTranslations.Iron");
            if (OreType == 3) Ore = plugin.getConfig().getString("OreTranslations.Gold");
            if (OreType == 4) Ore = plugin.getConfig().getString("OreTranslations.Lapis");
            if (OreType == 5) Ore = plugin.getConfig().getString("OreTranslations.Redstone");
            if (OreType == 6) Ore = plugin.getConfig().getString("OreTranslations.Diamond");
            if (OreType == 7) Ore = plugin.getConfig().getString("OreTranslations.Emerald");
            if (OreType == 8) Ore = plugin.getConfig().getString("OreTranslations.Quartz");
            // & colour codes in the configured ore name are translated here, before it is inserted
            // into the templates.
            Ore = ChatColor.translateAlternateColorCodes('&',Ore);
            
            //Строка с количеством блоков
            String Amount = "" + Size;
            
            //Склонение при помощи [plurala] и [pluralb]
            String PluralA1 = plugin.getConfig().getString("PluralsSetting.PluralA1");
            // Each plural form is coloured once here and reused for all three templates.
            PluralA1 = ChatColor.translateAlternateColorCodes('&',PluralA1);
            String PluralA2 = plugin.getConfig().getString("PluralsSetting.PluralA2");
            PluralA2 = ChatColor.translateAlternateColorCodes('&',PluralA2);
            String PluralB1 = plugin.getConfig().getString("PluralsSetting.PluralB1");
            PluralB1 = ChatColor.translateAlternateColorCodes('&',PluralB1);
            String PluralB2 = plugin.getConfig().getString("PluralsSetting.PluralB2");
            PluralB2 = ChatColor.translateAlternateColorCodes('&',PluralB2);
            
            // BeginA2 and BeginB2 are the counts at which the second plural form starts; a value
            // of -1 leaves the matching placeholder unreplaced. Example: with BeginA2 set to 5, a
            // Size of 3 gives PluralA1, while a Size of 5 or more gives PluralA2.
            int BeginA2 = plugin.getConfig().getInt("PluralsSetting.BeginA2");
            int BeginB2 = plugin.getConfig().getInt("PluralsSetting.BeginB2");         
            
            //Ник игрока
            String RealName = player.getName();
            //Отображаемый ник игрока
            String DisplayName = player.getDisplayName();
            //[player] в конфиге это аргумент, с отображаемым ником
            //[real_player] в конфиге это аргумент, с исходным ником
            
            String MinerText = plugin.getConfig().getString("Messages.Miner");
            //[player] [real_player] [amount] [world] [ore] [x] [y] [z] [biome] [plurala] [pluralb]
            
            String OnlineText = plugin.getConfig().getString("Messages.Players");
            //[player] [real_player] [amount] [world] [ore] [x] [y] [z] [biome] [plurala] [pluralb]
            
            String ConsoleText = plugin.getConfig().getString("Messages.Console");
            //[player] [real_player] [amount] [world] [ore] [x] [y] [z] [biome] [plurala] [pluralb]
            
            //Получаем название мира
            String tWorld = block.getWorld().getName();
            
            //Получаем название биома данной версии мейнкрафт
            String tBiome = block.getBiome().toString();
			
            //Локализация названий биомов и перекрашивание названий
            switch (block.getBiome())
            { 
            
            // The case labels are constants of the Bukkit Biome enum, so this switch only compiles
            // against a Bukkit whose Biome enum defines every one of them.
            case SKY:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Sky");                    
                break;
            }  
            case VOID:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Void");                    
                break;
            }               
            case BEACHES:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Beaches");                    
                break;
            }            
            case BIRCH_FOREST:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.BirchForest");                    
                break;
            }
            case BIRCH_FOREST_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.BirchForestHills");                    
                break;
            }
            case COLD_BEACH:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.ColdBeach");                    
                break;
            }            
            case DEEP_OCEAN:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.DeepOcean");                    
                break;
            }
            case DESERT:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Desert");                    
                break;
            }
            case DESERT_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.DesertHills");                    
                break;
            }
            case EXTREME_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.ExtremeHills");                    
                break;
            }            
            case EXTREME_HILLS_WITH_TREES:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.ExtremeHillsWithTrees");                    
                break;
            }
            case FOREST:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Forest");                    
                break;
            }
            case FOREST_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.ForestHills");                    
                break;
            }
            case FROZEN_OCEAN:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.FrozenOcean");                    
                break;
            }            
            case FROZEN_RIVER:     
            {                                                          
                tBiome = plugin.getConfig().getString("BiomesName.FrozenRiver");                    
                break;
            }
            case HELL:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Hell");                    
                break;
            }
            case ICE_FLATS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.IceFlats");                    
                break;
            }
            case ICE_MOUNTAINS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.IceMountains");                    
                break;
            }            
            case JUNGLE:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Jungle");                    
                break;
            }
            case JUNGLE_EDGE:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.JungleEdge");                    
                break;
            }
            case JUNGLE_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.JungleHills");                    
                break;
            }            
            case MESA:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Mesa");                    
                break;
            }
            case MESA_CLEAR_ROCK:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MesaClearRock");                    
                break;
            }
            case MESA_ROCK:     
            {                                                          
                tBiome = plugin.getConfig().getString("BiomesName.MesaRock");                    
                break;
            }
            case MUSHROOM_ISLAND:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MushroomIsland");                    
                break;
            }
            case MUSHROOM_ISLAND_SHORE:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MushroomIslandShore");                    
                break;
            }            
            case MUTATED_BIRCH_FOREST:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedBirchForest");                    
                break;
            }
            case MUTATED_BIRCH_FOREST_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedBirchForestHills");                    
                break;
            }
            case MUTATED_DESERT:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedDesert");                    
                break;
            }            
            case MUTATED_EXTREME_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedExtremeHills");                    
                break;
            }
            case MUTATED_EXTREME_HILLS_WITH_TREES:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedExtremeHillsWithTrees");                    
                break;
            }
            case MUTATED_FOREST:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedForest");                    
                break;
            }            
            case MUTATED_ICE_FLATS:     
            {                                                          
                tBiome = plugin.getConfig().getString("BiomesName.MutatedIceFlats");                    
                break;
            }
            case MUTATED_JUNGLE:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedJungle");                    
                break;
            }
            case MUTATED_JUNGLE_EDGE:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedJungleEdge");                    
                break;
            }
            case MUTATED_MESA:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedMesa");                    
                break;
            }            
            case MUTATED_MESA_CLEAR_ROCK:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedMesaClearRock");                    
                break;
            }
            case MUTATED_MESA_ROCK:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedMesaRock");                    
                break;
            }
            case MUTATED_PLAINS:     
            {                                                          
                tBiome = plugin.getConfig().getString("BiomesName.MutatedPlains");                    
                break;
            }
            case MUTATED_REDWOOD_TAIGA:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedRedwoodTaiga");                    
                break;
            }
            case MUTATED_REDWOOD_TAIGA_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedRedwoodTaigaHills");                    
                break;
            }            
            case MUTATED_ROOFED_FOREST:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedRoofedForest");                    
                break;
            }
            case MUTATED_SAVANNA:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedSavanna");                    
                break;
            }
            case MUTATED_SAVANNA_ROCK:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedSavannaRock");                    
                break;
            }            
            case MUTATED_SWAMPLAND:     
            {                                                          
                tBiome = plugin.getConfig().getString("BiomesName.MutatedSwampland");                    
                break;
            }
            case MUTATED_TAIGA:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedTaiga");                    
                break;
            }
            case MUTATED_TAIGA_COLD:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.MutatedTaigaCold");                    
                break;
            }            
            case OCEAN:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Ocean");                    
                break;
            }
            case PLAINS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Plains");                    
                break;
            }
            case REDWOOD_TAIGA:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.RedwoodTaiga");                    
                break;
            }            
            case REDWOOD_TAIGA_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.RedwoodTaigaHills");                    
                break;
            }
            case RIVER:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.River");                    
                break;
            }
            case ROOFED_FOREST:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.RoofedForest");                    
                break;
            }            
            case SAVANNA:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Savanna");                    
                break;
            }
            case SAVANNA_ROCK:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.SavannaRock");                    
                break;
            }
            case SMALLER_EXTREME_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.SmallerExtremeHills");                    
                break;
            }            
            case STONE_BEACH:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.StoneBeach");                    
                break;
            }
            case SWAMPLAND:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Swampland");                    
                break;
            }
            case TAIGA:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.Taiga");                    
                break;
            }            
            case TAIGA_COLD:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.TaigaCold");                    
                break;
            }
            case TAIGA_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.TaigaHills");                    
                break;
            }
            case TAIGA_COLD_HILLS:     
            {
                tBiome = plugin.getConfig().getString("BiomesName.TaigaColdHills");                    
                break;
            }            
            // Biomes without a case keep the enum name taken from toString above, with no
            // localisation.
            default:
            {
                break;
            }
            }
            
            // Colour codes are translated after the switch, so both configured biome names and raw
            // enum names pass through it.
            tBiome = ChatColor.translateAlternateColorCodes('&',tBiome);
            
            //Заменяем текст MinerText из конфига
            MinerText = MinerText.replace("[player]",DisplayName);
            // String.replace swaps every occurrence of a tag, and [player] cannot match inside
            // [real_player], so replacing in this order leaves that tag intact.
            MinerText = MinerText.replace("[real_player]",RealName);
            MinerText = MinerText.replace("[amount]",Amount);
            MinerText = MinerText.replace("[world]",tWorld);
            MinerText = MinerText.replace("[ore]",Ore);
            MinerText = MinerText.replace("[x]",""+block.getX());
            MinerText = MinerText.replace("[y]",""+block.getY());
            MinerText = MinerText.replace("[z]",""+block.getZ());
            MinerText = MinerText.replace("[biome]",tBiome);
            // The else pairs with the inner if, so when BeginA2 is -1 neither form is used and
            // [plurala] stays in the text as written.
            if (BeginA2 != -1)
            if (Size >= BeginA2)
            {
                MinerText = MinerText.replace("[plurala]",PluralA2);
            }
                else
            {
                MinerText = MinerText.replace("[plurala]",PluralA1);
            }
            if (BeginB2 != -1)
            if (Size >= BeginB2)
            {
                MinerText = MinerText.replace("[pluralb]",PluralB2);
            }
                else
            {
                MinerText = MinerText.replace("[pluralb]",PluralB1);
            }
            // Colour codes are translated last, so & codes from both the template and inserted
            // values such as the display name are converted.
            MinerText = ChatColor.translateAlternateColorCodes('&',MinerText);
            
            //Заменяем текст OnlineText из конфига
            OnlineText = OnlineText.replace("[player]",DisplayName);
            OnlineText = OnlineText.replace("[real_player]",RealName);
            OnlineText = OnlineText.replace("[amount]",Amount);
            OnlineText = OnlineText.replace("[world]",tWorld);
            OnlineText = OnlineText.replace("[ore]",Ore);
            OnlineText = OnlineText.replace("[x]",""+block.getX());
            OnlineText = OnlineText.replace("[y]",""+block.getY());
            OnlineText = OnlineText.replace("[z]",""+block.getZ());
            OnlineText = OnlineText.replace("[biome]",tBiome);
            if (BeginA2 != -1)
            if (Size >= BeginA2)
            {
                OnlineText = OnlineText.replace("[plurala]",PluralA2);
            }
                else
            {
                OnlineText = OnlineText.replace("[plurala]",PluralA1);
            }
            if (BeginB2 != -1)
            if (Size >= BeginB2)
            {
                OnlineText = OnlineText.replace("[pluralb]",PluralB2);
            }
                else
            {
                OnlineText = OnlineText.replace("[pluralb]",PluralB1);
            }
            OnlineText = ChatColor.translateAlternateColorCodes('&',OnlineText);
            
            //Заменяем текст ConsoleText из конфига
            ConsoleText = ConsoleText.replace("[player]",DisplayName);
            ConsoleText = ConsoleText.replace("[real_player]",RealName);
            ConsoleText = ConsoleText.replace("[amount]",Amount);
            ConsoleText = ConsoleText.replace("[world]",tWorld);
            ConsoleText = ConsoleText.replace("[ore]",Ore);
            ConsoleText = ConsoleText.replace("[x]",""+block.getX());
            ConsoleText = ConsoleText.replace("[y]",""+block.getY());
            ConsoleText = ConsoleText.replace("[z]",""+block.getZ());
            ConsoleText = ConsoleText.replace("[biome]",tBiome);
            if (BeginA2 != -1)
            if (Size >= BeginA2)
            {
                ConsoleText = ConsoleText.replace("[plurala]",PluralA2);
            }
                else
            {
                ConsoleText = ConsoleText.replace("[plurala]",PluralA1);
            }
            if (BeginB2 != -1)
            if (Size >= BeginB2)
            {
                ConsoleText = ConsoleText.replace("[pluralb]",PluralB2);
            }
                else
            {
                ConsoleText = ConsoleText.replace("[pluralb]",PluralB1);
            }
            ConsoleText = ChatColor.translateAlternateColorCodes('&',ConsoleText);
            
            //Вывод ConsoleText в консоль, если включено
            if (plugin.getConfig().getBoolean("MessagesSetting.ShowConsole"))
            if ((WhiteWorld.contains(block.getWorld().getName())) || (WhiteWorld.contains("All")) || (WhiteWorld.contains("Current")))
            if ((!BlackWorld.contains(block.getWorld().getName())) || (BlackWorld.contains("None")))
            Bukkit.getConsoleSender().sendMessage(ConsoleText);
            
            //Код для вывода в чат OnlineText
            if (plugin.getConfig().getBoolean("MessagesSetting.ShowPlayers"))
            for(Player p : plugin.getServer().getOnlinePlayers()) 
            {            
                // The permission test governs the whole if/else-if chain below as its single
                // statement, so players without obr.online get nothing. The chain then picks
                // exactly one whitelist mode, checked in the order All, Current, named world.
                if (p.hasPermission("obr.online"))   
                    
                if (WhiteWorld.contains("All"))
                {
                    if (!BlackWorld.contains(block.getWorld().getName()) || BlackWorld.contains("None"))
                    {
                        // The miner gets the player broadcast only while ShowMiner is false, so
                        // the miner never receives both this text and the miner text. Every other
                        // permitted player gets it.
                        if((player.getName().equals(p.getName()))&&(!plugin.getConfig().getBoolean("MessagesSetting.ShowMiner")))
                            p.sendMessage(OnlineText);
                        else
                            if (!player.getName().equals(p.getName()))
                                p.sendMessage(OnlineText);
                    }
                }   
                else
                if (WhiteWorld.contains("Current"))
                {
                    // With "Current" only players in the block's world hear. In the
                    // console and miner checks, "Current" alone passes.
                    if (p.getWorld().getName().equals(block.getWorld().getName()))
                    if (!BlackWorld.contains(block.getWorld().getName()) || BlackWorld.contains("None"))
                    {
                        if((player.getName().equals(p.getName()))&&(!plugin.getConfig().getBoolean("MessagesSetting.ShowMiner")))
                            p.sendMessage(OnlineText);
                        else
                            if (!player.getName().equals(p.getName()))
                                p.sendMessage(OnlineText);
                    }
                } 
                else
                if (WhiteWorld.contains(block.getWorld().getName()))
                if (!BlackWorld.contains(block.getWorld().getName()) || BlackWorld.contains("None"))
                    {
                        // In named-world mode the block's own world must be listed, and the
                        // recipient's world is not compared.
                        if((player.getName().equals(p.getName()))&&(!plugin.getConfig().getBoolean("MessagesSetting.ShowMiner")))
                            p.sendMessage(OnlineText);
                        else
                            if (!player.getName().equals(p.getName()))
                                p.sendMessage(OnlineText);
                    }
            }
            
            //Код для вывода в чат MinerText
            if (plugin.getConfig().getBoolean("MessagesSetting.ShowMiner"))
            if (player.hasPermission("obr.miner"))
            { 
                // The miner text needs ShowMiner, the obr.miner permission and the same world
                // filter as the console output.
                if ((WhiteWorld.contains(block.getWorld().getName())) || (WhiteWorld.contains("All")) || (WhiteWorld.contains("Current")))
                if ((!BlackWorld.contains(block.getWorld().getName())) || (BlackWorld.contains("None")))
                    player.sendMessage(MinerText); 
            }
            
            // Returns with the vein still recorded in set and Size still holding its count, which
            // stays readable through GetAmount until Reset.
            return true;
        }
        else
        {
            // A walk whose count is within the limit, including 0, ends here with false and no
            // message.
            if (Size > MaxVeinSize)
            {
                String OverSize = plugin.getConfig().getString("Text.OverMaxVein");
                OverSize = ChatColor.translateAlternateColorCodes('&',OverSize);
                // [over] is replaced after colour translation, so the count goes in as plain
                // digits. Example: with MaxVeinSize 10, a 12-block walk sends the text with 12 in
                // place of [over].
                OverSize = OverSize.replace("[over]",""+Size);
                player.sendMessage(OverSize);
                // Removes the recorded same-type blocks connected to the start block, so the
                // oversized vein is not left recorded. The start block itself stays in set,
                // because RemoveVein never removes its starting block.
                RemoveVein(block, set); //Удаляет из основного списка
            }
            return false;
        }
    }
}
