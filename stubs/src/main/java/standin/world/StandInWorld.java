// Stand-in for the Minecraft server's world, written for EarthQuakeRpg: entities, spawning, sounds, effects, lightning.
package standin.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.ItemStack;

/** A flat, blockless world: entities are points. */
public class StandInWorld implements World {
    private final String name;
    private final List<StandInEntity> entities = new ArrayList<>();
    private final Location spawn;

    public StandInWorld(String name) {
        this.name = name;
        spawn = new Location(this, 0.5, 64, 0.5);
    }

    // ---- helpers for the console lines ----
    /** A number as the console shows it: up to two decimals, no trailing zeros. */
    public static String fmt(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
        return java.math.BigDecimal.valueOf(d).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
    public static String at(Location l) { return fmt(l.getX()) + "," + fmt(l.getY()) + "," + fmt(l.getZ()); }
    public static String describe(ItemStack i) { return standin.StandInInventory.describe(i); }

    // ---- entity bookkeeping ----
    void add(StandInEntity e) {
        if (!entities.contains(e)) entities.add(e);
        e.world = this;
        e.loc.setWorld(this);
        e.added = true;
    }
    void remove(StandInEntity e) { entities.remove(e); }
    /** A snapshot of the entities, in spawn order. */
    public List<StandInEntity> list() { return new ArrayList<>(entities); }
    public StandInEntity byId(int id) {
        for (StandInEntity e : entities) if (e.id == id) return e;
        return null;
    }
    /** One server tick: projectiles fly, effects run out. */
    public void tick() { for (StandInEntity e : list()) if (e.isValid()) e.tick(); }

    /** Spawns a new entity; living ones (not players) fire CreatureSpawnEvent and stay out of the world if it is cancelled. */
    public StandInEntity spawn(Location loc, EntityType type, SpawnReason reason) {
        Location l = loc.clone();
        l.setWorld(this);
        StandInEntity e = Mobs.create(type, l);
        if (e instanceof LivingEntity) {
            CreatureSpawnEvent ev = new CreatureSpawnEvent((LivingEntity) e, reason);
            StandInEntity.call(ev);
            if (ev.isCancelled()) {
                e.dead = true;
                StandInEntity.print("[spawn " + type + " at " + at(l) + " cancelled]");
                return e;
            }
        }
        add(e);
        StandInEntity.print("[spawn " + e.id + " " + type + " at " + at(l) + "]");
        return e;
    }

    public String getName() { return name; }
    /** Entities whose position lies within x, y, z of the location on each axis. */
    public Collection<Entity> getNearbyEntities(Location c, double x, double y, double z) {
        List<Entity> l = new ArrayList<>();
        for (StandInEntity e : entities)
            if (!e.dead && Math.abs(e.loc.getX() - c.getX()) <= x && Math.abs(e.loc.getY() - c.getY()) <= y
                    && Math.abs(e.loc.getZ() - c.getZ()) <= z) l.add(e);
        return l;
    }
    public Entity spawnEntity(Location loc, EntityType type) { return spawn(loc, type, SpawnReason.CUSTOM); }
    public Location getSpawnLocation() { return spawn.clone(); }
    public Chunk getChunkAt(Location l) {
        int cx = l.getBlockX() >> 4, cz = l.getBlockZ() >> 4;
        return () -> {
            List<Entity> in = new ArrayList<>();
            for (StandInEntity e : entities) if (e.loc.getBlockX() >> 4 == cx && e.loc.getBlockZ() >> 4 == cz) in.add(e);
            return in.toArray(new Entity[0]);
        };
    }

    /** A bolt that only shows: it hurts no one. */
    public LightningStrike strikeLightningEffect(Location where) {
        StandInEntity.print("[lightning at " + at(where) + "]");
        class Bolt extends StandInEntity implements LightningStrike {
            Bolt() { super(EntityType.LIGHTNING, where); }
        }
        return new Bolt();
    }
    /** Prints the blast; with power > 0 living entities within 2 x power take vanilla explosion damage. */
    public boolean createExplosion(Location loc, float power) {
        StandInEntity.print("[explosion at " + at(loc) + " power " + fmt(power) + "]");
        double r = 2 * power;
        if (r > 0) for (Entity e : getNearbyEntities(loc, r, r, r)) {
            double impact = 1 - e.getLocation().distance(loc) / r;
            if (impact > 0 && e instanceof StandInLiving)
                ((StandInLiving) e).hurt(null, (int) ((impact * impact + impact) / 2 * 7 * r + 1));
        }
        return true;
    }
    public void playSound(Location l, Sound sound, float volume, float pitch) {
        StandInEntity.print("[sound at " + name + " " + at(l) + " " + sound + "]");
    }
    public void playEffect(Location l, Effect effect, int data) { StandInEntity.print("[effect " + effect + " at " + at(l) + "]"); }
    public Spigot spigot() {
        return new Spigot() {
            @Override public void playEffect(Location l, Effect effect, int id, int data, float ox, float oy, float oz, float speed, int count, int radius) {
                StandInWorld.this.playEffect(l, effect, data);
            }
            @Override public LightningStrike strikeLightningEffect(Location loc, boolean silent) { return StandInWorld.this.strikeLightningEffect(loc); }
        };
    }
}
