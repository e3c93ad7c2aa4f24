// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package standin.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/** Plain item meta; the subclasses add the skull owner and the leather colour. */
public class StandInItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    /** A fresh meta of the kind the material takes, or null for AIR (as Bukkit's item factory does). */
    public static StandInItemMeta forMaterial(Material type) {
        if (type == null || type == Material.AIR) return null;
        if (type == Material.SKULL_ITEM) return new StandInSkullMeta();
        if (StandInLeatherArmorMeta.isLeather(type)) return new StandInLeatherArmorMeta();
        return new StandInItemMeta();
    }

    /** A copy of meta in the kind the material takes (kind-specific fields kept when the kind matches). */
    public static StandInItemMeta asMetaFor(ItemMeta meta, Material type) {
        StandInItemMeta to = forMaterial(type);
        if (to == null || meta == null) return to;
        StandInItemMeta from = (StandInItemMeta) meta;
        if (from.getClass() == to.getClass()) return from.clone();
        to.displayName = from.displayName;
        to.lore = from.lore == null ? null : new ArrayList<>(from.lore);
        to.enchants = new LinkedHashMap<>(from.enchants);
        return to;
    }

    /** Whether this kind of meta may be put on an item of the type. */
    public boolean applicableTo(Material type) { return type != null && type != Material.AIR; }

    /** True when nothing is set, so the item counts as having no meta. */
    public boolean isEmpty() { return !hasDisplayName() && lore == null && enchants.isEmpty(); }

    @Override public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name; }
    @Override public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    @Override public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void setLore(List<String> lines) {
        if (lines == null) { lore = null; return; }
        lore = new ArrayList<>();
        for (String s : lines) lore.add(s == null ? "" : s);
    }

    /** The plug-in always ignores the level limits, so no limits are kept here. */
    @Override public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    @Override public StandInItemMeta clone() {
        try {
            StandInItemMeta m = (StandInItemMeta) super.clone();
            m.lore = lore == null ? null : new ArrayList<>(lore);
            m.enchants = new LinkedHashMap<>(enchants);
            return m;
        } catch (CloneNotSupportedException e) { throw new Error(e); }
    }

    @Override public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        StandInItemMeta m = (StandInItemMeta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants);
    }
    @Override public int hashCode() { return Objects.hash(getClass(), displayName, lore, enchants); }
}
