// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.spells.command;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.Spell;
import com.nisovin.magicspells.spells.InstantSpell;
import com.nisovin.magicspells.util.MagicConfig;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.Player;

/** /cast unbind: removes every spell bound to the held item's type. */
public class UnbindSpell extends InstantSpell {
	public UnbindSpell(MagicConfig config, String internalName) { super(config, internalName); }

	@Override
	public PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args) {
		if (state != SpellCastState.NORMAL) return PostCastAction.HANDLE_NORMALLY;
		ItemStack item = player.getItemInHand();
		String type = item == null ? Material.AIR.name() : item.getType().name();
		List<Spell> unbound = MagicSpells.getSpellbook(player).unbind(type);
		if (unbound.isEmpty()) player.sendMessage("No spell is bound to " + type + ".");
		else player.sendMessage("Spells unbound from " + type + ": " + String.join(", ", unbound.stream().map(Spell::getInGameName).toList()));
		return PostCastAction.HANDLE_NORMALLY;
	}
}
