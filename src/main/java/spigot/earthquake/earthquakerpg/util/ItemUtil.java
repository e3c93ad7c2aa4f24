/*
 * Builds Bukkit items from config-style strings: enchantments, lore, leather colour, player heads,
 * and equipment for mobs. setRecipe turns nine cell strings into a 3x3 shaped recipe whose result
 * is Properties.failItem. The mob equipment methods first look the string up as a named armor or
 * weapon from the plugin's handlers, and otherwise parse it as a material.
 */
package spigot.earthquake.earthquakerpg.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.armor.EqArmor;
import spigot.earthquake.earthquakerpg.weapon.EqWeapon;

public class ItemUtil {
	
	protected EarthQuakeRpg plugin;

	public ItemUtil(EarthQuakeRpg plugin) {
		this.plugin = plugin;
	}
	
	
	/**
	 * Each entry has the form "NAME:level", where the name is resolved through
	 * Enchantment.getByName. Level restrictions are ignored. A null list returns the meta
	 * unchanged.
	 */
	public ItemMeta setEnchants(ItemMeta im, List<String> enchants) {
		if(enchants == null) return im;
		for(String s : enchants) {
			// Entries without a colon are skipped instead of failing.
			if (s.contains(":")) {
				String[] part = s.split(":");
				im.addEnchant(Enchantment.getByName(part[0]), Integer.parseInt(part[1]), true);
			}
		}
		return im;
	}
	
	
	// Create item stackable player's head
	public ItemStack getPlayerHead(Player player, String displayName, List<String> lore) {
		// A skull item with data value 3, whose owner is set to the player's name.
		ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta sm = (SkullMeta) is.getItemMeta();
		sm.setOwner(player.getName());
		sm.setLore(lore);
		sm.setDisplayName(displayName);
		is.setItemMeta(sm);
		return is;
	}
	
	// Create lore 
	public ItemMeta setLore(ItemMeta im, List<String> lore) {
		// An empty list leaves any existing lore in place.
		if(lore.size() == 0) return im;
		List<String> list = new ArrayList<>();
		for(String s : lore) {
			// Turns '&' colour codes into the section-sign form that Minecraft renders.
			s = ChatColor.translateAlternateColorCodes('&', s);
			list.add(s);
		}
		if(list != null)
			im.setLore(list);
		return im;
	}
	
	// Set armors color
	public ItemStack setLeatherColor(ItemStack item, String color) {
		// Only the four leather armour pieces are recoloured. Any other item is returned as it
		// came.
		if(item.getType().equals(Material.LEATHER_CHESTPLATE) || item.getType().equals(Material.LEATHER_BOOTS) 
				|| item.getType().equals(Material.LEATHER_LEGGINGS) || item.getType().equals(Material.LEATHER_HELMET)) {
			// The colour string has the form "r,g,b", for example "255,0,0". The item passed in is
			// changed and then returned.
			String[] rgb = color.split(",");
			int r = Integer.parseInt(rgb[0]), g= Integer.parseInt(rgb[1]), b= Integer.parseInt(rgb[2]);
			ItemMeta im = item.getItemMeta();
			LeatherArmorMeta la = (LeatherArmorMeta)im;
			la.setColor(Color.fromRGB(r, g, b));
			item.setItemMeta(la);
		}
		
		return item;
	}
	
	// Set recipe for handle create item
	public ShapedRecipe setRecipe(List<String> Materials) {
		// Takes exactly nine cell strings in row order, top-left to bottom-right. Each one is
		// "id[:data] name", or "0" for an empty cell.
		List<Integer> MaterialID = new ArrayList<Integer>();
		List<Byte> MaterialSubID = new ArrayList<Byte>();
		List<String> MaterialNames = new ArrayList<String>();
		String[] preRecipeShape = {"ABC", "DEF", "GHI"};
		// Whatever the ingredients are, the recipe's result is always Properties.failItem.
		ShapedRecipe customRecipe = new ShapedRecipe(new ItemStack(Properties.failItem)); 
		// The full shape is set first so that setIngredient can find every letter. Empty cells are
		// blanked later.
		customRecipe.shape(preRecipeShape);
		for (int i = 0; i < 9; i++) {
			// Set the default values for the variables
			byte byteSubID = 0;
			// For example, "5:2 name" splits into id 5, data 2, and name "name".
			String[] aryMaterials = Materials.get(i).split(" ");

			// Change byteSubID from defaul values if subID is specified
			if (aryMaterials[0].indexOf(":") != -1) {
				// Parses the data value from the string and changes it to the appropriate data type
				byteSubID = Byte.parseByte(aryMaterials[0].split(":")[1]);
				aryMaterials[0] = aryMaterials[0].split(":")[0];
			}

			// Allows the creation of shaped recipes smaller than 3x3.
			if (aryMaterials[0].equals("0")) {
				// If the cell is empty, then we remove the cell's letter from the recipe shape
				switch (i) {
				// An empty cell turns its letter into a space. For example, with cells 2 and 5
				// empty, the rows become "AB ", "DE ", "GHI".
				case 0: preRecipeShape[0] = preRecipeShape[0].replace("A", " "); break;
				case 1: preRecipeShape[0] = preRecipeShape[0].replace("B", " "); break;
				case 2: preRecipeShape[0] = preRecipeShape[0].replace("C", " "); break;
				case 3: preRecipeShape[1] = preRecipeShape[1].replace("D", " "); break;
				case 4: preRecipeShape[1] = preRecipeShape[1].replace("E", " "); break;
				case 5: preRecipeShape[1] = preRecipeShape[1].replace("F", " "); break;
				case 6: preRecipeShape[2] = preRecipeShape[2].replace("G", " "); break;
				case 7: preRecipeShape[2] = preRecipeShape[2].replace("H", " "); break;
				case 8: preRecipeShape[2] = preRecipeShape[2].replace("I", " "); break;
				}
				// Add the key items to the lists with zero placeholders
				MaterialID.add(0);
				MaterialSubID.add(byteSubID);
				MaterialNames.add("0");
			} else {
				// Sets each letter to the appropriate ingredient based on the cell
				switch (i) {
				// Ingredients are looked up by numeric material id.
				case 0: 
					customRecipe.setIngredient('A', Material.getMaterial(Integer.parseInt(aryMaterials[0])), byteSubID);
					break;
				case 1: 
					customRecipe.setIngredient('B', Material.getMaterial(Integer.parseInt(aryMaterials[0])), byteSubID);
				case 2: 
					customRecipe.setIngredient('C', Material.getMaterial(Integer.parseInt(aryMaterials[0])), byteSubID);
					break;
				case 3: 
					customRecipe.setIngredient('D', Material.getMaterial(Integer.parseInt(aryMaterials[0])), byteSubID);
					break;
				case 4: 
					customRecipe.setIngredient('E', Material.getMaterial(Integer.parseInt(aryMaterials[0])), byteSubID);
					break;
				case 5: 
					customRecipe.setIngredient('F', Material.getMaterial(Integer.parseInt(aryMaterials[0])), byteSubID);
					break;
				case 6: 
					customRecipe.setIngredient('G', Material.getMaterial(Integer.parseInt(aryMaterials[0])), byteSubID);
					break;
				case 7: 
					customRecipe.setIngredient('H', Material.getMaterial(Integer.parseInt(aryMaterials[0])), byteSubID);
					break;
				case 8: 
					customRecipe.setIngredient('I', Material.getMaterial(Integer.parseInt(aryMaterials[0])), byteSubID);
					break;
				}
				// Add all the key items to the lists
				MaterialID.add(Integer.parseInt(aryMaterials[0]));
				MaterialSubID.add(byteSubID);
				MaterialNames.add(aryMaterials[1]);
			}
		}
		// The shape is reapplied so that blanked cells take effect.
		customRecipe.shape(preRecipeShape);

		return customRecipe;
	}
	
	
	
	/**
	 * A string in the armor handler's name list returns that armor's result item. Otherwise "0" or
	 * null gives null, "NAME:data" gives a material by name with that data value, and anything
	 * else is read as a numeric material id.
	 */
	public ItemStack getMobEquiment(String items) {
		ItemStack is = null;
		
		if(plugin.getArmorHandler().getArmorsName().contains(items)) {
			EqArmor armor = plugin.getArmorHandler().getArmor(items);
			is = armor.getResultItem();
		} else {
			if("0".equals(items)) {
				return null;
			}
			
			if(items == null) {
				return null;
			}
			
			
			if (items.contains(":")) {
				String[] part = items.split(":");
				is = new ItemStack(Material.getMaterial(part[0]), 1, Short.valueOf(part[1]));
			} else {
				is = new ItemStack(Material.getMaterial(Integer.valueOf(items)));
			}
		}
		
		
		
		return is;
	}
	
	public ItemStack getMobHandItem(String items) {
		ItemStack is = null;

		
		// The same lookup, but for weapon names. "0" has no special case here and is parsed as id
		// 0.
		if(plugin.getWeaponHandler().getWeaponName().contains(items)) {
			EqWeapon wp = plugin.getWeaponHandler().getWeapon(items);
			is = wp.getResultItem();
		}else {
			if(items == null) {
				return null;
			}
			
			if (items.contains(":")) {
				String[] part = items.split(":");
				is = new ItemStack(Material.getMaterial(part[0]), 1, Short.valueOf(part[1]));
			} else {
				is = new ItemStack(Material.getMaterial(Integer.valueOf(items)));
			}
		}
		
		
		
		return is;
	}
}
