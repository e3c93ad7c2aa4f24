/*
 * A Bukkit event carrying the player and an exp amount that listeners may overwrite. getAmount
 * returns the constructor's value until setAmount is called. The cancelled flag starts false. The
 * single static HandlerList is returned by both getHandlers and getHandlerList, so every instance
 * shares one set of registered listeners.
 */
package spigot.earthquake.earthquakerpg.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a knight gains exp from a mob. Listeners may change the amount or cancel the gain.
 */
public class GainExpEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private Player player;
	private double amount;
	private boolean cancelled;

	public GainExpEvent(Player player, double amount) {
		this.player = player;
		this.amount = amount;
	}

	public Player getPlayer() {
		return player;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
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
