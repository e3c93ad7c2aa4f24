/*
 * An instant spell that charges the mana cost and cooldown of the caster's knight-class skill
 * named spellName. It then starts a thunderShockRunnable for the caster's knight. The runnable's
 * behaviour and lifetime belong to that class; this spell only starts it.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.Spell;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spells.InstantSpell;
import com.nisovin.magicspells.util.MagicConfig;

import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;
import spigot.earthquake.earthquakerpg.util.thunderShockRunnable;

public class skillThunderShock extends InstantSpell {

	private String spellName;
	private EarthQuakeRpg plugin;

	public skillThunderShock(MagicConfig config, String spellName) {
		super(config, spellName);

		this.spellName = spellName;
		plugin = EarthQuakeRpg.instance;

	}

	@Override
	public Spell.PostCastAction castSpell(Player player, Spell.SpellCastState state, float power,
			String[] args) {

		// States other than NORMAL skip the skill and return HANDLE_NORMALLY.
		if (state == Spell.SpellCastState.NORMAL) {

			KnightSkill skill = EarthQuakeRpg.instance.getCharacterManager()
					.getKnight(player).getKnightClass().getSkill(spellName);

			if (MagicSpells.getManaHandler().getMana(player) < skill.getManaCost()) {
				player.sendMessage(Properties.message_noMana);
				return Spell.PostCastAction.HANDLE_NORMALLY;
			}

			MagicSpells.getManaHandler().removeMana(player,
					skill.getManaCost(), ManaChangeReason.SPELL_COST);
			setCooldown(player, skill.getCooldown());

			// runTaskTimer with delay 0 and period 10 runs the first time at once and then every
			// 10 ticks, which is twice a second at 20 ticks per second.
			new thunderShockRunnable(plugin.getCharacterManager().getKnight(player), skill, plugin).runTaskTimer(plugin,
					0, 10);

		}

		return Spell.PostCastAction.HANDLE_NORMALLY;
	}

}
