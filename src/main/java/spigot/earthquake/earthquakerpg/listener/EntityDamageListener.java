/*
 * Adjusts the damage of every entity-on-entity hit to the plugin's RPG stats and cancels hits
 * between players in the same party while Properties.party_pvp is off. Hits by a player or a
 * player's arrow start from the Knight's own attack or arrow damage, add the bonus of a usable
 * named weapon, may be doubled by a crit, and are then cut by the victim's armor. Hits by mobs or
 * their projectiles use a registered custom mob's attack damage, and a player victim's armor
 * reduces them. Both handlers receive the same event, and neither sets ignoreCancelled, so a
 * cancelled party hit still has its damage recalculated.
 */
package spigot.earthquake.earthquakerpg.listener;

import java.util.Random;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.inventory.meta.ItemMeta;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.mobs.EqMob;
import spigot.earthquake.earthquakerpg.util.Properties;
import spigot.earthquake.earthquakerpg.weapon.EqWeapon;

public class EntityDamageListener implements Listener {
	protected EarthQuakeRpg plugin;
	
	public EntityDamageListener(EarthQuakeRpg plugin){
		this.plugin=plugin;
	}
	//PARTY PVP
	@EventHandler
	public void onPartyFight(EntityDamageByEntityEvent event){
		// Both sides must be players; the victim is protected only if it is a member of the
		// damager's party, not merely any party.
		if(event.getDamager().getType() == EntityType.PLAYER && event.getEntityType() == EntityType.PLAYER && !Properties.party_pvp){
			if(plugin.getKnightPartyManager().getParty((Player) event.getDamager()) != null){
			if(plugin.getKnightPartyManager().getParty((Player) event.getDamager()).isMember((Player) event.getEntity())){
				event.setCancelled(true);
			}
		}
		}
	}
	
	@EventHandler
	public void onEnityTarget(EntityTargetEvent event){
		if(this.plugin.getMobHanler().getMobsName().contains(event.getEntity().getName())){
			event.setCancelled(false);       // Custom mobs are allowed to target
		}
	}
	//EntityDamag by Entity
	@EventHandler
	public void onEntityDamageByEntityEvent(EntityDamageByEntityEvent event){
		double damage = event.getDamage();
		// Entities in Properties.targeted keep the event's damage untouched, and the return skips
		// every later step, including the clamp at zero.
		if(Properties.targeted.contains(event.getEntity())){
			event.setDamage(damage);
			return;
		}
		int luck=0;
		// Covers melee by a player and arrows shot by a player; any other damager falls to the mob
		// branch below.
		if((event.getDamager()instanceof Player) || (event.getDamager()instanceof Arrow && ((Arrow) event.getDamager()).getShooter() instanceof Player)){
			Player damager,entity;
			Knight damagerk;
			if(event.getDamager()instanceof Player){
				damager = (Player) event.getDamager();
				damagerk = plugin.getCharacterManager().getKnight(damager);
				// The vanilla damage is dropped, and the Knight's stat becomes the base.
				damage = damagerk.getAttackDamage();
				if(damager.getItemInHand()!=null && damager.getItemInHand().hasItemMeta()){
					ItemMeta itemmeta = damager.getItemInHand().getItemMeta();
					if(itemmeta.hasDisplayName()){
						if(plugin.getWeaponHandler().getWeaponName().contains(itemmeta.getDisplayName())){
							EqWeapon weapon = plugin.getWeaponHandler().getWeapon(itemmeta.getDisplayName());
							// An empty class list means any class may use the weapon; otherwise a
							// class not listed zeroes the hit.
							if(!weapon.getClasses().contains(damagerk.getKnightClass()) && !weapon.getClasses().isEmpty()){
								damager.sendMessage(Properties.message_weapon_class.replaceAll("<class>",String.valueOf(damagerk.getKnightClass().getName())));
								damage=0;
							}
							else{
								// Luck and the weapon bonus apply only when the Knight's level is
								// at least the weapon's level, so an unusable weapon never crits.
								if(damagerk.getLevel()>=weapon.getLevel()){
									luck=weapon.getLuck();
									damage+= weapon.getAttackDamage(); 
								}else{
									damager.sendMessage(damagerk.getLevel()+" < "+weapon.getLevel());
									damager.sendMessage(Properties.message_weapon_level.replaceAll("<level>",String.valueOf(weapon.getLevel())));
									damage=0;
								}
							}
						}
					}
				}
			}else{
				// The bonus comes from whatever the shooter holds when the arrow lands, which is
				// not necessarily the bow that fired it.
				damager = (Player) ((Arrow) event.getDamager()).getShooter();
				damagerk = plugin.getCharacterManager().getKnight(damager);
				damage = damagerk.getArrowDamage();
				if(damager.getItemInHand()!=null && damager.getItemInHand().hasItemMeta()){
					ItemMeta itemmeta = damager.getItemInHand().getItemMeta();
					if(itemmeta.hasDisplayName()){
						if(plugin.getWeaponHandler().getWeaponName().contains(itemmeta.getDisplayName())){
							EqWeapon weapon = plugin.getWeaponHandler().getWeapon(itemmeta.getDisplayName());
							if(!weapon.getClasses().contains(damagerk.getKnightClass()) && !weapon.getClasses().isEmpty()){
								damager.sendMessage(Properties.message_weapon_class.replaceAll("<class>",String.valueOf(damagerk.getKnightClass().getName())));
								damage=0;
							}
							else{
								if(damagerk.getLevel()>=weapon.getLevel()){
									luck=weapon.getLuck();
									damage+= weapon.getArrowDamage(); 
								}else{
									damager.sendMessage(Properties.message_weapon_level.replaceAll("<level>",String.valueOf(weapon.getLevel())));
									damage=0;
								}
							}
						}
					}
				}
			}
			
			// The crit roll uses the luck of the usable weapon, or 0 without one; with luck 0 it
			// never fires. It runs after the weapon bonus, so the bonus is doubled too.
			if(criticalChance(luck)){
				damager.sendMessage(Properties.message_crit);
				damage*=2;
			}
			// Weapon Class
			if(!damagerk.getKnightClass().getWeapon().isEmpty()){
				if(!damagerk.getKnightClass().getWeapon().contains(damager.getItemInHand().getType().toString()))
					damage*=0;
			}
				//	Entity is Player or Mob 
				Entity victim = event.getEntity();
			if(victim instanceof Player){
				entity = (Player) event.getEntity();
				Knight victimKnight = plugin.getCharacterManager().getKnight(entity);
				// A dodge zeroes the damage before armor, so the reduction below leaves it at 0.
				if(victimKnight.dodgeChance()){
					damage=0;
					damager.sendMessage(Properties.message_dodge_attacker.replaceAll("<defender>",entity.getName()));
					entity.sendMessage(Properties.message_dodge_defender.replaceAll("<attacker>",damager.getName()));
				}
				damage = reductionArmor(victimKnight.getArmor(),damagerk.getArmorPenetration(),damage);
			}else{
				// Non-player victims are reduced only if they are registered custom mobs; vanilla
				// mobs take the full amount.
				if(plugin.getMobHanler().getMobsName().contains(victim.getName())){	
					EqMob mob = plugin.getMobHanler().getMob(victim.getName());
					damage = reductionArmor(mob.getArmor(),damagerk.getArmorPenetration(),damage);
				}
			}
		}else{
			// Accepts living attackers, fireballs and arrows from living shooters, and any wither
			// skull. Other damagers keep the event's original damage.
			if(event.getDamager() instanceof LivingEntity || (event.getDamager() instanceof Fireball && ((Fireball) event.getDamager()).getShooter() instanceof LivingEntity) || event.getDamager() instanceof WitherSkull || (event.getDamager()instanceof Arrow && ((Arrow) event.getDamager()).getShooter() instanceof LivingEntity)){
				LivingEntity attacker;
				if(event.getDamager() instanceof LivingEntity){
					attacker = (LivingEntity) event.getDamager();
					if(plugin.getMobHanler().getMobsName().contains(attacker.getName())){
						EqMob mob = plugin.getMobHanler().getMob(attacker.getName());
						// A registered mob's configured attack damage replaces the vanilla value;
						// unregistered attackers keep it.
						damage = mob.getAttackDamage();
					}else
						damage = event.getDamage();
				}else if(event.getDamager() instanceof WitherSkull){
					attacker = (LivingEntity) ((WitherSkull) (event.getDamager())).getShooter();
					if(plugin.getMobHanler().getMobsName().contains(attacker.getName())){
						EqMob mob = plugin.getMobHanler().getMob(attacker.getName());
						damage = mob.getAttackDamage();
					}else
						damage = event.getDamage();
				}else if(event.getDamager() instanceof Fireball){
					attacker = (LivingEntity) ((Fireball) (event.getDamager())).getShooter();
					// A fireball from anything other than a Ghast keeps the damage read from the
					// event at the start.
					if(attacker instanceof Ghast){
						if(plugin.getMobHanler().getMobsName().contains(attacker.getName())){
							EqMob mob = plugin.getMobHanler().getMob(attacker.getName());
							damage = mob.getAttackDamage();
						}else
							damage = event.getDamage();
					}
				}else{
					attacker = (LivingEntity) ((Arrow) (event.getDamager())).getShooter();
					if(plugin.getMobHanler().getMobsName().contains(attacker.getName())){
						EqMob mob = plugin.getMobHanler().getMob(attacker.getName());
						damage = mob.getAttackDamage();
					}else
						damage = event.getDamage();
				}
				if(event.getEntity() instanceof Player){
					Knight victimKnight = this.plugin.getCharacterManager().getKnight((Player) event.getEntity());
					// Mob hits on players get no armor penetration; mob hits on non-players are
					// not reduced.
					damage = reductionArmor(victimKnight.getArmor(),0,damage);
				}	
			}
		}
		if(damage<0)
			damage=0;
		event.setDamage(damage);
	}
	/**
	 * Scales damage by 100 / (100 + armor left after penetration). For example, armor 50 and
	 * penetration 20 leave 30, and 10 damage becomes 10 × 100/130 ≈ 7.69; penetration equal to or
	 * above the armor gives the full damage.
	 */
	public double reductionArmor(int defenArmor, int dmgArmorPen,double dmg){
		// effective armor left after penetration
		defenArmor = defenArmor - dmgArmorPen;
		if(defenArmor <=0)
			return dmg;
		else{
			int armor=100+defenArmor;
			double reduction = 100D;
			reduction = reduction/armor;
			return dmg*reduction;
		}
	}
	/**
	 * Returns true when a roll in 0..98 is below luck, so luck 10 succeeds on 10 of the 99 values;
	 * luck 99 or more always succeeds.
	 */
	public boolean criticalChance(int luck){
			Random random = new Random();
			int rand = random.nextInt(99);
			
			if(rand <= luck-1){
				return true;
			}else
				return false;
	}
}
