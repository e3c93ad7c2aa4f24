/*
 * Holds one configured skill's percent multipliers and flat bonuses and turns them into a damage
 * figure. The constructor reads the melee, magic and arrow values, plus mana cost and cooldown,
 * from a config section under the skill's name. getSkillDamage adds the scaled stats of the
 * attacker's named weapon without any reduction. It then adds the attacker's own scaled stats
 * after cutting them by the defender's armor or magic resist through the two reduction methods.
 */
package spigot.earthquake.earthquakerpg.characters;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.mobs.EqMob;
import spigot.earthquake.earthquakerpg.weapon.EqWeapon;

public class KnightSkill
{
  private String name;
  private int damage;
  private int magicDamage;
  private int magicDamageBonus;
  private int damageBonus;
  
  private int arrowDamage;
  private int arrowDamageBonus;
  
  private int manaCost;
  private int cooldown;
  protected EarthQuakeRpg plugin;
  
  public KnightSkill(String name, EarthQuakeRpg plugin, ConfigurationSection section)
  {
    this.name = name;
    // With no section only the name is set and every numeric field keeps its default of zero, so
    // all three damage getters return 0.
    if (section == null) {
      return;
    }
    // Keys are read as "<name>.<Stat>" inside the given section, and a missing key yields 0 from
    // getInt.
    this.damage = section.getInt(name + ".Damage");
    this.damageBonus = section.getInt(name + ".Damage_bonus");
    this.magicDamage = section.getInt(name + ".MagicDamage");
    this.magicDamageBonus = section.getInt(name + ".MagicDamage_bonus");
    this.arrowDamage = section.getInt(name + ".ArrowDamage");
    this.arrowDamageBonus = section.getInt(name + ".ArrowDamage_bonus");
    this.manaCost = section.getInt(name + ".ManaCost");
    this.cooldown = section.getInt(name + ".Cooldown");
    this.plugin = plugin;
  }
  
  /**
   * The result is a percent of the input plus a flat bonus: damage 150, bonus 5 and input 20 give
   * 20 × 1.5 + 5 = 35. A percent of zero turns the melee part off and drops the bonus too.
   */
  public double getDamage(double dmg)
  {
    if (this.damage == 0) {
      return 0.0D;
    }
    return dmg * (this.damage / 100.0D) + this.damageBonus;
  }
  
  public double getMagicDamage(double magicdmg)
  {
    if (this.magicDamage == 0) {
      return 0.0D;
    }
    return magicdmg * (this.magicDamage / 100.0D) + this.magicDamageBonus;
  }
  
  public double getArrowDamage(double dmg)
  {
    if (this.arrowDamage == 0) {
      return 0.0D;
    }
    return dmg * (this.arrowDamage / 100.0D) + this.arrowDamageBonus;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  /**
   * The weapon part counts only when the held item's display name is in the weapon handler's name
   * list. A defender that is neither a player nor a listed mob is treated as having zero armor and
   * zero magic resist.
   */
  public double getSkillDamage(Knight damagerKnight, LivingEntity defender)
  {
    Player damager = damagerKnight.getPlayer();
    double magic = 0.0D;
    if ((damager.getItemInHand() != null) && (damager.getItemInHand().hasItemMeta())) {
      ItemMeta itemMeta = damager.getItemInHand().getItemMeta();
      if ((itemMeta.hasDisplayName()) && (this.plugin.getWeaponHandler().getWeaponName().contains(itemMeta.getDisplayName())))
      {
        EqWeapon weapon = this.plugin.getWeaponHandler().getWeapon(itemMeta.getDisplayName());
        magic += getMagicDamage(weapon.getMagicDamage());
        magic += getDamage(weapon.getAttackDamage());
        magic += getArrowDamage(weapon.getArrowDamage());
      }
    }
    int armor = 0;
    int mr = 0;
    if ((defender instanceof Player))
    {
      Player target = (Player)defender;
      Knight targetKnight = this.plugin.getCharacterManager().getKnight(target);
      armor = targetKnight.getArmor();
      mr = targetKnight.getMagicResist();
    }
    else if (this.plugin.getMobHanler().getMobsName().contains(defender.getName()))
    {
      EqMob defMob = this.plugin.getMobHanler().getMob(defender.getName());
      armor = defMob.getArmor();
      mr = defMob.getMagicResists();
    }
    magic += reductionArmor(armor, damagerKnight.getArmorPenetration(), getDamage(damagerKnight.getAttackDamage()));
    magic += reductionMagicResists(mr, damagerKnight.getMagicPenetration(), getMagicDamage(damagerKnight.getMagicDamage()));
    // Arrow damage is cut by armor, not by magic resist.
    magic += reductionArmor(armor, damagerKnight.getArmorPenetration(), getArrowDamage(damagerKnight.getArrowDamage()));
    return magic;
  }
  
  /**
   * Penetration is subtracted first, and if nothing remains the damage passes whole. Otherwise it
   * is scaled by 100 / (100 + armor): armor 50 with penetration 10 leaves 40, so 35 damage becomes
   * 35 × 100/140 = 25.
   */
  public double reductionArmor(int armor, int armorPenetration, double damage)
  {
    armor -= armorPenetration;
    if (armor <= 0) {
      return damage;
    }
    double armorPlus = 100 + armor;
    double reduction = 100.0D / armorPlus;
    return damage * reduction;
  }
  
  /**
   * Uses the same curve as reductionArmor, applied to magic resist and magic penetration.
   */
  public double reductionMagicResists(int magicResists, int magicPenetration, double damage)
  {
    magicResists -= magicPenetration;
    if (magicResists <= 0) {
      return damage;
    }
    double mrPlus = 100 + magicResists;
    double reduction = 100.0D / mrPlus;
    return damage * reduction;
  }
  
  public int getManaCost()
  {
    return this.manaCost;
  }
  
  public void setManaCost(int manaCost)
  {
    this.manaCost = manaCost;
  }
  
  public int getCooldown()
  {
    return this.cooldown;
  }
  
  public void setCooldown(int cooldown)
  {
    this.cooldown = cooldown;
  }
  
  public int getArrowDamage()
  {
    return this.arrowDamage;
  }
  
  public void setArrowDamage(int arrowDamage)
  {
    this.arrowDamage = arrowDamage;
  }
  
  public int getArrowDamageBonus()
  {
    return this.arrowDamageBonus;
  }
  
  public void setArrowDamageBonus(int arrowDamageBonus)
  {
    this.arrowDamageBonus = arrowDamageBonus;
  }
}
