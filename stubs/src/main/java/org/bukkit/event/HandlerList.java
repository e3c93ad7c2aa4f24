// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import standin.StandInPluginManager;

/** Kept for the events' getHandlers(); the stand-in dispatches by the handler's parameter type. */
public class HandlerList {
    /** Drops every listener the plug-in registered. */
    public static void unregisterAll(Plugin plugin) {
        ((StandInPluginManager) Bukkit.getPluginManager()).unregisterAll(plugin);
    }
}
