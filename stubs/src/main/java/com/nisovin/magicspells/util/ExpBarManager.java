// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.util;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/** Records who holds each player's exp bar; the first holder keeps it. */
public class ExpBarManager {
	private final Map<String, Object> locks = new HashMap<>();

	public boolean lock(Player player, Object holder) {
		Object held = locks.putIfAbsent(player.getName(), holder);
		return held == null || held.equals(holder);
	}

	/** Who holds the player's exp bar, or null (shown by the console's status). */
	public Object holder(Player player) {
		return locks.get(player.getName());
	}
}
