// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.spells;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.Spell;
import com.nisovin.magicspells.util.MagicConfig;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** A spell that stays on: castBuff starts it; each successful cast ends once, after the configured duration (seconds). */
public abstract class BuffSpell extends Spell {
	public BuffSpell(MagicConfig config, String internalName) { super(config, internalName); }

	@Override
	public PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args) {
		if (state != SpellCastState.NORMAL || !castBuff(player, power, args)) return PostCastAction.HANDLE_NORMALLY;
		int duration = getConfigInt("duration", 0);
		if (duration > 0) {
			Bukkit.getScheduler().runTaskLater(MagicSpells.plugin, () -> {
				if (isActive(player)) turnOffBuff(player);
			}, duration * 20L);
		}
		return PostCastAction.HANDLE_NORMALLY;
	}

	public abstract boolean castBuff(Player player, float power, String[] args);

	public abstract boolean isActive(Player player);

	protected abstract void turnOffBuff(Player player);

	@Override
	protected abstract void turnOff();
}
