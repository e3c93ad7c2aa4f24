// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

/**
 * A shaped crafting recipe: 1 to 3 rows of 1 to 3 key characters, each key mapped to an ingredient
 * (a space or an unset key means an empty cell). Data 32767 in an ingredient matches any data value.
 */
public class ShapedRecipe implements Recipe {
    private final ItemStack output;
    private String[] rows;
    private Map<Character, ItemStack> ingredients = new HashMap<>();

    public ShapedRecipe(ItemStack result) { this.output = new ItemStack(result); }

    /** Sets the rows; keys no longer in the shape lose their ingredient, new keys start unset. */
    public ShapedRecipe shape(String... shape) {
        if (shape == null || shape.length < 1 || shape.length > 3)
            throw new IllegalArgumentException("Crafting recipes should be 1, 2 or 3 rows");
        for (String row : shape)
            if (row == null || row.length() < 1 || row.length() > 3)
                throw new IllegalArgumentException("Crafting rows should be 1, 2 or 3 characters");
        rows = shape.clone();
        Map<Character, ItemStack> kept = new HashMap<>();
        for (String row : rows) for (char c : row.toCharArray()) kept.put(c, ingredients.get(c));
        ingredients = kept;
        return this;
    }

    public ShapedRecipe setIngredient(char key, MaterialData ingredient) {
        return setIngredient(key, ingredient.getItemType(), ingredient.getData());
    }
    public ShapedRecipe setIngredient(char key, Material ingredient) { return setIngredient(key, ingredient, 0); }

    @Deprecated
    public ShapedRecipe setIngredient(char key, Material ingredient, int raw) {
        if (!ingredients.containsKey(key)) throw new IllegalArgumentException("Symbol does not appear in the shape: " + key);
        if (raw == -1) raw = Short.MAX_VALUE;
        ingredients.put(key, new ItemStack(ingredient, 1, (short) raw));
        return this;
    }

    /** Copies of the ingredients by key; keys without an ingredient (such as ' ') map to null. */
    public Map<Character, ItemStack> getIngredientMap() {
        Map<Character, ItemStack> copy = new HashMap<>();
        for (Map.Entry<Character, ItemStack> e : ingredients.entrySet())
            copy.put(e.getKey(), e.getValue() == null ? null : e.getValue().clone());
        return copy;
    }

    public String[] getShape() { return rows.clone(); }
    @Override public ItemStack getResult() { return output.clone(); }
}
