/*
 * Deals one hit of the skill's damage to the entity on behalf of the knight's player each time it
 * runs. It cancels itself once the entity is no longer in skillFlameBall.inFire.
 */
package spigot.earthquake.earthquakerpg.util;

import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;

import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.skills.skillFlameBall;

public class flameBallRunnable extends BukkitRunnable {

    private Knight knight;
    private LivingEntity entity;
    private KnightSkill skill;

    public flameBallRunnable(Knight knight, KnightSkill skill, LivingEntity entity) {
        this.knight = knight ;
        this.entity = entity ;
        this.skill = skill ;
    }

    @Override
    public void run() {
        // The entity stays in Properties.targeted only while the damage call runs.
        Properties.targeted.add(entity);
        entity.damage(skill.getSkillDamage(knight, entity) , knight.getPlayer());
        Properties.targeted.remove(entity);

        if(!skillFlameBall.inFire.contains(entity)){
            cancel();
        }
    }
}
