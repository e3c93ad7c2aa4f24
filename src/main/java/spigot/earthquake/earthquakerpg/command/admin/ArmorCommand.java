/*
 * Handles the armor subcommands list, reload and give. args[0] is the word that routed here, so
 * args[1] picks the action, and with nothing after it the menu is shown. Give looks the armor up
 * by name in the plugin's armor handler and adds its result item to the sender's inventory or to a
 * named player's.
 */
package spigot.earthquake.earthquakerpg.command.admin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.armor.EqArmor;
import spigot.earthquake.earthquakerpg.armor.EqArmorHandler;
import spigot.earthquake.earthquakerpg.configuration.ConfigManager;
import spigot.earthquake.earthquakerpg.util.Properties;

public class ArmorCommand
{
  protected final EarthQuakeRpg plugin;
  
  public ArmorCommand(EarthQuakeRpg plugin)
  {
    this.plugin = plugin;
  }
  
  public void parseCommands(CommandSender sender, Command cmd, String label, String[] args)
  {
    EqArmorHandler armorHandler = this.plugin.getArmorHandler();
    if (args.length == 1)
    {
      menu(sender);
      return;
    }
    if (args[1].equalsIgnoreCase("give")) {
      if (args.length == 3)
      {
        if ((sender instanceof Player))
        {
          Player player = (Player)sender;
          // Typed names use & for the color marker and _ for spaces, so "Iron_Plate" is looked up
          // as "Iron Plate" and every & becomes §.
          EqArmor armor = armorHandler.getArmor(args[2].replaceAll("&", "§").replaceAll("_", " "));
          if (armor == null)
          {
            sender.sendMessage(ChatColor.GRAY + "Unknow Armor.");
            return;
          }
          ItemStack is = armor.getResultItem();
          player.getInventory().addItem(is);
          // updateInventory resends the inventory so the new item shows on the client.
          player.updateInventory();
        }
      }
      else if (args.length == 4)
      {
        // With a target name the sender need not be a player, and the target is checked before the
        // armor.
        EqArmor armor = armorHandler.getArmor(args[2].replaceAll("&", "§").replaceAll("_", " "));
        Player target = Bukkit.getPlayer(args[3]);
        if (target == null)
        {
          sender.sendMessage(ChatColor.GRAY + "Player offline");
          return;
        }
        if (armor == null)
        {
          sender.sendMessage(ChatColor.GRAY + "Unknow armor");
          return;
        }
        ItemStack is = armor.getResultItem();
        target.getInventory().addItem(is);
        target.updateInventory();
      }
      else
      {
        sender.sendMessage(ChatColor.YELLOW + "/earthquake armor give <itemName>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give armor to yourself.");
        sender.sendMessage(ChatColor.YELLOW + "/earthquake armor give <itemName> <player>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give armor to player");
        return;
      }
    }
    // These checks are separate ifs, not else-ifs: after give none of them match, and an
    // unrecognised action gets no reply.
    if (args[1].equalsIgnoreCase("list")) {
      sender.sendMessage(ChatColor.GREEN + "EqArmor List : " + ChatColor.RESET + armorHandler.getArmorsName());
    }
    if (args[1].equalsIgnoreCase("reload"))
    {
      // The old armors are cleared before the armor folder is read again.
      armorHandler.shutdown();
      armorHandler.loadArmors(ConfigManager.armorConfigFolder);
      sender.sendMessage(ChatColor.GREEN + "Reloaded !");
    }
  }
  
  /**
   * Lists each armor subcommand with its argument shape.
   */
  public void menu(CommandSender sender)
  {
    sender.sendMessage(Properties.menu_header);
    sender.sendMessage(ChatColor.YELLOW + "/earthquake armor list");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake armor reload");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake armor give <itemName>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give armor to yourself.");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake armor give <itemName> <player>" + ChatColor.GREEN + " - " + ChatColor.WHITE + "give armor to player");
  }
}
