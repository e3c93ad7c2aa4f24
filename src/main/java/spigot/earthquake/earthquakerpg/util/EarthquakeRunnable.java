/*
 * Hits the entities in a list one at a time, one entity per scheduled run, and cancels itself once
 * the list is used up. Members of the caster's party only see an explosion effect. Every other
 * living entity gets the effect and a sound, takes the skill's damage credited to the caster, and
 * is stunned.
 */
package spigot.earthquake.earthquakerpg.util;

import java.util.Iterator;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;

public class EarthquakeRunnable extends BukkitRunnable {

	
	private EarthQuakeRpg plugin;
	
	private Knight knight;
	
	private KnightSkill skill;
	
	/**
	 * Only the four-argument constructor sets this iterator, and run needs it.
	 */
	private Iterator<Entity> itr;
	
	public EarthquakeRunnable(EarthQuakeRpg plugin) {
		this.plugin = plugin;
	}
	
	public EarthquakeRunnable(EarthQuakeRpg plugin, List<Entity> listEntity, Knight knight, KnightSkill skill) {
		this.plugin = plugin;
		this.knight = knight;
		this.skill = skill;
		itr = listEntity.iterator();
	}
	
	@Override
	public void run() {
		// Checked at the start of the run, so the run after the last entity only cancels the task.
		if(!itr.hasNext()){
			this.cancel();
			return;
		}
		
		Entity entity = itr.next();

		if (entity instanceof LivingEntity) {
			LivingEntity e = (LivingEntity) entity;
			// Non-living entities in the list are skipped, but each still uses up one run.
			if (plugin.getKnightPartyManager().getParty(knight.getPlayer()) != null
				&& plugin.getKnightPartyManager().getParty(knight.getPlayer()).getMember().contains(e)) {
				e.getWorld().spigot().playEffect(e.getLocation(), Effect.EXPLOSION_HUGE, 0, 0, 0, 0, 0, 1, 2, 10);
			} else {
				e.getWorld().spigot().playEffect(e.getLocation(), Effect.EXPLOSION_HUGE, 0, 0, 0, 0, 0, 1, 2, 10);
				e.getWorld().playSound(e.getLocation(), Sound.EXPLODE, 1, 1);
				// The entity stays in Properties.targeted only while damage is applied. Code that
				// checks that set during the damage call sees this entity marked.
				Properties.targeted.add(e);
				e.damage(skill.getSkillDamage(EarthQuakeRpg.instance.getCharacterManager().getKnight(knight.getPlayer()), e), knight.getPlayer());
				Properties.targeted.remove(e);
				// Stun is applied after the damage, with a value of 2 passed to the skill utility.
				plugin.getSkillUtil().stun(e, 2);
			}

		}

	}
	
}
