// Stand-in for the Bukkit 1.8 server (CraftBukkit), written for EarthQuakeRpg from its calls.
package standin;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 36 slots (0-8 the hotbar) plus armour in slots 36-39 (boots, leggings, chestplate, helmet) and the held hotbar slot. */
public class StandInPlayerInventory extends StandInInventory implements PlayerInventory {
    private int held;

    public StandInPlayerInventory() { super(36, 40, "container.inventory", InventoryType.PLAYER); }

    public ItemStack[] getArmorContents() { return new ItemStack[] {items[36], items[37], items[38], items[39]}; }

    public void setArmorContents(ItemStack[] armor) {
        for (int i = 0; i < 4; i++) setItem(36 + i, i < armor.length ? armor[i] : null);
    }

    public ItemStack getHelmet() { return items[39]; }
    public ItemStack getChestplate() { return items[38]; }
    public ItemStack getLeggings() { return items[37]; }
    public ItemStack getBoots() { return items[36]; }
    /** The held stack; an empty hand gives an AIR stack of amount 0, as on a 1.8 server. */
    public ItemStack getItemInHand() { return items[held] != null ? items[held] : new ItemStack(Material.AIR, 0); }
    public void setItemInHand(ItemStack stack) { setItem(held, stack); }
    public int getHeldItemSlot() { return held; }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("The held slot is one of the hotbar's 0-8, not " + slot);
        held = slot;
    }
}
