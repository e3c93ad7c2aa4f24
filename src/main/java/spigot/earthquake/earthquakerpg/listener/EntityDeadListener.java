/*
 * Handles deaths. When a player kills a registered custom mob, it awards that mob's exp, either
 * shared through the party manager or given to the killer alone. It then advances the killer's
 * matching KILL quests and replaces the vanilla drops and exp with the mob's own drop table. When
 * a player dies, exp is taken according to their level, without going below zero.
 */
package spigot.earthquake.earthquakerpg.listener;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.armor.EqArmor;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightManager;
import spigot.earthquake.earthquakerpg.characters.KnightParty;
import spigot.earthquake.earthquakerpg.characters.KnightPartyManager;
import spigot.earthquake.earthquakerpg.items.EqItem;
import spigot.earthquake.earthquakerpg.mobs.EqMob;
import spigot.earthquake.earthquakerpg.mobs.EqMobHandler;
import spigot.earthquake.earthquakerpg.quest.EqQuest;
import spigot.earthquake.earthquakerpg.util.Properties;
import spigot.earthquake.earthquakerpg.weapon.EqWeapon;

public class EntityDeadListener implements Listener {

	protected EarthQuakeRpg plugin;
	
	/**
	 * These managers are fetched once in the constructor, so the plugin must have created them
	 * before this listener is built.
	 */
	private EqMobHandler mobHandler;
	private KnightManager knightManager;
	private KnightPartyManager partyManager;
	
	public EntityDeadListener(EarthQuakeRpg plugin){
		this.plugin=plugin;
		this.mobHandler = plugin.getMobHanler();
		this.knightManager = plugin.getCharacterManager();
		this.partyManager = plugin.getKnightPartyManager();
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent e){
		if(e.getEntity() instanceof LivingEntity){
			LivingEntity le = e.getEntity();
			if(this.mobHandler.getMobsName().contains(le.getName())){
				// Only kills by a player count. In a party of two or more the exp is shared, not given
				// to the killer alone.
				if(e.getEntity().getKiller() instanceof Player){
				Player player = e.getEntity().getKiller();
				EqMob mob = this.mobHandler.getMob(le.getName());
				Knight knight = this.knightManager.getKnight(player);
				KnightParty party = this.partyManager.getParty(player);
				
				double exp = mob.getExp();
				// The exp value is used only in the solo branch; party sharing reads the mob
				// itself.
				if(party!=null && party.getMember().size() > 1){
					this.partyManager.shareExp(player,mob);
				}else{
					knight.addExp(mob,exp);
				}
				// Objectives take the form "KILL <mobName> <count>". For example, with "KILL
				// Zombie 5", progress goes from 4 to 5 on a kill and then stays at 5.
				for(String s : knight.getInProgres().keySet()){
					EqQuest quest = this.plugin.getEqQuestHandler().getQuest(s);
					String[] part = quest.getObjectives().split(" ");
					int i = knight.getInProgres().get(s);
					if(part[0].equals("KILL")){
						if(le.getName().equals(part[1])){
							if(i < Integer.valueOf(part[2])){
								knight.getInProgres().put(s, i+1);
							}
						}
					}
				}
				
				Random random = new Random();
				// A single roll serves every drop entry, so drops are linked: a roll of 20 gives
				// every entry whose chance is above 20 and none at 20 or below.
				int rdn = random.nextInt(99);
				// Vanilla drops and the vanilla exp orb are removed even if no table entry
				// succeeds.
				e.getDrops().clear();
				e.setDroppedExp(0);
				// Each entry's first space-separated token is checked as a weapon name, then an
				// armor name, then an item name; the first match wins, and the second token is the
				// chance.
				for(String s:mob.getDrops()){
					if(this.plugin.getWeaponHandler().getWeaponName().contains(s.split(" ")[0])){
						String[] part = s.split(" ");
						EqWeapon wp = this.plugin.getWeaponHandler().getWeapon(part[0]);
						int chance = Integer.valueOf(part[1]);
						if(rdn <= chance-1){
							e.getDrops().add(wp.getResultItem());
						}
					}
					else if(this.plugin.getArmorHandler().getArmorsName().contains(s.split(" ")[0])){
						String[] part = s.split(" ");
						EqArmor armor = this.plugin.getArmorHandler().getArmor(part[0]);
						int chance = Integer.valueOf(part[1]);
						if(rdn <= chance-1){
							e.getDrops().add(armor.getResultItem());
						}
					}
					else if(this.plugin.getItemhandler().getItemsName().contains(s.split(" ")[0])){
						String[] part = s.split(" ");
						EqItem item = this.plugin.getItemhandler().getItem(part[0]);
						int chance = Integer.valueOf(part[1]);
						if(rdn <= chance-1){
							e.getDrops().add(item.getResultItem());
						}
					}
					else{
						ItemStack is = null;
						// Entries in the form "MATERIAL:data:chance" give one item of the named
						// material with that data value.
						if(s.contains(":")){
							String[] part = s.split(":");
							is = new ItemStack(Material.getMaterial(part[0]), 1, Short.valueOf(part[1]));
							int chance = Integer.valueOf(part[2]);
							if(rdn <= chance-1){
								e.getDrops().add(is);
							}
						}
						else{
							// Otherwise the entry is "<numeric id> <chance>", and the material is
							// looked up by its id.
							String[] part = s.split(" ");
							is = new ItemStack(Material.getMaterial(Integer.valueOf(part[0])));
							int chance = Integer.valueOf(part[1]);
							if(rdn <= chance-1){
								e.getDrops().add(is);
							}
						}
					}
				}
				}
			}//Entity is mob
		}
		if(e.getEntity() instanceof Player){
			Player deadPlayer = (Player) e.getEntity();
			Knight deadKnight = this.knightManager.getKnight(deadPlayer);
			// (level - 1) * dropExp is lost on death
			double dropexp = Properties.dropExp * (deadKnight.getLevel()-1);
			deadPlayer.sendMessage(Properties.message_dropExp.replaceAll("<expdrop>", String.valueOf(dropexp)));
			// Exp below the loss is set to 0, so it never goes negative.
			if(deadKnight.getExp() < dropexp){
				deadKnight.setExp(0);
			}
			else{
				deadKnight.setExp(deadKnight.getExp()-dropexp); // drop exp
			}
		}
	}
}
