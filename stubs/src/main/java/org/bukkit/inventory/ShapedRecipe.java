// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * A shaped crafting recipe: rows of key characters, each key mapped to an ingredient (a key
 * without one means an empty cell). Data 32767 in an ingredient matches any data value.
 */
public class ShapedRecipe implements Recipe {
    private final ItemStack output;
    private String[] rows;
    private final Map<Character, ItemStack> ingredients = new HashMap<>();

    public ShapedRecipe(ItemStack result) { this.output = new ItemStack(result); }

    public ShapedRecipe shape(String... shape) {
        rows = shape.clone();
        return this;
    }

    @Deprecated
    public ShapedRecipe setIngredient(char key, Material ingredient, int raw) {
        ingredients.put(key, new ItemStack(ingredient, 1, (short) raw));
        return this;
    }

    /** Copies of the ingredients by key. */
    public Map<Character, ItemStack> getIngredientMap() {
        Map<Character, ItemStack> copy = new HashMap<>();
        for (Map.Entry<Character, ItemStack> e : ingredients.entrySet()) copy.put(e.getKey(), e.getValue().clone());
        return copy;
    }

    public String[] getShape() { return rows.clone(); }
    @Override public ItemStack getResult() { return output.clone(); }
}
