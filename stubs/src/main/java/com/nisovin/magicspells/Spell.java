// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells;

import com.nisovin.magicspells.events.SpellCastEvent;
import com.nisovin.magicspells.spelleffects.EffectPosition;
import com.nisovin.magicspells.util.MagicConfig;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import standin.StandInServer;

/** A spell of spells.yml (section spells.NAME); also a listener for its own event handlers. */
public abstract class Spell implements Listener {
	public enum PostCastAction { HANDLE_NORMALLY }

	public enum SpellCastState { NORMAL, ON_COOLDOWN }

	protected final MagicConfig config;
	private final String internalName;
	private final String name;
	private final Map<String, Long> cooldownEnds = new HashMap<>();

	public Spell(MagicConfig config, String internalName) {
		this.config = config;
		this.internalName = internalName;
		this.name = getConfigString("name", internalName);
	}

	public String getName() { return internalName; }

	public String getInternalName() { return internalName; }

	public String getInGameName() { return name; }

	public abstract PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args);

	/** What /cast does: SpellCastEvent first; unless cancelled, the cooldown answer if any, then castSpell. */
	public void cast(Player player, String[] args) {
		// Unlike MagicSpells, this stub takes no mana or reagents and starts no cooldown when a
		// spell is cast; a cooldown is set only through setCooldown.
		SpellCastState state = onCooldown(player) ? SpellCastState.ON_COOLDOWN : SpellCastState.NORMAL;
		SpellCastEvent event = new SpellCastEvent(this, player, state, 1.0F);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) return;
		if (event.getSpellCastState() == SpellCastState.ON_COOLDOWN) {
			player.sendMessage(name + " can be cast again in " + (int) Math.ceil(getCooldown(player)) + " s.");
		}
		castSpell(player, event.getSpellCastState(), event.getPower(), args);
	}

	public void setCooldown(Player player, float seconds) {
		long ticks = Math.round(seconds * 20);
		if (ticks <= 0) cooldownEnds.remove(player.getName());
		else cooldownEnds.put(player.getName(), StandInServer.get().currentTick() + ticks);
	}

	/** Seconds left, 0 when the spell is ready. */
	public float getCooldown(Player player) {
		Long end = cooldownEnds.get(player.getName());
		return end == null ? 0 : Math.max(0, end - StandInServer.get().currentTick()) / 20F;
	}

	public boolean onCooldown(Player player) { return getCooldown(player) > 0; }

	/**
	 * This stub only prints a line for the effect; MagicSpells plays the spell's configured
	 * effects.
	 */
	protected void playSpellEffects(EffectPosition position, Entity entity) {
		StandInServer.get().print("[spell effect " + internalName + " " + position + " on " + entity.getName() + "]");
	}

	protected void playSpellEffects(EffectPosition position, Location loc) {
		StandInServer.get().print("[spell effect " + internalName + " " + position + " at "
				+ loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ() + "]");
	}

	protected String getConfigString(String key, String def) { return config.getString("spells." + internalName + "." + key, def); }

	protected int getConfigInt(String key, int def) { return config.getInt("spells." + internalName + "." + key, def); }

	/** Called when the plug-in is disabled. */
	protected void turnOff() {}
}
