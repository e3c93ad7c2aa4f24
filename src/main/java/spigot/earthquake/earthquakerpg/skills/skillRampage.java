/*
 * Buff that, once paid for with mana, raises the caster's walk speed and adds them to inBuff.
 * While the buff is active, all entity damage to the player is set to 0, and attacks and movement
 * play flame, spark and sound effects. turnOffBuff sets the walk speed back to 0.2, sets the
 * knight's skill attack damage from the damage map, and removes the player.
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

import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;

public class skillRampage extends BuffSpell {

	private String spellName;
	private List<Player> inBuff;
	private EarthQuakeRpg plugin;
	/**
	 * Per-player value stored at cast and read back in turnOffBuff; entries are overwritten by the
	 * next cast, never removed.
	 */
	private HashMap<Player, Integer> damage;

	public skillRampage(MagicConfig config, String spellName) {
		super(config, spellName);
		damage = new HashMap<Player, Integer>();
		inBuff = new ArrayList<>();
		this.spellName = spellName;
		plugin = EarthQuakeRpg.instance;
	}

	@Override
	public boolean castBuff(Player player, float power, String[] args) {
		Knight knight = plugin.getCharacterManager().getKnight(player);
		KnightSkill knightSkill = knight.getKnightClass().getSkill(spellName);
		if(MagicSpells.getManaHandler().getMana(player) < knightSkill.getManaCost()){
			player.sendMessage(Properties.message_noMana);
			// Returning false before any change means a failed cast leaves mana, cooldown and
			// speed as they were.
			return false;
		}
		MagicSpells.getManaHandler().removeMana(player, knightSkill.getManaCost(), ManaChangeReason.SPELL_COST);
		setCooldown(player, knightSkill.getCooldown());
		int attackIncrease = knight.getAttackDamage() * 0;
		knight.setSkillAttackDamage(attackIncrease);
		damage.put(player, attackIncrease);
		// 0.4 is double the 0.2 walk speed that turnOffBuff sets back.
		player.setWalkSpeed(0.4f);
		inBuff.add(player);
		player.sendMessage(ChatColor.BLUE + "Rampage has been active!");
		player.getWorld().playSound(player.getLocation(), Sound.ENDERDRAGON_GROWL, 1.0f, 10.0f);
		return true;
	}

	public boolean isActive(Player player) {
		return inBuff.contains(player);
	}

	@Override
	protected void turnOff() {
		// iterate over a copy, turnOffBuff removes from the list
		for(Player player : new ArrayList<>(inBuff)) {
			turnOffBuff(player);
		}
	}

	@Override
	protected void turnOffBuff(Player player) {
		Knight knight = plugin.getCharacterManager().getKnight(player);
		knight.setSkillAttackDamage(damage.get(player));
		player.setWalkSpeed(0.2f);
		player.sendMessage(ChatColor.BLUE + "Skill Rampage has worn off.");
		inBuff.remove(player);
	}

	@EventHandler
	public void onPlayerAttack(EntityDamageByEntityEvent e){
		// Any entity-to-entity damage to a buffed player is cancelled out by setting it to 0.
		if(e.getEntity() instanceof Player){
			if(isActive((Player)e.getEntity())){
				e.setDamage(0);
			}
		}
		// Flames show at the attacker's eyes on each hit they deal while buffed.
		if(e.getDamager() instanceof Player){
			if(isActive((Player)e.getDamager())){
				e.getDamager().getWorld().spigot().playEffect(((Player)e.getDamager()).getEyeLocation(),
					Effect.FLAME, 0, 0, 0.0f, 1.0f, 0.0f, 1.0f, 4, 10);
			}
		}
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		// Effects play at the position the player is leaving, so they trail behind them.
		if(isActive(e.getPlayer())){
			e.getPlayer().getWorld().spigot().playEffect(e.getFrom(),
				Effect.FIREWORKS_SPARK, 0, 0, 0.0f, 3.0f, 0.0f, 1.0f, 5, 10);
			e.getPlayer().getWorld().playSound(e.getFrom(), Sound.IRONGOLEM_WALK, 1.0f, 5.0f);
		}
	}

}
