/*
 * Builds one weapon definition from the YAML section under its name and returns the item for it.
 * The constructor reads every stat, resolves class names through the class manager, and can
 * register a shaped recipe with the server. getResultItem then builds a new item from the type,
 * name, lore and enchants each time it is called.
 */
package spigot.earthquake.earthquakerpg.weapon;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.classes.KnightClass;
import spigot.earthquake.earthquakerpg.util.ItemUtil;

public class EqWeapon {

	private String name;
	/**
	 * Passed to Material.getMaterial(int), so this is a numeric material id. A missing key reads
	 * as 0.
	 */
	private int Type;
	private List<String> lore;
	private List<String> enchants;
	private int level;
	private List<String> Materials;
	/**
	 * Stays null unless a recipe was registered, and the handler's recipe lookup matches against
	 * it.
	 */
	private String strMaterial;
	private boolean recipe;
	private int attackDamage;
	private int arrowDamage;
	private int magicDamage;
	private List<KnightClass> classes;
	private int luck;
	protected EarthQuakeRpg plugin;
	protected ItemUtil itemUtil;
	ShapedRecipe customRecipe	;

	
	
	public EqWeapon(EarthQuakeRpg plugin, FileConfiguration config, String name) {
		this.plugin = plugin;
		itemUtil = plugin.getItemUtil();
		this.name = name;
		// With Bukkit's getters, missing keys give 0, false or an empty list rather than failing.
		Type = config.getInt(name+".type");
		lore = config.getStringList(name+".lore");
		enchants = config.getStringList(name+".enchants");
		level = config.getInt(name+".level");
		Materials = config.getStringList(name+".materials");
		setArrowDamage(config.getInt(name+".arrowDamage"));	
		attackDamage = config.getInt(name+".attackDamage");
		magicDamage = config.getInt(name+".magicDamage");
		classes = new ArrayList<KnightClass>();
		List<String> classStr = config.getStringList(name+".class");
		for (String s : classStr) {
			KnightClass knightClass = plugin.getKnightClassManager().getClass(s);
			// Class names the manager does not know are skipped without any error.
			if (knightClass != null) {classes.add(knightClass);}
		}
		luck = config.getInt(name+".luck");
		recipe  = config.getBoolean(name+".recipe");
		// A recipe is built only when the flag is set and at least nine materials are listed. Any
		// entries after the ninth are left out of strMaterial.
		if (recipe && (Materials.size() >= 9)) {
			customRecipe = itemUtil.setRecipe(Materials);
			strMaterial = "";
			for (int i = 0 ; i<9 ; i++) {
				// Every one of the nine entries gets a trailing comma, so a, b, ..., i becomes
				// "a,b,c,d,e,f,g,h,i,".
				strMaterial = strMaterial +Materials.get(i)+",";
			}
			Bukkit.getServer().addRecipe(customRecipe);
		}
	}
	
	public ItemStack getResultItem() {
		
		ItemStack is = new ItemStack(Material.getMaterial(Type));
		ItemMeta im = is.getItemMeta();
		
		im.setDisplayName(name);
		// The config getters never give null, but the setters can, so these checks matter only
		// after setLore or setEnchants.
		if (lore != null) {
			itemUtil.setLore(im, lore);
		}
		
		if (enchants != null) {
			itemUtil.setEnchants(im, enchants);
		}
		
		is.setItemMeta(im);
		
		return is;
	}
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public List<String> getLore() {
		return lore;
	}
	public void setLore(List<String> lore) {
		this.lore = lore;
	}
	public List<String> getEnchants() {
		return enchants;
	}
	public void setEnchants(List<String> enchants) {
		this.enchants = enchants;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}

	public int getAttackDamage() {
		return attackDamage;
	}

	public void setAttackDamage(int attackDamage) {
		this.attackDamage = attackDamage;
	}

	public int getMagicDamage() {
		return magicDamage;
	}

	public void setMagicDamage(int magicDamage) {
		this.magicDamage = magicDamage;
	}

	public List<KnightClass> getClasses() {
		return classes;
	}

	public void setClasses(List<KnightClass> classes) {
		this.classes = classes;
	}

	public int getLuck() {
		return luck;
	}

	public void setLuck(int luck) {
		this.luck = luck;
	}

	public String getStrMaterial() {
		return strMaterial;
	}

	public int getArrowDamage() {
		return arrowDamage;
	}

	public void setArrowDamage(int arrowDamage) {
		this.arrowDamage = arrowDamage;
	}

}
