/*
 * Root executor for the /earthquake command. It checks a base permission, then routes by the first
 * argument to one of seven subcommand handlers built once in the constructor, after a
 * per-subcommand permission check. The reload branch saves every online player through the
 * plugin's storage and drops the plugin's listeners and scheduled tasks. It then runs onEnable
 * again, loads each online player's Knight back from storage and resets it. No arguments, or a
 * first argument that matches no case, shows the help menu.
 */
package spigot.earthquake.earthquakerpg.command.admin;

import com.nisovin.magicspells.MagicSpells;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.storage.Storage;
import spigot.earthquake.earthquakerpg.util.Properties;

public class Commands
  implements CommandExecutor
{
  protected final EarthQuakeRpg plugin;
  protected ArmorCommand armorCMD;
  protected SkillBookCommand skillBookCMD;
  protected CharacterClassCommand classCmd;
  protected WeaponCommand weaponCMD;
  protected ItemCommand itemCMD;
  protected MobCommand mobCMD;
  protected SpawnerCommand spawnerCMD;
  
  /**
   * Every handler shares the same plugin object, so each sees whatever managers the plugin holds
   * when a command runs.
   */
  public Commands(EarthQuakeRpg plugin)
  {
    this.plugin = plugin;
    this.armorCMD = new ArmorCommand(plugin);
    this.weaponCMD = new WeaponCommand(plugin);
    this.skillBookCMD = new SkillBookCommand(plugin);
    this.classCmd = new CharacterClassCommand(plugin);
    this.itemCMD = new ItemCommand(plugin);
    this.mobCMD = new MobCommand(plugin);
    this.spawnerCMD = new SpawnerCommand(plugin);
  }
  
  /**
   * Gives help text for the player commands and the admin subcommands; the root path reaches here
   * for an empty or unknown first argument.
   */
  public void menuCommands(CommandSender sender)
  {
    sender.sendMessage(Properties.menu_header);
    sender.sendMessage(ChatColor.YELLOW + "/level" + ChatColor.GREEN + " - " + ChatColor.WHITE + "Check your level");
    sender.sendMessage(ChatColor.YELLOW + "/hp" + ChatColor.GREEN + " - " + ChatColor.WHITE + "Show your hp");
    sender.sendMessage(ChatColor.YELLOW + "/party" + ChatColor.GREEN + " - " + ChatColor.WHITE + "The rpg party system");
    sender.sendMessage(ChatColor.YELLOW + "/stat" + ChatColor.GREEN + " - " + ChatColor.WHITE + "Add your stat");
    sender.sendMessage(ChatColor.YELLOW + "/menu" + ChatColor.GREEN + " - " + ChatColor.WHITE + "Open rpg menu");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake armor" + ChatColor.GREEN + " - " + ChatColor.WHITE + "EarthQuakeRpg armor commands");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake weapon" + ChatColor.GREEN + " - " + ChatColor.WHITE + "EarthQuakeRpg weapon commands");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake skillBook" + ChatColor.GREEN + " - " + ChatColor.WHITE + "EarthQuakeRpg skillBook commands");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake class" + ChatColor.GREEN + " - " + ChatColor.WHITE + "EarthQuakeRpg class commands");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake item" + ChatColor.GREEN + " - " + ChatColor.WHITE + "EarthQuakeRpg item command");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake mob" + ChatColor.GREEN + " - " + ChatColor.WHITE + "EarthQuakeRpg mob command");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake spawner" + ChatColor.GREEN + " - " + ChatColor.WHITE + "EarthQuakeRpg spawner command");
    sender.sendMessage(ChatColor.YELLOW + "/earthquake reload" + ChatColor.GREEN + " - " + ChatColor.WHITE + "Reload all config file");
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // Returning false here, and on each per-subcommand permission failure, makes Bukkit also send
    // the command's usage text from the plugin description.
    if (!sender.hasPermission(Properties.permission_command))
    {
      sender.sendMessage(Properties.message_permission_command);
      return false;
    }
    // No arguments shows the menu and ends at the final return true.
    if (args.length == 0) {
      menuCommands(sender);
    }
    if (args.length != 0) {
      // The argument is lower-cased, so "skillBook" from the menu and any other casing reach the
      // same case.
      switch (args[0].toLowerCase())
      {
      case "item": 
        if (!sender.hasPermission(Properties.permission_command_item))
        {
          sender.sendMessage(Properties.message_permission_command_item);
          return false;
        }
        // The full args array is passed on, args[0] included.
        this.itemCMD.parseCommands(sender, cmd, label, args);
        return true;
      case "weapon": 
        if (!sender.hasPermission(Properties.permission_command_weapon))
        {
          sender.sendMessage(Properties.message_permission_command_weapon);
          return false;
        }
        this.weaponCMD.parseCommands(sender, cmd, label, args);
        return true;
      case "armor": 
        if (!sender.hasPermission(Properties.permission_command_armor))
        {
          sender.sendMessage(Properties.message_permission_command_armor);
          return false;
        }
        this.armorCMD.parseCommands(sender, cmd, label, args);
        return true;
      case "skillbook": 
        if (!sender.hasPermission(Properties.permission_command_skillBook))
        {
          sender.sendMessage(Properties.message_permission_commmand_skillBook);
          return false;
        }
        this.skillBookCMD.parseCommands(sender, cmd, label, args);
        return true;
      case "class": 
        if (!sender.hasPermission(Properties.permission_command_class))
        {
          sender.sendMessage(Properties.message_permission_command_class);
          return false;
        }
        this.classCmd.parseCommands(sender, cmd, label, args);
        return true;
      case "mob": 
        if (!sender.hasPermission(Properties.permission_command_mob))
        {
          sender.sendMessage(Properties.message_permission_command_mob);
          return false;
        }
        this.mobCMD.parseCommands(sender, cmd, label, args);
        return true;
      case "spawner": 
        if (!sender.hasPermission(Properties.permission_command_spawner))
        {
          sender.sendMessage(Properties.message_permission_command_spawner);
          return false;
        }
        this.spawnerCMD.parseCommands(sender, cmd, label, args);
        return true;
      case "reload": 
        if (!sender.hasPermission(Properties.permission_command_reload))
        {
          sender.sendMessage(Properties.message_permission_command_reload);
          return false;
        }
        // Save everyone, re-run plugin startup, then reload each online player's knight
        for (Player player : Bukkit.getOnlinePlayers())
        {
          // Saving comes before onEnable and loadKnight below, so each player's data is written
          // out before it is read back.
          Storage storage = this.plugin.getStorage();
          storage.save(player);
        }
        // The plugin's listeners and tasks are dropped, then onEnable runs the whole plugin
        // startup again while players stay online.
        HandlerList.unregisterAll(this.plugin);
        Bukkit.getScheduler().cancelTasks(this.plugin);
        this.plugin.onEnable();
        for (Player player : Bukkit.getOnlinePlayers())
        {
          // A health scale of 20 shows every player ten hearts whatever their real max health.
          player.setHealthScaled(true);
          player.setHealthScale(20.0D);
          Storage storage = this.plugin.getStorage();
          Knight knight = storage.loadKnight(player);
          // The MagicSpells experience bar is locked for each player before resetKnight runs on
          // the freshly loaded Knight.
          MagicSpells.getExpBarManager().lock(player, true);
          knight.resetKnight();
        }
        sender.sendMessage(ChatColor.GREEN + "Reloaded.");
        return true;
      }
      // Reached only when the first argument matches no case, after which control falls through to
      // return true.
      menuCommands(sender);
    }
    return true;
  }
}
