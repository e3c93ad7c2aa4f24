// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.spells.command;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.Spell;
import com.nisovin.magicspells.Spellbook;
import com.nisovin.magicspells.spells.InstantSpell;
import com.nisovin.magicspells.util.MagicConfig;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.Player;

/** /cast bind SPELL: binds a known spell to the held item's type (recorded in the spellbook). */
public class BindSpell extends InstantSpell {
	public BindSpell(MagicConfig config, String internalName) { super(config, internalName); }

	@Override
	public PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args) {
		if (state != SpellCastState.NORMAL) return PostCastAction.HANDLE_NORMALLY;
		Spellbook book = MagicSpells.getSpellbook(player);
		Spell spell = args.length == 0 ? null : book.getSpellByName(args[0]);
		ItemStack item = player.getItemInHand();
		if (spell == null) player.sendMessage("You do not know a spell by that name.");
		else if (item == null || item.getType() == Material.AIR) player.sendMessage("You must hold an item to bind a spell to.");
		else {
			book.bind(spell, item.getType().name());
			player.sendMessage("You have bound " + spell.getInGameName() + " to " + item.getType().name() + ".");
		}
		return PostCastAction.HANDLE_NORMALLY;
	}
}
