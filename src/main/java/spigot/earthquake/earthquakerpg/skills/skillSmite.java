/*
 * A targeted spell that marks a living entity within 8 blocks with a lightning effect, then deals
 * skill damage 3 ticks later together with a flame-and-smoke particle arc. Mana cost, cooldown and
 * damage come from the caster's knight-class skill named spellName. Mana is checked before the
 * target, but it is only charged once a target exists. The party-member check comes after the
 * charge.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.Spell;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spells.TargetedSpell;
import com.nisovin.magicspells.util.MagicConfig;
import com.nisovin.magicspells.util.TargetInfo;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;

public class skillSmite extends TargetedSpell {

	private String spellName;
	private EarthQuakeRpg plugin = EarthQuakeRpg.instance;
	
	public skillSmite(MagicConfig config, String spellName) {
		super(config, spellName);

		this.spellName = spellName;
		
	}

	@Override
	public Spell.PostCastAction castSpell(Player player,
			Spell.SpellCastState state, float power, String[] args) {
		
		// States other than NORMAL skip the skill and just return HANDLE_NORMALLY.
		if (state == Spell.SpellCastState.NORMAL) {
			
			KnightSkill skill = EarthQuakeRpg.instance.getCharacterManager()
					.getKnight(player).getKnightClass().getSkill(spellName);
			// 8.0F is the search range handed to MagicSpells' targeting.
			TargetInfo<LivingEntity> target = getTargetedEntity(player, 8.0F);
			
			if (MagicSpells.getManaHandler().getMana(player) < skill.getManaCost()) {
				player.sendMessage(Properties.message_noMana);
				return Spell.PostCastAction.HANDLE_NORMALLY;
			}
			
			if(target == null){
				player.sendMessage("No target.");
				return Spell.PostCastAction.HANDLE_NORMALLY;
			}
			
			MagicSpells.getManaHandler().removeMana(player,
					skill.getManaCost(), ManaChangeReason.SPELL_COST);
			setCooldown(player, skill.getCooldown());
			
			// A target inside the caster's own party is turned away here, after mana and cooldown
			// have already been taken.
			if(plugin.getKnightPartyManager().getParty(player) != null
					&& plugin.getKnightPartyManager().getParty(player).getMember().contains(target.getTarget())){
				player.sendMessage("No target found.");
				return Spell.PostCastAction.HANDLE_NORMALLY;
			}
			
			player.getWorld().playSound(
					target.getTarget().getLocation(), Sound.ARROW_HIT, 3.0f,
					3.0f);
			player.getWorld().strikeLightningEffect(
					target.getTarget().getLocation());
			
			// The task captures target, skill and player, and it runs 3 ticks later on the server
			// thread.
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				
				@Override
				public void run() {
					
					// Because t stays at π/4, y is the same at every step:
					// 1.5·e^(-0.0785)·sin(0.785)+1.5 ≈ 2.48. x and z lie on a circle of radius
					// about 0.785.
					double t = Math.PI / 4;
				    double x, y, z;
				    Location loc = target.getTarget().getLocation();
				    
				    // theta grows by π/8 in the header and π/16 in the body, so each pass moves
				    // 3π/16. Passes start at 0, 3π/16, 6π/16, 9π/16, 12π/16 and 15π/16, which
				    // gives six passes with twelve particle bursts and six sounds.
				    for (double theta = 0; theta <= Math.PI; theta = theta + Math.PI / 8) {

				        x = t * Math.cos(theta);
				        y = 1.5 * Math.exp(-0.1 * t) * Math.sin(t) + 1.5;
				        z = t * Math.sin(theta);
				        // Location.add changes loc in place, so the offsets add up. Each burst
				        // sits relative to the previous one, and the arc rises about 2.48 blocks
				        // per add.
				        loc.add(x, y, z);
				        loc.getWorld().spigot().playEffect(loc, Effect.FLAME, 0, 0, 1, 1, 1, 1, 100, 20);
				        theta = theta + Math.PI / 16;
				        x = t * Math.cos(theta);
				        y = 1.5 * Math.exp(-0.1 * t) * Math.sin(t) + 1.5;
				        z = t * Math.sin(theta);
				        loc.add(x, y, z);
				        loc.getWorld().spigot().playEffect(loc, Effect.SMOKE, 0, 0, 1, 1, 1, 1, 100, 20);
				        loc.getWorld().playSound(loc, Sound.EXPLODE, 5.0f, 5.0f);

				    }
					
					// Damage is worked out when the task runs, from a fresh knight lookup and the
					// target's state at that moment.
					target.getTarget().damage(
							skill.getSkillDamage(EarthQuakeRpg.instance.getCharacterManager().getKnight(player),
							target.getTarget()));

				}
			}, 3L);

		}
		return Spell.PostCastAction.HANDLE_NORMALLY;
	}

}
