/*
 * Holds one player's character state in the RPG: class, level, experience, base and bonus
 * attributes, skill bonuses, derived combat stats, skill points and quest progress. reset derives
 * the combat stats from the class values, skill bonuses and attribute fields using the multipliers
 * in Properties, and resetKnight then pushes the results to the Bukkit player and the MagicSpells
 * mana handler. Experience comes in through addExp or addExpWithCommand, and each of them calls
 * isLevelUp, which reads its threshold from getLevelUpExperience and fires a LevelUpEvent. The
 * previous-class list and the quest collections start null and must be supplied through their
 * setters before the methods that read them are used.
 */
package spigot.earthquake.earthquakerpg.characters;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.armor.CalculateArmors;
import spigot.earthquake.earthquakerpg.characters.classes.KnightClass;
import spigot.earthquake.earthquakerpg.events.GainExpEvent;
import spigot.earthquake.earthquakerpg.events.LevelUpEvent;
import spigot.earthquake.earthquakerpg.mobs.EqMob;
import spigot.earthquake.earthquakerpg.util.Properties;

public class Knight {

	
	private Player player;
	private KnightClass characterClass;
	/**
	 * Classes the character has left through changingKnightClass; null until setPreviousClass is
	 * called, and read by resetSkillPoint, isLevelUp and changingKnightClass.
	 */
	private List<KnightClass> previousClass;
	private int level;
	/**
	 * Progress toward the next level; isLevelUp sets it back to 0 each time a level is gained.
	 */
	private double experience;
	
	//Attributes
	private int strength, constitution, dexterity, intelligence, AP, MP;
	/**
	 * Added on top of the base attributes only by the attribute getters; reset sets all four back
	 * to 0.
	 */
	private int bonusStr, bonusCon, bonusDex, bonusInte;
	
	//Skills
	private int skillArmor, skillMagicResists, skillAttackDamage, skillArrowDamage;
	
	//Stats
	private int maxHealth;
	private double maxMana, healthRegen, manaRegen;
	/**
	 * dodge is read by dodgeChance as a count out of 99; reset sets both luck and dodge to 0.
	 */
	private int attackDamage, arrowDamage, magicDamage, armor, magicResist, armorPenetration, magicPenetration, luck, dodge;
	private int skillPoint;
	/**
	 * Maps a quest name to a number for that quest; null until setInProgresQuest is called, and
	 * addQuest and removeQuest rely on it being set.
	 */
	private HashMap<String, Integer> in_progress_quest;
	private List<String> completed_quest;
	
	protected EarthQuakeRpg plugin;
	protected ManaHandler manaHandler;
	
	public Knight(Player player, KnightClass knightClass,EarthQuakeRpg plugin) {
		this.plugin = plugin;
		this.player = player;
		this.characterClass = knightClass;
		// Kept in manaHandler, although resetKnight fetches the handler again from MagicSpells.
		this.manaHandler = MagicSpells.getManaHandler();
		
		// Skill bonuses start at 0; the derived stats stay 0 until reset is called.
		this.skillArmor = 0;
		this.skillMagicResists = 0;
		this.skillAttackDamage = 0;
		this.skillArrowDamage = 0;
	}
	
	/**
	 * Recomputes every derived stat from the class, the level, the skill bonuses and the raw
	 * attribute fields rather than the getters, so bonus attributes do not enter these sums. The
	 * int casts truncate: for example, class attack damage 10, skill bonus 2 and a strength bonus
	 * of 3.7 give 15.
	 */
	public void reset() {
		maxHealth = getMaxHP();
		maxMana = getMaxMP();
		healthRegen = characterClass.getHealthRegen() + getConstitutionHealthRegenBonus();
		manaRegen = characterClass.getManaRegen()+ getIntelligenceManaRegenBonus();
		int atkDamage = characterClass.getAttackDamage() + skillAttackDamage;
		attackDamage =  (int) (atkDamage + getStrengthDamageBonus());
		int arrowDamage = characterClass.getArrowDamage() + skillArrowDamage;
		this.arrowDamage = (int) (arrowDamage + getDexterityArrowDamageBonus());
		int magicDamage = characterClass.getMagicDamage();
		this.magicDamage = (int) (magicDamage + getIntelligenceMagicDamageBonus());
		armor = characterClass.getArmor() + skillArmor;
		magicResist = characterClass.getMagicResist() + skillMagicResists;
		armorPenetration = characterClass.getArmorPenetration() + getAPArmorPenetration();
		magicPenetration = characterClass.getMagicPenetration()+ getMPMagicPenetration();
		// Luck, dodge and the four attribute bonuses are cleared here, so anything that set them
		// has to run again after reset.
		luck = 0;
		dodge = 0;
		this.bonusCon = 0;
		this.bonusDex = 0;
		this.bonusInte = 0;
		this.bonusStr = 0;
	}
	
	public void resetKnight() {
		reset();
		// Runs after reset has cleared luck, dodge and the attribute bonuses; the max health check
		// and the mana push below use the values reset just computed.
		CalculateArmors.caculateAttribute(player);
		// Sets the player's max health only when it differs from the computed value.
		if (player.getMaxHealth() != maxHealth) {
			player.setMaxHealth(maxHealth);
		}
		// The casts drop any fraction of max mana and mana regen before they are handed to
		// MagicSpells.
		MagicSpells.getManaHandler().setMaxMana(player, (int) maxMana);
		MagicSpells.getManaHandler().setRegenAmount(player, (int) manaRegen);
	}
	
	/**
	 * Rebuilds the skill point total from scratch: each previous class counts as fully levelled,
	 * and the current level is added on top. With levelup_skillPoint 1, two previous classes
	 * capped at 50 and a current level of 10 give 110. previousClass must be set before this is
	 * called.
	 */
	public void resetSkillPoint() {
		int sp = 0;
		for (KnightClass c : previousClass) {
			sp = sp + (c.getMaxLevel() * Properties.levelup_skillPoint);
		}
		sp = sp + level * Properties.levelup_skillPoint;
		setSkillPoint(sp);
	}
	
	public double getArrowDamage() {
		return arrowDamage;
	}
	
	public double getMagicDamage() {
		return magicDamage;
	}
	
	
	//Get max health based on character's class and level and constitution bonus.
	public int getMaxHP() {
		double baseMaxHealth = characterClass.getBaseMaxHealth();
		double maxHealthPerLevel = characterClass.getMaxHealthPerLevel();
		double constitutionBonus = this.getConstitutionMaxHealthBonus();
		// Level 1 gets only the base plus the constitution bonus; the cast truncates, so base 20,
		// 2 per level, level 5 and a constitution bonus of 3.5 give 31.
		int hp= (int) (baseMaxHealth + (level-1)*maxHealthPerLevel + constitutionBonus);
		return hp;
	}
	//Get max mana based on character's class and level.
	public double getMaxMP() {
		double baseMaxMana = characterClass.getBaseMaxMana();
		double maxManaPerLevel = characterClass.getMaxManaPerLevel();
		// Intelligence's mana bonus is not added here.
		double maxMana = baseMaxMana + (level-1)*maxManaPerLevel;
		return maxMana;
	}
	
	public double getStrengthDamageBonus() {
		double strengthBonus = strength * Properties.attributeBonus_strength_damage;
		return strengthBonus;
	}
	
	public double getConstitutionMaxHealthBonus() {
		double constitutionBonus = constitution * Properties.attributeBonus_constitution_health;
		return constitutionBonus;
	}
	
	public double getConstitutionHealthRegenBonus() {
		double constitutionBonus = constitution * Properties.attributeBonus_constitution_healthRegen;
		return constitutionBonus;
	}
	
	public double getDexterityArrowDamageBonus() {
		double dexterityBonus = dexterity * Properties.attributeBonus_dexterity_arrorDamage;
		return dexterityBonus;
	}
	
	public double getIntelligenceMagicDamageBonus() {
		double intelligenceBonus = intelligence * Properties.attributeBonus_intelligence_magicDamage;
		return intelligenceBonus;
	}
	
	public double getIntelligenceManaBonus() {
		double intelligenceBonus = intelligence * Properties.attributeBonus_intelligence_mana;
		return intelligenceBonus;
	}
	
	public double getIntelligenceManaRegenBonus() {
		double intelligenceBonus = intelligence * Properties.attributeBonus_intelligence_manaRegen;
		return intelligenceBonus;
	}
	
	public int getAPArmorPenetration() {
		int apbonus = AP * Properties.attributeBonus_ap_armorPenetration;
		return apbonus;
	}
	
	public int getMPMagicPenetration() {
		int mpbonus = MP * Properties.attributeBonus_mp_magicPenetration;
		return mpbonus;
	}
	
	/**
	 * nextInt(99) yields 0 to 98, and ran <= dodge-1 is the same as ran < dodge, so the chance is
	 * dodge out of 99: dodge 10 succeeds on rolls 0 to 9. A dodge of 0 or below never succeeds.
	 */
	public boolean dodgeChance() {
		Random random = new Random();
		int ran = random.nextInt(99);
		if (ran<=dodge-1) {
			return true;
		}
		return false;
	}
	
	//Level Up.
	public boolean isLevelUp() {
		//Experience to level up here
		double exptolv = getLevelUpExperience();
		// At or above the class cap no level is gained, and experience keeps accumulating.
		if (this.level >= this.characterClass.getMaxLevel()) {
			return false;
		}
		else
			if (this.experience >= exptolv) {
				// At most one level is gained per call; listeners of the event may cancel it.
				LevelUpEvent event = new LevelUpEvent(player, level, level+1);
				Bukkit.getPluginManager().callEvent(event);
				if (event.isCancelled())
					return false;
				// The level is read back from the event rather than being set to level+1 directly.
				this.level = event.getCurrentLevel();
				// Any experience beyond the threshold is discarded.
				this.experience = 0;
				// Skill points are granted only while the current class is not in previousClass,
				// so levelling a class held before earns none.
				if (!previousClass.contains(this.getKnightClass()))
					addSKillPoint(Properties.levelup_skillPoint);
				return true;
			}
		return false;
	}
	
	/**
	 * The class's experience string holds three space-separated integers: base, levels per step,
	 * and increase per step. With "100 5 50", levels 1 to 5 need 100 and level 7 needs 100 +
	 * (6/5)*50 = 150, because the division is integer. A string without a space yields 0.
	 */
	public double getLevelUpExperience() {
		String exp = this.characterClass.getExperience();
		double exptolv;
		if (exp.contains(" ")) {
			String[] part = exp.split(" ");
			// Non-numeric parts throw NumberFormatException, and fewer than three parts throw
			// ArrayIndexOutOfBoundsException.
			int base = Integer.parseInt(part[0]);
			int per = Integer.parseInt(part[1]);
			int increase = Integer.parseInt(part[2]);
			exptolv = base + ((level-1)/per)*increase;
		} else
			exptolv = 0;
		
		return exptolv;
	}
	/**
	 * Rejects the kill when the player's level and the mob's level differ by more than 8, so a
	 * level 10 player earns only from mobs of level 2 to 18. Otherwise a GainExpEvent may cancel
	 * the gain or change its amount, and the message reports the amount actually added.
	 */
	public void addExp(EqMob mob,double exp) {
		if (Math.abs(level-mob.getLevel())>8) {
			player.sendMessage(Properties.message_difLevelTooBig);
			return;
		}
		GainExpEvent event = new GainExpEvent(player, exp);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled())
			return;
		this.experience = this.experience + event.getAmount();
		// The return value is ignored; isLevelUp applies the level change itself.
		isLevelUp();
		player.sendMessage(Properties.message_addExp.replaceAll("<exp>", String.valueOf(event.getAmount())));
	}

	/**
	 * Skips both the level gap check and the GainExpEvent, adding the raw amount.
	 */
	public void addExpWithCommand(double exp) {
		this.experience = this.experience + exp;
		isLevelUp();
		player.sendMessage(Properties.message_addExp.replaceAll("<exp>", String.valueOf(exp)));
	}

	public double getExp() {
		return this.experience;
	}
	
	public void setExp(double exp) {
		this.experience = exp;
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
	public void setLevel(int lv) {
		this.level = lv;
	}
	
	public int getLevel() {
		return this.level;
	}

	/**
	 * Each attribute getter includes its bonus, while the setters and reset's calculations use
	 * only the base value.
	 */
	public int getStrength() {
		return strength + bonusStr;
	}

	public void setStrength(int strength) {
		this.strength = strength;
	}

	public int getConstitution() {
		return constitution + bonusCon;
	}

	public void setConstitution(int constitution) {
		this.constitution = constitution;
	}

	public int getDexterity() {
		return dexterity + bonusDex;
	}

	public void setDexterity(int dexterity) {
		this.dexterity = dexterity;
	}

	public int getIntelligence() {
		return intelligence + bonusInte;
	}

	public void setIntelligence(int intelligence) {
		this.intelligence = intelligence;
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
	
	public KnightClass getKnightClass() {
		return this.characterClass;
	}
	
	public int getSkillPoint() {
		return this.skillPoint;
	}

	/**
	 * Adds to the current total; a negative value subtracts.
	 */
	public void addSKillPoint(int skill) {
		this.skillPoint = this.skillPoint + skill;
	}
	
	public void setSkillPoint(int skillPoint) {
		this.skillPoint = skillPoint;
	}
	public Player getPlayer() {
		return player;
	}

	public double getHealthRegen() {
		return healthRegen;
	}

	public double getManaRegen() {
		return manaRegen;
	}

	public double getMaxHealth() {
		return maxHealth;
	}
	
	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}

	public double getMaxMana() {
		return maxMana;
	}
	
	public void setMaxMana(double maxMana) {
		this.maxMana = maxMana;
	}

	public void setHealthRegen(double healthRegen) {
		this.healthRegen = healthRegen;
	}

	public void setManaRegen(double manaRegen) {
		this.manaRegen = manaRegen;
	}

	public int getAttackDamage() {
		return this.attackDamage;
	}

	public void setAttackDamage(int attackDamage) {
		this.attackDamage = attackDamage;
	}
	
	public void setArrowDamage(int arrowDamage) {
		this.arrowDamage = arrowDamage;
	}

	public void setMagicDamage(int magicDamage) {
		this.magicDamage = magicDamage;
	}
	
	public int getArmorPenetration() {
		return this.armorPenetration;
	}

	public void setArmorPenetration(int armorPenetration) {
		this.armorPenetration = armorPenetration;
	}

	public int getMagicPenetration() {
		return this.magicPenetration;
	}

	public void setMagicPenetration(int magicPenetration) {
		this.magicPenetration = magicPenetration;
	}

	public int getArmor() {
		return armor;
	}

	public void setArmor(int armor) {
		this.armor = armor;
	}

	public int getMagicResist() {
		return magicResist;
	}

	public void setMagicResist(int magicResist) {
		this.magicResist = magicResist;
	}

	public void setNewClass(KnightClass characterClass) {
		this.characterClass = characterClass;
	}

	public List<String> getCompleted_quest() {
		return completed_quest;
	}

	public void setCompleted_quest(List<String> completed_quest) {
		this.completed_quest = completed_quest;
	}
	
	public void addCompleted_quest(String s) {
		this.completed_quest.add(s);
	}
	public HashMap<String, Integer> getInProgres() {
		return in_progress_quest;
	}
	
	public void addQuest(String quest, int numb) {
		this.getInProgres().put(quest, numb);
	}
	
	public void removeQuest(String quest) {
		this.getInProgres().remove(quest);
	}
	public void setInProgresQuest(HashMap<String, Integer> inProgresQuest) {
		this.in_progress_quest = inProgresQuest;
	}

	public int getBonusStr() {
		return bonusStr;
	}

	public void setBonusStr(int bonusStr) {
		this.bonusStr = bonusStr;
	}

	public int getBonusCon() {
		return bonusCon;
	}

	public void setBonusCon(int bonusCon) {
		this.bonusCon = bonusCon;
	}

	public int getBonusDex() {
		return bonusDex;
	}

	public void setBonusDex(int bonusDex) {
		this.bonusDex = bonusDex;
	}

	public int getBonusInte() {
		return bonusInte;
	}
	
	public void setBonusInte(int bonusInte) {
		this.bonusInte = bonusInte;
	}
	
	public List<KnightClass> getPreviousClass() {
		return previousClass;
	}

	public void setPreviousClass(List<KnightClass> previousClass) {
		this.previousClass = previousClass;
	}
	
	public void addPreviousClass(KnightClass knightCLass) {
		this.previousClass.add(knightCLass);
	}
	
	public void setKnightClass(KnightClass knightClass) {
		this.characterClass = knightClass;
	}

	public void changingKnightClass(KnightClass knightClass) {
		//Changing class requires the max level of the current class.
		if (this.level != this.getKnightClass().getMaxLevel()) {
			this.player.sendMessage(Properties.message_haventMaxLevel);
			return;
		} else {
			// If the target class was held before, the current class is not recorded; otherwise
			// the current class is added to previousClass before switching. Both paths set the
			// level to 1 and add one skill point, and they leave experience and the derived stats
			// unchanged until reset is called.
			if (this.previousClass.contains(knightClass)) {
				this.setKnightClass(knightClass);
				this.player.sendMessage(ChatColor.YELLOW+"You are now "+ knightClass.getName());
				this.level = 1;
				player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
				setSkillPoint(getSkillPoint()+1);
			}
			else {
				this.addPreviousClass(this.getKnightClass());
				this.setKnightClass(knightClass);
				this.player.sendMessage(ChatColor.YELLOW+"You are now "+ knightClass.getName());
				this.level = 1;
				player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
				setSkillPoint(getSkillPoint()+1);
			}
		}
	}
	
	
	public int getSkillArmor() {
		return skillArmor;
	}
	
	public void setSkillArmor(int skillArmor) {
		this.skillArmor = skillArmor;
	}
	
	public int getSkillMagicResists() {
		return skillMagicResists;
	}
	
	public void setSkillMagicResists(int skillMagicResists) {
		this.skillMagicResists = skillMagicResists;
	}
	
	public int getSkillAttackDamage() {
		return skillAttackDamage;
	}
	
	public void setSkillAttackDamage(int skillAttackDamage) {
		this.skillAttackDamage = skillAttackDamage;
	}
	
	public int getSkillArrowDamage() {
		return skillArrowDamage;
	}
	
	public void setSkillArrowDamage(int skillArrowDamage) {
		this.skillArrowDamage = skillArrowDamage;
	}

	public int getAP() {
		return AP;
	}

	public void setAP(int aP) {
		this.AP = aP;
	}

	public int getMP() {
		return MP;
	}

	public void setMP(int mP) {
		this.MP = mP;
	}
	
}
