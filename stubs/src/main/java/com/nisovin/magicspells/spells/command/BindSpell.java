// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.spells.command;

import com.nisovin.magicspells.spells.InstantSpell;
import com.nisovin.magicspells.util.MagicConfig;

import org.bukkit.entity.Player;

/** The basic "bind" spell: the plug-in teaches it to every player; casting it does nothing here. */
public class BindSpell extends InstantSpell {
	public BindSpell(MagicConfig config, String internalName) { super(config, internalName); }

	@Override
	public PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args) {
		return PostCastAction.HANDLE_NORMALLY;
	}
}
