/*
 * A MagicSpells buff that doubles experience for the caster, or for every member of the caster's
 * party if there is one. Casting first charges the mana cost and cooldown of the caster's
 * knight-class skill named spellName. It then records the covered players under the caster's key
 * in buff and adds each of them to inBuff. The GainExpEvent handler reads only inBuff. isActive
 * and the turn-off path work from the caster keys in buff, and turning a caster off removes that
 * caster's recorded players from inBuff.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spells.BuffSpell;
import com.nisovin.magicspells.util.MagicConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightParty;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.events.GainExpEvent;
import spigot.earthquake.earthquakerpg.util.Properties;

public class skillShinyStar extends BuffSpell{
	
	private EarthQuakeRpg plugin;
	/**
	 * Maps each caster to the players their cast covered; a party's member collection is copied
	 * into a new ArrayList at cast time, so the recorded list is fixed from then on.
	 */
	private HashMap<Player, List<Player>> buff;
	/**
	 * Flat list of the players currently getting double experience; castBuff fills it and
	 * turnOffBuff drains it.
	 */
	private List<Player> inBuff;
	
	private String spellName;
	
	public skillShinyStar(MagicConfig config, String spellName) {
		super(config, spellName);
		
		buff = new HashMap<>();
		inBuff = new ArrayList<>();
		
		plugin = EarthQuakeRpg.instance;
		
		this.spellName = spellName;
		
	}

	@Override
	public boolean castBuff(Player player, float power, String[] args) {
		
		Knight knight = plugin.getCharacterManager().getKnight(player);
		KnightSkill skill = knight.getKnightClass().getSkill(spellName);
		// Mana is checked before anything is taken, so returning false leaves mana, cooldown and
		// both collections untouched.
		if(MagicSpells.getManaHandler().getMana(player) < skill.getManaCost()){
			player.sendMessage(Properties.message_noMana);
			return false;
		}
		MagicSpells.getManaHandler().removeMana(player, skill.getManaCost(), ManaChangeReason.SPELL_COST);
		setCooldown(player, skill.getCooldown());
		
		KnightParty party = plugin.getKnightPartyManager().getParty(player);
		if(party != null){
			
			buff.put(player, new ArrayList<>(party.getMember()));
			for(Player member : party.getMember()){
				
				inBuff.add(member);
				
			}
			
		}else{
			inBuff.add(player);
			buff.put(player, Arrays.asList(player));
		}
		
		player.sendMessage(ChatColor.BLUE + "Shinny Star has been active!");
		return true;
	}

	@Override
	public boolean isActive(Player player) {
		
		return buff.containsKey(player);
		
	}

	@Override
	protected void turnOff() {
		
		// iterate over a copy, turnOffBuff removes from the map
		for(Player player : new ArrayList<>(buff.keySet())){
			
			turnOffBuff(player);
			
		}
		
	}
	
	@Override
	protected void turnOffBuff(Player player) {
		
		player.sendMessage(ChatColor.BLUE + "Shinny star has worn off.");
		// List.remove drops only the first matching entry, so a player added by two casters' buffs
		// stays in inBuff until both of those buffs end.
		for(Player p : buff.get(player)){
			if(inBuff.contains(p)){
				inBuff.remove(p);
			}
		}
		buff.remove(player);
		
	}
	
	@EventHandler
	public void onPlayerGainExp(GainExpEvent event){
		
		Player player = event.getPlayer();
		if(inBuff.contains(player)){
			
			// An event carrying 50 experience is raised to 100 before other code reads the amount.
			event.setAmount(event.getAmount() * 2.0);
			player.sendMessage("You gain double exp");
			
		}
		
	}

}
