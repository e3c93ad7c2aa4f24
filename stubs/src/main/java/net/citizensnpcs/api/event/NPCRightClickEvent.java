// Stand-in for the Citizens plug-in, written for EarthQuakeRpg from its calls.
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** A player right-clicks an NPC. */
public class NPCRightClickEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final NPC npc;
	private final Player clicker;

	public NPCRightClickEvent(NPC npc, Player clicker) {
		this.npc = npc;
		this.clicker = clicker;
	}

	public NPC getNPC() { return npc; }

	public Player getClicker() { return clicker; }

	@Override
	public HandlerList getHandlers() { return handlers; }
}
