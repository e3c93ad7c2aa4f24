/*
 * Keeps every weapon loaded from a folder of YAML files and finds them by name or by recipe
 * string. loadWeapons reads each YAML file in the folder and builds one EqWeapon per top-level
 * key. The lookups then scan the set in a linear search. shutdown empties the set.
 */
package spigot.earthquake.earthquakerpg.weapon;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.KnightManager;

public class EqWeaponHandler {

	
	private final EarthQuakeRpg plugin;
	/**
	 * EqWeapon does not override equals, so two weapons with the same name are both kept. In that
	 * case getWeapon returns whichever one iteration reaches first.
	 */
	private Set<EqWeapon> weapons;
	protected KnightManager knightManager;

	public EqWeaponHandler(EarthQuakeRpg plugin) {
		this.plugin = plugin;
		weapons = new HashSet<EqWeapon>();
		knightManager = plugin.getCharacterManager();
	}

	public boolean addWeapon(EqWeapon weapon) {
		return this.weapons.add(weapon);
	}

	public EqWeapon getWeapon(String name) {
		for (EqWeapon a : weapons) {
			if (name.equalsIgnoreCase(a.getName()))
				return a;
		} return null;
	}
	
	/**
	 * Weapons without a recipe have a null strMaterial, and equalsIgnoreCase(null) is false, so
	 * those weapons never match.
	 */
	public EqWeapon getWeaponByRecipe(String recipe) {
		for (EqWeapon a : weapons) {
			if (recipe.equalsIgnoreCase(a.getStrMaterial()))
				return a;
		} return null;
	}

	public Set<EqWeapon> getWeapons() {
		return weapons;
	}

	public List<String> getWeaponName() {
		List<String> l = new ArrayList<String>();
		for (EqWeapon a : weapons) {
			l.add(a.getName());
		} return l;
	}

	public boolean loadWeapons(File file) {
		// Returns false only when the folder is empty. A folder with no YAML files still returns
		// true.
		if (file.listFiles().length == 0) {
			plugin.log("You have no weapon defined in your setup!");
			return false;
		}
		for (File f : file.listFiles()) {
			// Any file whose name contains ".yml" anywhere is loaded, not just files that end with
			// it.
			if (f.isFile() && f.getName().contains(".yml")) {
				FileConfiguration config = YamlConfiguration.loadConfiguration(f);
				for (String name : config.getConfigurationSection("").getKeys(false)) {
					final EqWeapon weapon = new EqWeapon(plugin, config, name);
					this.addWeapon(weapon);
				}
			}
		}
		return true;
	}

	public void shutdown() {
		weapons.clear();
	}

}
