/*
 * A targeted spell that teleports the caster behind a living target within 8 blocks and then
 * damages it. After the skill lookup and mana check it spends mana and starts the cooldown. Next
 * it rejects targets in the caster's party and reads the target's yaw to pick a spot two blocks
 * behind. It then teleports the caster, plays smoke, ender and explosion effects, schedules an
 * explosion sound 10 ticks later, and applies the skill damage.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spells.TargetedSpell;
import com.nisovin.magicspells.util.MagicConfig;
import com.nisovin.magicspells.util.TargetInfo;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;

public class skillDash extends TargetedSpell
{
	private String spellName;
	private EarthQuakeRpg plugin = EarthQuakeRpg.instance;

	public skillDash(MagicConfig config, String spellName)
	{
		super(config, spellName);
		this.spellName = spellName;
	}

	@Override
	public PostCastAction castSpell(Player player, SpellCastState state, float power, String[] args)
	{
		if (state == SpellCastState.NORMAL)
		{
      KnightSkill skill = EarthQuakeRpg.instance.getCharacterManager().getKnight(player).getKnightClass().getSkill(spellName);
			TargetInfo<LivingEntity> target = getTargetedEntity(player, 8.0F);
			if (MagicSpells.getManaHandler().getMana(player) < skill.getManaCost())
      {
      	player.sendMessage(Properties.message_noMana);
      	return PostCastAction.HANDLE_NORMALLY;
      }
			if (target == null)
      {
      	player.sendMessage("No target.");
    		return PostCastAction.HANDLE_NORMALLY;
    	}
		    // Mana and cooldown are taken here, before the party check, so a cast on a party
		    // member still costs both.
		    MagicSpells.getManaHandler().removeMana(player, skill.getManaCost(), ManaChangeReason.SPELL_COST);
				setCooldown(player, skill.getCooldown());
				if(plugin.getKnightPartyManager().getParty(player) != null && plugin.getKnightPartyManager().getParty(player).getMember().contains(target.getTarget()))
				{
					player.sendMessage("No target found.");
					return PostCastAction.HANDLE_NORMALLY;
				}

        player.playSound(player.getLocation(), Sound.WITHER_SPAWN, 10, 10);
				float yaw = target.getTarget().getLocation().getYaw();
				World w = target.getTarget().getWorld();
				int x = target.getTarget().getLocation().getBlockX();
				int y = target.getTarget().getLocation().getBlockY();
				int z = target.getTarget().getLocation().getBlockZ();
				// Brings negative yaw into 0 to 360, so -90 becomes 270.
				if (yaw < 0) {
					yaw += 360;
				}
				String targetDirection;
				// The bands share their edges, so the earliest test wins. 45 gives south, 135
				// gives west, 180 and 225 give north, and 315 gives south. Yaw 0 faces +z (south)
				// and 90 faces -x (west).
				if (yaw >= 315 && yaw <= 360) {
					targetDirection = "south";
				} else if (yaw >= 0 && yaw <= 45) {
					targetDirection = "south";
				} else if (yaw >= 45 && yaw <= 135) {
					targetDirection = "west";
				} else if (yaw >= 135 && yaw <= 180) {
					targetDirection = "north";
				} else if (yaw >= 180 && yaw <= 225) {
					targetDirection = "north";
				} else if (yaw >= 225 && yaw <= 315) {
					targetDirection = "east";
				} else {
					targetDirection = "east";
				}

				// Land two blocks behind the target, based on which way it faces
				if (targetDirection == "north") {
					// The == comparisons hold because targetDirection is always one of these same
					// string literals. Facing north is -z, so the spot behind it is at +z.
					z+=2;
				}

				else if (targetDirection == "east") {
					x-=2;
				}
				else if (targetDirection == "south") {
					z-=2;
				}
				else if (targetDirection == "west") {
					x+=2;
				}
				// Built from block coordinates with no yaw or pitch, so the caster arrives at the
				// block corner facing yaw 0, pitch 0. Worked example: a target at (10, 64, -5)
				// with yaw 200 is north-facing, so the caster lands at (10, 64, -3).
				Location loc = new Location(w,x,y,z);

				Location location = player.getLocation();
				player.getWorld().spigot().playEffect(location, Effect.LARGE_SMOKE, 0, 0, 0,0,0,5,10, 10);
				player.getWorld().playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1,5);
				player.teleport(loc);
        Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
        {
            @Override
            public void run()
            {
              // Runs 10 ticks after the teleport, so the sound plays wherever the caster is by
              // then.
              player.getWorld().playSound(player.getLocation(), Sound.EXPLODE, 1,5);
            }
        }, 10L);
        player.spigot().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 0, 0, 0, 0, 0, 0, 20, 10);
				target.getTarget().getWorld().spigot().playEffect(target.getTarget().getLocation(), Effect.EXPLOSION_HUGE, 0, 0, 0,0,0,1,2, 10);
				// Damage is computed by the skill from the caster's knight and this target.
				target.getTarget().damage(skill.getSkillDamage(plugin.getCharacterManager().getKnight(player), target.getTarget()));
		}
		return PostCastAction.HANDLE_NORMALLY;
	}
}
