/*
 * Manages mob spawner entries kept in YAML files under ConfigManager's spawner folder, together
 * with the plugin's EqMobSpawnerManager list. Create, setspawn and remove each change the
 * spawner's section in its file, save it through saveFile, and keep the manager's list in step.
 * Detail and list only read, and reload shuts the manager down and loads it again from the folder.
 * Every action except the bare menu needs a Player sender.
 */
package spigot.earthquake.earthquakerpg.command.admin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.configuration.ConfigManager;
import spigot.earthquake.earthquakerpg.mobs.spawner.EqMobSpawner;
import spigot.earthquake.earthquakerpg.mobs.spawner.EqMobSpawnerManager;
import spigot.earthquake.earthquakerpg.util.Properties;

public class SpawnerCommand {

	protected EarthQuakeRpg plugin;

	public SpawnerCommand(final EarthQuakeRpg plugin) {
		this.plugin = plugin;
	}

	public void parseCommands(final CommandSender sender, final Command cmd, final String label, final String[] args) {

		final EqMobSpawnerManager spawnerManager = plugin.getEqMobSpawnerManager();

		if (args.length == 1) {
			menu(sender);
			return;
		}

		// All actions sit inside this check, so any sender that is not a player gets no reply
		// after the menu case.
		if (sender instanceof Player) {

			// Create
			if (args[1].equalsIgnoreCase("create")) {
				if (args.length == 3) {

					// This flag makes only the first file returned by listFiles receive the new
					// spawner. If the folder holds no files, nothing is created and no message is
					// sent.
					boolean read = false;

					for (final File f : ConfigManager.spawnerFolder.listFiles()) {
						if (!read) {
							// The file is loaded into a fresh configuration, and the new section
							// is added to it before the whole file is written back.
							final FileConfiguration config = YamlConfiguration.loadConfiguration(f);
							// Create new spawner + save
							final EqMobSpawner newSpawner = new EqMobSpawner(f, args[2]);

							final Player player = (Player) sender;

							// A new spawner starts with radius 0, no mob entries, and x and z
							// taken from where the player stands. The y coordinate is not stored.
							newSpawner.setRadius(0);
							newSpawner.setX(player.getLocation().getX());
							newSpawner.setZ(player.getLocation().getZ());
							newSpawner.setWorldName(player.getWorld().getName());
							newSpawner.setSpawn(new ArrayList<String>());

							// Keys are nested under the spawner name. For example, create cave1 at
							// x=12.5, z=-40.3 writes cave1.location.x: 12.5 and cave1.location.z:
							// -40.3.
							config.set(args[2]+".world", newSpawner.getWorldName());
							config.set(args[2]+".radius", newSpawner.getRadius());
							config.set(args[2]+".location.x", newSpawner.getX());
							config.set(args[2]+".location.z", newSpawner.getZ());
							config.set(args[2]+".spawn", newSpawner.getSpawn());

							// Adding spawner to list
							spawnerManager.addSpawner(newSpawner);

							// The spawner is added to the manager before the file is saved.
							saveFile(config, f);
							player.sendMessage(ChatColor.GREEN + "Successfully create " + args[2] + " spawner");
							read = true;
						}
					}

				} else {
					sender.sendMessage(ChatColor.YELLOW+ "/earthquake spawner create <spawner>");
				}
			}

			//Edit
			if (args[1].equalsIgnoreCase("setspawn")) {
				if (args.length == 3) {
					// Spawners are found by the name given at creation, through the manager's
					// list.
					final EqMobSpawner spawner = spawnerManager.getSpawner(args[2]);

					if (spawner == null) {
						sender.sendMessage("Unknow spawner");
						return;
					}

					final Player player = (Player) sender;

					// The three-word form moves the spawner's x and z to the player's current
					// position.
					spawner.setX(player.getLocation().getX());
					spawner.setZ(player.getLocation().getZ());

					// Only the two location keys are rewritten, and the rest of the section stays
					// as it was in the spawner's config.
					final FileConfiguration config = spawner.getConfig();

					config.set(spawner.getName()+".location.x", spawner.getX());
					config.set(spawner.getName()+".location.z", spawner.getZ());

					saveFile(config, spawner.getFile());
					sender.sendMessage(ChatColor.GREEN + "Successfully edited spawn " + spawner.getName());
				}

				if (args.length == 4) {
					final EqMobSpawner spawner = spawnerManager.getSpawner(args[2]);

					if (spawner == null) {
						sender.sendMessage("Unknow spawner");
						return;
					}

					// The fourth argument is x:z. For example, 100:-25 sets x=100 and z=-25. A
					// part that is not a whole number makes Integer.valueOf throw
					// NumberFormatException.
					final String[] part = args[3].split(":");

					spawner.setX(Integer.valueOf(part[0]));
					spawner.setZ(Integer.valueOf(part[1]));

					final FileConfiguration config = spawner.getConfig();

					config.set(spawner.getName()+".location.x", spawner.getX());
					config.set(spawner.getName()+".location.z", spawner.getZ());

					saveFile(config, spawner.getFile());
					sender.sendMessage(ChatColor.GREEN + "Successfully edited spawn " + spawner.getName());
				}

			}

			// Remove
			if (args[1].equalsIgnoreCase("remove")) {
				if (args.length == 3) {

					final EqMobSpawner spawner = spawnerManager.getSpawner(args[2]);

					if (spawner == null) {
						sender.sendMessage("Unknow spawner");
						return;
					}

					final FileConfiguration config = spawner.getConfig();

					// Setting the name key to null drops the whole section from the configuration.
					// The file is saved and only then is the spawner taken out of the manager's
					// list.
					config.set(spawner.getName(), null);

					saveFile(config, spawner.getFile());
					spawnerManager.getSpawners().remove(spawner);
					sender.sendMessage(ChatColor.GREEN + "Successfully remove spawn " + spawner.getName());
				}
			}

			// Detail
			if (args[1].equalsIgnoreCase("detail")) {
				if (args.length == 3) {
					final EqMobSpawner spawner = spawnerManager.getSpawner(args[2]);

					if (spawner == null) {
						sender.sendMessage("Unknow spawner");
						return;
					}

					sender.sendMessage(Properties.menu_header);

					sender.sendMessage(ChatColor.YELLOW + "Spawner : "+ChatColor.GRAY + spawner.getName());
					sender.sendMessage(ChatColor.YELLOW + "Location : "+ChatColor.GRAY + "X"+spawner.getX()+" Z"+spawner.getZ());
					sender.sendMessage(ChatColor.YELLOW + "Spawn(Mobs) : ");
					// Each spawn entry is read as a mob name and a rate separated by a space. For
					// example, Zombie 30 prints as Zombie - rate:30%.
					if (spawner.getSpawn().size() > 0) {
						for (final String s : spawner.getSpawn()) {
							final String[] part = s.split(" ");
							sender.sendMessage(" "+part[0]+ChatColor.GRAY+" - rate:"+part[1]+"% ");
						}
					} else sender.sendMessage(ChatColor.GRAY + "No spawn(mobs)");
				}
			}

			if (args[1].equalsIgnoreCase("list")) {
				sender.sendMessage(ChatColor.GREEN + "EqSpawner List : "+ ChatColor.RESET+spawnerManager.getSpawnerName());
			}

			if (args[1].equalsIgnoreCase("reload")) {
				// The manager is shut down before loadSpawner reads the spawner folder again.
				spawnerManager.shutdown();

				spawnerManager.loadSpawner(ConfigManager.spawnerFolder);
				sender.sendMessage(ChatColor.GREEN + "Reloaded !");
			}
		}

	}

	public void menu(final CommandSender sender) {
		sender.sendMessage(Properties.menu_header);
		sender.sendMessage(ChatColor.YELLOW + "/earthquake spawner reload");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake spawner detail <spawner>");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake spawner create <spawner>");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake spawner setspawn <spawner> <x:z>");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake spawner remove <spawner>");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake spawner list");
	}

	/**
	 * An IOException is printed to the console and not rethrown, so the calling action carries on
	 * to its reply.
	 */
	protected void saveFile(final FileConfiguration config, final File f) {
		try {
			config.save(f);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

}
