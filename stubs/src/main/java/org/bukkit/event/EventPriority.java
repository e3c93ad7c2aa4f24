// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.event;

/** LOWEST handlers run first. */
public enum EventPriority { LOWEST, NORMAL, HIGHEST }
