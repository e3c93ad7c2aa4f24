/*
 * A one-shot buff that, once paid for with mana, turns the player's next bow shot into a launched
 * creeper that works as a bomb. castBuff arms the buff, and onArrowShot uses it up: it spawns the
 * creeper, records it in creepers with the shooting knight, and cancels the arrow. While the
 * creeper is tracked, onEntityTarget keeps its target away from the shooter and the shooter's
 * party. onCreeperBom swaps vanilla blast damage for skill damage plus a stun, and onCreeperDeath
 * damages entities right around the dead creeper.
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

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntityTargetEvent;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;

public class skillExplosiveShot extends BuffSpell {

	/**
	 * Key used to look up this skill's KnightSkill in the knight's class, for cost, cooldown and
	 * damage.
	 */
	private String spellName;

	private EarthQuakeRpg plugin;
	
	/**
	 * Maps each launched creeper to the knight who fired it. An entry is removed a tick after the
	 * creeper's first damage event, or on its death.
	 */
	private HashMap<Creeper, Knight> creepers;
	
	/**
	 * Players whose shot is armed; an entry is added by castBuff and removed by the next bow shot
	 * or by turnOffBuff.
	 */
	private List<Player> buff;

	public skillExplosiveShot(MagicConfig config, String spellName) {
		super(config, spellName);
		this.spellName = spellName;
		buff = new ArrayList<>();
		plugin = EarthQuakeRpg.instance;
		creepers = new HashMap<>();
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
		setCooldown(player,knightSkill.getCooldown());
		player.sendMessage(ChatColor.BLUE + "ExplosiveShot has been active!");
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
		player.sendMessage(ChatColor.BLUE + "Skill ExplosiveShot has worn off.");
		buff.remove(player);
	}
	
	@EventHandler
	public void onEntityTarget(EntityTargetEvent e){
		if(!(e.getEntity() instanceof Creeper)){
			return;
		}
		if(!creepers.containsKey(e.getEntity())){
			return;
		}
		// The shooter is never a valid target, but the loop below still runs and only skips
		// setting a new target once the event is cancelled.
		if(e.getTarget() == creepers.get(e.getEntity()).getPlayer()){
			e.setCancelled(true);
		}
		// Looks at entities within a 5-block box of the creeper. A party member of the shooter nearby
		// cancels the targeting; otherwise any nearby entity but the shooter becomes the target.
		for(Entity entity : e.getEntity().getNearbyEntities(5, 5, 5)){
			// A shooter with no party (null) skips the party check, so every nearby entity but the
			// shooter can be picked.
			if(plugin.getKnightPartyManager().getParty(creepers.get(e.getEntity()).getPlayer()) != null){
				if(plugin.getKnightPartyManager().getParty(creepers.get(e.getEntity()).getPlayer()).getMember().contains(entity)){
					e.setCancelled(true);
				}
			}
			// With no cancel, each qualifying entity overwrites the last choice, so the last one
			// returned wins; e.g. nearby [zombie, player B], neither in the party, ends with
			// target B.
			if(!e.isCancelled() && entity != creepers.get(e.getEntity()).getPlayer())
				e.setTarget(entity);
		}
	}
	
	@EventHandler
	public void onArrowShot(EntityShootBowEvent e){
		LivingEntity shooter = e.getEntity();
		if(!(shooter instanceof Player)){
			return;
		}
		if(!buff.contains(shooter)){
			return;
		}
		// a creeper is launched instead of the arrow
		Creeper launchedCreeper = (Creeper) shooter.getWorld().spawnEntity(shooter.getEyeLocation(), EntityType.CREEPER);
		// With max health 1, a single point of damage kills the creeper, which leads into
		// onCreeperDeath.
		launchedCreeper.setMaxHealth(1);
		Knight knight = plugin.getCharacterManager().getKnight((Player)shooter);
		launchedCreeper.getWorld().spigot().playEffect(launchedCreeper.getEyeLocation(), Effect.VILLAGER_THUNDERCLOUD, 0, 0, 1.0f,1.0f,1.0f,1.0f, 5, 10);
		creepers.put(launchedCreeper, knight);
		// Speed is twice the bow force along the look direction; a full draw with force 1.0 gives
		// a velocity of length 2.
		launchedCreeper.setVelocity(shooter.getEyeLocation().getDirection().normalize().multiply(e.getForce()*2));
		// Removing the player here makes the buff good for one shot only.
		buff.remove(shooter);
		// Cancelling the shoot event stops the real arrow, so only the creeper flies.
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onCreeperBom(EntityDamageByEntityEvent event){
		Entity entity = event.getDamager();
		if(event.getDamager().getType() != EntityType.CREEPER){
			return;
		}
		Creeper creeper = (Creeper)entity;
		if(!this.creepers.containsKey(creeper)){
			return;
		}
		Knight knight = this.creepers.get(creeper);
		// The shooter takes no damage from their own creeper.
		if(event.getEntity() == knight.getPlayer()){
			event.setDamage(0);
		}else{
			// A party member takes no damage. Anyone else has vanilla damage zeroed and replaced by the
			// skill damage; the target is in Properties.targeted only while that damage call runs.
			if(plugin.getKnightPartyManager().getParty(knight.getPlayer()) != null
					&& plugin.getKnightPartyManager().getParty(knight.getPlayer()).getMember().contains(event.getEntity())){
				event.setDamage(0);
			}else if(event.getEntity() instanceof LivingEntity){
				Properties.targeted.add((LivingEntity)event.getEntity());
				event.setDamage(0);
				((LivingEntity)event.getEntity()).damage(knight.getKnightClass().getSkill(spellName).getSkillDamage(knight, (LivingEntity)event.getEntity()));
				// After the skill damage, the victim is stunned through the skill utility with a
				// value of 2.
				plugin.getSkillUtil().stun((LivingEntity)event.getEntity(), 2);
				Properties.targeted.remove((LivingEntity)event.getEntity());
			}
		}
		// Removed a tick later, so every entity hit by the same blast is handled here.
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			@Override
			public void run() {
				creepers.remove(creeper);
			}
		}, 1);
	}
	
	@EventHandler
	public void onCreeperDeath(EntityDeathEvent event){
		// Handles the creeper dying before it explodes, such as from one hit given its 1 health.
		Entity entity = event.getEntity();
		if(!(entity.getType() == EntityType.CREEPER)){
			return;
		}
		Creeper creeper = (Creeper)entity;
		if(!this.creepers.containsKey(creeper)){
			return;
		}
		// Uses a 1-block box around the creeper; a power-0 explosion at each entity gives the
		// blast effect without real explosion damage.
		for(Entity e : creeper.getNearbyEntities(1, 1, 1)){
			e.getWorld().createExplosion(e.getLocation(), 0);
			if(e instanceof LivingEntity){
				LivingEntity target = (LivingEntity)e;
				Properties.targeted.add(target);
				// The knight is read from the map here, before the remove below; removing it first
				// would make get return null.
				target.damage(this.creepers.get(creeper).getKnightClass().getSkill(spellName).getSkillDamage(this.creepers.get(creeper), target));
				Properties.targeted.remove(target);
			}
		}
		this.creepers.remove(creeper);
	}
	
}
