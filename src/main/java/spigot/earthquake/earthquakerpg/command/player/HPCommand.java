/*
 * Draws a player's health as a 35-character bar in chat, red for the filled share and black for
 * the rest, followed by the whole-number current and maximum health.
 */
package spigot.earthquake.earthquakerpg.command.player;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;

public class HPCommand implements CommandExecutor {
	protected final EarthQuakeRpg plugin;

	public HPCommand(EarthQuakeRpg p) {
		this.plugin = p;

	}

	private void showHPInChat(Player p) {
		int length = 35;
		// Fraction of max health scaled to 35 and truncated, e.g. 13 of 20 HP gives 0.65 * 35 =
		// 22.75, so 22 filled marks.
		int bars = (int) ((p.getHealth() / p.getMaxHealth()) * length);
		
		String str = ChatColor.RED + " HP  : {" + ChatColor.DARK_RED;
		int i = 0;
		for (i = 0; i < bars; i++){
			str += "=";
		}
			
		str += ChatColor.BLACK;
		
		// Continues from where the filled loop stopped, so for health up to the maximum the two
		// runs together make 35 marks.
		for(; i < length; i++)
			str += "=";
		
		str += ChatColor.DARK_RED;
		str+= "}";
		str += ChatColor.RED + " [" + (int)p.getHealth() + "/" + (int)p.getMaxHealth() + "]";
		p.sendMessage(str);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders get no output, yet true is still returned so Bukkit shows no usage
		// text.
		if (sender instanceof Player) {
			Player p = (Player) sender;
			showHPInChat(p);
		}
				
		return true;
	}

}
