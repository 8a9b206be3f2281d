// Stand-in for the Bukkit API, not Bukkit itself: a world is its name and the blocks set in it.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	/** One Block object for each place, so two blocks are equal exactly when world and coordinates are. */
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		List<Integer> place = Arrays.asList(x, y, z);
		Block block = blocks.get(place);
		if (block == null) {
			block = new Block(this, x, y, z);
			blocks.put(place, block);
		}
		return block;
	}
}
