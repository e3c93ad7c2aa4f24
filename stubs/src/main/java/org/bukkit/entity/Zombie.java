// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.entity;

public interface Zombie extends LivingEntity {
    void setBaby(boolean flag);
    void setVillager(boolean flag);
}
