// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package standin.meta;

import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInSkullMeta extends StandInItemMeta implements SkullMeta {
    private String owner;

    @Override public String getOwner() { return owner; }
    @Override public boolean hasOwner() { return owner != null && !owner.isEmpty(); }
    @Override public boolean setOwner(String name) {
        if (name != null && name.length() > 16) return false;
        owner = name;
        return true;
    }

    @Override public boolean applicableTo(Material type) { return type == Material.SKULL_ITEM; }
    @Override public boolean isEmpty() { return super.isEmpty() && !hasOwner(); }
    @Override public StandInSkullMeta clone() { return (StandInSkullMeta) super.clone(); }
    @Override public boolean equals(Object o) { return super.equals(o) && Objects.equals(owner, ((StandInSkullMeta) o).owner); }
    @Override public int hashCode() { return super.hashCode() * 31 + Objects.hashCode(owner); }
    @Override protected String kind() { return "SKULL"; }
    @Override protected void describe(Map<String, Object> out) { if (hasOwner()) out.put("skull-owner", owner); }
}
