// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public interface World {
    String getName();
    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);
    Entity spawnEntity(Location location, EntityType type);
    Chunk getChunkAt(Location location);
    LightningStrike strikeLightningEffect(Location loc);
    boolean createExplosion(Location loc, float power);
    void playSound(Location location, Sound sound, float volume, float pitch);
    Spigot spigot();

    /**
     * Abstract here, so any world must supply both methods; Bukkit's World.Spigot is a concrete
     * class whose unoverridden methods throw UnsupportedOperationException.
     */
    abstract class Spigot {
        public abstract void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius);
        public abstract LightningStrike strikeLightningEffect(Location loc, boolean isSilent);
    }
}
