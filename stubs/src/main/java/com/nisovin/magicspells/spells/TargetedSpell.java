// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.spells;

import com.nisovin.magicspells.util.MagicConfig;
import com.nisovin.magicspells.util.TargetInfo;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/** A spell aimed at what the caster looks at. */
public abstract class TargetedSpell extends InstantSpell {
	public TargetedSpell(MagicConfig config, String internalName) { super(config, internalName); }

	/**
	 * The nearest living entity (not the caster) whose body centre (position + 1 block up) lies within
	 * 1.5 blocks of the caster's look ray from the eyes, no farther than range along it; null when none.
	 */
	protected TargetInfo<LivingEntity> getTargetedEntity(Player player, float range) {
		Location eye = player.getEyeLocation();
		Vector origin = eye.toVector();
		Vector direction = eye.getDirection().normalize();
		LivingEntity best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Entity entity : player.getNearbyEntities(range, range, range)) {
			if (!(entity instanceof LivingEntity) || entity == player || entity.isDead()) continue;
			Vector toEntity = entity.getLocation().toVector().add(new Vector(0, 1, 0)).subtract(origin);
			double along = toEntity.dot(direction);
			if (along <= 0 || along > range || along >= bestDistance) continue;
			if (toEntity.subtract(direction.clone().multiply(along)).length() > 1.5) continue;
			best = (LivingEntity) entity;
			bestDistance = along;
		}
		return best == null ? null : new TargetInfo<>(best);
	}
}
