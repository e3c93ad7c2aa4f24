// Stand-in for the LibsDisguises plug-in, written for EarthQuakeRpg from its calls.
package me.libraryaddict.disguise;

import org.bukkit.plugin.java.JavaPlugin;

/** The plug-in itself; disguises are applied through DisguiseAPI. */
public class LibsDisguises extends JavaPlugin {
}
