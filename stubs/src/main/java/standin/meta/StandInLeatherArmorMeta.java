// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package standin.meta;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class StandInLeatherArmorMeta extends StandInItemMeta implements LeatherArmorMeta {
    /** The undyed leather colour. */
    public static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(0xA06540);
    private Color color = DEFAULT_LEATHER_COLOR;

    static boolean isLeather(Material t) {
        return t == Material.LEATHER_HELMET || t == Material.LEATHER_CHESTPLATE || t == Material.LEATHER_LEGGINGS
                || t == Material.LEATHER_BOOTS;
    }

    @Override public void setColor(Color c) { color = c == null ? DEFAULT_LEATHER_COLOR : c; }

    @Override public boolean applicableTo(Material type) { return isLeather(type); }
    @Override public boolean isEmpty() { return super.isEmpty() && color.equals(DEFAULT_LEATHER_COLOR); }
    @Override public boolean equals(Object o) { return super.equals(o) && color.equals(((StandInLeatherArmorMeta) o).color); }
    @Override public int hashCode() { return super.hashCode() * 31 + color.hashCode(); }
}
