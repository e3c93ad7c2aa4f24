/*
 * A one-shot melee buff. Casting charges the mana cost and cooldown of the knight-class skill
 * named spellName and adds the caster to buff. The caster's next direct hit on a living entity has
 * its damage replaced by the skill damage. That hit also stuns the victim, plays a blaze effect
 * and sound, and uses up the charge. isActive, turnOff and turnOffBuff all read or trim the same
 * list.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spells.BuffSpell;
import com.nisovin.magicspells.util.MagicConfig;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;

public class skillStrike extends BuffSpell {

	private String spellName;
	private EarthQuakeRpg plugin;
	/**
	 * Players holding an unspent charge; ArrayList accepts repeats, and each remove call takes out
	 * a single entry.
	 */
	private List<Player> buff;

	public skillStrike(MagicConfig config, String spellName) {
		super(config, spellName);

		this.spellName = spellName;
		plugin = EarthQuakeRpg.instance;

		buff = new ArrayList<>();

	}

	@Override
	public boolean castBuff(Player player, float power, String[] args) {

		Knight knight = plugin.getCharacterManager().getKnight(player);
		KnightSkill skill = knight.getKnightClass().getSkill(spellName);
		if (MagicSpells.getManaHandler().getMana(player) < skill.getManaCost()) {
			player.sendMessage(Properties.message_noMana);
			return false;
		}
		MagicSpells.getManaHandler().removeMana(player,
				skill.getManaCost(), ManaChangeReason.SPELL_COST);
		setCooldown(player, skill.getCooldown());

		player.sendMessage(ChatColor.BLUE + "Strike Punch has been active!");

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
		for (Player player : new ArrayList<>(buff)) {
			turnOffBuff(player);
		}
	}

	@Override
	protected void turnOffBuff(Player player) {

		player.sendMessage(ChatColor.BLUE + "Skill Strick Punch has worn off.");
		buff.remove(player);

	}

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {

		// Only hits whose damager is the player entity itself count; when a projectile is the
		// damager, the check fails and the hit is ignored.
		if (e.getDamager() instanceof Player) {

			Player player = (Player) e.getDamager();
			// The knight is looked up for every player-dealt hit, before the buff check.
			Knight knight = plugin.getCharacterManager().getKnight(player);
			if (buff.contains(player) && e.getEntity() instanceof LivingEntity) {
				
				// setDamage overwrites the event's damage rather than adding to it.
				e.setDamage(knight.getKnightClass().getSkill(spellName)
						.getSkillDamage(knight, (LivingEntity) e.getEntity()));
				
				// The victim is passed to the plugin's stun helper with the value 3.
				plugin.getSkillUtil().stun((LivingEntity) e.getEntity(), 3);
				
				player.getWorld().spigot().playEffect(player.getEyeLocation(), Effect.BLAZE_SHOOT, 0, 0, 0, 2, 0, 1, 5,
						10);
				player.getWorld().playSound(player.getLocation(), Sound.ITEM_BREAK, 1.0f, 5.0f);
				// Removing the player here makes the buff last a single hit; turnOffBuff isn't
				// called, so no worn-off message is sent.
				buff.remove(player);
			}

		}

	}

}
