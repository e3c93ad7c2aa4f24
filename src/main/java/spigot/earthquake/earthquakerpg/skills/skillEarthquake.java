/*
 * An instant spell for a ground-shaking attack. On a normal cast it looks up the caster's
 * KnightSkill, checks and spends mana, starts the cooldown, and plays a fall sound and a
 * tile-break effect at eye level. It then starts an EarthquakeRunnable that runs repeatedly on the
 * scheduler.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spells.InstantSpell;
import com.nisovin.magicspells.util.MagicConfig;

import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.EarthquakeRunnable;
import spigot.earthquake.earthquakerpg.util.Properties;

public class skillEarthquake extends InstantSpell
{
  private String spellName;
  private EarthQuakeRpg plugin;
  
  public skillEarthquake(MagicConfig config, String spellName)
  {
    super(config, spellName);
    this.spellName = spellName;
    this.plugin = EarthQuakeRpg.instance;
  }
  
  @Override
  public PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args)
  {
    // Other cast states do nothing and return the default result.
    if (state == SpellCastState.NORMAL)
    {
      KnightSkill skill = EarthQuakeRpg.instance.getCharacterManager().getKnight(player).getKnightClass().getSkill(spellName);
      // When mana is short the spell returns before spending anything or starting the cooldown.
      if (MagicSpells.getManaHandler().getMana(player) < skill.getManaCost())
      {
        player.sendMessage(Properties.message_noMana);
        return PostCastAction.HANDLE_NORMALLY;
      }
      MagicSpells.getManaHandler().removeMana(player, skill.getManaCost(), ManaChangeReason.SPELL_COST);
      setCooldown(player, skill.getCooldown());
      player.getWorld().playSound(player.getLocation(), Sound.FALL_SMALL, 1, 10);
			player.getWorld().spigot().playEffect(player.getEyeLocation(), Effect.TILE_BREAK, 2, 0, 0,0,0,2,30, 10);
			// Nearby entities are collected once, within 3 blocks on each axis, so entities that
			// walk in later are not in the list. The task starts at once (delay 0) and repeats
			// every 10 ticks. How long it runs is decided by EarthquakeRunnable itself.
			new EarthquakeRunnable(plugin, player.getNearbyEntities(3, 3, 3), plugin.getCharacterManager().getKnight(player), skill).runTaskTimer(plugin, 0l, 10l);
    }
    return PostCastAction.HANDLE_NORMALLY;
  }
}
