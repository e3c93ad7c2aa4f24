package spigot.earthquake.earthquakerpg.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightParty;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;

/**
 * A tornado that travels half a block a run along the caster's look direction, captured at
 * construction, and ends after 60 runs (30 blocks). Each living entity it passes within 1.5 blocks
 * takes the skill's damage once; the caster and the caster's party are spared.
 */
public class tornadoRunnable extends BukkitRunnable {

	private Knight knight;
	private KnightSkill skill;
	private EarthQuakeRpg plugin;
	private Location loc;
	private Vector step;
	private List<Entity> hit = new ArrayList<>();
	int i = 0;

	public tornadoRunnable(Knight knight, KnightSkill skill, EarthQuakeRpg plugin) {
		this.knight = knight;
		this.skill = skill;
		this.plugin = plugin;
		// Starts at chest height in front of the caster.
		loc = knight.getPlayer().getLocation().add(0, 1.0, 0);
		step = knight.getPlayer().getLocation().getDirection().normalize().multiply(0.5);
	}

	@Override
	public void run() {
		if (i == 60) {
			cancel();
			return;
		}
		Player player = knight.getPlayer();
		// Location.add changes loc itself, so the steps add up.
		loc.add(step);
		loc.getWorld().spigot().playEffect(loc, Effect.LARGE_SMOKE, 0, 0, 0.5F, 1.0F, 0.5F, 0, 10, 10);

		KnightParty party = plugin.getKnightPartyManager().getParty(player);
		for (Entity e : loc.getWorld().getNearbyEntities(loc, 1.5, 1.5, 1.5)) {
			if ((e instanceof LivingEntity) && e != player && !hit.contains(e)
					&& (party == null || !party.getMember().contains(e))) {
				hit.add(e);
				// The entity is in Properties.targeted only while its damage call runs.
				Properties.targeted.add((LivingEntity) e);
				((LivingEntity) e).damage(skill.getSkillDamage(knight, (LivingEntity) e), player);
				Properties.targeted.remove((LivingEntity) e);
			}
		}
		i++;
	}

}
