package com.gmail.fractvival.OreBroadcast;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class MyListener implements Listener {

// A placed ore is recorded, so breaking it later is not announced as a find.
@EventHandler
public void OnBlockPlace(BlockPlaceEvent event) {
	new BlockWork().AddPlace(event.getBlock());
}

// A new BlockWork for each event reads the world lists as they are after /obreload. Reset comes
// first, because GetVein adds the vein's first block only while the shared Size is 0.
@EventHandler
public void OnBlockBreak(BlockBreakEvent event) {
	BlockWork work = new BlockWork();
	work.Reset();
	work.Run(event.getBlock(), event.getPlayer());
}
}
