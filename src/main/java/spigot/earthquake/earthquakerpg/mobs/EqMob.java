/*
 * Holds one mob definition read from a YAML section: identity, level, experience, potion effect
 * and skin strings, equipment item keys, combat stats and drop lines. The constructor copies every
 * value under the section key and then calls addEquipmentBonuses. That method resolves the four
 * armour keys and the hand item through the plugin's ItemUtil and adds the matching EqArmor and
 * EqWeapon stats into the stored totals. After construction the combat getters return base values
 * plus gear bonuses, while the equipment getters turn the stored keys back into items on each
 * call.
 */
package spigot.earthquake.earthquakerpg.mobs;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.armor.EqArmor;
import spigot.earthquake.earthquakerpg.armor.EqArmorHandler;
import spigot.earthquake.earthquakerpg.util.ItemUtil;
import spigot.earthquake.earthquakerpg.weapon.EqWeapon;

public class EqMob {

    /**
     * The top-level YAML key the mob was loaded from; EqMobHandler.getMob matches against it
     * ignoring case.
     */
    private String name;
    private String type;
    private int level;
    private double exp;

    private List<String> potionEffect;
    private String skin;

    private int health;
    /**
     * Equipment fields hold item keys, not items; they are resolved through itemUtil when needed,
     * and a missing config entry leaves them null.
     */
    private String helmet;
    private String chestplate;
    private String legging;
    private String boots;
    private String handItem;

    /**
     * After the constructor these four stats and health include equipment bonuses, not just the
     * configured base values.
     */
    private int attackDamage;
    private int armor;
    private int magicResists;
    private int armorPenetration;

    private List<String> drops;

    protected EarthQuakeRpg plugin;
    protected ItemUtil itemUtil;

    /**
     * Missing numeric entries read as 0 and missing lists as empty lists, following Bukkit's
     * config defaults, so a section with only a type still loads. All fields must be set before
     * addEquipmentBonuses runs, because it starts from the getters' current values.
     */
    public EqMob(EarthQuakeRpg plugin, FileConfiguration configuration, String key) {
    	
        this.plugin = plugin;
        name = key;
        itemUtil = plugin.getItemUtil();
        setType(configuration.getString(key + ".type"));
        setSkin(configuration.getString(key + ".skin"));
        
        level = configuration.getInt(key + ".level");
        exp = configuration.getDouble(key + ".exp");

        handItem = configuration.getString(key + ".handItem");
        helmet = configuration.getString(key + ".helmet");
        chestplate = configuration.getString(key + ".chestplate");
        legging = configuration.getString(key + ".legging");
        boots = configuration.getString(key + ".boots");
        setPotionEffect(configuration.getStringList(key + ".potionEffect"));
        
        health = configuration.getInt(key + ".health");
        attackDamage = configuration.getInt(key + ".attackDamage");
        armor = configuration.getInt(key + ".armor");
        magicResists = configuration.getInt(key + ".magicResists");
        armorPenetration = configuration.getInt(key + ".armorPenetration");
        
        drops = configuration.getStringList(key + ".drops");

        addEquipmentBonuses();
    }

    /**
     * Starts from the current stat fields and adds each recognised piece's bonuses, so a second
     * call stacks the same bonuses again. Example: base armor 4 with a helmet granting 3 and boots
     * granting 2 ends at 9.
     */
    public void addEquipmentBonuses() {
        int armor = getArmor();
        int armorPenetration = getArmorPenetration();
        int attackDamage = getAttackDamage();
        int health = getHealth();
        int magicResists = getMagicResists();

        
        EqArmorHandler eqArmorHandler = plugin.getArmorHandler();

        // Items are resolved by the stored keys; a slot whose lookup gives null contributes
        // nothing.
        ItemStack helmet = itemUtil.getMobEquiment(this.helmet);
        ItemStack chestplate = itemUtil.getMobEquiment(this.chestplate);
        ItemStack legging = itemUtil.getMobEquiment(this.legging);
        ItemStack boots = itemUtil.getMobEquiment(this.boots);

        if(helmet != null) {
	        // Only gear whose display name is registered with the armor handler counts, and that
	        // display name is the lookup key; items without meta or without a display name are
	        // skipped.
	        if(helmet.hasItemMeta() && helmet.getItemMeta().hasDisplayName() && eqArmorHandler.getArmorsName().contains(helmet.getItemMeta().getDisplayName())) {
	        	EqArmor eqArmor = eqArmorHandler.getArmor(helmet.getItemMeta().getDisplayName());
        	
	        	armor+=eqArmor.getArmor();
	        	armorPenetration+=eqArmor.getArmorPenetration();
	        	attackDamage+=eqArmor.getAttackDamage();
	        	health+=eqArmor.getHealth();
	        	magicResists+=eqArmor.getMagicResist();
	        }
        }
        
        if(chestplate != null) {
	        if(chestplate.hasItemMeta() && chestplate.getItemMeta().hasDisplayName() && eqArmorHandler.getArmorsName().contains(chestplate.getItemMeta().getDisplayName())) {
	        	EqArmor eqArmor = eqArmorHandler.getArmor(chestplate.getItemMeta().getDisplayName());
        	
	        	armor+=eqArmor.getArmor();
	        	armorPenetration+=eqArmor.getArmorPenetration();
	        	attackDamage+=eqArmor.getAttackDamage();
	        	health+=eqArmor.getHealth();
	        	magicResists+=eqArmor.getMagicResist();
	        }
        }
        
        if(legging != null) {
	        if(legging.hasItemMeta() && legging.getItemMeta().hasDisplayName() && eqArmorHandler.getArmorsName().contains(legging.getItemMeta().getDisplayName())) {
	        	EqArmor eqArmor = eqArmorHandler.getArmor(legging.getItemMeta().getDisplayName());
        	
	        	armor+=eqArmor.getArmor();
	        	armorPenetration+=eqArmor.getArmorPenetration();
	        	attackDamage+=eqArmor.getAttackDamage();
	        	health+=eqArmor.getHealth();
	        	magicResists+=eqArmor.getMagicResist();
	        }
        }
    
        if(boots != null) {
	        if(boots.hasItemMeta() && boots.getItemMeta().hasDisplayName() && eqArmorHandler.getArmorsName().contains(boots.getItemMeta().getDisplayName())) {
	        	EqArmor eqArmor = eqArmorHandler.getArmor(boots.getItemMeta().getDisplayName());
        	
	        	armor+=eqArmor.getArmor();
	        	armorPenetration+=eqArmor.getArmorPenetration();
	        	attackDamage+=eqArmor.getAttackDamage();
	        	health+=eqArmor.getHealth();
	        	magicResists+=eqArmor.getMagicResist();
	        }
        }

        // The hand item key is checked for null before lookup, whereas the armour slots are
        // checked after lookup.
        if(handItem != null) {
        
        	ItemStack weapon = itemUtil.getMobHandItem(this.handItem);
        
        	// Weapons are matched the same way, by display name against the weapon handler's
        	// names.
        	if(weapon.hasItemMeta() && weapon.getItemMeta().hasDisplayName() && plugin.getWeaponHandler().getWeaponName().contains(weapon.getItemMeta().getDisplayName())) {
        		EqWeapon eqWeapon = plugin.getWeaponHandler().getWeapon(weapon.getItemMeta().getDisplayName());
        		
        		// A bow adds its arrow damage; any other weapon type adds its attack damage.
        		// Example: base 5 with a bow of arrow damage 7 gives 12.
        		if(eqWeapon.getResultItem().getType()!=Material.BOW) {
        			attackDamage += eqWeapon.getAttackDamage();
        		}else {
        			attackDamage += eqWeapon.getArrowDamage();
        		}
        	}
        }

        // Totals are written back only at the end, after every slot has been summed into the
        // locals.
        setArmor(armor);
        setAttackDamage(attackDamage);
        setMagicResists(magicResists);
        setArmorPenetration(armorPenetration);
        setHealth(health);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getExp() {
        return exp;
    }

    public void setExp(double exp) {
        this.exp = exp;
    }
    
    public int getHealth() {
        return this.health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    /**
     * Equipment getters resolve the stored key through itemUtil on every call instead of keeping
     * an ItemStack.
     */
    public ItemStack getHandItem() {
        return itemUtil.getMobHandItem(this.handItem);
    }

    public ItemStack getHelmet() {
        return itemUtil.getMobEquiment(this.helmet);
    }

    public ItemStack getCheatplate() {
        return itemUtil.getMobEquiment(this.chestplate);
    }

    public ItemStack getLegging() {
        return itemUtil.getMobEquiment(this.legging);
    }

    public ItemStack getBoots() {
        return itemUtil.getMobEquiment(this.boots);
    }

    public void setHelmet(String helmet) {
        this.helmet = helmet;
    }

    /**
     * Unlike getCheatplate, this returns the raw chestplate key string.
     */
    public String getChestplate() {
        return chestplate;
    }

    public void setChestplate(String chestplate) {
        this.chestplate = chestplate;
    }

    public void setLegging(String legging) {
        this.legging = legging;
    }

    public void setBoots(String boots) {
        this.boots = boots;
    }
    
    public int getAttackDamage() {
        return this.attackDamage;
    }

    public void setAttackDamage(int attackDamage) {
        this.attackDamage = attackDamage;
    }

    public int getArmor() {
        return armor;
    }

    public void setArmor(int armor) {
        this.armor = armor;
    }

    public int getMagicResists() {
        return magicResists;
    }

    public void setMagicResists(int magicResists) {
        this.magicResists = magicResists;
    }

    public int getArmorPenetration() {
        return armorPenetration;
    }

    public void setArmorPenetration(int armorPenetration) {
        this.armorPenetration = armorPenetration;
    }

    /**
     * Returns the stored list itself, so changes made by callers change this mob's drops.
     */
    public List<String> getDrops() {
        return drops;
    }

    public void setDrops(List<String> drops) {
        this.drops = drops;
    }

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<String> getPotionEffect() {
		return potionEffect;
	}

	public void setPotionEffect(List<String> potionEffect) {
		this.potionEffect = potionEffect;
	}

	public String getSkin() {
		return skin;
	}

	public void setSkin(String skin) {
		this.skin = skin;
	}
}
