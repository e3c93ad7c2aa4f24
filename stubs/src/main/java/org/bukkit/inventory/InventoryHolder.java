// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.inventory;

/** What owns an inventory; the stand-in keeps no owner, so this is only a type. */
public interface InventoryHolder {
}
