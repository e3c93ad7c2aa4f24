/*
 * Keeps each player's Knight in a map keyed by player name, so lookup and removal go through the
 * name rather than the Player object.
 */
package spigot.earthquake.earthquakerpg.characters;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;

public class KnightManager {

	protected final EarthQuakeRpg plugin;
	private Map<String, Knight> knights;
	
	public KnightManager(EarthQuakeRpg plugin) {
		this.plugin = plugin;
		this.knights = new HashMap<String, Knight>();
	}

	/**
	 * A second knight under the same name replaces the first.
	 */
	public Knight addKnight(Knight knight) {
		knights.put(knight.getPlayer().getName(), knight);
		return knight;
	}
	
	public Map<String, Knight> getKnights() {
		return knights;
	}
	
	/**
	 * Returns null when no knight was added under that name.
	 */
	public Knight getKnight(Player player) {
		Knight knight = knights.get(player.getName());
		return knight;
	}
	
	/**
	 * Removing a knight that is not in the map does nothing.
	 */
	public void removeKnight(Knight knight) {
		if (!knights.containsKey(knight.getPlayer().getName())) {
			return;
		}
		knights.remove(knight.getPlayer().getName());
	}
}
