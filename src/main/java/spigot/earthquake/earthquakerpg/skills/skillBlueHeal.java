/*
 * A targeted MagicSpells spell that heals another player. On a normal cast it looks up the
 * caster's KnightSkill by spell name, checks mana, and takes a living target within 8 blocks. Only
 * a player target leads to the mana being spent, the cooldown starting and health being added,
 * capped at max health, with a rain sound and a water-drip effect.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spells.TargetedSpell;
import com.nisovin.magicspells.util.MagicConfig;
import com.nisovin.magicspells.util.TargetInfo;

import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;

public class skillBlueHeal extends TargetedSpell
{
	private String spellName;
	private EarthQuakeRpg plugin = EarthQuakeRpg.instance;
	
	public skillBlueHeal(MagicConfig config, String spellName)
	{
		super(config, spellName);
		this.spellName = spellName;
	}
	
	@Override
	public PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args)
	{
		// Other cast states skip all of this and fall through to the default result.
		if (state == SpellCastState.NORMAL)
		{	
      KnightSkill skill = EarthQuakeRpg.instance.getCharacterManager().getKnight(player).getKnightClass().getSkill(spellName);
			TargetInfo<LivingEntity> target = getTargetedEntity(player, 8.0F);
			// Mana is checked before the target. No mana is spent and no cooldown starts on any
			// early return, and none when the target is a mob.
			if (MagicSpells.getManaHandler().getMana(player) < skill.getManaCost())
      {
      	player.sendMessage(Properties.message_noMana);
      	return PostCastAction.HANDLE_NORMALLY;
      }
			if (target == null)
      {
      	player.sendMessage("No target.");
    		return PostCastAction.HANDLE_NORMALLY;
    	}
			if(target.getTarget() instanceof Player)
			{
		    MagicSpells.getManaHandler().removeMana(player, skill.getManaCost(), ManaChangeReason.SPELL_COST);
				setCooldown(player, skill.getCooldown());
		    // The heal is the skill's magic value for the caster's magic damage. Worked example:
		    // max 20, health 15 and a heal of 8 give min(20, 23) = 20.
		    target.getTarget().setHealth(Math.min(target.getTarget().getMaxHealth(), target.getTarget().getHealth() + skill.getMagicDamage(plugin.getCharacterManager().getKnight(player).getMagicDamage())));
		    player.getWorld().playSound(target.getTarget().getLocation(), Sound.AMBIENCE_RAIN, 10, 10);
				player.getWorld().spigot().playEffect(target.getTarget().getEyeLocation() , Effect.WATERDRIP, 1, 1, 0, 0, 0, 1, 5, 5);
			} else player.sendMessage("You can't heal a mob");
		}
		return PostCastAction.HANDLE_NORMALLY;
	}
}
