/*
 * Targeted spell that fires a fireball and sets its burn effect running on whatever it hits. The
 * fireball is marked by setting its fall distance to this instance's identifier, and
 * onEntityDamage matches hits against that exact value. A hit adds the victim to the static inFire
 * list for 120 ticks (6 seconds at 20 ticks per second), and onPlayerWalk shows flames behind
 * listed players. A flameBallRunnable handles the victim's periodic effect every 20 ticks.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spelleffects.EffectPosition;
import com.nisovin.magicspells.spells.TargetedSpell;
import com.nisovin.magicspells.util.MagicConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;
import spigot.earthquake.earthquakerpg.util.flameBallRunnable;

public class skillFlameBall extends TargetedSpell {

	private EarthQuakeRpg plugin;
	private String spellName;
	// stored as the fireball's fall distance to recognise fireballs of this spell
	private float identifier;

	public skillFlameBall(MagicConfig config, String spellName) {
		super(config, spellName);
		this.spellName = spellName;
		// A random float in [0, 20), drawn once per spell instance; e.g. 7.3 makes every fireball
		// of this instance carry fall distance 7.3.
		identifier = (float) (Math.random() * 20);
		plugin = EarthQuakeRpg.instance;
	}

	@Override
	public PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args) {
		if(state == SpellCastState.NORMAL){	
			KnightSkill knightSkill = EarthQuakeRpg.instance.getCharacterManager()
				.getKnight(player)
				.getKnightClass()
				.getSkill(spellName);
			if(MagicSpells.getManaHandler().getMana(player) < knightSkill.getManaCost()){
				player.sendMessage(Properties.message_noMana);
				return PostCastAction.HANDLE_NORMALLY;
			}
			MagicSpells.getManaHandler().removeMana(player, knightSkill.getManaCost(), ManaChangeReason.SPELL_COST);
			setCooldown(player,knightSkill.getCooldown());
			Fireball fireball = player.launchProjectile(Fireball.class);
			// Launch velocity is the caster's facing direction scaled by 1.5.
			fireball.setVelocity(player.getLocation().getDirection().multiply(1.5));
			fireball.setFallDistance(identifier);
			// The shooter set here is what onEntityDamage casts back to a Player to find the
			// knight.
			fireball.setShooter(player);
			player.playSound(player.getLocation(), Sound.EXPLODE, 1.0f, 1.0f);
			player.getWorld().spigot().playEffect(player.getEyeLocation(), Effect.FLAME, 0, 0, 0.0f, 0.0f, 0.0f, 1.0f, 5, 10);
			playSpellEffects(EffectPosition.CASTER, player);
		}
		return PostCastAction.HANDLE_NORMALLY;
	}

	/**
	 * HIGHEST runs after the other handlers. Events already cancelled by then are ignored.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityDamage(EntityDamageByEntityEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!(event.getEntity() instanceof LivingEntity)){
			return;
		}
		if(!(event.getDamager() instanceof Fireball)){
			return;
		}
		// Exact float comparison, so fireballs from other sources with another fall distance are
		// ignored.
		if(event.getDamager().getFallDistance() != identifier){
			return;
		}
		final LivingEntity entity = (LivingEntity) event.getEntity();
		Player player = (Player) ((Fireball)event.getDamager()).getShooter();
		Knight knight = plugin.getCharacterManager().getKnight(player);
		KnightSkill knightSkill = knight.getKnightClass().getSkill(spellName);
		inFire.add(entity);
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable(){
			@Override
			public void run(){
				inFire.remove(entity);
			}
		}, 120);
		// Starts right away and repeats every 20 ticks; the runnable decides when it stops.
		new flameBallRunnable(knight, knightSkill, entity).runTaskTimer(plugin, 0L, 20L);
	}
	
	@EventHandler
	public void onPlayerWalk(PlayerMoveEvent e){
		if(inFire.contains(e.getPlayer())){
			e.getPlayer().getWorld().spigot().playEffect(e.getFrom(), Effect.FLAME, 0, 0, 2.0f, 2.0f, 2.0f, 1.0f, 10, 10);
		}
	}
	
	/**
	 * Static, so it is shared by every instance of this spell and can be read from outside the
	 * class.
	 */
	public static List<LivingEntity> inFire = new ArrayList<>();
	
}
