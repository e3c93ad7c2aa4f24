// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Base of every plug-in; the loader fills in server, description, data folder and logger before the constructor body runs. */
public abstract class JavaPlugin implements Plugin {
    static final ThreadLocal<Object[]> PENDING = new ThreadLocal<>();
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private boolean enabled;

    public JavaPlugin() {
        Object[] p = PENDING.get();
        if (p == null) throw new IllegalStateException("JavaPlugin requires the plugin loader");
        server = (Server) p[0];
        description = (PluginDescriptionFile) p[1];
        dataFolder = (File) p[2];
        logger = (Logger) p[3];
    }

    public final File getDataFolder() { return dataFolder; }
    public final PluginDescriptionFile getDescription() { return description; }
    public final String getName() { return description.getName(); }
    public final Server getServer() { return server; }
    public final Logger getLogger() { return logger; }
    public final boolean isEnabled() { return enabled; }

    final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    /** The plugin.yml command of that name or alias owned by this plug-in, or null. */
    public PluginCommand getCommand(String name) {
        PluginCommand c = server.getPluginCommand(name);
        if (c == null || c.getPlugin() != this) c = server.getPluginCommand(getName() + ":" + name);
        return c != null && c.getPlugin() == this ? c : null;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}
}
