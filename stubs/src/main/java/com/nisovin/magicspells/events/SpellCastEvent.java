// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.events;

import com.nisovin.magicspells.Spell;
import com.nisovin.magicspells.Spell.SpellCastState;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired before a spell is cast; cancelling it stops the cast. */
public class SpellCastEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Spell spell;
	private final Player caster;
	private final SpellCastState state;
	/**
	 * In this stub the power is final and has no setter, while MagicSpells's event lets listeners
	 * change it with setPower.
	 */
	private final float power;
	private boolean cancelled;

	public SpellCastEvent(Spell spell, Player caster, SpellCastState state, float power) {
		this.spell = spell;
		this.caster = caster;
		this.state = state;
		this.power = power;
	}

	public Spell getSpell() { return spell; }

	public Player getCaster() { return caster; }

	public SpellCastState getSpellCastState() { return state; }

	public float getPower() { return power; }

	@Override
	public boolean isCancelled() { return cancelled; }

	@Override
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

	@Override
	public HandlerList getHandlers() { return handlers; }
}
