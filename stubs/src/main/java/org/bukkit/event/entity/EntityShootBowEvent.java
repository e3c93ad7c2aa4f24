// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityShootBowEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    public HandlerList getHandlers() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final Entity projectile;
    private final float force;

    /**
     * This stub takes no bow item and offers neither getBow() nor setProjectile(), unlike Bukkit's
     * event.
     */
    public EntityShootBowEvent(LivingEntity shooter, Entity projectile, float force) {
        super(shooter);
        this.projectile = projectile;
        this.force = force;
    }
    @Override public LivingEntity getEntity() { return (LivingEntity) entity; }
    public Entity getProjectile() { return projectile; }
    public float getForce() { return force; }
}
