// Stand-in for the i4Chat plug-in, written for EarthQuakeRpg from its calls.
package standin.i4chat;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** The menus' /m NAME [TEXT] and /r NAME [TEXT]: with TEXT it goes to that online player, else the private chat is opened. */
public class I4Chat extends JavaPlugin {
	@Override
	public void onEnable() {
		getCommand("m").setExecutor(this);
		getCommand("r").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0) return false;
		Player target = Bukkit.getServer().getPlayerExact(args[0]);
		if (target == null) sender.sendMessage("No player named " + args[0] + " is online.");
		else if (args.length == 1) sender.sendMessage("Private chat with " + target.getName() + " is open.");
		else target.sendMessage("[" + sender.getName() + " -> " + target.getName() + "] " + String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
		return true;
	}
}
