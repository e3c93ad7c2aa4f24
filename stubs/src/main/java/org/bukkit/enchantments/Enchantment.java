// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/** The enchantments the plug-in and its data files name; looked up by Bukkit name. */
public class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
    public static final Enchantment LUCK = new Enchantment("LUCK");

    protected Enchantment(String name) { BY_NAME.put(name, this); }

    public static Enchantment getByName(String name) { return name == null ? null : BY_NAME.get(name); }
}
