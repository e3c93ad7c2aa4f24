/*
 * Instant spell that plays a stone-dig sound and starts an IcePaceRunnable for the caster every
 * tick. Unlike the other skills, it checks no mana and sets no cooldown itself.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.spells.InstantSpell;
import com.nisovin.magicspells.util.MagicConfig;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.util.IcePaceRunnable;

public class skillIcePace extends InstantSpell {

	private EarthQuakeRpg plugin;

	public skillIcePace(MagicConfig config, String spellName) {
		super(config, spellName);
		plugin = EarthQuakeRpg.instance;
	}

	@Override
	public PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args){
		if(state == SpellCastState.NORMAL){
			player.getWorld().playSound(player.getLocation(), Sound.DIG_STONE, 1.0f, 10.0f);
			// Runs with no delay and a period of 1 tick until the runnable cancels itself.
			new IcePaceRunnable(player, plugin).runTaskTimer(plugin, 0L, 1L);
		}
		return PostCastAction.HANDLE_NORMALLY;
	}

}
