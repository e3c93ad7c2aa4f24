/*
 * Holds one item definition read from the YAML section whose key is the item's name: numeric type,
 * lore, enchants, level, allowed classes and commands. When enabled, the constructor also builds a
 * 3x3 shaped crafting recipe and registers it with the server. It stores the first nine material
 * names as a comma-joined key, which EqItemHandler.getItemByRecipe matches against. getResultItem
 * builds a fresh ItemStack from the stored type, name, lore and enchants each time it is called.
 */
package spigot.earthquake.earthquakerpg.items;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.classes.KnightClass;
import spigot.earthquake.earthquakerpg.util.ItemUtil;

public class EqItem {

    private String name;
    /**
     * Numeric material id from ".type"; Bukkit's getInt gives 0 when the key is missing.
     */
    private int Type;
    private List<String> Materials;
    /**
     * Stays null when no recipe is registered, so getItemByRecipe never matches such an item.
     */
    private String strMaterial;
    private List<String> lore;
    private List<String> enchants;
    private int level;
    private boolean recipe;
    private List<KnightClass> classes;
    private List<String> commands;
    protected EarthQuakeRpg plugin;
    protected ItemUtil itemUtil;
    /**
     * Null unless the recipe branch in the constructor ran.
     */
    ShapedRecipe customRecipe;

    public EqItem(EarthQuakeRpg plugin, FileConfiguration config, String name) {
        this.plugin = plugin;
        this.itemUtil = plugin.getItemUtil();
        this.name = name;
        // Every key is read as name plus a suffix, so item "Sword" uses "Sword.type", "Sword.lore"
        // and so on. Missing list keys come back as empty lists from getStringList.
        this.setType(config.getInt(name + ".type"));
        this.setLore(config.getStringList(name + ".lore"));
        this.setEnchants(config.getStringList(name + ".enchants"));
        this.setLevel(config.getInt(name + ".level"));
        this.Materials = config.getStringList(name + ".materials");
        this.recipe = config.getBoolean(name + ".recipe");
        classes = new ArrayList<>();

        // Class names that KnightClassManager cannot resolve are dropped without notice, so
        // classes may hold fewer entries than the config lists.
        for (String className : config.getStringList(name + ".class")) {
            KnightClass knightClass = plugin.getKnightClassManager().getClass(className);
            if (knightClass != null) {
                classes.add(knightClass);
            }
        }
        // A recipe needs at least nine materials, grid slots 0 to 8; with fewer no recipe is
        // registered.
        if ((recipe) && (Materials.size() >= 9)) {

            customRecipe = itemUtil.setRecipe(Materials);

            // Joins only the first nine entries, each followed by a comma. Materials a through i
            // give "a,b,c,d,e,f,g,h,i," with a trailing comma, and any tenth or later entry is
            // left out of the key.
            strMaterial = "";
            for (int i = 0; i < 9; i++) {
                strMaterial += Materials.get(i) + ",";
            }

            // Registration happens inside the constructor, so every EqItem built with recipe true
            // and nine materials adds a recipe to the server.
            Bukkit.getServer().addRecipe(customRecipe);
        }
        this.setCommands(config.getStringList(name + ".commands"));
    }

    public ItemStack getResultItem() {
        // Type is looked up as a numeric id through Material.getMaterial(int). The display name is
        // the config key itself.
        ItemStack is = new ItemStack(Material.getMaterial(Type));
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(name);
        // Lists read from config are never null, so these checks only matter after a setter stored
        // null.
        if (lore != null) {
            itemUtil.setLore(im, lore);
        }
        if (enchants != null) {
            itemUtil.setEnchants(im, enchants);
        }
        is.setItemMeta(im);
        return is;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public List<String> getEnchants() {
        return enchants;
    }

    public void setEnchants(List<String> enchants) {
        this.enchants = enchants;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getMaterials() {
        return Materials;
    }

    public void setMaterials(List<String> materials) {
        Materials = materials;
    }

    public String getStrMaterial() {
        return strMaterial;
    }

    public void setStrMaterial(String strMaterial) {
        this.strMaterial = strMaterial;
    }

    public List<KnightClass> getClasses() {
        return classes;
    }

    public void setClasses(List<KnightClass> classes) {
        this.classes = classes;
    }

    public List<String> getCommands() {
        return commands;
    }

    public void setCommands(List<String> commands) {
        this.commands = commands;
    }
}
