/*
 * Computes damage after an enemy's resistances and applies crowd-control effects for skills. For a
 * Player target, the damage methods look up its Knight; for other entities, they look up a mob
 * registered under the entity's name. They pass that target's magic resist to
 * reductionMagicResists, and entities matching neither take the raw damage. Stunned players are
 * kept in a shared list that stun fills and a scheduled task empties. The two event handlers read
 * that list, so they only act once this class is registered as a listener.
 */
package spigot.earthquake.earthquakerpg.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.mobs.EqMob;

public class SkillUtil implements Listener {

    private EarthQuakeRpg plugin ;
    /**
     * Players currently stunned. The same player may appear more than once.
     */
    private List<Player> playerStun ;

    public SkillUtil(EarthQuakeRpg plugin) {
        this.plugin = plugin ;
        playerStun = new ArrayList<>() ;
    }

    public void slow(LivingEntity l , int time , int power){
        l.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,  time , power));
    }

    /**
     * Magic damage uses no penetration, so only the target's magic resist lowers it.
     */
    public double getMagicDamage(int magic , LivingEntity enemy ){

        if(enemy instanceof Player){
            Player target = (Player) enemy ;
            Knight targetKnight = plugin.getCharacterManager().getKnight(target);
            return reductionMagicResists(targetKnight.getMagicResist(), 0, magic);
        }else if(plugin.getMobHanler().getMobsName().contains(enemy.getName())){
            EqMob defMob = plugin.getMobHanler().getMob(enemy.getName()) ;
            return reductionMagicResists(defMob.getMagicResists(), 0, magic);
        }else{
            return magic ;
        }

    }

    /**
     * Reduces the given damage by the target's magic resist, using the attacking knight's armor
     * penetration as the penetration value.
     */
    public double getArrowDamage(Knight knight , double damage , Entity entity){

        if(entity instanceof Player){
            Player target = (Player) entity ;
            Knight targetKnight = plugin.getCharacterManager().getKnight(target);
            return reductionMagicResists(targetKnight.getMagicResist(), knight.getArmorPenetration(), damage);

        }else if(plugin.getMobHanler().getMobsName().contains(entity.getName())){
            EqMob defMob = plugin.getMobHanler().getMob(entity.getName()) ;
            return reductionMagicResists(defMob.getMagicResists(), knight.getArmorPenetration(), damage);
        }else{
            return damage;
        }
    }

    public double getAttackDamage(Knight knight , LivingEntity enemy){

        if(enemy instanceof Player){
            Player target = (Player) enemy ;
            Knight targetKnight = plugin.getCharacterManager().getKnight(target);
            return reductionMagicResists(targetKnight.getMagicResist(), knight.getArmorPenetration(),
                    knight.getAttackDamage());
        }else if(plugin.getMobHanler().getMobsName().contains(enemy.getName())){
            EqMob defMob = plugin.getMobHanler().getMob(enemy.getName()) ;
            return reductionMagicResists(defMob.getMagicResists(), knight.getArmorPenetration(), knight.getAttackDamage());
        }else{
            return knight.getAttackDamage();
        }

    }

    /**
     * Players are frozen by adding them to the list. Other entities instead get Slowness at
     * amplifier 255 for time ticks. Stunning a player twice adds two entries, and each task
     * removes only one, so the stun lasts until the last task runs.
     */
    public void stun(LivingEntity l , int time){

        if(l instanceof  Player){
            playerStun.add((Player) l) ;
            // time is in seconds, the scheduler counts ticks
            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {
                    playerStun.remove(l);
                }
            },time * 20);

        }else{
            l.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,  time , 255));

        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent evt){
        if(playerStun.contains(evt.getPlayer())){
            // Sends the player back to where the move started. The location is built from the
            // world and coordinates only, so the view direction is not carried over.
            Location back = new Location(evt.getFrom().getWorld() , evt.getFrom().getX() , evt.getFrom().getY() , evt.getFrom().getZ()) ;
            evt.getPlayer().teleport(back);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e){
        // Stunned players take no damage while they are in the list.
        if(playerStun.contains(e.getEntity())){
            e.setDamage(0);
            e.setCancelled(true);
        }

    }

    /**
     * Computes damage × 100 / (100 + resist − penetration). For example, resist 50, penetration 10
     * and damage 70 give 70 × 100 / 140 = 50. A resist at or below the penetration leaves the
     * damage unchanged.
     */
    protected double reductionMagicResists(int magicResists , int magicPenetration , double damage){
        magicResists = magicResists - magicPenetration ;
        if(magicResists <= 0){
            return damage ;
        }else{
            double mrPlus = 100 + magicResists ;
            double reduction = (100 / mrPlus)  ;
            return (damage * reduction) ;
        }
    }

    /**
     * Same formula as reductionMagicResists, applied to armor and armor penetration.
     */
    protected double reductionArmor(int armor , int armorPenetration , double damage){
        armor = armor - armorPenetration ;
        if(armor <= 0){
            return damage ;
        }else{
            double armorPlus = 100 + armor ;
            double reduction = (100 / armorPlus)  ;
            return (damage * reduction) ;
        }
    }

}
