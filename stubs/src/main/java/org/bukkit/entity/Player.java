// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity {
    String getDisplayName();
    boolean isOnline();
    boolean isSneaking();
    void setSneaking(boolean sneak);
    float getWalkSpeed();
    void setWalkSpeed(float value);
    boolean getAllowFlight();
    void setAllowFlight(boolean flight);
    boolean isFlying();
    void setFlying(boolean value);
    void playSound(Location location, Sound sound, float volume, float pitch);
    double getHealthScale();
    void setHealthScale(double scale);
    boolean isHealthScaled();
    void setHealthScaled(boolean scale);
    Scoreboard getScoreboard();
    void setScoreboard(Scoreboard scoreboard);
    boolean performCommand(String command);
    void updateInventory();
    Spigot spigot();

    class Spigot {
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
