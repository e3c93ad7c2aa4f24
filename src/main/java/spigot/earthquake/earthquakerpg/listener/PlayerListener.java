/*
 * Ties each player's session to the plugin's Knight data and to MagicSpells. Joining loads the
 * Knight from the plugin's storage, locks the MagicSpells experience bar, teaches the basic spells
 * and resets the Knight. Quitting saves the player through the same storage. Other handlers
 * announce level-ups, open a player menu on a sneaking right-click, and replace every health gain
 * with the Knight's regen value.
 */
package spigot.earthquake.earthquakerpg.listener;

import com.nisovin.magicspells.MagicSpells;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.events.LevelUpEvent;
import spigot.earthquake.earthquakerpg.storage.Storage;
import spigot.earthquake.earthquakerpg.util.Properties;

public class PlayerListener implements Listener {

	protected final EarthQuakeRpg plugin;

	public PlayerListener(final EarthQuakeRpg plugin) {
		this.plugin = plugin;

	}

	// ===========================PlayerLevelUpEvent===========================//
	@EventHandler
	public void onPlayerLevelUp(LevelUpEvent e) {
		e.getPlayer().sendMessage(Properties.message_levelup);
		e.getPlayer().playSound(e.getPlayer().getLocation(),
				Sound.SUCCESSFUL_HIT, 5, 5);
	}

	// ---------------------------Load Knight---------------------------//
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		// Health is shown on a fixed scale of 20, i.e. ten hearts, whatever the player's real
		// maximum health.
		player.setHealthScaled(true);
		player.setHealthScale(20);
		// ----------------------load from storage ---------------//
		Storage storage = plugin.getStorage();
		Knight knight = storage.loadKnight(player);

		MagicSpells.getExpBarManager().lock(player, true);
		learnBasic(player);
		// The reset is applied to the Knight just returned by the storage load, after the basic
		// spells are in place.
		knight.resetKnight();
	}

	// ===============================save Knight =============================//
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		Storage storage = plugin.getStorage();
		storage.save(player);
	}

	// =================================PlayerClickPlayer=====================//
	@EventHandler
	public void onPlayerClickPlayer(PlayerInteractEntityEvent event) {
		Player player = event.getPlayer();
		// Only a sneaking right-click on another player opens the menu, built for the clicker with
		// the clicked player as the second argument.
		if (player.isSneaking()) {
			if (event.getRightClicked() instanceof Player) {
				Player player2 = (Player) event.getRightClicked();
				if (player2 instanceof NPC) {
					return;
				}
				player.openInventory(plugin.getRpgMenuUtil().playerInv(player,
						(Player) event.getRightClicked()));
			}
		}

	}

	// =================================================================//
	protected void learnBasic(Player player) {

		// Each basic spell is taught only when the spellbook lacks it, so rejoining does not teach
		// it again.
		if (!MagicSpells.getSpellbook(player).hasSpell(
				MagicSpells.getSpellByInGameName("bind"))) {
			MagicSpells.teachSpell(player, "bind");
		}
		if (!MagicSpells.getSpellbook(player).hasSpell(
				MagicSpells.getSpellByInGameName("unbind"))) {
			MagicSpells.teachSpell(player, "unbind");
		}
		if (!MagicSpells.getSpellbook(player).hasSpell(
				MagicSpells.getSpellByInGameName("list"))) {
			MagicSpells.teachSpell(player, "list");
		}
	}

	// ====================== Player regains health by the knight's regen amount
	@EventHandler
	public final void onEntityRegainHealth(EntityRegainHealthEvent e) {
		if (e.getEntityType() != EntityType.PLAYER) {
			return;
		}

		Knight knight = plugin.getCharacterManager().getKnight(
				(Player) e.getEntity());
		// Every heal a player receives, whatever its cause or size, becomes the Knight's regen
		// amount.
		e.setAmount(knight.getHealthRegen());
	}
}
