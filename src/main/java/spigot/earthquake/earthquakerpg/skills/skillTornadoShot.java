/*
 * A buff that arms the caster's next bow shot. Casting charges the mana cost and cooldown of the
 * knight-class skill named spellName and adds the caster to buff. When that player fires a bow,
 * the shot is cancelled and a tornadoRunnable is started for their knight and this skill. The
 * charge is then used up. isActive and the turn-off methods work from the same list.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spells.BuffSpell;
import com.nisovin.magicspells.util.MagicConfig;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityShootBowEvent;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;
import spigot.earthquake.earthquakerpg.util.tornadoRunnable;

public class skillTornadoShot extends BuffSpell {

	private String spellName;
	private EarthQuakeRpg plugin;
	private List<Player> buff;

	public skillTornadoShot(MagicConfig config, String spellName) {
		super(config, spellName);
		
		this.spellName = spellName;
		plugin = EarthQuakeRpg.instance;
		
		buff = new ArrayList<>();
		
	}

	@Override
	public boolean castBuff(Player player, float power, String[] args) {
		
		Knight knight = plugin.getCharacterManager().getKnight(player);
		KnightSkill skill = knight.getKnightClass().getSkill(spellName);
		
		if(MagicSpells.getManaHandler().getMana(player) < skill.getManaCost()){
			
			player.sendMessage(Properties.message_noMana);
			return false;
			
		}
		
		MagicSpells.getManaHandler().removeMana(player,
				skill.getManaCost(), ManaChangeReason.SPELL_COST);
		setCooldown(player, skill.getCooldown());
		
		player.sendMessage(ChatColor.BLUE + "TornadoShot has been active!");
		buff.add(player);
		
		return true;
	}

	@Override
	public boolean isActive(Player player) {
		return buff.contains(player);
	}

	@Override
	protected void turnOff() {
		// iterate over a copy, turnOffBuff removes from the list
		for(Player player : new ArrayList<>(buff)){
			turnOffBuff(player);
		}
	}

	@Override
	protected void turnOffBuff(Player player) {
		player.sendMessage(ChatColor.BLUE + "Skill TornadoShot has worn off.");
		buff.remove(player);
	}
	
	@EventHandler
	public void onArrowShot(EntityShootBowEvent e){
		
		LivingEntity shooter = e.getEntity();
		// The instanceof test limits this to players; skeletons and other shooters fall through
		// untouched.
		if(shooter instanceof Player && buff.contains(shooter)){
			
			shooter.getWorld().playSound(shooter.getLocation(), Sound.ENDERDRAGON_DEATH, 10f, 10f);
			// The knight is looked up twice, once to build the runnable and once to find its
			// skill. The task starts at once and repeats every tick.
			new tornadoRunnable(plugin.getCharacterManager().getKnight((Player) shooter),
					plugin.getCharacterManager().getKnight((Player) shooter).getKnightClass().getSkill(spellName), plugin).runTaskTimer(plugin, 0, 1);
			// The charge is used up directly, without turnOffBuff, so no worn-off message is sent.
			buff.remove(shooter);
			// Cancelling EntityShootBowEvent stops the arrow from being launched, so the tornado
			// takes its place.
			e.setCancelled(true);
			
		}
		
	}

}
