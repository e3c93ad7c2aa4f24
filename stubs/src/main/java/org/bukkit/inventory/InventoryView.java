// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/** What a player has open: a top inventory over their own (bottom) one, addressed by raw slot numbers. */
public abstract class InventoryView {
    public abstract Inventory getTopInventory();
    public abstract Inventory getBottomInventory();
    public abstract HumanEntity getPlayer();
    public abstract InventoryType getType();

    public void setItem(int slot, ItemStack item) {
        (slot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory()).setItem(convertSlot(slot), item);
    }

    /** The stack in that raw slot; an empty slot gives an AIR stack of amount 0, as CraftBukkit's mirror does. */
    public ItemStack getItem(int slot) {
        Inventory inv = slot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
        ItemStack item = inv.getItem(convertSlot(slot));
        return item != null ? item : new ItemStack(Material.AIR, 0);
    }

    public final int convertSlot(int rawSlot) {
        int top = getTopInventory().getSize();
        if (rawSlot < top) return rawSlot;
        int slot = rawSlot - top;
        if (getType() == InventoryType.CRAFTING) {
            if (slot < 4) return 39 - slot;
            slot -= 4;
        }
        return slot >= 27 ? slot - 27 : slot + 9;
    }

    public final int countSlots() {
        return getTopInventory().getSize() + getBottomInventory().getSize() + (getType() == InventoryType.CRAFTING ? 4 : 0);
    }

    public final String getTitle() { return getTopInventory().getTitle(); }
}
