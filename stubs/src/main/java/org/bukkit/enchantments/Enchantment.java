// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/** Every 1.8 enchantment; constants for those the plug-in names, getByName for all by Bukkit name. */
public class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
    public static final Enchantment LUCK = new Enchantment("LUCK");
    static {
        for (String name : ("PROTECTION_FIRE PROTECTION_FALL PROTECTION_EXPLOSIONS PROTECTION_PROJECTILE OXYGEN WATER_WORKER"
                + " THORNS DEPTH_STRIDER DAMAGE_UNDEAD DAMAGE_ARTHROPODS KNOCKBACK FIRE_ASPECT LOOT_BONUS_MOBS DIG_SPEED"
                + " SILK_TOUCH DURABILITY LOOT_BONUS_BLOCKS ARROW_DAMAGE ARROW_KNOCKBACK ARROW_FIRE ARROW_INFINITE LURE").split(" "))
            new Enchantment(name);
    }

    protected Enchantment(String name) { BY_NAME.put(name, this); }

    public static Enchantment getByName(String name) { return name == null ? null : BY_NAME.get(name); }
}
