/*
 * Keeps the loaded EqMob definitions in a set and builds them from YAML files, one mob per
 * top-level key in each file. loadMob fills the set, getMob and getMobsName read it, and shutdown
 * empties it.
 */
package spigot.earthquake.earthquakerpg.mobs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;

public class EqMobHandler {

	private final EarthQuakeRpg plugin;

	/**
	 * EqMob does not override equals, so the set keeps every instance, including two mobs that
	 * share a name.
	 */
	private Set<EqMob> mobs;

	public EqMobHandler(EarthQuakeRpg plugin) {

		this.plugin = plugin;
		this.mobs = new HashSet<EqMob>();
	}

	public boolean addMobs(EqMob mobs) {

			return this.mobs.add(mobs);
	}

	/**
	 * Case-insensitive name search over the set; it returns null when nothing matches, and with
	 * duplicate names it returns whichever one hash order reaches first.
	 */
	public EqMob getMob(String mobName) {
		
		for(EqMob mobs : this.mobs) {
		
			if(mobName.equalsIgnoreCase(mobs.getName())) {
				
				return mobs;
			}
		}
		
		return null;
	}

	public Set<EqMob> getMobs() {
		return this.mobs;
	}
	
	public List<String> getMobsName(){
        
        List<String> mobsName = new ArrayList<String>();
        
        for(EqMob mobs : this.mobs) {
            
            mobsName.add(mobs.getName());
        }
        
        return mobsName;
    }

	public boolean loadMob(File directory) {

		// An empty folder logs and returns false; otherwise the method returns true, even if no
		// file matched.
		if (directory.listFiles().length == 0) {
			plugin.log("You have no item defined in your setup!");
			return false;
		}

		for (File file : directory.listFiles()) {

			if (file.isFile()) {

				if (file.getName().contains(".yml")) {

					FileConfiguration config = YamlConfiguration.loadConfiguration(file);
					Set<String> keylist = config.getConfigurationSection("").getKeys(false);

					for (String key : keylist) {

						EqMob mobs = new EqMob(this.plugin, config, key);
						addMobs(mobs);
					}
				}
			}
		}
		return true;
	}

	public void shutdown() {

		mobs.clear();
	}
}
