/*
 * Holds one class's settings, built with only its name and then filled in through setters, so
 * every stat reads 0 or null until its setter has run. Skills live in a map keyed by skill name
 * that keeps insertion order. Weapon material names live in a list. There is no setter for the
 * name, which is what equals and hashCode compare. A name must therefore be set and must stay
 * fixed while an instance sits in a hash-based collection.
 */
package spigot.earthquake.earthquakerpg.characters.classes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import spigot.earthquake.earthquakerpg.characters.KnightSkill;

/**
 * One class read from a class file: its growth per level, base stats, usable weapon materials and
 * skills. Two classes with the same name are equal.
 */
public class KnightClass
{
  private String name;
  private String description;
  private String prefix;
  private int maxLevel;
  private String experience;
  private int baseMaxMana;
  private int baseMaxHealth;
  private double maxHealthPerLevel;
  private double maxManaPerLevel;
  private double healthRegen;
  private double manaRegen;
  private double healthRegenPerLevel;
  private double manaRegenPerLevel;
  private int attackDamage;
  private int arrowDamage;
  private int magicDamage;
  private int armor;
  private int magicResist;
  private int armorPenetration;
  private int magicPenetration;
  /**
   * Kept in the order given. getWeapon returns this same list, so a caller's edits change the
   * class, and setWeapon stores the caller's list as is, without copying it.
   */
  private List<String> weapon;
  /**
   * Because this is a LinkedHashMap, listSkill reports skills in the order they were first added,
   * and a replacing skill keeps the position of the one it replaced.
   */
  private Map<String, KnightSkill> skills;
  
  /**
   * The weapon list and skill map start empty. The experience string, description and prefix stay
   * null until set.
   */
  public KnightClass(String name)
  {
    this.name = name;
    this.weapon = new ArrayList<String>();
    this.skills = new LinkedHashMap<String, KnightSkill>();
  }
  
  /**
   * A skill of the same name replaces the earlier one.
   */
  public void addSkill(KnightSkill skill)
  {
    // The key is the name read at this moment. If the skill's name changes later, it stays filed
    // under the old key.
    this.skills.put(skill.getName(), skill);
  }
  
  /**
   * Exact name, as MagicSpells names the spell; null when the class lacks it.
   */
  public KnightSkill getSkill(String name)
  {
    return this.skills.get(name);
  }
  
  public List<String> listSkill()
  {
    // Returns a fresh copy of the keys, so editing the result leaves the skill map untouched. A
    // class with no skills gives an empty list.
    return new ArrayList<String>(this.skills.keySet());
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public void setDescription(String description)
  {
    this.description = description;
  }
  
  public void setPrefix(String prefix)
  {
    this.prefix = prefix;
  }
  
  public int getMaxLevel()
  {
    return this.maxLevel;
  }
  
  public void setMaxLevel(int maxLevel)
  {
    this.maxLevel = maxLevel;
  }
  
  /**
   * The expModifier string "base per increase" that Knight.getLevelUpExperience parses.
   */
  public String getExperience()
  {
    return this.experience;
  }
  
  public void setExperience(String experience)
  {
    this.experience = experience;
  }
  
  public int getBaseMaxMana()
  {
    return this.baseMaxMana;
  }
  
  public void setBaseMaxMana(int baseMaxMana)
  {
    this.baseMaxMana = baseMaxMana;
  }
  
  public int getBaseMaxHealth()
  {
    return this.baseMaxHealth;
  }
  
  public void setBaseMaxHealth(int baseMaxHealth)
  {
    this.baseMaxHealth = baseMaxHealth;
  }
  
  public double getMaxHealthPerLevel()
  {
    return this.maxHealthPerLevel;
  }
  
  public void setMaxHealthPerLevel(double maxHealthPerLevel)
  {
    this.maxHealthPerLevel = maxHealthPerLevel;
  }
  
  public double getMaxManaPerLevel()
  {
    return this.maxManaPerLevel;
  }
  
  public void setMaxManaPerLevel(double maxManaPerLevel)
  {
    this.maxManaPerLevel = maxManaPerLevel;
  }
  
  public double getHealthRegen()
  {
    return this.healthRegen;
  }
  
  public void setHealthRegen(double healthRegen)
  {
    this.healthRegen = healthRegen;
  }
  
  public double getManaRegen()
  {
    return this.manaRegen;
  }
  
  public void setManaRegen(double manaRegen)
  {
    this.manaRegen = manaRegen;
  }
  
  public void setHealthRegenPerLevel(double healthRegenPerLevel)
  {
    this.healthRegenPerLevel = healthRegenPerLevel;
  }
  
  public void setManaRegenPerLevel(double manaRegenPerLevel)
  {
    this.manaRegenPerLevel = manaRegenPerLevel;
  }
  
  public int getAttackDamage()
  {
    return this.attackDamage;
  }
  
  public void setAttackDamage(int attackDamage)
  {
    this.attackDamage = attackDamage;
  }
  
  public int getArrowDamage()
  {
    return this.arrowDamage;
  }
  
  public void setArrowDamage(int arrowDamage)
  {
    this.arrowDamage = arrowDamage;
  }
  
  public int getMagicDamage()
  {
    return this.magicDamage;
  }
  
  public void setMagicDamage(int magicDamage)
  {
    this.magicDamage = magicDamage;
  }
  
  public int getArmor()
  {
    return this.armor;
  }
  
  public void setArmor(int armor)
  {
    this.armor = armor;
  }
  
  public int getMagicResist()
  {
    return this.magicResist;
  }
  
  public void setMagicResist(int magicResist)
  {
    this.magicResist = magicResist;
  }
  
  public int getArmorPenetration()
  {
    return this.armorPenetration;
  }
  
  public void setArmorPenetration(int armorPenetration)
  {
    this.armorPenetration = armorPenetration;
  }
  
  public int getMagicPenetration()
  {
    return this.magicPenetration;
  }
  
  public void setMagicPenetration(int magicPenetration)
  {
    this.magicPenetration = magicPenetration;
  }
  
  /**
   * Material names allowed in hand; an empty list allows any item.
   */
  public List<String> getWeapon()
  {
    return this.weapon;
  }
  
  public void setWeapon(List<String> weapon)
  {
    this.weapon = weapon;
  }
  
  /**
   * A case-sensitive String comparison, so "Warrior" and "warrior" are different classes, and
   * stats play no part.
   */
  public boolean equals(Object o)
  {
    return (o instanceof KnightClass) && this.name.equals(((KnightClass)o).name);
  }
  
  /**
   * Hashes the same name equals compares, so HashMap and HashSet lookups agree with equals.
   */
  public int hashCode()
  {
    return this.name.hashCode();
  }
}
