/*
 * Instant spell that checks and takes the skill's mana cost, sets its cooldown, then starts a
 * prayRunnable for the knight.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spells.InstantSpell;
import com.nisovin.magicspells.util.MagicConfig;

import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;
import spigot.earthquake.earthquakerpg.util.prayRunnable;

public class skillPray extends InstantSpell {

	private String spellName;
	private EarthQuakeRpg plugin;

	public skillPray(MagicConfig config, String spellName) {
		super(config, spellName);
		this.spellName = spellName;
		plugin = EarthQuakeRpg.instance;
	}

	@Override
	public PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args) {
		if(state == SpellCastState.NORMAL){
			Knight knight = plugin.getCharacterManager().getKnight(player);
			KnightSkill knightSkill = knight.getKnightClass().getSkill(spellName);
			if(MagicSpells.getManaHandler().getMana(player) < knightSkill.getManaCost()){
				player.sendMessage(Properties.message_noMana);
				// A mana shortage returns normally, leaving mana and cooldown untouched.
				return PostCastAction.HANDLE_NORMALLY;
			}
			MagicSpells.getManaHandler().removeMana(player, knightSkill.getManaCost(), ManaChangeReason.SPELL_COST);
			setCooldown(player, knightSkill.getCooldown());
			// First run is immediate, then every 30 ticks (1.5 seconds at 20 ticks per second);
			// the runnable decides how long it lasts.
			new prayRunnable(knight, knightSkill).runTaskTimer(plugin, 0L, 30L);
		}
		return PostCastAction.HANDLE_NORMALLY;
	}

}
