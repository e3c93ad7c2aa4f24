/*
 * Handles the weapon branch of the admin command through the plugin's EqWeaponHandler. args[1]
 * selects give, list or reload. Give resolves a typed name to an EqWeapon and adds its result
 * stack to the sending player or to a named online player. List prints the handler's weapon names,
 * and reload shuts the handler down and loads it again from ConfigManager's weapon folder. With
 * only the branch word, the menu is printed.
 */
package spigot.earthquake.earthquakerpg.command.admin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.configuration.ConfigManager;
import spigot.earthquake.earthquakerpg.util.Properties;
import spigot.earthquake.earthquakerpg.weapon.EqWeapon;
import spigot.earthquake.earthquakerpg.weapon.EqWeaponHandler;

public class WeaponCommand {

	protected final EarthQuakeRpg plugin;

	public WeaponCommand(final EarthQuakeRpg plugin) {
		this.plugin = plugin;
	}

	/**
	 * The handler is fetched on every call. args[1] picks the action ignoring case, and the give,
	 * list and reload tests are independent ifs that cannot match the same word.
	 */
	public void parseCommands(final CommandSender sender, final Command cmd, final String label, final String[] args) {

		final EqWeaponHandler weaponHandler = plugin.getWeaponHandler();

		if (args.length == 1) {
			menu(sender);
			return;
		}

		if (args[1].equalsIgnoreCase("give")) {
			// Exactly three words give the weapon to the sender, and only when the sender is a
			// Player. A console sender gets no reply here.
			if (args.length == 3) {
				if (sender instanceof Player) {
					final Player player = (Player) sender;

					// The name is rewritten so one argument can carry spaces and colour codes. For
					// example, &6Old_Axe becomes §6Old Axe before the lookup.
					final EqWeapon weapon = weaponHandler.getWeapon(args[2].replaceAll("&", "§").replaceAll("_", " "));

					if (weapon == null) {
						sender.sendMessage(ChatColor.GRAY + "Unknow Weapon.");
						return;
					}

					final ItemStack is = weapon.getResultItem();

					player.getInventory().addItem(is);
					// updateInventory resends the inventory so the client shows the weapon
					// immediately.
					player.updateInventory();

				}
			} else if (args.length == 4) {
				final EqWeapon weapon = weaponHandler.getWeapon(args[2].replaceAll("&", "§").replaceAll("_", " "));
				// getPlayer gives null for a name with no online player. That test runs before the
				// weapon test, so an offline target is reported first.
				final Player target = Bukkit.getPlayer(args[3]);

				if (target == null) {
					sender.sendMessage(ChatColor.GRAY + "Player offline");
					return;
				}

				if (weapon == null) {
					sender.sendMessage(ChatColor.GRAY + "Unknow Weapon");
					return;
				}

				final ItemStack is = weapon.getResultItem();

				target.getInventory().addItem(is);
				target.updateInventory();
			} else {
				// Menu Give
				sender.sendMessage(ChatColor.YELLOW+ "/earthquake weapon give <itemName>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give weapon to yourself.");
				sender.sendMessage(ChatColor.YELLOW+ "/earthquake weapon give <itemName> <player>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give weapon to player");
				return;
			}

		}
		if (args[1].equalsIgnoreCase("list")) {
			sender.sendMessage(ChatColor.GREEN + "EqWeapon List : "+ ChatColor.RESET+weaponHandler.getWeaponName());
		}
		if (args[1].equalsIgnoreCase("reload")) {

			// The handler is shut down before loadWeapons reads ConfigManager's weapon folder. The
			// reply is sent after both calls.
			weaponHandler.shutdown();

			// Reloading config
			weaponHandler.loadWeapons(ConfigManager.weaponFolder);

			sender.sendMessage(ChatColor.GREEN + "Reloaded!");
		}

	}

	/**
	 * The menu lists list, reload and both give forms.
	 */
	public void menu(final CommandSender sender) {
		sender.sendMessage(Properties.menu_header);
		sender.sendMessage(ChatColor.YELLOW+ "/earthquake weapon list");
		sender.sendMessage(ChatColor.YELLOW+ "/earthquake weapon reload");
		sender.sendMessage(ChatColor.YELLOW+ "/earthquake weapon give <itemName>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give weapon to yourself.");
		sender.sendMessage(ChatColor.YELLOW+ "/earthquake weapon give <itemName> <player>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give weapon to player");
	}
}
