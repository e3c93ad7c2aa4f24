/*
 * Keeps every loaded EqItem in a HashSet and finds them by linear scans, either by name or by the
 * comma-joined recipe key. loadItems fills the set from each .yml file in a folder, building one
 * item per top-level key. EqItem keeps Object's equals, so two items with the same name from
 * different files are both kept. getItem then returns whichever one the set iterates to first.
 */
package spigot.earthquake.earthquakerpg.items;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;

public class EqItemHandler {

    private final EarthQuakeRpg plugin;
    private Set<EqItem> items;

    public EqItemHandler(EarthQuakeRpg plugin) {
        this.plugin = plugin;
        items = new HashSet<>();
    }

    public boolean addItem(EqItem item) {
        return items.add(item);
    }

    public EqItem getItem(String name) {
        for (EqItem item : items) {
            // Case-insensitive, so "sword" finds an item named "Sword".
            if (name.equalsIgnoreCase(item.getName())) {
                return item;
            }
        }

        return null;
    }

    public EqItem getItemByRecipe(String recipe) {
        for (EqItem item : items) {
            // The argument must match the key format exactly apart from case, including the
            // trailing comma after the ninth material.
            if (recipe.equalsIgnoreCase(item.getStrMaterial())) {
                return item;
            }
        }

        return null;
    }

    public Set<EqItem> getItems() {
        return items;
    }

    public List<String> getItemsName() {
        List<String> l = new ArrayList<>();

        for (EqItem item : items) {
            l.add(item.getName());
        }

        return l;
    }

    public boolean loadItems(File file) {
        // An empty folder is logged and returns false, which stops ConfigManager.loadFile before
        // mobs, spawners and quests load.
        if (file.listFiles().length == 0) {
            plugin.log("You have no item defined in your setup!");
            return false;
        }

        for (File f : file.listFiles()) {

            // contains rather than endsWith, so a name such as "items.yml.bak" is also loaded.
            if (f.isFile() && f.getName().contains(".yml")) {

                FileConfiguration config = YamlConfiguration.loadConfiguration(f);

                // The empty path gives the root section, and getKeys(false) yields only top-level
                // keys, each becoming one item.
                for (String name : config.getConfigurationSection("").getKeys(false)) {

                    EqItem item = new EqItem(plugin, config, name);
                    addItem(item);
                }
            }
        }

        return true;
    }

    public void shutdown() {
        items.clear();
    }
}
