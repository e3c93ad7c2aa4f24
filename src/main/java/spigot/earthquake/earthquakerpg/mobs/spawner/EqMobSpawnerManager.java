/*
 * Keeps EqMobSpawner objects in a set and loads them from YAML files, creating one per top-level
 * key in each file found in the given folder. loadSpawner fills the set, getSpawner and
 * getSpawnerName read it, and shutdown empties it.
 */
package spigot.earthquake.earthquakerpg.mobs.spawner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;

public class EqMobSpawnerManager {

	private final EarthQuakeRpg plugin;
	private Set<EqMobSpawner> spawners;
	
	public EqMobSpawnerManager(EarthQuakeRpg plugin) {
		
		this.plugin = plugin;
		this.spawners = new HashSet<EqMobSpawner>();
	}
	
	public boolean addSpawner(EqMobSpawner mobSpawner) {
		
		return spawners.add(mobSpawner);
	}
	
	/**
	 * Case-insensitive name search; it returns null when no spawner matches.
	 */
	public EqMobSpawner getSpawner(String spawnerName) {
		
		for(EqMobSpawner spawners : this.spawners) {
			
			if(spawnerName.equalsIgnoreCase(spawners.getName())) {
				
				return spawners;
			}
		}
		
		return null;
	}
	
	public Set<EqMobSpawner> getSpawners(){
		return this.spawners;
	}
	
	public List<String> getSpawnerName(){
		
		List<String> spawnerName = new ArrayList<String>();
		
		for(EqMobSpawner spawner : this.spawners) {
			
			spawnerName.add(spawner.getName());
		}
		
		return spawnerName;
	}
	
	/**
	 * An empty folder logs and returns false without loading anything. Any file whose name
	 * contains .yml is parsed, and the method returns true even when no file qualified.
	 */
	public boolean loadSpawner(File directory) {

		if (directory.listFiles().length == 0) {
			this.plugin.log("You have no item defined in your setup!");
			return false;
		}

		for (File file : directory.listFiles()) {

			if (file.isFile()) {

				if (file.getName().contains(".yml")) {

					FileConfiguration config = YamlConfiguration.loadConfiguration(file);
					Set<String> keylist = config.getConfigurationSection("").getKeys(false);

					for (String key : keylist) {

						// The spawner receives its source file and key rather than the parsed
						// config.
						EqMobSpawner mobSpawner = new EqMobSpawner(file, key);
						this.addSpawner(mobSpawner);
					}
				}
			}
		}
		return true;
	}
	
	public void shutdown() {
		
		this.spawners.clear();
	}
}
