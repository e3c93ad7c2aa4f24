// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.mana;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Mana per player name: {mana, max, regen amount}; a new player starts full at the configured max. */
public class ManaHandler {
	private final int startMax;
	private final int startRegen;
	private final Map<String, int[]> bars = new HashMap<>();

	public ManaHandler(int startMax, int startRegen) {
		this.startMax = startMax;
		this.startRegen = startRegen;
	}

	private int[] bar(Player player) {
		return bars.computeIfAbsent(player.getName(), n -> new int[] { startMax, startMax, startRegen });
	}

	public int getMana(Player player) { return bar(player)[0]; }

	public int getMaxMana(Player player) { return bar(player)[1]; }

	/** Adds up to the max; false when nothing changed. */
	public boolean addMana(Player player, int amount, ManaChangeReason reason) {
		int[] bar = bar(player);
		int mana = Math.max(0, Math.min(bar[1], bar[0] + amount));
		if (mana == bar[0]) return false;
		bar[0] = mana;
		return true;
	}

	/** Takes the amount; false, taking nothing, when the player has less. */
	public boolean removeMana(Player player, int amount, ManaChangeReason reason) {
		int[] bar = bar(player);
		if (bar[0] < amount) return false;
		bar[0] -= amount;
		return true;
	}

	public void setMaxMana(Player player, int max) {
		int[] bar = bar(player);
		bar[1] = max;
		bar[0] = Math.min(bar[0], max);
	}

	public void setRegenAmount(Player player, int amount) { bar(player)[2] = amount; }

	/** One regen step for every online player (run every regen-interval ticks). */
	public void regen() {
		for (Player player : Bukkit.getOnlinePlayers()) addMana(player, bar(player)[2], ManaChangeReason.REGEN);
	}
}
