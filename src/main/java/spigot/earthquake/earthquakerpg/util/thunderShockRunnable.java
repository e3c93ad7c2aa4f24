/*
 * Sends a line of lightning strikes forward along the knight's facing at the moment of casting,
 * one strike per run. Each strike damages the living entities near it that are outside the
 * knight's party. After five strikes, the next run cancels the task.
 */
package spigot.earthquake.earthquakerpg.util;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;

public class thunderShockRunnable extends BukkitRunnable {

	private Knight knight;
	private KnightSkill skill;
	private EarthQuakeRpg plugin;
	Location loc;
	Vector direction; 
	/**
	 * Starts at 2 and stops at 7, so there are five strikes, with step lengths of 3 through 7.
	 */
	int i = 2;
	

	public thunderShockRunnable(Knight knight, KnightSkill skill, EarthQuakeRpg plugin){
		this.knight = knight;
		this.skill = skill;
		loc = knight.getPlayer().getLocation();
		direction = knight.getPlayer().getLocation().getDirection();		
		this.plugin = plugin;
	}

	@Override
	public void run() {
		
		Player player = knight.getPlayer();
			
		if (i == 7) {
			cancel();
			return;
		}
		
			// Both add and multiply change the stored objects, so loc moves forward with each run.
			// Normalize resets the length before each multiply, so the strikes land 3, 7, 12, 18
			// and 25 blocks out along the flattened direction.
			Location loc2 = loc.add(direction.setY(0).normalize().multiply(i+1));			
			loc.getWorld().spigot().strikeLightningEffect(loc2, false);
		
			for (Entity e : player.getWorld().getNearbyEntities(loc2, 2.0, 5.0, 2.0)) {
				// If the knight has no party, every living entity in the box is hit.
				if ((e instanceof LivingEntity) && (plugin.getKnightPartyManager().getParty(knight.getPlayer()) == null || !(plugin.getKnightPartyManager().getParty(knight.getPlayer()).getMember().contains(e)))) {
					// The entity stays in Properties.targeted only while its damage call runs.
					Properties.targeted.add((LivingEntity) e);
					((LivingEntity) e).damage(skill.getSkillDamage(knight, (LivingEntity) e), player);
					Properties.targeted.remove((LivingEntity) e);
				}
			}
			i++;
	}

}
