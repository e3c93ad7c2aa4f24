// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The potion effect types the plug-in and its data files name; getByName ignores case. */
public class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();

    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");
    public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE");

    private final String name;

    protected PotionEffectType(String name) {
        this.name = name;
        BY_NAME.put(name.toLowerCase(Locale.ROOT), this);
    }

    public String getName() { return name; }

    public static PotionEffectType getByName(String name) { return BY_NAME.get(name.toLowerCase(Locale.ROOT)); }
}
