/*
 * A cancellable Bukkit event holding the player and the level being reached, with the cancelled
 * flag starting false. getHandlers and getHandlerList both return one static HandlerList, so all
 * LevelUpEvent instances share the same registered listeners.
 */
package spigot.earthquake.earthquakerpg.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a knight goes up a level. Cancelling it keeps the old level.
 */
public class LevelUpEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private Player player;
	private int currentLevel;
	private boolean cancelled;

	public LevelUpEvent(Player player, int oldLevel, int currentLevel) {
		this.player = player;
		this.currentLevel = currentLevel;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * The level the knight reaches.
	 */
	public int getCurrentLevel() {
		return currentLevel;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
