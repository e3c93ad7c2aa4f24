// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Every 1.8 potion effect type; constants for those the plug-in names, getByName (any case) for all. */
public class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();

    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");
    public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE");
    static {
        for (String name : ("FAST_DIGGING SLOW_DIGGING HEAL HARM JUMP CONFUSION REGENERATION FIRE_RESISTANCE WATER_BREATHING"
                + " INVISIBILITY BLINDNESS NIGHT_VISION HUNGER WEAKNESS POISON WITHER HEALTH_BOOST ABSORPTION SATURATION").split(" "))
            new PotionEffectType(name);
    }

    private final String name;

    protected PotionEffectType(String name) {
        this.name = name;
        BY_NAME.put(name.toLowerCase(Locale.ROOT), this);
    }

    public String getName() { return name; }

    public static PotionEffectType getByName(String name) { return BY_NAME.get(name.toLowerCase(Locale.ROOT)); }
}
