/*
 * Limits spellcasting to each player's class. A MagicSpells cast by a non-operator is cancelled
 * unless the spell's name is in the skill list of their Knight's class, while operators may cast
 * any spell.
 */
package spigot.earthquake.earthquakerpg.listener;

import com.nisovin.magicspells.events.SpellCastEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;

public class SpellCastListener implements Listener{

    protected EarthQuakeRpg plugin;

    public SpellCastListener(EarthQuakeRpg plugin) {
        this.plugin = plugin;
    }


        @EventHandler
        public void onSpell(SpellCastEvent e) {
        	Player player =e.getCaster();
        	Knight knight =plugin.getCharacterManager().getKnight(player);
        	if (!e.getCaster().isOp()) {
        		// The spell name must match an entry of the class skill list exactly.
        		if (!knight.getKnightClass().listSkill().contains(e.getSpell().getName() ) ) {
        			e.setCancelled(true);
        			
        		return;
        		}
        	}
        }

}
