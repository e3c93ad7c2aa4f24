// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/** Materials with their 1.8 numeric ids and stack sizes: those the plug-in, its data files and the stand-in world name. */
public enum Material {
    AIR(0), DIRT(3), LAPIS_ORE(21), WOOL(35), RED_ROSE(38), CHEST(54), STONE_BUTTON(77), BOW(261, 1), ARROW(262),
    IRON_INGOT(265), IRON_SWORD(267, 1), WOOD_SWORD(268, 1), STONE_SWORD(272, 1), DIAMOND_SWORD(276, 1), STICK(280),
    GOLD_SWORD(283, 1), STRING(287), SULPHUR(289), LEATHER_HELMET(298, 1), LEATHER_CHESTPLATE(299, 1),
    LEATHER_LEGGINGS(300, 1), LEATHER_BOOTS(301, 1), IRON_CHESTPLATE(307, 1), DIAMOND_CHESTPLATE(311, 1),
    SIGN(323, 16), REDSTONE(331), LEATHER(334), PAPER(339), BOOK(340), SLIME_BALL(341), COMPASS(345), BONE(352),
    ROTTEN_FLESH(367), ENDER_PEARL(368, 16), BLAZE_ROD(369), GHAST_TEAR(370), GOLD_NUGGET(371), GLASS_BOTTLE(374),
    MAGMA_CREAM(378), BOOK_AND_QUILL(386, 1), SKULL_ITEM(397), NETHER_STAR(399), ARMOR_STAND(416, 16);

    private static final Material[] BY_ID = new Material[425];
    private static final Map<String, Material> BY_NAME = new HashMap<>();
    static {
        for (Material m : values()) { BY_ID[m.id] = m; BY_NAME.put(m.name(), m); }
    }

    private final int id, maxStack;

    Material(int id) { this(id, 64); }
    Material(int id, int maxStack) { this.id = id; this.maxStack = maxStack; }

    @Deprecated public int getId() { return id; }
    public int getMaxStackSize() { return maxStack; }

    @Deprecated public static Material getMaterial(int id) { return id >= 0 && id < BY_ID.length ? BY_ID[id] : null; }
    public static Material getMaterial(String name) { return BY_NAME.get(name); }

    /** Like getMaterial(String) but forgiving: any case, spaces or dashes for underscores, or a numeric id. */
    public static Material matchMaterial(String name) {
        if (name == null) return null;
        try { return getMaterial(Integer.parseInt(name)); } catch (NumberFormatException e) { /* a name */ }
        return BY_NAME.get(name.toUpperCase(java.util.Locale.ROOT).replaceAll("[ -]", "_").replaceAll("[^A-Z_]", ""));
    }
}
