// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.spells.command;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.Spell;
import com.nisovin.magicspells.spells.InstantSpell;
import com.nisovin.magicspells.util.MagicConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/** /cast list: the caster's known spells. */
public class ListSpell extends InstantSpell {
	public ListSpell(MagicConfig config, String internalName) { super(config, internalName); }

	@Override
	public PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args) {
		if (state != SpellCastState.NORMAL) return PostCastAction.HANDLE_NORMALLY;
		List<String> names = new ArrayList<>();
		for (Spell spell : MagicSpells.getSpellbook(player).getSpells()) names.add(spell.getInGameName());
		player.sendMessage("Your spells (" + names.size() + "): " + String.join(", ", names));
		return PostCastAction.HANDLE_NORMALLY;
	}
}
