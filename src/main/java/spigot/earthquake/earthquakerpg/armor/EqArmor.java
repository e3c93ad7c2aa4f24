/*
 * Describes one custom armor item loaded from a YAML section: its display name, item type, looks,
 * required level, allowed classes and the stat bonuses it grants. The constructor reads everything
 * from the section named after the armor and, when asked, registers a shaped crafting recipe with
 * the server. getResultItem builds the matching ItemStack. The display name is also the key the
 * handler and CalculateArmors use to find the armor again.
 */
package spigot.earthquake.earthquakerpg.armor;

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

public class EqArmor {

	private String name;
	/**
	 * Numeric item id, passed to Material.getMaterial to build the item and tested against the
	 * armor range in the constructor.
	 */
	private int Type;
	private String leatherColor;
	private boolean recipe;
	private List<String> Materials;
	/**
	 * Null unless a recipe was registered; see the constructor.
	 */
	private String strMaterial;
	
	
	private List<String> lore;
	private List<String> enchants;
	private int level;
	
	private int attackDamage;
	private int magicDamage;
	private int armor;
	private int armorPenetration;
	private int magicResist;
	private int magicPenetration;
	private int bonusStr;
	private int bonusDex;
	private int bonusCon;
	private int bonusInte;
	
	private int health;
	private int mana;
	private int healthRegen;
	private int manaRegen;
	
	/**
	 * Classes allowed to wear this armor. An empty list means no class restriction in
	 * CalculateArmors.addAttribute.
	 */
	private List<KnightClass> classes;
	
	private int luck;
	private int dodge;

	/**
	 * True only when the type id lies in 298 to 317 inclusive.
	 */
	private boolean isArmor;
	protected EarthQuakeRpg plugin;
	protected ItemUtil itemUtil;

	private ShapedRecipe customRecipe;

	/**
	 * Every key is read under the prefix name, so an armor named Foo takes its level from
	 * Foo.level. Missing numbers read as 0 and a missing color reads as null. Building an armor
	 * also registers its recipe with the server.
	 */
	public EqArmor(EarthQuakeRpg plugin, FileConfiguration config, String name)
	{
		this.plugin = plugin;
		itemUtil = plugin.getItemUtil();
		
		classes = new ArrayList<KnightClass>();

		this.name = name;
		Type = config.getInt(name + ".type");
		leatherColor = config.getString(name + ".other.color");
		lore = config.getStringList(name + ".lore");
		enchants = config.getStringList(name + ".enchants");
		level = config.getInt(name + ".level");

		Materials = config.getStringList(name + ".materials");

		attackDamage = config.getInt(name + ".attackDamage");
		magicDamage = config.getInt(name + ".magicDamage");
		armor = config.getInt(name + ".armor");
		armorPenetration = config.getInt(name + ".armorPenetration");
		// The config key is magicResists, with a trailing s, unlike the field and getter names.
		magicResist = config.getInt(name + ".magicResists");
		magicPenetration = config.getInt(name + ".magicPenetration");
		health = config.getInt(name + ".health");
		mana = config.getInt(name + ".mana");
		healthRegen = config.getInt(name + ".healthRegen");
		manaRegen = config.getInt(name+ ".manaRegen");

		classes = new ArrayList<KnightClass>();
		recipe = config.getBoolean(name + ".recipe");

		// Class names the class manager doesn't resolve are dropped without notice. A list made
		// only of unknown names therefore leaves the armor open to every class.
		for (String s : config.getStringList(name + ".class")) 
		{
			KnightClass knightClass = plugin.getKnightClassManager().getClass(s);
			if (knightClass != null) 
			{
				classes.add(knightClass);
			}
		}

		luck = config.getInt(name + ".luck");
		dodge = config.getInt(name + ".dodge");
		
		setBonusStr(config.getInt(name + ".bonusStr"));
		setBonusCon(config.getInt(name + ".bonusCon"));
		setBonusDex(config.getInt(name + ".bonusDex"));
		setBonusInte(config.getInt(name + ".bonusInte"));
		

		if (Type >= 298 && Type <= 317) 
		{
			isArmor = true;
		}

		// With fewer than nine materials no recipe is made and strMaterial stays null, even if
		// recipe is true. Entries beyond the ninth are left out of strMaterial.
		if (recipe && Materials.size() >= 9) 
		{
			customRecipe = itemUtil.setRecipe(Materials);
			// the 3x3 grid joined with commas, used to look the armor up by its recipe
			strMaterial = "";
			// Each cell is followed by a comma, so cells a through i yield "a,b,c,d,e,f,g,h,i,"
			// with a trailing comma. EqArmorHandler.getArmorByRecipe must be given that exact
			// form, compared ignoring case.
			for (int i = 0; i < 9; i++) 
			{
				strMaterial = strMaterial + Materials.get(i) + ",";
			}
			Bukkit.getServer().addRecipe(customRecipe);
		}

	}

	/**
	 * Builds a fresh stack on each call. Its type comes from the stored id and its display name is
	 * set to name, so CalculateArmors.getArmor can find it again. Lore and enchants go onto the
	 * meta before the meta is written back.
	 */
	public ItemStack getResultItem() {
		ItemStack is = new ItemStack(Material.getMaterial(Type));

		ItemMeta im = is.getItemMeta();
		im.setDisplayName(name);
		if (lore != null) 
		{
			itemUtil.setLore(im, lore);
		}
		if (enchants != null) 
		{
			itemUtil.setEnchants(im, enchants);
		}

		is.setItemMeta(im);

		// The leather color is applied to the stack after its meta is stored, and only when a
		// color key was present.
		if (leatherColor != null) 
		{
			itemUtil.setLeatherColor(is, leatherColor);
		}

		return is;
	}

	public boolean getIsArmor() {
		return isArmor;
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

	public String getColor() {
		return leatherColor;
	}

	public void setColor(String color) {
		this.leatherColor = color;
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

	public int getArmor() {
		return armor;
	}

	public void setArmor(int armor) {
		this.armor = armor;
	}

	public int getArmorPenetration() {
		return armorPenetration;
	}

	public void setArmorPenetration(int armorPenetration) {
		this.armorPenetration = armorPenetration;
	}

	public int getMagicResist() {
		return magicResist;
	}

	public void setMagicResist(int magicResist) {
		this.magicResist = magicResist;
	}

	public int getMagicPenetration() {
		return magicPenetration;
	}

	public void setMagicPenetration(int magicPenetration) {
		this.magicPenetration = magicPenetration;
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public int getMana() {
		return mana;
	}

	public void setMana(int mana) {
		this.mana = mana;
	}

	public int getHealthRegen() {
		return healthRegen;
	}

	public void setHealthRegen(int healthRegen) {
		this.healthRegen = healthRegen;
	}

	public int getManaRegen() {
		return manaRegen;
	}

	public void setManaRegen(int manaRegen) {
		this.manaRegen = manaRegen;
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

	public int getDodge() {
		return dodge;
	}

	public void setDodge(int dodge) {
		this.dodge = dodge;
	}

	/**
	 * Null when no recipe was registered.
	 */
	public ShapedRecipe getCustomRecipe() {
		return customRecipe;
	}

	public String getStrMaterial() {
		return strMaterial;
	}

	public int getBonusStr() {
		return bonusStr;
	}

	public void setBonusStr(int bonusStr) {
		this.bonusStr = bonusStr;
	}

	public int getBonusDex() {
		return bonusDex;
	}

	public void setBonusDex(int bonusDex) {
		this.bonusDex = bonusDex;
	}

	public int getBonusCon() {
		return bonusCon;
	}

	public void setBonusCon(int bonusCon) {
		this.bonusCon = bonusCon;
	}

	public int getBonusInte() {
		return bonusInte;
	}

	public void setBonusInte(int bonusInte) {
		this.bonusInte = bonusInte;
	}

}
