package spigot.earthquake.earthquakerpg.util;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightParty;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;

/**
 * Flames around the caster, following them, for 100 runs. Each run (one a tick) burns each living
 * entity within 3 blocks of the caster for the skill's damage, sparing the caster and the caster's
 * party.
 */
public class fireAuraRunnable extends BukkitRunnable {

	private Knight knight;
	private KnightSkill skill;
	private EarthQuakeRpg plugin;
	/**
	 * Runs done so far; the task cancels itself when it reaches 100.
	 */
	int i = 0;

	public fireAuraRunnable(Knight knight, KnightSkill skill, EarthQuakeRpg plugin) {
		this.knight = knight;
		this.skill = skill;
		this.plugin = plugin;
	}

	@Override
	public void run() {
		if (i == 100) {
			cancel();
			return;
		}
		Player player = knight.getPlayer();
		Location loc = player.getLocation();
		loc.getWorld().spigot().playEffect(loc, Effect.FLAME, 0, 0, 1.5F, 0.5F, 1.5F, 0, 10, 10);

		KnightParty party = plugin.getKnightPartyManager().getParty(player);
		for (Entity e : player.getNearbyEntities(3.0, 3.0, 3.0)) {
			if ((e instanceof LivingEntity) && e != player && (party == null || !party.getMember().contains(e))) {
				// The entity is in Properties.targeted only while its damage call runs.
				Properties.targeted.add((LivingEntity) e);
				((LivingEntity) e).damage(skill.getSkillDamage(knight, (LivingEntity) e), player);
				Properties.targeted.remove((LivingEntity) e);
			}
		}
		i++;
	}

}
