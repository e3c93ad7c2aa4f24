// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

import standin.meta.StandInItemMeta;

/**
 * Type, amount, durability (the data value), material data and meta. getItemMeta() returns a copy
 * (a SkullMeta for SKULL_ITEM, a LeatherArmorMeta for leather armour, null for AIR); changes count
 * only after setItemMeta. getData() is made from the durability the first time it is asked for.
 */
public class ItemStack implements Cloneable {
    private int type;
    private int amount;
    private short durability;
    private MaterialData data;
    private StandInItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
    public ItemStack(Material type, int amount, short damage) { this.type = type.getId(); this.amount = amount; this.durability = damage; }

    public ItemStack(ItemStack stack) {
        this(stack.getType(), stack.getAmount(), stack.getDurability());
        if (stack.getData() != null) data = stack.getData().clone();
        if (stack.hasItemMeta()) setItemMeta(stack.getItemMeta());
    }

    public Material getType() { return Material.getMaterial(type); }
    @Deprecated public int getTypeId() { return type; }

    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public int getMaxStackSize() { Material m = getType(); return m == null ? -1 : m.getMaxStackSize(); }

    public MaterialData getData() {
        if (data == null) data = new MaterialData(type, (byte) durability);
        return data;
    }

    public boolean hasItemMeta() { return meta != null && !meta.isEmpty(); }
    public ItemMeta getItemMeta() { return meta == null ? StandInItemMeta.forMaterial(getType()) : meta.clone(); }

    /** Stores a copy; false (nothing changes) when the kind of meta does not fit this item. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null) { meta = null; return true; }
        if (!((StandInItemMeta) itemMeta).applicableTo(getType())) return false;
        meta = StandInItemMeta.asMetaFor(itemMeta, getType());
        return true;
    }

    /** Same type, durability and meta; the amount may differ. */
    public boolean isSimilar(ItemStack stack) {
        if (stack == null) return false;
        if (stack == this) return true;
        return type == stack.type && durability == stack.durability && hasItemMeta() == stack.hasItemMeta()
                && (!hasItemMeta() || meta.equals(stack.meta));
    }

    @Override public ItemStack clone() {
        try {
            ItemStack s = (ItemStack) super.clone();
            if (meta != null) s.meta = meta.clone();
            if (data != null) s.data = data.clone();
            return s;
        } catch (CloneNotSupportedException e) { throw new Error(e); }
    }
}
