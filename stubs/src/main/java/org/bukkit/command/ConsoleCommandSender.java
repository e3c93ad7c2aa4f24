// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
