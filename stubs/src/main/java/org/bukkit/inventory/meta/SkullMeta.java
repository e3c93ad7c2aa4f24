// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    String getOwner();
    boolean hasOwner();
    /** False (and nothing changes) for a name longer than 16 characters. */
    boolean setOwner(String owner);
    SkullMeta clone();
}
