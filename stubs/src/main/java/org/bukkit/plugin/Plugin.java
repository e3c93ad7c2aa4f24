// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.plugin;

import java.util.logging.Logger;
import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
    String getName();
    PluginDescriptionFile getDescription();
    Logger getLogger();
    boolean isEnabled();
}
