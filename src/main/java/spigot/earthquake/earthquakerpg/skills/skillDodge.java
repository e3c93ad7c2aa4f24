/*
 * A buff spell that speeds up the caster and turns a double-jump into a leap. castBuff checks and
 * spends mana, starts the cooldown, raises walk speed to 0.4 and records the player in the buff
 * list. turnOffBuff restores 0.2 and removes the player, and turnOff does this for everyone in the
 * list. While a player is in the list, flight toggles are cancelled and turned into a launch, and
 * each move leaves a slime effect and sound.
 */
package spigot.earthquake.earthquakerpg.skills;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaChangeReason;
import com.nisovin.magicspells.spells.BuffSpell;
import com.nisovin.magicspells.util.MagicConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightSkill;
import spigot.earthquake.earthquakerpg.util.Properties;

public class skillDodge extends BuffSpell
{
  private EarthQuakeRpg plugin;
  /**
   * The players currently buffed. isActive and both event handlers read this list.
   */
  private List<Player> buff;
  private String spellName;

  public skillDodge(MagicConfig config, String spellName)
  {
    super(config, spellName);
    this.plugin = EarthQuakeRpg.instance;
    this.buff = new ArrayList<Player>();
    this.spellName = spellName;
  }

  public boolean castBuff(Player player, float power, String[] args)
  {
    Knight knight = plugin.getCharacterManager().getKnight(player);
    KnightSkill skill = knight.getKnightClass().getSkill(spellName);
    // Returning false when mana is short leaves the mana, cooldown and walk speed untouched.
    if (MagicSpells.getManaHandler().getMana(player) < skill.getManaCost())
    {
    	player.sendMessage(Properties.message_noMana);
    	return false;
    }

    MagicSpells.getManaHandler().removeMana(player, skill.getManaCost(),
    		ManaChangeReason.SPELL_COST);
    setCooldown(player, skill.getCooldown());
    // Double the 0.2 that turnOffBuff sets back.
    player.setWalkSpeed(0.4F);
    buff.add(player);
    return true;
  }

  public boolean isActive(Player player) {
    return this.buff.contains(player);
  }

  protected void turnOff()
  {
    // Copy first, turnOffBuff removes from the list
    List<Player> temp = new ArrayList<Player>(this.buff);

    for (Player p : temp)
      this.turnOffBuff(p);
  }

  protected void turnOffBuff(Player player)
  {
    player.setWalkSpeed(0.2F);
    this.buff.remove(player);
  }
  @EventHandler
  public void onPlayerDoublespace(PlayerToggleFlightEvent e)
  {
  	Player player = e.getPlayer();
  	// Only buffed players are affected, and other players' flight toggles pass through unchanged.
  	if(this.buff.contains(player)){
    e.setCancelled(true);
    player.setAllowFlight(false);
    player.setFlying(false);
    // The velocity is the look direction scaled by 1.5 with Y forced to 1. Worked example: looking
    // flat along +x gives (1.5, 1, 0).
    player.setVelocity(player.getLocation().getDirection().multiply(1.5).setY(1));
  	}
  }
  @EventHandler
	public void onPlayerMove(PlayerMoveEvent e)
	{
    if (isActive(e.getPlayer())) {
    	// Plays at the position the player moved from, once for every move event while the buff is
    	// active.
    	e.getPlayer().getWorld().spigot().playEffect(e.getFrom(), Effect.SLIME, 0, 0, 0f,3f,0f,1,5, 10);
    	e.getPlayer().getWorld().playSound(e.getFrom(), Sound.ENDERMAN_TELEPORT, 1,5);

    }
	}
}
