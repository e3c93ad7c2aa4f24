/*
 * Spends one skill point on a stat named by the single argument: str, dex, con or inte raise that
 * base attribute by one, while ap and mp raise those values by one. After any accepted choice the
 * point is deducted and resetKnight is called on the Knight.
 */
package spigot.earthquake.earthquakerpg.command.player;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightManager;
import spigot.earthquake.earthquakerpg.util.Properties;

public class StatCommand implements CommandExecutor {
	protected final EarthQuakeRpg plugin;
	protected KnightManager characterManager;

	public StatCommand(EarthQuakeRpg p) {
		this.plugin = p;
		characterManager = plugin.getCharacterManager();

	}


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {

		if (!(sender instanceof Player))
			return false;

		Player p = (Player) sender;

		if (!p.hasPermission(Properties.permission_command_stat)) {
			sender.sendMessage(Properties.message_permission_command_stat);
			return false;
		}

		Knight kp = characterManager.getKnight(p);

		if (args.length == 1) {
			// Any non-zero skill point count lets the command proceed; at zero the sender is told
			// they have none and false is returned.
			if (kp.getSkillPoint() != 0) {
				if (args[0].equalsIgnoreCase("str")) {
					// The stored value has the bonus removed before adding one, e.g. strength 15
					// with a bonus of 5 is set to 11, the base 10 plus one.
					kp.setStrength(kp.getStrength() - kp.getBonusStr() + 1);
					p.sendMessage(Properties.message_stat_str.replaceAll("<str>", String.valueOf(kp.getStrength())));
				} else if (args[0].equalsIgnoreCase("dex")) {
					kp.setDexterity(kp.getDexterity() - kp.getBonusDex() + 1);
					p.sendMessage(Properties.message_stat_dex.replaceAll("<dex>", String.valueOf(kp.getDexterity())));
				} else if (args[0].equalsIgnoreCase("con")) {
					kp.setConstitution(kp.getConstitution() - kp.getBonusCon() + 1);
					p.sendMessage(Properties.message_stat_con.replaceAll("<con>", String.valueOf(kp.getConstitution())));
				} else if (args[0].equalsIgnoreCase("inte")) {
					kp.setIntelligence(kp.getIntelligence() - kp.getBonusInte() + 1);
					p.sendMessage(Properties.message_stat_inte.replaceAll("<inte>", String.valueOf(kp.getIntelligence())));
				}else if (args[0].equalsIgnoreCase("ap")) {
					// AP and MP are raised directly, with no bonus subtracted.
					kp.setAP(kp.getAP() + 1);
					p.sendMessage(Properties.message_stat_ap);
				}else if (args[0].equalsIgnoreCase("mp")) {
					kp.setMP(kp.getMP() + 1);
					p.sendMessage(Properties.message_stat_mp);
				}else{
					sender.sendMessage(ChatColor.YELLOW + "/stat (str/con/dex/inte)" + ChatColor.GREEN + " - " + ChatColor.WHITE + " To add stat");
					return false;
				}
				// Runs only after one of the six stats was raised; the point is taken away before
				// the Knight is reset.
				kp.setSkillPoint(kp.getSkillPoint() - 1);
				kp.resetKnight();
			} else {
				sender.sendMessage(Properties.message_noSkillPoint);
				return false;
			}
		} else {
			sender.sendMessage(ChatColor.YELLOW + "/stat (str/con/dex/inte)" + ChatColor.GREEN + " - " + ChatColor.WHITE + " To add stat");
			return false;
		}

		return true;
	}

}
