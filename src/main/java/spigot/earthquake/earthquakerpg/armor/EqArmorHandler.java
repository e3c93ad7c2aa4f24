/*
 * Keeps the set of loaded EqArmor definitions and finds them by display name or by recipe string.
 * loadArmors fills the set from YAML files in a folder, and shutdown empties it.
 */
package spigot.earthquake.earthquakerpg.armor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.KnightManager;

public class EqArmorHandler 
{
	private final EarthQuakeRpg plugin;
	/**
	 * EqArmor doesn't override equals, so two armors with the same name are both kept. A lookup
	 * then returns whichever one the set iterates to first.
	 */
	private Set<EqArmor> armors;
	protected KnightManager knightManager;

	public EqArmorHandler(EarthQuakeRpg plugin) 
	{
		this.plugin = plugin;
		armors = new HashSet<>();
		knightManager = plugin.getCharacterManager();
	}

	public boolean addAmor(EqArmor armor) 
	{
		return armors.add(armor);
	}

	public EqArmor getArmor(String name) 
	{
		for (EqArmor a : armors) 
		{
			if (name.equalsIgnoreCase(a.getName())) 
			{
				return a;
			}
		}
		return null;
	}
	
	public Set<EqArmor> getArmors()
	{
		return armors;
		
	}
	
	

	public EqArmor getArmorByRecipe(String recipe)
	{
		for (EqArmor a : armors) 
		{
			// Armors without a recipe have a null strMaterial, which equalsIgnoreCase treats as no
			// match.
			if (recipe.equalsIgnoreCase(a.getStrMaterial())) 
			{
				return a;
			}
		}
		return null;
	}

	public List<String> getArmorsName()
	{
		List<String> l = new ArrayList<String>();
		for (EqArmor a : armors) 
		{
			l.add(a.getName());
		}
		return l;
	}

	public boolean loadArmors(File file)
	{
		FileConfiguration config;

		// An empty folder logs a warning and returns false. Otherwise the result is true, even if
		// no file held an armor.
		if (file.listFiles().length == 0) 
		{
			plugin.log("You have no armor defined in your setup!");
			return false;
		}

		for (File f : file.listFiles()) 
		{
			if (!f.isFile()) 
			{
				continue;
			}

			// Any name containing .yml is loaded, not only names ending with it.
			if (!f.getName().contains(".yml")) 
			{
				continue;
			}

			config = YamlConfiguration.loadConfiguration(f);

			// Each key returned here becomes one armor named by that key.
			for (String s : config.getConfigurationSection("").getKeys(false)) 
			{
				EqArmor armor = new EqArmor(plugin, config, s);
				armors.add(armor);
			}
		}
		return true;
	}

	public void shutdown()
	{
		armors.clear();
	}

}
