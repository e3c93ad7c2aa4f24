/*
 * Keeps the list of active parties and uses it for party lookup, party chat and experience sharing
 * on a kill. shareExp finds the killer's party through getParty and awards experience through each
 * Knight's addExp, fetched from the plugin's character manager, so the level gap check and the
 * GainExpEvent apply to every share.
 */
package spigot.earthquake.earthquakerpg.characters;

import java.util.ArrayList;

import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.mobs.EqMob;
import spigot.earthquake.earthquakerpg.util.Properties;

public class KnightPartyManager {

	protected final EarthQuakeRpg plugin;
	private ArrayList<KnightParty> parties;
	
	public KnightPartyManager(EarthQuakeRpg plugin) {
		this.plugin = plugin;
		this.parties = new ArrayList<KnightParty>();
	}
	
	/**
	 * Returns the first party that lists the player as leader or member, or null if there is none;
	 * a player in two parties is found only in the one added first.
	 */
	public KnightParty getParty(Player player) {
		for (KnightParty p : parties) {
			if (p.isLeader(player) || p.isMember(player)) {
				return p;
			}
		}
		return null;
	}
	
	public void sendPartyMessage(KnightParty party , String mesg) {
		if (party == null)
			return;
		else
			for (Player p : party.getMember())
				p.sendMessage(mesg);
	}
	
	/**
	 * Nothing happens outside a party or when sharing is off. The killer gets (party_bonusExp - 1)
	 * times the party size times the mob's exp, divided by size minus 1. Each other member in the
	 * killer's world gets the mob's exp divided by size minus 1, so with 3 members each of them
	 * gets half.
	 */
	public void shareExp(Player killer, EqMob mob) {
		KnightParty party = getParty(killer);
		if (party != null && party.isShareExp()) {
			//bonus exp for party
			double bonus = (Properties.party_bonusExp-1) * party.getMember().size();
			//killer exp
			double killerExp = (bonus * (mob.getExp())/(party.getMember().size()-1));
			
			Knight knight = plugin.getCharacterManager().getKnight(killer);
			knight.addExp(mob , killerExp);
			//member exp share
			for (Player member : party.getMember()) {
				//if member is in same world as killer, and member is not the killer
				if (killer.getWorld() == member.getWorld() && killer != member) {
					Knight memberKnight = plugin.getCharacterManager().getKnight(member);
					double memberExp = mob.getExp()/(party.getMember().size()-1);
					memberKnight.addExp(mob, memberExp);
				}
			}
		}
	}

	public void addParty(KnightParty newParty) {
		parties.add(newParty);
	}
	
	public void removeParty(KnightParty party) {
		this.parties.remove(party);
	}
}
