/*
 * Holds the loaded quests in a set, fills it from the .yml files in a folder with one quest per
 * top-level key, and finds quests by name with a case-insensitive linear scan. checkCollect links
 * a player's in-progress quests to their inventory. For the first COLLECT objective that has a
 * matching stack, it records the smaller of the stack size and the required amount as progress and
 * returns that stack. shutdown empties the set, so a later load starts from nothing.
 */
package spigot.earthquake.earthquakerpg.quest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;

public class EqQuestHandler
{
  private final EarthQuakeRpg plugin;
  private Set<EqQuest> quests;
  
  public EqQuestHandler(EarthQuakeRpg plugin)
  {
    this.plugin = plugin;
    this.quests = new HashSet<>();
  }
  
  /**
   * An equal quest, as decided by EqQuest's equals and hashCode, is not added again, and false is
   * returned.
   */
  public boolean addQuest(EqQuest quest)
  {
    return quests.add(quest);
  }
  
  /**
   * The first quest whose name matches ignoring case wins, so "Intro" finds "intro". The method
   * returns null when nothing matches, and name must be non-null because equalsIgnoreCase is
   * called on it.
   */
  public EqQuest getQuest(String name)
  {
    for (EqQuest quest : quests)
    {
      if (name.equalsIgnoreCase(quest.getName()))
      {
        return quest;
      }
    }
    return null;
  }
  
  /**
   * Returns the handler's own set, so a caller that adds or removes entries changes the loaded
   * quests.
   */
  public Set<EqQuest> getQuests()
  {
    return quests;
  }
  
  public List<String> getQuestName()
  {
    List<String> names = new ArrayList<>();
    for (EqQuest quest : quests)
    {
      names.add(quest.getName());
    }
    return names;
  }
  
  /**
   * The argument is a folder. The method returns false only when the folder has no entries. Any
   * file name containing ".yml" is read, for example "old.yml.bak" as well, and other files are
   * skipped.
   */
  public boolean loadQuest(File file)
  {
    if (file.listFiles().length == 0)
    {
      plugin.log("You have no quests defined in your setup!");
      return false;
    }
    for(File f : file.listFiles())
    {
      if(f.isFile() && f.getName().contains(".yml"))
      {
        FileConfiguration config = YamlConfiguration.loadConfiguration(f);
        // The root section with getKeys(false) yields only the top-level keys, and each key names
        // one quest.
        for (String s : config.getConfigurationSection("").getKeys(false))
        {
          EqQuest quest = new EqQuest(config, s);
          addQuest(quest);
        }
      }
    }
    return true;
  }
  
  public void shutdown()
  {
    quests.clear();
  }
  
  // Objective format: "COLLECT <item> <amount>"
  public ItemStack checkCollect(Player player) {
		Knight knight = plugin.getCharacterManager().getKnight(player);
		// Keys of the in-progress map are quest names, resolved through getQuest. Putting a value
		// for an existing key during the loop does not change the key set.
		for(String str : knight.getInProgres().keySet()) {
			EqQuest quest = plugin.getEqQuestHandler().getQuest(str);
			// For example "COLLECT IRON_INGOT 5" gives part[1] = "IRON_INGOT" and part[2] = "5".
			String[] part = quest.getObjectives().split(" ");
			if(part[0].equals("COLLECT")) {
				for(ItemStack item : player.getInventory().getContents()) {
					// A name registered with the item handler is matched against the stack's
					// display name. Any other name is treated as a Material. Worked example: a
					// stack of 8 with 5 required records 5, and a stack of 3 records 3.
					if(plugin.getItemhandler().getItemsName().contains(part[1])) {
						if(item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().equals(part[1])) {
							if(item.getAmount() > Integer.valueOf(part[2])) knight.getInProgres().put(quest.getName(), Integer.valueOf(part[2]));
							else knight.getInProgres().put(quest.getName(), item.getAmount());
							return item;
					}

				} else {
					if(item != null && item.getType().equals(Material.getMaterial(part[1]))) {
						if(item.getAmount() > Integer.valueOf(part[2])) knight.getInProgres().put(quest.getName(), Integer.valueOf(part[2]));
						else knight.getInProgres().put(quest.getName(), item.getAmount());
						return item;
					}
				}
			}			
		}
	}
	
	// Reached when no COLLECT objective matched any stack in the inventory.
	return null;
}
}
