/*
 * Handles the skillBook branch of the admin command through the plugin's SkillBookHandler. args[1]
 * selects give, list or reload. Give resolves a typed name to a SkillBook and adds its result item
 * to the sending player or to a named online player. List prints the handler's names, and reload
 * shuts the handler down and loads it again from ConfigManager's skill book folder. A lone branch
 * word brings up the menu.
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
import spigot.earthquake.earthquakerpg.skillBook.SkillBook;
import spigot.earthquake.earthquakerpg.skillBook.SkillBookHandler;
import spigot.earthquake.earthquakerpg.util.Properties;

public class SkillBookCommand {

	protected EarthQuakeRpg plugin;

	public SkillBookCommand(final EarthQuakeRpg plugin) {
		this.plugin = plugin;
	}

	/**
	 * The handler is fetched at the start of each call. args[0] is never read, and args[1] is
	 * matched ignoring case against each action in turn.
	 */
	public void parseCommands(final CommandSender sender, final Command cmd, final String label, final String[] args) {

		final SkillBookHandler skillBookHandler = plugin.getSkillBookHandler();

		if (args.length == 1) {
			menu(sender);
			return;
		}

		if (args[1].equalsIgnoreCase("give")) {
			// The self-give form needs exactly three words and a Player sender. A console sender
			// with three words gets no message.
			if (args.length == 3) {
				if (sender instanceof Player) {
					final Player player = (Player) sender;

					// The typed name is rewritten before the lookup, with & turned into § and _
					// into a space. So &bHeal_Book looks for §bHeal Book.
					final SkillBook skillBook = skillBookHandler.getSkillBook(args[2].replaceAll("&", "§").replaceAll("_", " "));

					if (skillBook == null) {
						sender.sendMessage(ChatColor.GRAY + "Unknow Skill Book.");
						return;
					}


					final ItemStack is = skillBook.getResultItem();

					player.getInventory().addItem(is);
					// updateInventory resends the inventory so the new item shows on the client at
					// once.
					player.updateInventory();

				}
			} else if (args.length == 4) {
				final SkillBook skillBook = skillBookHandler.getSkillBook(args[2].replaceAll("&", "§").replaceAll("_", " "));
				// getPlayer returns null for a name with no online player. That test comes before
				// the book test, so an offline target is reported first.
				final Player target = Bukkit.getPlayer(args[3]);

				if (target == null) {
					sender.sendMessage(ChatColor.GRAY + "Player offline");
					return;
				}

				if (skillBook == null) {
					sender.sendMessage(ChatColor.GRAY + "Unknow Skill Book.");
					return;
				}

				final ItemStack is = skillBook.getResultItem();

				target.getInventory().addItem(is);
				target.updateInventory();

			} else {
				// Menu Give
				sender.sendMessage(ChatColor.YELLOW + "/earthquake skillBook give <skillbook>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give skillBook to yourself.");
				sender.sendMessage(ChatColor.YELLOW + "/earthquake skillBook give <skillbook> <player>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give skillBook to player");
				return;
			}

		}

		if (args[1].equalsIgnoreCase("list")) {
			sender.sendMessage(ChatColor.GREEN + "SkillBook List : "+ ChatColor.RESET+skillBookHandler.getSkillBookName());
		}

		if (args[1].equalsIgnoreCase("reload")) {

			// The handler is shut down before loadSkillBook reads ConfigManager's skill book
			// folder, and the reply is sent only after both calls.
			skillBookHandler.shutdown();

			// Reloading config
			skillBookHandler.loadSkillBook(ConfigManager.skillBookFolder);

			sender.sendMessage(ChatColor.GREEN + "Reloaded !");
		}

	}

	/**
	 * The menu covers list, reload and both give forms.
	 */
	public void menu(final CommandSender sender) {
		sender.sendMessage(Properties.menu_header);
		sender.sendMessage(ChatColor.YELLOW + "/earthquake skillBook list");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake skillBook reload");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake skillBook give <skillbook>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give armor to yourself.");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake skillBook give <skillbook> <player>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give armor to player");
	}
}
