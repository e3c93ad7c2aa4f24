// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/** Materials with their 1.8 numeric ids and stack sizes: those the plug-in names plus common ones for data files. */
public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAPLING(6), BEDROCK(7), WATER(8), LAVA(10),
    SAND(12), GRAVEL(13), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), LOG(17), LEAVES(18), GLASS(20), LAPIS_ORE(21),
    LAPIS_BLOCK(22), SANDSTONE(24), WEB(30), WOOL(35), YELLOW_FLOWER(37), RED_ROSE(38), GOLD_BLOCK(41),
    IRON_BLOCK(42), BRICK(45), TNT(46), BOOKSHELF(47), MOSSY_COBBLESTONE(48), OBSIDIAN(49), TORCH(50), FIRE(51),
    CHEST(54), DIAMOND_ORE(56), DIAMOND_BLOCK(57), WORKBENCH(58), FURNACE(61), LADDER(65), STONE_BUTTON(77),
    SNOW(78), ICE(79), SNOW_BLOCK(80), FENCE(85), PUMPKIN(86), NETHERRACK(87), SOUL_SAND(88), GLOWSTONE(89),
    STAINED_GLASS(95), ENCHANTMENT_TABLE(116), ENDER_STONE(121), ENDER_CHEST(130), EMERALD_BLOCK(133), BEACON(138),
    ANVIL(145), REDSTONE_BLOCK(152), QUARTZ_BLOCK(155), STAINED_CLAY(159), STAINED_GLASS_PANE(160), HAY_BLOCK(170),
    COAL_BLOCK(173), IRON_SPADE(256, 1), IRON_PICKAXE(257, 1), IRON_AXE(258, 1), FLINT_AND_STEEL(259, 1),
    APPLE(260), BOW(261, 1), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267,
    1), WOOD_SWORD(268, 1), WOOD_SPADE(269, 1), WOOD_PICKAXE(270, 1), WOOD_AXE(271, 1), STONE_SWORD(272, 1),
    STONE_SPADE(273, 1), STONE_PICKAXE(274, 1), STONE_AXE(275, 1), DIAMOND_SWORD(276, 1), DIAMOND_SPADE(277, 1),
    DIAMOND_PICKAXE(278, 1), DIAMOND_AXE(279, 1), STICK(280), BOWL(281), MUSHROOM_SOUP(282, 1), GOLD_SWORD(283, 1),
    GOLD_SPADE(284, 1), GOLD_PICKAXE(285, 1), GOLD_AXE(286, 1), STRING(287), FEATHER(288), SULPHUR(289),
    WOOD_HOE(290, 1), STONE_HOE(291, 1), IRON_HOE(292, 1), DIAMOND_HOE(293, 1), GOLD_HOE(294, 1), SEEDS(295),
    WHEAT(296), BREAD(297), LEATHER_HELMET(298, 1), LEATHER_CHESTPLATE(299, 1), LEATHER_LEGGINGS(300, 1),
    LEATHER_BOOTS(301, 1), CHAINMAIL_HELMET(302, 1), CHAINMAIL_CHESTPLATE(303, 1), CHAINMAIL_LEGGINGS(304, 1),
    CHAINMAIL_BOOTS(305, 1), IRON_HELMET(306, 1), IRON_CHESTPLATE(307, 1), IRON_LEGGINGS(308, 1), IRON_BOOTS(309,
    1), DIAMOND_HELMET(310, 1), DIAMOND_CHESTPLATE(311, 1), DIAMOND_LEGGINGS(312, 1), DIAMOND_BOOTS(313, 1),
    GOLD_HELMET(314, 1), GOLD_CHESTPLATE(315, 1), GOLD_LEGGINGS(316, 1), GOLD_BOOTS(317, 1), FLINT(318), PORK(319),
    GRILLED_PORK(320), GOLDEN_APPLE(322), SIGN(323, 16), BUCKET(325, 16), WATER_BUCKET(326, 1), LAVA_BUCKET(327, 1),
    SADDLE(329, 1), REDSTONE(331), SNOW_BALL(332, 16), LEATHER(334), MILK_BUCKET(335, 1), SUGAR_CANE(338),
    PAPER(339), BOOK(340), SLIME_BALL(341), EGG(344, 16), COMPASS(345), FISHING_ROD(346, 1), GLOWSTONE_DUST(348),
    RAW_FISH(349), COOKED_FISH(350), INK_SACK(351), BONE(352), SUGAR(353), CAKE(354, 1), BED(355, 1), SHEARS(359,
    1), MELON(360), RAW_BEEF(363), COOKED_BEEF(364), RAW_CHICKEN(365), COOKED_CHICKEN(366), ROTTEN_FLESH(367),
    ENDER_PEARL(368, 16), BLAZE_ROD(369), GHAST_TEAR(370), GOLD_NUGGET(371), NETHER_STALK(372), POTION(373, 1),
    GLASS_BOTTLE(374), SPIDER_EYE(375), FERMENTED_SPIDER_EYE(376), BLAZE_POWDER(377), MAGMA_CREAM(378),
    EYE_OF_ENDER(381), SPECKLED_MELON(382), MONSTER_EGG(383), EXP_BOTTLE(384), FIREBALL(385), BOOK_AND_QUILL(386,
    1), WRITTEN_BOOK(387, 16), EMERALD(388), CARROT_ITEM(391), POTATO_ITEM(392), BAKED_POTATO(393),
    POISONOUS_POTATO(394), GOLDEN_CARROT(396), SKULL_ITEM(397), NETHER_STAR(399), PUMPKIN_PIE(400), FIREWORK(401),
    ENCHANTED_BOOK(403, 1), QUARTZ(406), ARMOR_STAND(416, 16), NAME_TAG(421);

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
    public boolean isBlock() { return id < 256; }

    @Deprecated public static Material getMaterial(int id) { return id >= 0 && id < BY_ID.length ? BY_ID[id] : null; }
    public static Material getMaterial(String name) { return BY_NAME.get(name); }

    /** Like getMaterial(String) but forgiving: any case, spaces or dashes for underscores, or a numeric id. */
    public static Material matchMaterial(String name) {
        if (name == null) return null;
        try { return getMaterial(Integer.parseInt(name)); } catch (NumberFormatException e) { /* a name */ }
        return BY_NAME.get(name.toUpperCase(java.util.Locale.ROOT).replaceAll("[ -]", "_").replaceAll("[^A-Z_]", ""));
    }
}
