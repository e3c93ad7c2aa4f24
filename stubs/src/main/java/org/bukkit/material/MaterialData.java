// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/** A material with its data byte (wool colour, skull type ...). */
public class MaterialData implements Cloneable {
    private final int type;
    private byte data;

    public MaterialData(Material type) { this(type, (byte) 0); }
    public MaterialData(Material type, byte data) { this(type.getId(), data); }
    @Deprecated public MaterialData(int type) { this(type, (byte) 0); }
    @Deprecated public MaterialData(int type, byte data) { this.type = type; this.data = data; }

    @Deprecated public byte getData() { return data; }
    @Deprecated public void setData(byte data) { this.data = data; }
    public Material getItemType() { return Material.getMaterial(type); }
    @Deprecated public int getItemTypeId() { return type; }

    public ItemStack toItemStack() { return toItemStack(0); }
    public ItemStack toItemStack(int amount) { return new ItemStack(type, amount, data); }

    @Override public MaterialData clone() {
        try { return (MaterialData) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); }
    }
    @Override public boolean equals(Object o) {
        return o instanceof MaterialData && ((MaterialData) o).type == type && ((MaterialData) o).data == data;
    }
    @Override public int hashCode() { return type << 8 ^ data; }
    @Override public String toString() { return getItemType() + "(" + data + ")"; }
}
