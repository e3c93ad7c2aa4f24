/*
 * Buff that, once paid for with mana, raises the knight's skill armor and skill magic resist to
 * the knight's armor and magic-resist values. The previous skill values are saved per player in
 * armor and mr before being overwritten, and turnOffBuff puts them back. Buffed players hear an
 * iron-golem hit sound when damaged by an entity.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spells.BuffSpell;
import com.nisovin.magicspells.util.MagicConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;

public class skillShield extends BuffSpell {

	private EarthQuakeRpg plugin;
	private List<Player> buff;
	/**
	 * Skill magic resist saved at cast, keyed by player, for turnOffBuff to restore.
	 */
	private HashMap<Player, Integer> mr;
	/**
	 * Skill armor saved at cast, keyed by player, for turnOffBuff to restore.
	 */
	private HashMap<Player, Integer> armor;
	private String spellName;

	public skillShield(MagicConfig config, String spellName) {
		super(config, spellName);
		buff = new ArrayList<>();
		mr = new HashMap<Player, Integer>();
		armor = new HashMap<Player, Integer>();
		plugin = EarthQuakeRpg.instance;
		this.spellName = spellName;
	}

	@Override
	public boolean castBuff(Player player, float power, String[] args){
		Knight knight = plugin.getCharacterManager().getKnight(player);
		KnightSkill knightSkill = knight.getKnightClass().getSkill(spellName);
		if(MagicSpells.getManaHandler().getMana(player) < knightSkill.getManaCost()){
			player.sendMessage(Properties.message_noMana);
			return false;
		}
		MagicSpells.getManaHandler().removeMana(player, knightSkill.getManaCost(), ManaChangeReason.SPELL_COST);
		setCooldown(player, knightSkill.getCooldown());
		// Saving must come before the set calls below, or the boosted value would be stored and
		// restored later.
		mr.put(player, knight.getSkillMagicResists());
		armor.put(player, knight.getSkillArmor());
		// E.g. armor 10 and skill armor 2: 2 is saved, skill armor becomes 10, and at turn off it
		// goes back to 2.
		knight.setSkillArmor(knight.getArmor());
		knight.setSkillMagicResists(knight.getMagicResist());
		player.sendMessage(ChatColor.BLUE + "Shield has been active!");
		buff.add(player);
		return true;
	}

	public boolean isActive(Player player){
		return buff.contains(player);
	}

	@Override
	protected void turnOff(){
		// iterate over a copy, turnOffBuff removes from the list
		for(Player player : new ArrayList<>(buff)){
			turnOffBuff(player);
		}
	}

	@Override
	protected void turnOffBuff(Player player){
		Knight knight = plugin.getCharacterManager().getKnight(player);
		// Relies on the entry stored by castBuff; entries stay in the maps and are overwritten by
		// the next cast.
		knight.setSkillArmor(armor.get(player));
		knight.setSkillMagicResists(mr.get(player));
		player.sendMessage(ChatColor.BLUE + "Skill shield has worn off.");
		buff.remove(player);
	}

	@EventHandler
	public void onPlayerAttack(EntityDamageByEntityEvent e){
		if(e.getEntity() instanceof Player){
			Player player = (Player)e.getEntity();
			// Only plays a sound; the damage itself is left unchanged here.
			if(buff.contains(player)){
				player.getWorld().playSound(player.getLocation(), Sound.IRONGOLEM_HIT, 1.0f, 5.0f);
			}
		}
	}

}
