// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.material;

/** A material with its data byte (wool colour, skull type ...). */
public class MaterialData implements Cloneable {
    private final int type;
    private byte data;

    @Deprecated public MaterialData(int type, byte data) { this.type = type; this.data = data; }

    @Deprecated public byte getData() { return data; }
    @Deprecated public void setData(byte data) { this.data = data; }

    @Override public MaterialData clone() {
        try { return (MaterialData) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); }
    }
}
