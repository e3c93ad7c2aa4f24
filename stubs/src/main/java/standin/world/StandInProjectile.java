// Stand-in for the Minecraft server's projectiles, written for EarthQuakeRpg: straight flight along the velocity, hits, damage.
package standin.world;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.WitherSkull;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

/** Flies its velocity each tick (no gravity or drag) and hits the first living entity, other than its shooter,
 *  whose body comes within a block of the path; gone after 100 ticks without a hit. */
public abstract class StandInProjectile extends StandInEntity implements Projectile {
    static final double REACH = 1.0;
    static final int LIFETIME = 100;
    protected ProjectileSource shooter;
    private int age;

    protected StandInProjectile(EntityType type, Location loc) { super(type, loc); }

    static StandInProjectile create(Class<?> kind, Location loc, ProjectileSource shooter) {
        StandInProjectile p;
        if (kind == Arrow.class) p = new ArrowImpl(loc);
        else if (kind == Snowball.class) p = new SnowballImpl(loc);
        else if (kind == WitherSkull.class) p = new WitherSkullImpl(loc);
        else if (kind == Fireball.class) p = new FireballImpl(loc);
        else throw new IllegalArgumentException("Cannot launch a " + kind.getSimpleName());
        p.shooter = shooter;
        return p;
    }

    /** Vanilla damage of a hit. */
    protected abstract double hitDamage();

    public ProjectileSource getShooter() { return shooter; }
    public void setShooter(ProjectileSource source) { shooter = source; }

    @Override void tick() {
        super.tick();
        if (!isValid()) return;
        Vector from = loc.toVector(), step = velocity.clone();
        double len2 = step.lengthSquared();
        StandInLiving hit = null;
        double best = 2;
        for (StandInEntity e : world.list()) {
            if (!(e instanceof StandInLiving) || e == shooter || !e.isValid()) continue;
            Vector body = e.loc.toVector().add(new Vector(0, 0.9, 0));
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, body.clone().subtract(from).dot(step) / len2));
            Vector closest = from.clone().add(step.clone().multiply(t));
            if (closest.distance(body) <= REACH && t < best) { best = t; hit = (StandInLiving) e; }
        }
        if (hit != null) {
            loc.add(step.multiply(best));
            print("[hit " + hit.label() + " by " + label() + (shooter instanceof LivingEntity ? " from " + ((LivingEntity) shooter).getName() : "") + "]");
            removeFromWorld();
            // No ProjectileHitEvent fires here before the damage, unlike the server, which calls
            // it on each hit.
            hit.hurt(this, hitDamage());
            return;
        }
        loc.add(step);
        if (++age >= LIFETIME) removeFromWorld();
    }

    public static class ArrowImpl extends StandInProjectile implements Arrow {
        public ArrowImpl(Location loc) { super(EntityType.ARROW, loc); }
        /** As vanilla without the random critical bonus: speed times 2, rounded up. */
        protected double hitDamage() { return Math.ceil(velocity.length() * 2); }
    }
    public static class SnowballImpl extends StandInProjectile implements Snowball {
        public SnowballImpl(Location loc) { super(EntityType.SNOWBALL, loc); }
        protected double hitDamage() { return 0; }
    }
    /**
     * Fireballs and wither skulls only deal their hit damage here, while vanilla ones also explode
     * on impact.
     */
    public static class FireballImpl extends StandInProjectile implements Fireball {
        public FireballImpl(Location loc) { this(EntityType.FIREBALL, loc); }
        protected FireballImpl(EntityType type, Location loc) { super(type, loc); }
        protected double hitDamage() { return 6; }
    }
    public static class WitherSkullImpl extends FireballImpl implements WitherSkull {
        public WitherSkullImpl(Location loc) { super(EntityType.WITHER_SKULL, loc); }
        protected double hitDamage() { return 8; }
    }
}
