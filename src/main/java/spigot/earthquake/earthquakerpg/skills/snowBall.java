/*
 * A targeted spell that launches a snowball from the caster. On impact, it sets off a power-0
 * explosion at the victim and deals the skill's damage. Each spell instance tags its snowballs by
 * setting their fall distance to a random value. The HIGHEST-priority damage handler then treats
 * only snowballs with exactly that value as its own. Mana cost, cooldown and damage come from the
 * caster's knight-class skill named spellName.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.Spell;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spelleffects.EffectPosition;
import com.nisovin.magicspells.spells.TargetedSpell;
import com.nisovin.magicspells.util.MagicConfig;

import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;

public class snowBall extends TargetedSpell {

	String spellName;

	// marks snowballs launched by this spell via their fall distance
	private float identifier;

	public snowBall(MagicConfig config, String spellName) {
		super(config, spellName);

		this.spellName = spellName;

		// The tag is a float in [0, 20), chosen once per spell instance, and all snowballs this
		// instance launches share it.
		identifier = (float) Math.random() * 20;
	}

	@Override
	public Spell.PostCastAction castSpell(Player player, Spell.SpellCastState state,
			float power, String[] args) {
		
		if (state == Spell.SpellCastState.NORMAL) {
			
			KnightSkill skill = EarthQuakeRpg.instance.getCharacterManager().getKnight(player).getKnightClass()
					.getSkill(spellName);
			
			if (MagicSpells.getManaHandler().getMana(player) < skill.getManaCost()) {
				player.sendMessage(Properties.message_noMana);
				return Spell.PostCastAction.HANDLE_NORMALLY;
			}
			
			MagicSpells.getManaHandler().removeMana(player,
					skill.getManaCost(), ManaChangeReason.SPELL_COST);
			setCooldown(player, skill.getCooldown());
			
			Snowball sb = player.launchProjectile(Snowball.class);
			// The look direction is a unit vector, so the snowball starts at 1.5 blocks per tick.
			sb.setVelocity(player.getLocation().getDirection().multiply(1.5));
			// Setting the fall distance writes the tag that onEntityDamage compares against.
			sb.setFallDistance(identifier);
			sb.setShooter(player);
			
			player.playSound(player.getLocation(), Sound.DIG_SNOW, 1f, 1f);
			playSpellEffects(EffectPosition.CASTER, player);
		}
		return Spell.PostCastAction.HANDLE_NORMALLY;

	}

	/**
	 * HIGHEST runs after the other handlers, so their cancellations are seen.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityDamage(EntityDamageByEntityEvent event) {

		// Hits that are already cancelled, or that land on non-living entities, are skipped.
		if (event.isCancelled() || !(event.getEntity() instanceof LivingEntity))
			return;

		if (event.getDamager() instanceof Snowball) {

			// The comparison is exact float equality against the stored tag.
			if (event.getDamager().getFallDistance() == identifier) {

				LivingEntity entity = (LivingEntity) event.getEntity();
				// The shooter is cast to Player, which matches how castSpell launches these
				// snowballs from a player.
				Player player = (Player) ((Snowball) event.getDamager()).getShooter();
				// Explosion power 0 is passed here.
				entity.getWorld().createExplosion(entity.getLocation(), 0);
				// This damage is dealt on top of the snowball hit's own event damage, which this
				// handler leaves as it is.
				entity.damage(EarthQuakeRpg.instance.getCharacterManager().getKnight(player).getKnightClass()
						.getSkill(spellName)
						.getSkillDamage(EarthQuakeRpg.instance.getCharacterManager().getKnight(player), entity));

			}

		}

	}

}
