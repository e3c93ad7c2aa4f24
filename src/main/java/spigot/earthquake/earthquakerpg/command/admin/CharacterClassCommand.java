/*
 * Handles the class subcommands list, reload, set and addexp. The class manager answers name
 * lookups and reloads. The knight manager supplies the Knight of an online player, whose class is
 * changed or whose experience is raised. args[1] picks the action, and set and addexp each need
 * exactly a player name and one more value.
 */
package spigot.earthquake.earthquakerpg.command.admin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightManager;
import spigot.earthquake.earthquakerpg.characters.classes.KnightClass;
import spigot.earthquake.earthquakerpg.characters.classes.KnightClassManager;
import spigot.earthquake.earthquakerpg.configuration.ConfigManager;
import spigot.earthquake.earthquakerpg.util.Properties;

public class CharacterClassCommand
{
  protected EarthQuakeRpg plugin;
  
  public CharacterClassCommand(EarthQuakeRpg plugin)
  {
    this.plugin = plugin;
  }
  
  public void parseCommands(CommandSender sender, Command cmd, String label, String[] args)
  {
    KnightClassManager characterClassManager = this.plugin.getKnightClassManager();
    KnightManager characterManager = this.plugin.getCharacterManager();
    if (args.length == 1)
    {
      menu(sender);
      return;
    }
    if (args[1].equalsIgnoreCase("set")) {
      if (args.length == 4)
      {
        // The class name is matched without regard to case, and an unknown class is reported
        // before an offline player.
        KnightClass newClass = characterClassManager.getClass(args[3]);
        Player target = Bukkit.getPlayer(args[2]);
        if (newClass == null)
        {
          sender.sendMessage(ChatColor.GRAY + "Unknow Class");
          return;
        }
        if (target == null)
        {
          sender.sendMessage(ChatColor.GRAY + "Player Offline");
          return;
        }
        Knight character = characterManager.getKnight(target);
        // Only this player's Knight is handed the new class; what changes with it lies in
        // changingKnightClass.
        character.changingKnightClass(newClass);
      }
      else
      {
        sender.sendMessage(ChatColor.YELLOW + "/earthquake class set <player> <class>");
      }
    }
    if (args[1].equalsIgnoreCase("list")) {
      sender.sendMessage(ChatColor.GREEN + "Class List : " + ChatColor.RESET + characterClassManager.getClassesName());
    }
    // Has the same shape as set, but args[2] is the player and args[3] the amount.
    if (args[1].equalsIgnoreCase("addexp")) {
      if (args.length == 4)
      {
        Player target = Bukkit.getPlayer(args[2]);
        if (target == null)
        {
          sender.sendMessage(ChatColor.GRAY + "Player Offline");
          return;
        }
        Knight knight = characterManager.getKnight(target);
        // A non-numeric amount gets the usage line.
        try {
          knight.addExpWithCommand(Integer.valueOf(args[3]));
        } catch (NumberFormatException e) {
          sender.sendMessage(ChatColor.YELLOW + "/earthquake class addexp <player> <amount>");
        }
      }
      else
      {
        sender.sendMessage(ChatColor.YELLOW + "/earthquake class addexp <player> <amount>");
      }
    }
    if (args[1].equalsIgnoreCase("reload"))
    {
      // Clears the class set, then reads every file in the class folder again; Knights already
      // holding a class are not touched here.
      characterClassManager.shutdown();
      characterClassManager.loadClasses(ConfigManager.classConfigFolder);
      sender.sendMessage(ChatColor.GREEN + "Reloaded !");
    }
  }
  
  /**
   * Prints the header, then one usage line for each class subcommand.
   */
  public void menu(CommandSender sender)
  {
    sender.sendMessage(Properties.menu_header);
    sender.sendMessage(ChatColor.YELLOW + "/earthquake class list");
    sender.sendMessage(ChatColor.YELLOW + " /earthquake class reload");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake class set <player> <class>");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake class addexp <player> <amount>");
  }
}
