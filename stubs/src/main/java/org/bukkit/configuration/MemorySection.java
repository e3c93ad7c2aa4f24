// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section kept in memory, keys in insertion (file) order. Getters convert the way Bukkit's do. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final Configuration root;
    private final String fullPath;

    /** For the root, which is a Configuration. */
    protected MemorySection() {
        root = (Configuration) this; fullPath = "";
    }

    protected MemorySection(ConfigurationSection parent, String path) {
        this.root = parent.getRoot();
        this.fullPath = parent.getCurrentPath().isEmpty() ? path : parent.getCurrentPath() + "." + path;
    }

    @Override public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof ConfigurationSection)
                for (String k : ((ConfigurationSection) e.getValue()).getKeys(true)) keys.add(e.getKey() + "." + k);
        }
        return keys;
    }

    @Override public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            values.put(e.getKey(), e.getValue());
            if (deep && e.getValue() instanceof ConfigurationSection)
                ((ConfigurationSection) e.getValue()).getValues(true).forEach((k, v) -> values.put(e.getKey() + "." + k, v));
        }
        return values;
    }

    @Override public String getCurrentPath() { return fullPath; }
    @Override public Configuration getRoot() { return root; }

    /**
     * Bukkit's one-argument get falls back to the root's default values, but this stub has no
     * defaults and passes null.
     */
    @Override public Object get(String path) { return get(path, null); }
    @Override public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        int dot = path.indexOf('.');
        if (dot < 0) { Object v = map.get(path); return v == null ? def : v; }
        Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1), def) : def;
    }

    @Override public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) map.remove(path); else map.put(path, value);
            return;
        }
        String head = path.substring(0, dot);
        Object child = map.get(head);
        if (!(child instanceof ConfigurationSection)) {
            if (value == null) return;
            child = createSection(head);
        }
        ((ConfigurationSection) child).set(path.substring(dot + 1), value);
    }

    @Override public ConfigurationSection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            MemorySection s = new MemorySection(this, path);
            map.put(path, s);
            return s;
        }
        String head = path.substring(0, dot);
        Object child = map.get(head);
        ConfigurationSection s = child instanceof ConfigurationSection ? (ConfigurationSection) child : createSection(head);
        return s.createSection(path.substring(dot + 1));
    }

    @Override public ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection s = createSection(path);
        for (Map.Entry<?, ?> e : values.entrySet()) {
            String key = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map) s.createSection(key, (Map<?, ?>) e.getValue());
            else s.set(key, e.getValue());
        }
        return s;
    }

    @Override public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) { Object v = get(path, def); return v != null ? v.toString() : def; }
    @Override public int getInt(String path) { return getInt(path, 0); }
    public int getInt(String path, int def) { Object v = get(path, def); return v instanceof Number ? ((Number) v).intValue() : def; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { Object v = get(path, def); return v instanceof Boolean ? (Boolean) v : def; }
    @Override public double getDouble(String path) { return getDouble(path, 0); }
    public double getDouble(String path, double def) { Object v = get(path, def); return v instanceof Number ? ((Number) v).doubleValue() : def; }
    public List<?> getList(String path) { return getList(path, null); }
    public List<?> getList(String path, List<?> def) { Object v = get(path, def); return v instanceof List ? (List<?>) v : def; }

    /** Strings and boxed primitives of the list, as strings; an empty list when the path holds no list. */
    @Override public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null)
            for (Object o : list)
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(String.valueOf(o));
        return out;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
    }
}
