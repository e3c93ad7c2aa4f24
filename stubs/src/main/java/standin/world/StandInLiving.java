// Stand-in for the Minecraft server's living entities, written for EarthQuakeRpg: health, damage, death, effects.
package standin.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import standin.StandInServer;

public class StandInLiving extends StandInEntity implements LivingEntity {
    protected double health, maxHealth;
    /** Active effects by type name, with the tick each one ends. */
    protected final Map<String, PotionEffect> effects = new LinkedHashMap<>();
    protected final Map<String, Long> effectEnds = new LinkedHashMap<>();
    protected EntityEquipment equipment = new Equipment();
    protected Player killer;
    /** What the mob last chose to attack (EntityTargetEvent). */
    public Entity target;

    public StandInLiving(EntityType type, Location loc) {
        super(type, loc);
        health = maxHealth = Mobs.stat(type, 0);
    }

    static long now() { return StandInServer.get().currentTick(); }
    static String label(Entity e) { return e instanceof StandInEntity ? ((StandInEntity) e).label() : e.getName(); }
    /** Who is behind a damager: a projectile's shooter, else the damager itself. */
    static Entity responsible(Entity damager) {
        if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Entity)
            return (Entity) ((Projectile) damager).getShooter();
        return damager;
    }

    /** One hit: fires EntityDamage(ByEntity)Event; unless cancelled the final damage lowers health, at 0 it dies. */
    public boolean hurt(Entity damager, double amount) {
        if (!isValid()) return false;
        EntityDamageEvent ev = damager == null ? new EntityDamageEvent(this, amount) : new EntityDamageByEntityEvent(damager, this, amount);
        Entity by = damager == null ? null : responsible(damager);
        Player before = killer;
        if (by instanceof Player && by != this) killer = (Player) by;
        call(ev);
        if (ev.isCancelled()) { killer = before; return false; }
        if (!isValid()) return true;
        double d = Math.max(0, ev.getFinalDamage());
        health = Math.max(0, health - d);
        print("[damage " + label() + " " + StandInWorld.fmt(d) + (damager != null ? " by " + label(damager) : "")
                + ", health " + StandInWorld.fmt(health) + "/" + StandInWorld.fmt(maxHealth) + "]");
        if (health <= 0) die();
        else if (by instanceof LivingEntity && by != this && !(this instanceof Player)) {
            EntityTargetEvent te = new EntityTargetEvent(this, by);
            call(te);
            if (!te.isCancelled()) target = te.getTarget();
        }
        return true;
    }

    /** EntityDeathEvent with the vanilla drops and exp (exp only when a player killed it); drops printed after. */
    protected void die() {
        health = 0;
        dead = true;
        print("[death " + label() + (killer != null ? " killed by " + killer.getName() : "") + "]");
        EntityDeathEvent ev = new EntityDeathEvent(this, deathDrops(), deathExp());
        call(ev);
        for (ItemStack i : ev.getDrops()) if (i != null) print("[drop] " + StandInWorld.describe(i));
        if (ev.getDroppedExp() > 0) print("[drop] " + ev.getDroppedExp() + " exp");
        afterDeath();
    }
    /**
     * Exactly one of each listed item drops here, while vanilla rolls a count per kill.
     */
    protected List<ItemStack> deathDrops() {
        List<ItemStack> drops = new ArrayList<>();
        for (String name : Mobs.drops(type)) {
            Material m = Material.getMaterial(name);
            if (m != null) drops.add(new ItemStack(m, 1));
        }
        if (equipment instanceof Equipment) drops.addAll(((Equipment) equipment).sureDrops());
        return drops;
    }
    protected int deathExp() { return killer != null ? (int) Mobs.stat(type, 2) : 0; }
    protected void afterDeath() { removeFromWorld(); }

    /** Regeneration: fires EntityRegainHealthEvent; health rises by its amount, up to max. */
    public void regain(double amount) {
        if (!isValid()) return;
        EntityRegainHealthEvent ev = new EntityRegainHealthEvent(this, amount);
        call(ev);
        health = Math.min(maxHealth, health + Math.max(0, ev.getAmount()));
        print("[regain " + label() + " " + StandInWorld.fmt(ev.getAmount()) + ", health " + StandInWorld.fmt(health)
                + "/" + StandInWorld.fmt(maxHealth) + "]");
    }

    @Override void tick() {
        super.tick();
        long now = now();
        effectEnds.entrySet().removeIf(e -> {
            boolean over = e.getValue() <= now;
            if (over) effects.remove(e.getKey());
            return over;
        });
    }

    public void damage(double amount) { hurt(null, amount); }
    public void damage(double amount, Entity source) { hurt(source, amount); }
    public double getHealth() { return health; }
    public void setHealth(double h) {
        if (h < 0 || h > maxHealth) throw new IllegalArgumentException("Health " + h + " is outside 0 to the max health " + maxHealth);
        health = h;
        if (h == 0 && isValid()) die();
    }
    public double getMaxHealth() { return maxHealth; }
    /**
     * There is no check here, while Bukkit throws IllegalArgumentException for a max health of 0
     * or less.
     */
    public void setMaxHealth(double max) {
        maxHealth = max;
        if (health > max) health = max;
    }

    /**
     * Every mob gets 1.62, the player's value, while in vanilla the eye height follows the mob's
     * size.
     */
    public double getEyeHeight() { return 1.62; }
    public Location getEyeLocation() { return getLocation().add(0, getEyeHeight(), 0); }

    public boolean addPotionEffect(PotionEffect effect) {
        String k = effect.getType().getName();
        if (effects.containsKey(k)) return false;
        effects.put(k, effect);
        effectEnds.put(k, now() + effect.getDuration());
        return true;
    }
    /** Each with its remaining duration. */
    public Collection<PotionEffect> getActivePotionEffects() {
        List<PotionEffect> list = new ArrayList<>();
        for (PotionEffect e : effects.values())
            list.add(new PotionEffect(e.getType(), (int) Math.min(Integer.MAX_VALUE, effectEnds.get(e.getType().getName()) - now()),
                    e.getAmplifier()));
        return list;
    }
    public EntityEquipment getEquipment() { return equipment; }
    public Player getKiller() { return killer; }

    @SuppressWarnings("unchecked")
    public <T extends Projectile> T launchProjectile(Class<? extends T> kind) {
        StandInProjectile p = StandInProjectile.create(kind, getEyeLocation(), this);
        p.setVelocity(getLocation().getDirection().multiply(1.5));
        world.add(p);
        print("[launch " + getName() + " " + p.getType() + "]");
        return (T) p;
    }

    /** Hand and armour; slots 0 hand, 1 boots, 2 leggings, 3 chestplate, 4 helmet. Stacks are copied in and out. */
    public static class Equipment implements EntityEquipment {
        private final ItemStack[] items = new ItemStack[5];
        private final float[] chances = {0.085f, 0.085f, 0.085f, 0.085f, 0.085f};

        public Equipment() {}
        protected ItemStack get(int slot) { return items[slot] == null ? null : items[slot].clone(); }
        protected void set(int slot, ItemStack item) { items[slot] = item == null ? null : item.clone(); }
        /** Only a drop chance of 1 or more drops (no dice in the stand-in). */
        List<ItemStack> sureDrops() {
            List<ItemStack> l = new ArrayList<>();
            for (int i = 0; i < 5; i++) if (chances[i] >= 1 && get(i) != null && get(i).getType() != Material.AIR) l.add(get(i));
            return l;
        }

        public ItemStack getItemInHand() { return get(0); }
        public void setItemInHand(ItemStack stack) { set(0, stack); }
        public void setBoots(ItemStack boots) { set(1, boots); }
        public void setLeggings(ItemStack leggings) { set(2, leggings); }
        public void setChestplate(ItemStack chestplate) { set(3, chestplate); }
        public void setHelmet(ItemStack helmet) { set(4, helmet); }
        public ItemStack[] getArmorContents() { return new ItemStack[] {get(1), get(2), get(3), get(4)}; }
        public void setItemInHandDropChance(float c) { chances[0] = c; }
        public void setBootsDropChance(float c) { chances[1] = c; }
        public void setLeggingsDropChance(float c) { chances[2] = c; }
        public void setChestplateDropChance(float c) { chances[3] = c; }
        public void setHelmetDropChance(float c) { chances[4] = c; }
    }
}
