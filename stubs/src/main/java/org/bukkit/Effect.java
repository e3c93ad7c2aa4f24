// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit;

/** The 1.8 effect and particle names the plug-in shows. */
public enum Effect {
    BLAZE_SHOOT, ENDER_SIGNAL, EXPLOSION_HUGE, FIREWORKS_SPARK, FLAME, HAPPY_VILLAGER, HEART, LARGE_SMOKE,
    SLIME, SMOKE, SNOWBALL_BREAK, TILE_BREAK, VILLAGER_THUNDERCLOUD, WATERDRIP
}
