// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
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
    public ItemStack(Material type, int amount, short damage) { this(type.getId(), amount, damage); }
    @Deprecated public ItemStack(int type) { this(type, 1); }
    @Deprecated public ItemStack(int type, int amount) { this(type, amount, (short) 0); }
    @Deprecated public ItemStack(int type, int amount, short damage) { this.type = type; this.amount = amount; this.durability = damage; }

    public ItemStack(ItemStack stack) {
        this(stack.getTypeId(), stack.getAmount(), stack.getDurability());
        if (stack.getData() != null) data = stack.getData().clone();
        if (stack.hasItemMeta()) setItemMeta(stack.getItemMeta());
    }

    public Material getType() { return Material.getMaterial(type); }
    public void setType(Material type) { setTypeId(type.getId()); }
    @Deprecated public int getTypeId() { return type; }
    @Deprecated public void setTypeId(int type) {
        this.type = type;
        if (meta != null) meta = StandInItemMeta.asMetaFor(meta, getType());
        data = new MaterialData(type, (byte) 0);
    }

    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    public int getMaxStackSize() { Material m = getType(); return m == null ? -1 : m.getMaxStackSize(); }

    public MaterialData getData() {
        if (data == null) data = new MaterialData(type, (byte) durability);
        return data;
    }
    public void setData(MaterialData data) { this.data = data; }

    public boolean hasItemMeta() { return meta != null && !meta.isEmpty(); }
    public ItemMeta getItemMeta() { return meta == null ? StandInItemMeta.forMaterial(getType()) : meta.clone(); }

    /** Stores a copy; false (nothing changes) when the kind of meta does not fit this item. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null) { meta = null; return true; }
        if (!((StandInItemMeta) itemMeta).applicableTo(getType())) return false;
        meta = StandInItemMeta.asMetaFor(itemMeta, getType());
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return meta == null ? Collections.<Enchantment, Integer>emptyMap() : meta.getEnchants();
    }
    public boolean containsEnchantment(Enchantment ench) { return meta != null && meta.hasEnchant(ench); }
    public int getEnchantmentLevel(Enchantment ench) { return meta == null ? 0 : meta.getEnchantLevel(ench); }
    public void addEnchantment(Enchantment ench, int level) {
        if (level < ench.getStartLevel() || level > ench.getMaxLevel())
            throw new IllegalArgumentException("Enchantment level is either too low or too high (given " + level
                    + ", bounds are " + ench.getStartLevel() + " to " + ench.getMaxLevel() + ")");
        addUnsafeEnchantment(ench, level);
    }
    public void addUnsafeEnchantment(Enchantment ench, int level) {
        if (meta == null) meta = StandInItemMeta.forMaterial(getType());
        if (meta != null) meta.addEnchant(ench, level, true);
    }
    public int removeEnchantment(Enchantment ench) {
        int level = getEnchantmentLevel(ench);
        if (level > 0) meta.removeEnchant(ench);
        return level;
    }

    /** Same type, durability and meta; the amount may differ. */
    public boolean isSimilar(ItemStack stack) {
        if (stack == null) return false;
        if (stack == this) return true;
        return type == stack.type && durability == stack.durability && hasItemMeta() == stack.hasItemMeta()
                && (!hasItemMeta() || meta.equals(stack.meta));
    }

    @Override public boolean equals(Object o) {
        return o instanceof ItemStack && amount == ((ItemStack) o).amount && isSimilar((ItemStack) o);
    }
    @Override public int hashCode() {
        return ((31 + type) * 31 + amount) * 31 + (durability & 0xffff) * 31 + (hasItemMeta() ? meta.hashCode() : 0);
    }

    @Override public ItemStack clone() {
        try {
            ItemStack s = (ItemStack) super.clone();
            if (meta != null) s.meta = meta.clone();
            if (data != null) s.data = data.clone();
            return s;
        } catch (CloneNotSupportedException e) { throw new Error(e); }
    }

    @Override public String toString() {
        Material m = getType();
        return "ItemStack{" + (m == null ? String.valueOf(type) : m.name()) + " x " + amount
                + (durability != 0 ? ":" + durability : "") + (hasItemMeta() ? ", " + meta : "") + "}";
    }
}
