package spigot.earthquake.earthquakerpg.command.player;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;

/**
 * Handles /menu: opens the RPG menu for the player who typed it.
 */
public class menuCommand implements CommandExecutor {
	protected final EarthQuakeRpg plugin;

	public menuCommand(EarthQuakeRpg p) {
		this.plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players can open a menu, so console senders get the usage.
		if (!(sender instanceof Player))
			return false;

		Player p = (Player) sender;
		p.openInventory(plugin.getRpgMenuUtil().MainMenu(p));
		return true;
	}

}
