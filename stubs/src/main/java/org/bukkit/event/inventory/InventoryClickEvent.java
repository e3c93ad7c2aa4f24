// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final ClickType click;
    private final int rawSlot;
    private boolean cancelled;

    /** A click on a raw slot of the view. */
    public InventoryClickEvent(InventoryView view, int slot, ClickType click) {
        super(view);
        this.rawSlot = slot;
        this.click = click;
    }

    public HumanEntity getWhoClicked() { return getView().getPlayer(); }
    public ClickType getClick() { return click; }

    /** The item in the clicked slot; an empty slot gives an AIR stack, as on a 1.8 server. */
    public ItemStack getCurrentItem() {
        return getView().getItem(rawSlot);
    }

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    public HandlerList getHandlers() { return handlers; }
}
