// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity {
    String getDisplayName();
    boolean isSneaking();
    void setWalkSpeed(float value);
    void setAllowFlight(boolean flight);
    void setFlying(boolean value);
    void playSound(Location location, Sound sound, float volume, float pitch);
    void setHealthScale(double scale);
    void setHealthScaled(boolean scale);
    void setScoreboard(Scoreboard scoreboard);
    boolean performCommand(String command);
    void updateInventory();
    Spigot spigot();

    /**
     * Abstract here; Bukkit's Player.Spigot is a concrete class whose unoverridden methods throw
     * UnsupportedOperationException.
     */
    abstract class Spigot {
        public abstract void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius);
    }
}
