// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {
    Location getLocation();
    World getWorld();
    boolean teleport(Location location);
    EntityType getType();
    List<Entity> getNearbyEntities(double x, double y, double z);
    void setVelocity(Vector velocity);
    float getFallDistance();
    void setFallDistance(float distance);
    boolean isDead();
    boolean isValid();
    void setCustomName(String name);
}
