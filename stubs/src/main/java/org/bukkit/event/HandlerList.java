// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.event;

/** Kept for the events' getHandlers(); the stand-in dispatches by the handler's parameter type. */
public class HandlerList {
}
