// Stand-in for the Bukkit 1.8 server (CraftBukkit), written for EarthQuakeRpg from its calls.
package standin;

import java.util.List;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

/** A crafting grid: slot 0 is the result, slots 1-9 (WORKBENCH) or 1-4 (the player's own CRAFTING grid) the matrix. */
public class StandInCraftingInventory extends StandInInventory implements CraftingInventory {
    private final int width;
    private Recipe recipe;

    public StandInCraftingInventory(InventoryType type) {
        super(type == InventoryType.WORKBENCH ? 10 : 5, type == InventoryType.WORKBENCH ? 10 : 5, "Crafting", type);
        width = type == InventoryType.WORKBENCH ? 3 : 2;
    }

    public ItemStack getResult() { return items[0]; }
    public void setResult(ItemStack newResult) { setItem(0, newResult); }
    public Recipe getRecipe() { return recipe; }
    public void setRecipe(Recipe recipe) { this.recipe = recipe; }

    /** The matrix cells; an empty cell is an AIR stack (type id 0), as on a 1.8 server. */
    public ItemStack[] getMatrix() {
        ItemStack[] m = new ItemStack[width * width];
        for (int i = 0; i < m.length; i++) m[i] = items[i + 1] != null ? items[i + 1] : new ItemStack(Material.AIR, 0);
        return m;
    }

    /** The first shaped recipe whose shape (at any offset, or mirrored) and ingredients (material; data unless -1/32767) fill the grid. */
    public Recipe findRecipe(List<Recipe> recipes) {
        for (Recipe r : recipes) {
            if (!(r instanceof ShapedRecipe)) continue;
            ShapedRecipe s = (ShapedRecipe) r;
            String[] shape = s.getShape();
            int h = shape.length, w = 0;
            for (String row : shape) w = Math.max(w, row.length());
            for (int dy = 0; dy + h <= width; dy++)
                for (int dx = 0; dx + w <= width; dx++)
                    for (int mirror = 0; mirror < 2; mirror++)
                        if (fits(s.getIngredientMap(), shape, w, h, dx, dy, mirror == 1)) return r;
        }
        return null;
    }

    private boolean fits(Map<Character, ItemStack> ingredients, String[] shape, int w, int h, int dx, int dy, boolean mirror) {
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < width; x++) {
                ItemStack want = null;
                int rx = x - dx, ry = y - dy;
                if (rx >= 0 && rx < w && ry >= 0 && ry < h) {
                    String row = shape[ry];
                    int cx = mirror ? w - 1 - rx : rx;
                    want = cx < row.length() ? ingredients.get(row.charAt(cx)) : null;
                }
                ItemStack have = items[1 + y * width + x];
                if (want == null || want.getType() == Material.AIR) {
                    if (have != null) return false;
                } else {
                    if (have == null || have.getType() != want.getType()) return false;
                    short d = want.getDurability();
                    if (d != -1 && d != Short.MAX_VALUE && d != have.getDurability()) return false;
                }
            }
        }
        return true;
    }
}
