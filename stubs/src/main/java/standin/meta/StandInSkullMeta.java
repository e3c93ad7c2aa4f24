// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package standin.meta;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInSkullMeta extends StandInItemMeta implements SkullMeta {
    private String owner;

    /**
     * No length check here; CraftBukkit refuses owner names over 16 characters.
     */
    @Override public boolean setOwner(String name) {
        owner = name;
        return true;
    }

    @Override public boolean applicableTo(Material type) { return type == Material.SKULL_ITEM; }
    @Override public boolean isEmpty() { return super.isEmpty() && (owner == null || owner.isEmpty()); }
    @Override public boolean equals(Object o) { return super.equals(o) && Objects.equals(owner, ((StandInSkullMeta) o).owner); }
    @Override public int hashCode() { return super.hashCode() * 31 + Objects.hashCode(owner); }
}
