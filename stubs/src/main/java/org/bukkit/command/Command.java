// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private final String name;
    protected String usageMessage;
    private List<String> aliases = new ArrayList<>();

    protected Command(String name) { this.name = name; }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() { return name; }
    public Command setUsage(String usage) { usageMessage = usage == null ? "" : usage; return this; }
    public List<String> getAliases() { return aliases; }
    /**
     * Keeps the given list itself, so later changes to it show here; Bukkit's Command stores a
     * copy.
     */
    public Command setAliases(List<String> a) { aliases = a; return this; }
}
