// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.HandlerList;

/**
 * This stub is not cancellable and keeps no regain reason, unlike Bukkit's event.
 */
public class EntityRegainHealthEvent extends EntityEvent {
    private static final HandlerList handlers = new HandlerList();
    public HandlerList getHandlers() { return handlers; }
    private double amount;

    public EntityRegainHealthEvent(Entity entity, double amount) {
        super(entity);
        this.amount = amount;
    }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
}
