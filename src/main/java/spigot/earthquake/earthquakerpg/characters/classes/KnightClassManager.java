/*
 * Keeps the loaded knight classes in a set and builds them from YAML files in a folder.
 * loadClasses walks the folder, and loadClass turns each file into a KnightClass with its stats
 * and one KnightSkill per entry under "skills". addClass rejects a class the set already holds. A
 * reload is shutdown followed by loadClasses, so lookups made in between find nothing.
 */
package spigot.earthquake.earthquakerpg.characters.classes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;

public class KnightClassManager
{
  private final EarthQuakeRpg plugin;
  /**
   * A HashSet, so duplicate detection rests on KnightClass equality and iteration order is not
   * fixed.
   */
  private Set<KnightClass> classes;
  
  public KnightClassManager(EarthQuakeRpg plugin)
  {
    this.plugin = plugin;
    this.classes = new HashSet<KnightClass>();
  }
  
  public boolean addClass(KnightClass newClass)
  {
    return this.classes.add(newClass);
  }
  
  /**
   * Scans linearly, comparing names without regard to case, and returns null when no class
   * matches.
   */
  public KnightClass getClass(String name)
  {
    Iterator<KnightClass> iterator = this.classes.iterator();
    KnightClass c;
    do
    {
      if (!iterator.hasNext()) {
        return null;
      }
      c = iterator.next();
    } while (!name.equalsIgnoreCase(c.getName()));
    return c;
  }
  
  public Set<KnightClass> getClasses()
  {
    return this.classes;
  }
  
  /**
   * Names come out in the set's iteration order.
   */
  public List<String> getClassesName()
  {
    List<String> l = new ArrayList<String>();
    for (KnightClass c : this.classes) {
      l.add(c.getName());
    }
    return l;
  }
  
  /**
   * Returns false only when the folder is empty, and true otherwise even if some files were
   * skipped. Any regular file whose name contains ".yml" anywhere is tried. A file without a name
   * key is logged and skipped, and a duplicate class is logged and dropped.
   */
  public boolean loadClasses(File file)
  {
    if (file.listFiles().length == 0)
    {
      this.plugin.log("You have no classes defined in your setup!");
      return false;
    }
    for (File f : file.listFiles()) {
      if ((f.isFile()) && (f.getName().contains(".yml")))
      {
        KnightClass newClass = loadClass(f);
        if (newClass == null) {
          this.plugin.log("Attempted to load " + f.getName());
        } else if (!addClass(newClass)) {
          this.plugin.log("Duplicate class (" + newClass.getName() + ") found.");
        }
      }
    }
    return true;
  }
  
  private KnightClass loadClass(File f)
  {
    // Absent keys leave numbers at 0 and strings null, as Bukkit's config getters default.
    FileConfiguration config = YamlConfiguration.loadConfiguration(f);
    String className = config.getString("name");
    if (className == null) {
      return null;
    }
    KnightClass newClass = new KnightClass(className);
    newClass.setDescription(config.getString("description"));
    newClass.setPrefix(config.getString("prefix"));
    newClass.setMaxLevel(config.getInt("max-level"));
    newClass.setExperience(config.getString("expModifier"));
    newClass.setBaseMaxMana(config.getInt("base-maxMana"));
    newClass.setBaseMaxHealth(config.getInt("base-maxHealth"));
    newClass.setMaxHealthPerLevel(config.getDouble("maxHealth-perLevel"));
    newClass.setMaxManaPerLevel(config.getDouble("maxMana-perLevel"));
    newClass.setHealthRegen(config.getDouble("healthRegen"));
    newClass.setManaRegen(config.getDouble("manaRegen"));
    newClass.setHealthRegenPerLevel(config.getDouble("healthRegen-perLevel"));
    newClass.setManaRegenPerLevel(config.getDouble("manaRegen-perLevel"));
    newClass.setAttackDamage(config.getInt("attackDamage"));
    newClass.setArrowDamage(config.getInt("arrowDamage"));
    newClass.setMagicDamage(config.getInt("magicDamage"));
    newClass.setArmor(config.getInt("armor"));
    newClass.setMagicResist(config.getInt("magicResist"));
    newClass.setArmorPenetration(config.getInt("armorPenetration"));
    newClass.setMagicPenetration(config.getInt("magicPenetration"));
    newClass.setWeapon(config.getStringList("weapon"));
    if (config.getConfigurationSection("skills") != null) {
      for (String s : config.getConfigurationSection("skills").getKeys(false))
      {
        // Each skill is given the whole skills section and reads its own values under its key.
        KnightSkill newSkill = new KnightSkill(s, this.plugin, config.getConfigurationSection("skills"));
        newClass.addSkill(newSkill);
      }
    }
    return newClass;
  }
  
  public void shutdown()
  {
    this.classes.clear();
  }
}
