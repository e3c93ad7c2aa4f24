/*
 * Handles the item branch of the admin command: args[1] selects give, list or reload, and each one
 * works through the EqItemHandler taken from the plugin on every call. Give turns a typed name
 * into an EqItem and adds its result stack to the sender's inventory or to a named online
 * player's. List prints the handler's names, and reload shuts the handler down and loads it again
 * from ConfigManager's items folder. When only the branch word is typed, the usage menu is shown.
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
import spigot.earthquake.earthquakerpg.items.EqItem;
import spigot.earthquake.earthquakerpg.items.EqItemHandler;
import spigot.earthquake.earthquakerpg.util.Properties;

public class ItemCommand {

	protected final EarthQuakeRpg plugin;

	public ItemCommand(final EarthQuakeRpg plugin) {
		this.plugin = plugin;
	}

	/**
	 * args.length of 1 means nothing followed the branch word. args[1] is compared ignoring case,
	 * so GIVE also matches. The give, list and reload checks are separate ifs, but each needs a
	 * different args[1], so at most one of them runs.
	 */
	public void parseCommands(final CommandSender sender, final Command cmd, final String label, final String[] args) {

 		final EqItemHandler itemHandler = plugin.getItemhandler();

		if (args.length == 1) {
			menu(sender);
			return;
		}

		if (args[1].equalsIgnoreCase("give")) {
			// Three words (item give <name>) target the sender. Only a Player sender is served,
			// and any other sender gets no reply.
			if (args.length == 3) {
				if (sender instanceof Player) {
					final Player player = (Player) sender;

					// One argument cannot hold spaces, so underscores stand for them and & stands
					// for the § formatting sign. For example, &aFire_Sword becomes §aFire Sword
					// before the lookup.
					final EqItem item = itemHandler.getItem(args[2].replaceAll("&", "§").replaceAll("_", " "));

					if (item == null) {
						sender.sendMessage(ChatColor.GRAY + "Unknow Item.");
						return;
					}


					final ItemStack is = item.getResultItem();

					player.getInventory().addItem(is);
					// updateInventory resends the inventory so the client shows the added stack
					// right away.
					player.updateInventory();

				}
			} else if (args.length == 4) {
				final EqItem item = itemHandler.getItem(args[2].replaceAll("&", "§").replaceAll("_", " "));
				// Bukkit.getPlayer returns null when no online player matches. This check runs
				// before the item check, so an offline name is reported even when the item name is
				// also unknown.
				final Player target = Bukkit.getPlayer(args[3]);

				if (target == null) {
					sender.sendMessage(ChatColor.GRAY + "Player offline");
					return;
				}

				if (item == null) {
					sender.sendMessage(ChatColor.GRAY + "Unknow item");
					return;
				}

				final ItemStack is = item.getResultItem();

				target.getInventory().addItem(is);
				target.updateInventory();

			} else {
				// Menu Give
				sender.sendMessage(ChatColor.YELLOW + "/earthquake item give <itemName>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give item to yourself.");
				sender.sendMessage(ChatColor.YELLOW + "/earthquake item give <itemName> <player>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give item to player");
				return;
			}

		}

		if (args[1].equalsIgnoreCase("list")) {
			sender.sendMessage(ChatColor.GREEN + "EqItems List : "+ ChatColor.RESET+itemHandler.getItemsName());
		}

		if (args[1].equalsIgnoreCase("reload")) {

			// shutdown runs first and then loadItems is given ConfigManager's items folder. The
			// reply is sent only after both calls return.
			itemHandler.shutdown();

			// Reloading config
			itemHandler.loadItems(ConfigManager.itemsFolder);

			sender.sendMessage(ChatColor.GREEN + "Reloaded !");
		}

	}

	/**
	 * Shown when the branch is typed with no action. It lists list and both give forms but not
	 * reload, which parseCommands still accepts.
	 */
	public void menu(final CommandSender sender) {
		sender.sendMessage(Properties.menu_header);
		sender.sendMessage(ChatColor.YELLOW + "/earthquake item list");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake item give <itemName>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give item to yourself.");
		sender.sendMessage(ChatColor.YELLOW + "/earthquake item give <itemName> <player>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give item to player");
	}

}
