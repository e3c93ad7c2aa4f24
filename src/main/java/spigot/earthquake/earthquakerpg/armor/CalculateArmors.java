/*
 * Turns the armor a player wears into stat bonuses on that player's Knight. caculateAttribute
 * reads the four armor slots, getArmor maps each item to an EqArmor through the plugin's armor
 * handler by display name, and addAttribute either adds that armor's stats to the knight or
 * messages the player why it was refused.
 */
package spigot.earthquake.earthquakerpg.armor;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.util.Properties;

public class CalculateArmors 
{
	
	/**
	 * Read once from EarthQuakeRpg.instance when this class is initialized, so the class must not
	 * be used before that field is set.
	 */
	protected static EarthQuakeRpg plugin = EarthQuakeRpg.instance;
	
	
	/**
	 * Only items with a display name can match. An empty slot, an item without meta or name, or a
	 * name the handler doesn't know all give null. The handler compares names ignoring case.
	 */
	public static EqArmor getArmor(ItemStack is)
	{
		
		if (is != null && is.getItemMeta() != null && is.getItemMeta().hasDisplayName()) 
		{
			String name = is.getItemMeta().getDisplayName();
			EqArmor armor = plugin.getArmorHandler().getArmor(name);
			if (armor == null) 
			{
				return null;
			}
			return armor;
		}
		else
		{
			return null;
		}
		
	}
	
	
	
	
	
	public static void caculateAttribute(Player player)
	{
		// Bonuses are added onto whatever the knight holds now, and nothing here resets them
		// first.
		Knight knight = plugin.getCharacterManager().getKnight(player);
		PlayerInventory inv = player.getInventory();
		
		EqArmor helmet = getArmor(inv.getHelmet());
		EqArmor cheastplate = getArmor(inv.getChestplate());
		EqArmor legs = getArmor(inv.getLeggings());
		EqArmor boots = getArmor(inv.getBoots());
		
		addAttribute(knight, helmet);
		addAttribute(knight, cheastplate);
		addAttribute(knight, legs);
		addAttribute(knight, boots);
		
	}

	public static void addAttribute(Knight knight, EqArmor armor) 
	{
		
		if (armor != null) 
		{
			
			// An armor with an empty class list fits every class; otherwise the knight's class
			// must be in it. The class check comes before the level check, so wrong-class armor
			// gets only the class message.
			if (!armor.getClasses().contains(knight.getKnightClass()) && !armor.getClasses().isEmpty()) 
			{
				knight.getPlayer().sendMessage(Properties.message_armor_class.replaceAll("<armor>", armor.getName()).replaceAll("<level>", String.valueOf(armor.getLevel())).replaceAll("<class>", knight.getKnightClass().getName()));
			}
			else if (knight.getLevel() >= armor.getLevel()) 
			{
				knight.setAttackDamage(knight.getAttackDamage() + armor.getAttackDamage());
				knight.setMagicDamage((int) (knight.getMagicDamage() + armor.getMagicDamage()));
				knight.setArmor(knight.getArmor() + armor.getArmor());
				knight.setArmorPenetration(knight.getArmorPenetration() + armor.getArmorPenetration());
				knight.setMagicPenetration(knight.getMagicPenetration() + armor.getMagicPenetration());
				knight.setMagicResist(knight.getMagicResist() + armor.getMagicResist());
				knight.setMaxHealth((int) (knight.getMaxHealth() + armor.getHealth()));
				knight.setMaxMana(knight.getMaxMana() + armor.getMana());
				knight.setHealthRegen(knight.getHealthRegen() + armor.getHealthRegen());
				knight.setManaRegen(knight.getManaRegen() + armor.getManaRegen());
				knight.setLuck(knight.getLuck() + armor.getLuck());
				knight.setDodge(knight.getDodge() + armor.getDodge());
				knight.setBonusStr(knight.getBonusStr() + armor.getBonusStr());
				knight.setBonusCon(knight.getBonusCon() + armor.getBonusCon());
				knight.setBonusInte(knight.getBonusInte() + armor.getBonusInte());
				knight.setBonusDex(knight.getBonusDex() + armor.getBonusDex());
				
			}
			else
			{
				knight.getPlayer().sendMessage(Properties.message_armor_level.replaceAll("<armor>", armor.getName()).replaceAll("<level>", String.valueOf(armor.getLevel())));
			}
		}
		
	}
	
	

}
