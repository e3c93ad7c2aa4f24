// Stand-in for the Bukkit 1.8 server (CraftBukkit), written for EarthQuakeRpg from its calls.
package standin;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** A chest-like inventory: its slots hold copies of what is put in (null = empty); getItem returns the live stack. */
public class StandInInventory implements Inventory {
    protected final ItemStack[] items;
    private final int size;
    private final String title;
    private final InventoryType type;

    public StandInInventory(int size, String title) { this(size, size, title, InventoryType.CHEST); }

    protected StandInInventory(int size, int slots, String title, InventoryType type) {
        this.items = new ItemStack[slots];
        this.size = size;
        this.title = title;
        this.type = type;
    }

    public int getSize() { return size; }
    public String getName() { return title; }
    public String getTitle() { return title; }
    public InventoryType getType() { return type; }
    public ItemStack getItem(int index) { return items[index]; }
    public void setItem(int index, ItemStack item) { items[index] = copy(item); }

    static ItemStack copy(ItemStack item) {
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
    }

    /** Fills similar part stacks first (up to the material's stack size), then empty slots; what does not fit is returned by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            // A null argument ends here in a NullPointerException, where CraftBukkit first checks
            // for null items and throws IllegalArgumentException instead.
            ItemStack item = add[i].clone();
            while (item.getAmount() > 0) {
                int partial = firstPartial(item);
                if (partial >= 0) {
                    ItemStack p = items[partial];
                    int move = Math.min(item.getAmount(), p.getMaxStackSize() - p.getAmount());
                    p.setAmount(p.getAmount() + move);
                    item.setAmount(item.getAmount() - move);
                    continue;
                }
                int free = firstEmpty();
                if (free < 0) { left.put(i, item); break; }
                ItemStack put = item.clone();
                put.setAmount(Math.min(item.getAmount(), 64));
                setItem(free, put);
                item.setAmount(item.getAmount() - put.getAmount());
            }
        }
        return left;
    }

    private int firstPartial(ItemStack item) {
        for (int i = 0; i < size; i++) {
            ItemStack s = items[i];
            if (s != null && s.getAmount() < s.getMaxStackSize() && s.isSimilar(item)) return i;
        }
        return -1;
    }

    public ItemStack[] getContents() { return Arrays.copyOf(items, size); }

    public void setContents(ItemStack[] contents) {
        for (int i = 0; i < size; i++) setItem(i, i < contents.length ? contents[i] : null);
    }

    private int firstEmpty() {
        for (int i = 0; i < size; i++) if (items[i] == null) return i;
        return -1;
    }

    public void clear() { for (int i = 0; i < size; i++) items[i] = null; }

    /** One stack for the console: {@code DIAMOND_SWORD x1 "Name" | lore1 | lore2} (data value after a colon when not 0). */
    public static String describe(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) return "nothing";
        StringBuilder b = new StringBuilder(item.getType().name());
        if (item.getDurability() != 0) b.append(':').append(item.getDurability());
        b.append(" x").append(item.getAmount());
        ItemMeta m = item.hasItemMeta() ? item.getItemMeta() : null;
        if (m != null && m.hasDisplayName()) b.append(" \"").append(m.getDisplayName()).append("\"");
        if (m != null && m.hasLore()) for (String l : m.getLore()) b.append(" | ").append(l);
        return b.toString();
    }
}
