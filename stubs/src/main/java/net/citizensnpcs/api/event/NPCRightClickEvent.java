// Stand-in for the Citizens plug-in, written for EarthQuakeRpg from its calls.
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** A player right-clicks an NPC. */
public class NPCRightClickEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final NPC npc;
	private final Player clicker;
	private boolean cancelled;

	public NPCRightClickEvent(NPC npc, Player clicker) {
		this.npc = npc;
		this.clicker = clicker;
	}

	public NPC getNPC() { return npc; }

	public Player getClicker() { return clicker; }

	@Override
	public boolean isCancelled() { return cancelled; }

	@Override
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

	@Override
	public HandlerList getHandlers() { return handlers; }

	public static HandlerList getHandlerList() { return handlers; }
}
