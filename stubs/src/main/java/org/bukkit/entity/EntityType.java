// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.entity;

/** Entity types the plug-in and the stand-in world use. */
public enum EntityType {
    ARROW, SNOWBALL, FIREBALL, WITHER_SKULL, CREEPER, SKELETON, SPIDER, GIANT, ZOMBIE, SLIME, GHAST, PIG_ZOMBIE,
    ENDERMAN, CAVE_SPIDER, SILVERFISH, BLAZE, MAGMA_CUBE, ENDER_DRAGON, WITHER, WITCH, WOLF, LIGHTNING, PLAYER, ITEM_FRAME
}
