// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

/** A plugin.yml: name, main, version, depend, softdepend, commands and permissions. */
public final class PluginDescriptionFile {
    private final Map<String, Object> map;
    private final String name, main, version;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        Object o = new Yaml().load(stream);
        if (!(o instanceof Map)) throw new InvalidDescriptionException("plugin.yml is not a map");
        map = (Map<String, Object>) o;
        if (map.get("name") == null || map.get("main") == null) throw new InvalidDescriptionException("name or main is not defined");
        name = map.get("name").toString().replace(' ', '_');
        main = map.get("main").toString();
        version = String.valueOf(map.getOrDefault("version", ""));
    }

    public String getName() { return name; }
    public String getMain() { return main; }
    public String getFullName() { return name + " v" + version; }
    public List<String> getDepend() { return strings(map.get("depend")); }
    public List<String> getSoftDepend() { return strings(map.get("softdepend")); }

    /** Command name to its keys (usage, aliases, ...). */
    public Map<String, Map<String, Object>> getCommands() { return section("commands"); }

    /** Permission node to its keys (default, children), as written in plugin.yml. */
    public Map<String, Map<String, Object>> getPermissionMap() { return section("permissions"); }

    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> section(String key) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        Object o = map.get(key);
        if (o instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
            out.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new HashMap<>());
        return out;
    }

    public static List<String> strings(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof Collection) for (Object x : (Collection<?>) o) out.add(String.valueOf(x));
        else if (o != null) out.add(o.toString());
        return out;
    }
}
