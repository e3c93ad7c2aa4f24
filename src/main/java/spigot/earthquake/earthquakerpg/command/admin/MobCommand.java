/*
 * Handles the mob branch of the admin command, using the plugin's EqMobHandler to resolve names
 * and its MobSpawner to place mobs. args[1] selects spawn, list or reload. Spawn finds an EqMob
 * and spawns it either where the sending player stands or at a location written as world:x:y:z.
 * List prints the handler's mob names, and reload shuts the handler down and loads it again from
 * ConfigManager's mobs folder.
 */
package spigot.earthquake.earthquakerpg.command.admin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.configuration.ConfigManager;
import spigot.earthquake.earthquakerpg.mobs.EqMob;
import spigot.earthquake.earthquakerpg.mobs.EqMobHandler;
import spigot.earthquake.earthquakerpg.mobs.MobSpawner;
import spigot.earthquake.earthquakerpg.util.Properties;

public class MobCommand {

	protected final EarthQuakeRpg plugin;

	public MobCommand(final EarthQuakeRpg plugin) {
		this.plugin = plugin;
	}

	public void parseCommands(final CommandSender sender, final Command cmd, final String label, final String[] args) {

		final EqMobHandler mobHandler = plugin.getMobHanler();
		final MobSpawner spawner = plugin.getMobSpawner();

		// A lone branch word shows the menu, so args[1] below is only read when at least two
		// arguments exist.
		if (args.length == 1) {
			menu(sender);
			return;
		}

		if (args[1].equalsIgnoreCase("spawn")) {
			// With three words the mob spawns at the sending player's own location. A sender that
			// is not a player gets no reply.
			if (args.length == 3) {
				if (sender instanceof Player) {
					final Player player = (Player) sender;

					// & becomes § and _ becomes a space, so &cCave_Troll is looked up as §cCave
					// Troll.
					final EqMob mob = mobHandler.getMob(args[2].replaceAll("&", "§").replaceAll("_", " "));

					if (mob == null) {
						sender.sendMessage(ChatColor.GRAY + "Unknow Mob.");
						return;
					}
					spawner.spawnEqMobs(mob, player.getLocation());
				}
			} else if (args.length == 4) {

				final EqMob mob = mobHandler.getMob(args[2].replaceAll("&", "§").replaceAll("_", " "));

				if (mob == null) {
					sender.sendMessage(ChatColor.GRAY + "Unknow Mob.");
					return;
				}

				// The fourth argument is split on colons. For example, world:100:64:-20 gives the
				// world name world and x=100, y=64, z=-20. A part that is not a whole number makes
				// Integer.valueOf throw NumberFormatException.
				final String[] loc = args[3].split(":");
				final World world = Bukkit.getWorld(loc[0]);
				final int x = Integer.valueOf(loc[1]);
				final int y = Integer.valueOf(loc[2]);
				final int z = Integer.valueOf(loc[3]);

				// The coordinates are whole numbers, so the Location falls on a block corner
				// rather than a block centre.
				final Location location = new Location(world, x, y, z);

				spawner.spawnEqMobs(mob, location);

			} else {
				sender.sendMessage(ChatColor.YELLOW+ "/earthquake mob spawn <mob>");
				sender.sendMessage(ChatColor.YELLOW+ "/earthquake mob spawn <mob> world:x:y:z");
			}
		}

		if (args[1].equalsIgnoreCase("list")) {
			sender.sendMessage(ChatColor.GREEN + "EqWeapon List : "+ ChatColor.RESET+mobHandler.getMobsName());
		}

		if (args[1].equalsIgnoreCase("reload")) {

			// The handler is shut down before loadMob reads ConfigManager's mobs folder. The reply
			// follows both calls.
			mobHandler.shutdown();

			// Reloading config
			mobHandler.loadMob(ConfigManager.mobsFolder);

			sender.sendMessage(ChatColor.GREEN + "Reloaded !");
		}

	}

	public void menu(final CommandSender sender) {
		sender.sendMessage(Properties.menu_header);
		sender.sendMessage(ChatColor.YELLOW + "/earthquake mob list");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake mob reload");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake mob spawn <mob>");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake mob spawn <mob> world:x:y:z");
	}

}
