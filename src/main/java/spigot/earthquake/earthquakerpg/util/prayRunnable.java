/*
 * Runs a healing aura at the spot where the knight stood when this runnable was built. Each run
 * shows particles and a sound there, then heals every player within a three-block box and gives
 * them mana, both scaled from the knight's magic damage through the skill. After six pulses, the
 * next run cancels the task.
 */
package spigot.earthquake.earthquakerpg.util;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaChangeReason;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;

public class prayRunnable extends BukkitRunnable {
	
	/**
	 * Captured once in the constructor, so the aura stays put even if the knight walks away.
	 */
	Location loc;
	private Knight knight;
	int pulses;
	private KnightSkill skill;
	

	public prayRunnable(Knight knight, KnightSkill skill){
		this.knight = knight;
		this.skill = skill;
		loc = knight.getPlayer().getLocation();
		pulses = 0;
	}
	
	@Override
	public void run() {
		// Runs with pulses 0 to 5 do the work, so there are six pulses, and the seventh call only
		// cancels.
		if (pulses == 6) {
			cancel();
			return;
		}
		
			loc.getWorld().spigot().playEffect(loc, Effect.HAPPY_VILLAGER, 0, 0, 0, 5, 0, 1, 20, 10);
			loc.getWorld().playSound(loc, Sound.LAVA_POP, 1, 1);
			for (Entity e : loc.getWorld().getNearbyEntities(loc, 3.0, 3.0, 3.0)) {
				if ((e instanceof LivingEntity) && (e instanceof Player)) {
					Player target = (Player) e;
		
					target.getWorld().spigot().playEffect(target.getEyeLocation(), Effect.HEART, 0, 0, 0, 0, 0F, 1, 5, 5);
					// The heal uses the skill's magic damage derived from the knight's magic
					// damage, clamped to max health.
					target.setHealth(Math.min(target.getMaxHealth(), target.getHealth() + skill.getMagicDamage(knight.getMagicDamage())));
					
					// Mana is half the heal, cut to an int, so a heal of 7 gives 3 mana.
					MagicSpells.getManaHandler().addMana(target, (int) (skill.getMagicDamage(knight.getMagicDamage())/2), ManaChangeReason.REGEN);
				}
			}
		pulses++;
	}
}
