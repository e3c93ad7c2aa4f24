// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.entity;

public interface Wolf extends Ageable {
    void setAngry(boolean angry);
}
