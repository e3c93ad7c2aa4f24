/*
 * Moves a snow particle point outward along the player's view direction, 0.5 blocks further on
 * each run. The point starts from where the player stood when the task was created. Living
 * entities within 2 blocks of the point take the knight's attack damage, except the player and
 * members of the player's party. The task cancels itself once the distance passes 120.
 */
package spigot.earthquake.earthquakerpg.util;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;

public class IcePaceRunnable extends BukkitRunnable {
	private Player player;
	private Vector dir;
	private Location loc;
	private double t = 0.0;
	private EarthQuakeRpg plugin;
	public IcePaceRunnable(Player player, EarthQuakeRpg plugin) {
		this.player = player;
		this.plugin = plugin;
		// The direction and starting location are captured once, so later movement or turning by
		// the player does not steer the effect.
		dir = player.getLocation().getDirection().normalize();
		loc = player.getLocation();

	}
	
	@Override
	public void run(){
		t+=0.5;
        double x = dir.getX()*t;
        double y = dir.getY()*t+1.5;
        double z = dir.getZ()*t;
        // The offset is added to the saved start location and removed again below, so loc always
        // returns to the start. For example, at t = 0.5 the point is 0.5 blocks along the
        // direction and 1.5 blocks up.
        loc.add(x, y, z);
        loc.getWorld().spigot().playEffect(loc, Effect.SNOWBALL_BREAK, 0, 0, 0, 0, 0, 1, 5, 5);
        // Only entities in the chunk that contains the current point are checked.
        for(Entity e: loc.getChunk().getEntities()) if(e.getLocation().distance(loc)< 2 && e instanceof LivingEntity && e!= player) if ((plugin.getKnightPartyManager().getParty(player)==null 
        		|| !plugin.getKnightPartyManager().getParty(player).getMember().contains(e))) {
        		((LivingEntity) e).damage(plugin.getCharacterManager().getKnight(player).getAttackDamage(),player);
        		loc.getWorld().playSound(loc, Sound.STEP_SNOW,2,2);
        }
        loc.subtract(x, y, z);
        // Checked after this run's hit, so the last point drawn is at t = 120.5, on the 241st run.
        if(t>120){
        	this.cancel();
        }
	}
	
	
}
