/*
 * Builds one skill book from the YAML section under its name: the spell to teach, the level, the
 * allowed knight classes and the lore. getResultItem turns these into an enchanted BOOK whose
 * display name is that same key. Class names that the knight class manager cannot resolve are left
 * out of the class list.
 */
package spigot.earthquake.earthquakerpg.skillBook;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.classes.KnightClass;
import spigot.earthquake.earthquakerpg.util.ItemUtil;

public class SkillBook
{
  private String name;
  private String spellName;
  private int level;
  private List<KnightClass> classes;
  private List<String> lore;
  protected FileConfiguration config;
  protected EarthQuakeRpg plugin;
  protected ItemUtil itemUtil;
  
  public SkillBook(EarthQuakeRpg plugin, FileConfiguration config, String name)
  {
    this.itemUtil = plugin.getItemUtil();
    this.config = config;
    this.name = name;
    // Values come from keys "<name>.spell", "<name>.level", "<name>.classes" and "<name>.lore".
    // Bukkit's getInt yields 0 when the level is absent, and getString yields null when the spell
    // is absent.
    this.spellName = config.getString(name + ".spell");
    this.level = config.getInt(name + ".level");
    this.classes = new ArrayList<>();
    // The class list keeps the config order but holds only the classes the manager returned, so a
    // misspelled class name silently drops out.
    for (String s : config.getStringList(name + ".classes"))
    {
      KnightClass knightClass = plugin.getKnightClassManager().getClass(s);
      if (knightClass != null) {
        classes.add(knightClass);
      }
    }
    // getStringList gives an empty list when lore is absent. Only setLore can make lore null, and
    // getResultItem checks for that case.
    this.lore = config.getStringList(name + ".lore");
  }
  
  public ItemStack getResultItem()
  {
    // A new stack is built on each call, so callers can change the returned item without touching
    // later results.
    ItemStack item = new ItemStack(Material.BOOK);
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(name);
    // The third argument true lets the enchant be added regardless of the enchantment's usual
    // level limits.
    meta.addEnchant(Enchantment.LUCK, 1, true);
    if(lore != null)
    {
      itemUtil.setLore(meta, lore);
    }
    item.setItemMeta(meta);
    return item;
  }
  
  public String getName()
  {
    return name;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public int getLevel()
  {
    return level;
  }
  
  public void setLevel(int level)
  {
    this.level = level;
  }
  
  public List<String> getLore()
  {
    return lore;
  }
  
  public void setLore(List<String> lore)
  {
    this.lore = lore;
  }
  
  public String getSpellName()
  {
    return spellName;
  }
  
  public void setSpellName(String spellName)
  {
    this.spellName = spellName;
  }
  
  public List<KnightClass> getClasses()
  {
    return classes;
  }
}
