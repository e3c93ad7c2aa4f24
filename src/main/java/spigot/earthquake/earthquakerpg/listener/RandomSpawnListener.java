/*
 * Replaces natural mob spawns inside configured spawner areas with the plugin's own mobs. For each
 * natural spawn, it checks every spawner whose world name matches and whose circle on the X/Z
 * plane contains the entity. Each "<mob> <chance>" entry of such a spawner may spawn that mob at
 * the same location. The natural spawn is cancelled when a matching spawner lists at least one
 * entry.
 */
package spigot.earthquake.earthquakerpg.listener;

import java.util.Random;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.mobs.EqMob;
import spigot.earthquake.earthquakerpg.mobs.spawner.EqMobSpawner;
import spigot.earthquake.earthquakerpg.mobs.spawner.EqMobSpawnerManager;

public class RandomSpawnListener implements Listener {

	protected EarthQuakeRpg plugin;
	protected EqMobSpawnerManager spawnerManager;

	Random r;

	public RandomSpawnListener(EarthQuakeRpg plugin) {
		this.plugin = plugin;
		spawnerManager = plugin.getEqMobSpawnerManager();
	}

	@EventHandler
	public void SpawningMob(CreatureSpawnEvent e) {
		if (e.isCancelled()) {
			return;
		}
		// Spawns with any other reason pass through unchanged.
		if (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.NATURAL) {
			for (EqMobSpawner spawner : spawnerManager.getSpawners()) {

				if (seeWorld(e.getEntity(), spawner)
						&& seeLocation(e.getEntity(), spawner)) {

					for (String s : spawner.getSpawn()) {

						// Entries without a space spawn nothing but still reach the cancel below.
						if (s.contains(" ")) {
							String[] part = s.split(" ");
							if (plugin.getMobHanler().getMobsName()
									.contains(part[0])) {
								EqMob eqMob = plugin.getMobHanler().getMob(
										part[0]);
								r = new Random();
								// nextInt(99) returns 0 to 98, so a chance of 30 spawns on 31 of
								// 99 rolls, and a chance of 98 or more always spawns.
								int chance = Integer.valueOf(part[1]);
								if (chance >= r.nextInt(99)) {
									plugin.getMobSpawner().spawnEqMobs(eqMob,
											e.getLocation());
								}
							}

						}
						// cancel the natural spawn inside the spawner's area
						e.setCancelled(true);
					}
				}
			}

		}

	}

	/**
	 * Distance ignores height and must be strictly below the radius; e.g. centre (0,0), radius 10
	 * and entity at (6,8) give distance 10, which is outside.
	 */
	protected boolean seeLocation(LivingEntity l, EqMobSpawner sp) {

		double centerX = sp.getX();
		double centerZ = sp.getZ();
		int radius = sp.getRadius();

		double entityX = l.getLocation().getX();
		double entityZ = l.getLocation().getZ();

		double compareX = (centerX - entityX) * (centerX - entityX);
		double compareZ = (centerZ - entityZ) * (centerZ - entityZ);

		double distance = Math.sqrt(compareX + compareZ);

		if (radius > distance) {
			return true;
		}
		return false;
	}


	protected boolean seeWorld(LivingEntity l, EqMobSpawner sp) {
		if (l.getWorld().getName().equals(sp.getWorldName())) {
			return true;
		}
		return false;
	}

}
