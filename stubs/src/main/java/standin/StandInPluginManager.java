// Stand-in for the Bukkit 1.8 server (CraftBukkit), written for EarthQuakeRpg from its calls.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;

/** The enabled plug-ins, their @EventHandler methods and their plugin.yml permission defaults. */
public final class StandInPluginManager implements PluginManager {
    private record Handler(Listener listener, Method method, Class<?> type, EventPriority priority, boolean ignoreCancelled, Plugin plugin, int seq) {}

    private final StandInServer server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, String> permDefaults = new HashMap<>();
    private int seq;

    StandInPluginManager(StandInServer server) { this.server = server; }

    void add(Plugin p) { plugins.put(p.getName(), p); }

    public void registerEvents(Listener listener, Plugin plugin) {
        // A Bukkit server throws IllegalPluginAccessException here; this stub throws
        // IllegalStateException with the same message, so callers catching the Bukkit type will
        // not catch it.
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            EventHandler eh = m.getAnnotation(EventHandler.class);
            if (eh == null || m.isBridge() || m.isSynthetic()) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                plugin.getLogger().severe("Invalid EventHandler method " + m);
                continue;
            }
            m.setAccessible(true);
            handlers.add(new Handler(listener, m, m.getParameterTypes()[0], eh.priority(), eh.ignoreCancelled(), plugin, seq++));
        }
    }

    public void unregisterAll(Plugin plugin) { handlers.removeIf(h -> h.plugin == plugin); }

    /** Calls every handler whose parameter type the event is an instance of, LOWEST to MONITOR, in registration order. */
    public void callEvent(Event event) {
        List<Handler> hs = new ArrayList<>();
        for (Handler h : handlers) if (h.type.isInstance(event)) hs.add(h);
        hs.sort(Comparator.comparing(Handler::priority).thenComparingInt(Handler::seq));
        for (Handler h : hs) {
            if (!h.plugin.isEnabled()) continue;
            if (h.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                server.severe("Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(), e.getCause());
            } catch (IllegalAccessException e) {
                server.severe("Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(), e);
            }
        }
    }

    public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }

    /** Reads the plugin.yml permissions, then calls onEnable (logged as a server does; a failure disables it again). */
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        // Only each node's "default" value is kept. A Bukkit server also reads a permission's
        // children and the top-level default-permission, and both are ignored here.
        for (Map.Entry<String, Map<String, Object>> e : plugin.getDescription().getPermissionMap().entrySet())
            permDefaults.put(e.getKey().toLowerCase(), String.valueOf(e.getValue().getOrDefault("default", "op")));
        plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        try {
            JavaPluginLoader.enablePlugin(plugin);
        } catch (Throwable t) {
            server.severe("Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", t);
            disablePlugin(plugin);
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        try {
            JavaPluginLoader.disablePlugin(plugin);
        } catch (Throwable t) {
            server.severe("Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", t);
        }
        server.getScheduler().cancelTasks(plugin);
        handlers.removeIf(h -> h.plugin == plugin);
    }

    /** plugin.yml defaults: true / op / false / not op; an undeclared node is op-only. */
    public boolean hasPermission(boolean op, String node) {
        String d = permDefaults.get(node.toLowerCase());
        if (d == null) return op;
        switch (d.toLowerCase().replace("_", " ").replace("-", " ")) {
            case "true": return true;
            case "false": return false;
            // Bukkit also treats "!operator", "notoperator", "!admin" and "notadmin" as not-op.
            // Here those values fall through to the default branch and act as op.
            case "not op": case "notop": case "!op": case "isnotop": return !op;
            default: return op;
        }
    }
}
