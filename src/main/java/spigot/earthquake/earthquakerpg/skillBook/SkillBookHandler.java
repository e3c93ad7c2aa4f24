/*
 * Keeps the set of skill books, loads them from the .yml files in a folder with one book per
 * top-level key, and finds them by name ignoring case. shutdown clears the set, so the books must
 * be loaded again before any lookup finds them.
 */
package spigot.earthquake.earthquakerpg.skillBook;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;

public class SkillBookHandler
{
  private final EarthQuakeRpg plugin;
  private Set<SkillBook> skillBooks;
  
  public SkillBookHandler(EarthQuakeRpg plugin)
  {
    this.plugin = plugin;
    this.skillBooks = new HashSet<>();
  }
  
  /**
   * Returns false when the set already holds an equal book, as decided by SkillBook's equals and
   * hashCode.
   */
  public boolean addSkillBook(SkillBook skillBook)
  {
    return skillBooks.add(skillBook);
  }
  
  /**
   * If two books differ only in letter case, the one returned depends on HashSet iteration order.
   * The method returns null when no book matches.
   */
  public SkillBook getSkillBook(String name)
  {
    for (SkillBook skillBook : skillBooks)
    {
      if (name.equalsIgnoreCase(skillBook.getName()))
      {
        return skillBook;
      }
    }
    return null;
  }
  
  public Set<SkillBook> getSkillBooks()
  {
    return skillBooks;
  }
  
  public List<String> getSkillBookName()
  {
    List<String> names = new ArrayList<>();
    for (SkillBook skillBook : skillBooks)
    {
      names.add(skillBook.getName());
    }
    return names;
  }
  
  /**
   * Returns false only when the folder is empty. Any file whose name contains ".yml" is parsed,
   * and other files are skipped.
   */
  public boolean loadSkillBook(File file)
  {
    if (file.listFiles().length == 0)
    {
      plugin.log("You have no armor defined in your setup!");
      return false;
    }
    for(File f : file.listFiles())
    {
      if(f.isFile() && f.getName().contains(".yml"))
      {
        FileConfiguration config = YamlConfiguration.loadConfiguration(f);
        for (String s : config.getConfigurationSection("").getKeys(false))
        {
          // The plugin is passed along so each book's constructor can resolve its class names
          // through the knight class manager.
          SkillBook skillBook = new SkillBook(plugin, config, s);
          addSkillBook(skillBook);
        }
      }
    }
    return true;
  }
  
  public void shutdown()
  {
    skillBooks.clear();
  }
}
