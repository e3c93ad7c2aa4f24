// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.entity;

/** Entity types the plug-in and the stand-in world use, with their 1.8 save names and ids. */
public enum EntityType {
    DROPPED_ITEM("Item", 1, false), EXPERIENCE_ORB("XPOrb", 2, false), ARROW("Arrow", 10, false),
    SNOWBALL("Snowball", 11, false), FIREBALL("Fireball", 12, false), SMALL_FIREBALL("SmallFireball", 13, false),
    ENDER_PEARL("ThrownEnderpearl", 14, false), WITHER_SKULL("WitherSkull", 19, false),
    PRIMED_TNT("PrimedTnt", 20, false), ARMOR_STAND("ArmorStand", 30, true), CREEPER("Creeper", 50, true),
    SKELETON("Skeleton", 51, true), SPIDER("Spider", 52, true), GIANT("Giant", 53, true), ZOMBIE("Zombie", 54, true),
    SLIME("Slime", 55, true), GHAST("Ghast", 56, true), PIG_ZOMBIE("PigZombie", 57, true),
    ENDERMAN("Enderman", 58, true), CAVE_SPIDER("CaveSpider", 59, true), SILVERFISH("Silverfish", 60, true),
    BLAZE("Blaze", 61, true), MAGMA_CUBE("LavaSlime", 62, true), ENDER_DRAGON("EnderDragon", 63, true),
    WITHER("WitherBoss", 64, true), BAT("Bat", 65, true), WITCH("Witch", 66, true), PIG("Pig", 90, true),
    SHEEP("Sheep", 91, true), COW("Cow", 92, true), CHICKEN("Chicken", 93, true), WOLF("Wolf", 95, true),
    IRON_GOLEM("VillagerGolem", 99, true), VILLAGER("Villager", 120, true), LIGHTNING(null, -1, false),
    PLAYER(null, -1, true), UNKNOWN(null, -1, false);

    private final String name;
    private final short typeId;
    private final boolean alive;

    EntityType(String name, int typeId, boolean alive) { this.name = name; this.typeId = (short) typeId; this.alive = alive; }

    public String getName() { return name; }
    @Deprecated public short getTypeId() { return typeId; }
    public boolean isAlive() { return alive; }

    public static EntityType fromName(String name) {
        if (name == null) return null;
        for (EntityType t : values()) if (name.equalsIgnoreCase(t.name)) return t;
        return null;
    }
}
