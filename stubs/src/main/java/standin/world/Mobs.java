// Stand-in for the Minecraft server's mobs, written for EarthQuakeRpg: one class per mob interface the plug-in casts to.
package standin.world;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.entity.*;

public final class Mobs {
    private Mobs() {}

    /** Type: max health, melee damage, exp dropped, vanilla drops ("-" none). */
    private static final String STATS = "PLAYER 20 1 0 -|ZOMBIE 20 3 5 ROTTEN_FLESH|PIG_ZOMBIE 20 5 5 ROTTEN_FLESH,GOLD_NUGGET|"
            + "SKELETON 20 2 5 BONE,ARROW|CREEPER 20 2 5 SULPHUR|SPIDER 16 2 5 STRING|CAVE_SPIDER 12 2 5 STRING|"
            + "ENDERMAN 40 7 5 ENDER_PEARL|BLAZE 20 6 10 BLAZE_ROD|GHAST 10 6 5 GHAST_TEAR,SULPHUR|GIANT 100 50 5 -|"
            + "SLIME 16 4 4 SLIME_BALL|MAGMA_CUBE 16 6 4 MAGMA_CREAM|SILVERFISH 8 1 5 -|WITCH 26 2 5 GLASS_BOTTLE|"
            + "WITHER 300 8 50 NETHER_STAR|ENDER_DRAGON 200 10 12000 -|WOLF 8 4 1 -";
    private static final Map<String, String[]> TABLE = new HashMap<>();
    static {
        for (String row : STATS.split("\\|")) TABLE.put(row.split(" ")[0], row.split(" "));
    }

    /** Column 0 max health, 1 melee damage, 2 exp. */
    static double stat(EntityType type, int column) {
        String[] row = TABLE.get(type.name());
        // A type missing from the table gets 20 health, no melee damage and no exp here.
        return row == null ? (column == 0 ? 20 : 0) : Double.parseDouble(row[column + 1]);
    }
    static String[] drops(EntityType type) {
        String[] row = TABLE.get(type.name());
        return row == null || row[4].equals("-") ? new String[0] : row[4].split(",");
    }

    /** A new entity of that type at the location (not yet in the world). */
    public static StandInEntity create(EntityType type, Location loc) {
        switch (type.name()) {
            case "ZOMBIE": return new ZombieImpl(type, loc);
            case "PIG_ZOMBIE": return new PigZombieImpl(type, loc);
            case "CREEPER": return new CreeperImpl(type, loc);
            case "SKELETON": return new SkeletonImpl(type, loc);
            case "SLIME": return new SlimeImpl(type, loc);
            case "MAGMA_CUBE": return new MagmaCubeImpl(type, loc);
            case "WOLF": return new WolfImpl(type, loc);
            case "SPIDER": return new SpiderImpl(type, loc);
            case "CAVE_SPIDER": return new CaveSpiderImpl(type, loc);
            case "BLAZE": return new BlazeImpl(type, loc);
            case "GHAST": return new GhastImpl(type, loc);
            case "GIANT": return new GiantImpl(type, loc);
            case "ENDERMAN": return new EndermanImpl(type, loc);
            case "ENDER_DRAGON": return new EnderDragonImpl(type, loc);
            case "SILVERFISH": return new SilverfishImpl(type, loc);
            case "WITCH": return new WitchImpl(type, loc);
            case "WITHER": return new WitherImpl(type, loc);
            case "ARROW": return new StandInProjectile.ArrowImpl(loc);
            case "SNOWBALL": return new StandInProjectile.SnowballImpl(loc);
            case "FIREBALL": return new StandInProjectile.FireballImpl(loc);
            case "WITHER_SKULL": return new StandInProjectile.WitherSkullImpl(loc);
            case "ITEM_FRAME": return new StandInEntity(type, loc);
            default: throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
        }
    }

    public static class ZombieImpl extends StandInLiving implements Zombie {
        private boolean baby, villager;
        public ZombieImpl(EntityType t, Location l) { super(t, l); }
        public void setBaby(boolean flag) { baby = flag; }
        public void setVillager(boolean flag) { villager = flag; }
        @Override public String flags() { return (baby ? " baby" : "") + (villager ? " villager" : ""); }
    }
    public static class PigZombieImpl extends ZombieImpl implements PigZombie {
        private boolean angry;
        public PigZombieImpl(EntityType t, Location l) { super(t, l); }
        public void setAngry(boolean angry) { this.angry = angry; }
        @Override public String flags() { return super.flags() + (angry ? " angry" : ""); }
    }
    public static class CreeperImpl extends StandInLiving implements Creeper {
        private boolean powered;
        public CreeperImpl(EntityType t, Location l) { super(t, l); }
        public void setPowered(boolean value) { powered = value; }
        @Override public String flags() { return powered ? " powered" : ""; }
    }
    public static class SkeletonImpl extends StandInLiving implements Skeleton {
        private SkeletonType kind = SkeletonType.NORMAL;
        public SkeletonImpl(EntityType t, Location l) { super(t, l); }
        public void setSkeletonType(SkeletonType type) { kind = type; }
        @Override public String flags() { return kind == SkeletonType.WITHER ? " wither" : ""; }
    }
    /**
     * Health is fixed at the table's 16 here, while vanilla slimes and magma cubes spawn at random
     * sizes with health equal to size squared.
     */
    public static class SlimeImpl extends StandInLiving implements Slime {
        public SlimeImpl(EntityType t, Location l) { super(t, l); }
    }
    public static class MagmaCubeImpl extends SlimeImpl implements MagmaCube {
        public MagmaCubeImpl(EntityType t, Location l) { super(t, l); }
    }
    public static class WolfImpl extends StandInLiving implements Wolf {
        private boolean angry, baby, breed = true;
        public WolfImpl(EntityType t, Location l) { super(t, l); }
        public void setAngry(boolean angry) { this.angry = angry; }
        public void setBaby() { baby = true; }
        public void setBreed(boolean breed) { this.breed = breed; }
        @Override public String flags() { return (angry ? " angry" : "") + (baby ? " baby" : "") + (breed ? "" : " no-breed"); }
    }
    public static class SpiderImpl extends StandInLiving implements Spider {
        public SpiderImpl(EntityType t, Location l) { super(t, l); }
    }
    public static class CaveSpiderImpl extends SpiderImpl implements CaveSpider {
        public CaveSpiderImpl(EntityType t, Location l) { super(t, l); }
    }
    public static class BlazeImpl extends StandInLiving implements Blaze {
        public BlazeImpl(EntityType t, Location l) { super(t, l); }
    }
    public static class GhastImpl extends StandInLiving implements Ghast {
        public GhastImpl(EntityType t, Location l) { super(t, l); }
    }
    public static class GiantImpl extends StandInLiving implements Giant {
        public GiantImpl(EntityType t, Location l) { super(t, l); }
    }
    public static class EndermanImpl extends StandInLiving implements Enderman {
        public EndermanImpl(EntityType t, Location l) { super(t, l); }
    }
    public static class EnderDragonImpl extends StandInLiving implements EnderDragon {
        public EnderDragonImpl(EntityType t, Location l) { super(t, l); }
    }
    public static class SilverfishImpl extends StandInLiving implements Silverfish {
        public SilverfishImpl(EntityType t, Location l) { super(t, l); }
    }
    public static class WitchImpl extends StandInLiving implements Witch {
        public WitchImpl(EntityType t, Location l) { super(t, l); }
    }
    public static class WitherImpl extends StandInLiving implements Wither {
        public WitherImpl(EntityType t, Location l) { super(t, l); }
    }
}
