// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.entity;

public interface Zombie extends LivingEntity {
    boolean isBaby();
    void setBaby(boolean flag);
    boolean isVillager();
    void setVillager(boolean flag);
}
