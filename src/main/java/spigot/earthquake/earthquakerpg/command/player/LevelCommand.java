/*
 * Prints an RPG character sheet in chat: class, level and experience, health and mana from
 * MagicSpells, attributes, and derived combat stats. With one argument it shows the named online
 * player's sheet to the sender; otherwise it shows the sender's own sheet, preceded by a list of
 * their quests in progress. Character data comes from the Knight held by the plugin's
 * KnightManager, and quest definitions come from the plugin's quest handler.
 */
package spigot.earthquake.earthquakerpg.command.player;

import com.nisovin.magicspells.MagicSpells;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightManager;
import spigot.earthquake.earthquakerpg.characters.classes.KnightClass;
import spigot.earthquake.earthquakerpg.quest.EqQuest;
import spigot.earthquake.earthquakerpg.util.Properties;

public class LevelCommand implements CommandExecutor {
	protected final EarthQuakeRpg plugin;
	/**
	 * Taken from the plugin once at construction, so the plugin's character manager has to exist
	 * before this command is created.
	 */
	protected KnightManager characterManager;

	public LevelCommand(EarthQuakeRpg p) {
		this.plugin = p;
		characterManager = plugin.getCharacterManager();

	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Console and other non-player senders are refused with false, which makes Bukkit show the
		// command's usage.
		if (!(sender instanceof Player))
			return false;

		Player p = (Player) sender;

		if (!p.hasPermission(Properties.permission_command_level)) {
			sender.sendMessage(Properties.message_permission_command_level);
			return false;
		}

		// Exactly one argument means look up another player; zero or several arguments fall
		// through to the sender's own sheet.
		if (args.length == 1) {
			Player other = Bukkit.getPlayer(args[0]);

			// Bukkit.getPlayer only finds online players, so a null here is reported as offline
			// and nothing else is shown.
			if (other == null) {
				p.sendMessage(args[0] + " is offline.");
				return false;
			}

			Knight knight = characterManager.getKnight(other);
			KnightClass kc = knight.getKnightClass();
			p.sendMessage(Properties.menu_header);
			p.sendMessage(ChatColor.YELLOW + "Name: " + ChatColor.RESET + other.getDisplayName());
			p.sendMessage(ChatColor.YELLOW + "Class: " + ChatColor.DARK_GREEN + ChatColor.BOLD + kc.getName()
					+ ChatColor.RESET + " " + ChatColor.YELLOW + " Level: " + ChatColor.GREEN + knight.getLevel()
					+ ChatColor.DARK_AQUA + " ( " + ChatColor.GRAY + knight.getExp() + ChatColor.DARK_AQUA + " / "
					+ ChatColor.GRAY + knight.getLevelUpExperience() + ChatColor.DARK_AQUA + " )");
			// Health is truncated to whole numbers; mana values come straight from the MagicSpells
			// mana handler.
			p.sendMessage(
					ChatColor.RED + "Health: " + (int) other.getHealth() + " / " + (int) other.getMaxHealth()
							+ ChatColor.BLUE + "  Mana: " + MagicSpells.getManaHandler().getMana(other) + " / "
							+ MagicSpells.getManaHandler().getMaxMana(other));
			p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Attribute:" + ChatColor.RESET + ChatColor.DARK_AQUA
					+ " ( " + ChatColor.GRAY + " SKillPoint: " + knight.getSkillPoint() + ChatColor.DARK_AQUA
					+ " )");
			p.sendMessage(ChatColor.YELLOW + "Strength: " + knight.getStrength() + "  Constitution: "
					+ knight.getConstitution());
			p.sendMessage(ChatColor.YELLOW + "Dexterity: " + knight.getDexterity() + "  Intelligence: "
					+ knight.getIntelligence());
			p.sendMessage(ChatColor.YELLOW + "AP: " + knight.getAP() + "          MP: " + knight.getMP());
			p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Special Effect:");
			p.sendMessage(
					ChatColor.YELLOW + "Luck: " + knight.getLuck() + "%          Dodge: " + knight.getDodge() + "%");
			p.sendMessage(ChatColor.YELLOW + "Armor: " + knight.getArmor() + "          ArmorPenetration: "
					+ knight.getArmorPenetration());
			p.sendMessage(ChatColor.YELLOW + "MagicResists: " + knight.getMagicResist() + "  MagicPenetration: "
					+ knight.getMagicPenetration());
			p.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "\u00a9Made by ExampleDev");
		} else {
			Knight knight = characterManager.getKnight(p);
			KnightClass kc = knight.getKnightClass();
			// Runs the quest handler's collect check on the sender before the in-progress quests
			// are read below.
			plugin.getEqQuestHandler().checkCollect(p);
			// The quest list is printed only when at least one quest is in progress; the map is
			// keyed by quest name, with the current progress count as the value.
			if (knight.getInProgres().size() >= 1) {
				p.sendMessage(ChatColor.GRAY + "======[ In Progress Quest ]=======");
				EqQuest q;
				int amount;
				for (String quest : knight.getInProgres().keySet()) {
					q = plugin.getEqQuestHandler().getQuest(quest);
					amount = knight.getInProgres().get(quest);
					// Objectives starting with TALK show just the quest name; any other objective
					// is split on spaces and its third token is shown as the goal, e.g. progress 3
					// with a third token of 10 prints (3/10).
					if (q.getObjectives().startsWith("TALK")) {
						p.sendMessage(ChatColor.YELLOW + " - " + quest);
					} else {
						p.sendMessage(ChatColor.YELLOW + " - " + quest + " (" + amount + "/"
								+ q.getObjectives().split(" ")[2] + ")");
					}
				}
			}
			// From here the sheet has the same lines as the other-player branch, but reads health
			// and mana from the sender.
			p.sendMessage(Properties.menu_header);
			p.sendMessage(ChatColor.YELLOW + "Name: " + ChatColor.RESET + p.getDisplayName());
			p.sendMessage(ChatColor.YELLOW + "Class: " + ChatColor.DARK_GREEN + ChatColor.BOLD + kc.getName()
					+ ChatColor.RESET + " " + ChatColor.YELLOW + " Level: " + ChatColor.GREEN + knight.getLevel()
					+ ChatColor.DARK_AQUA + " ( " + ChatColor.GRAY + knight.getExp() + ChatColor.DARK_AQUA + " / "
					+ ChatColor.GRAY + knight.getLevelUpExperience() + ChatColor.DARK_AQUA + " )");
			p.sendMessage(ChatColor.RED + "Health: " + (int) p.getHealth() + " / " + (int) p.getMaxHealth()
					+ ChatColor.BLUE + "  Mana: " + MagicSpells.getManaHandler().getMana(p) + " / "
					+ MagicSpells.getManaHandler().getMaxMana(p));
			p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Attribute:" + ChatColor.RESET + ChatColor.DARK_AQUA
					+ " ( " + ChatColor.GRAY + " SKillPoint: " + knight.getSkillPoint() + ChatColor.DARK_AQUA + " )");
			p.sendMessage(ChatColor.YELLOW + "Strength: " + knight.getStrength() + "  Constitution: "
					+ knight.getConstitution());
			p.sendMessage(ChatColor.YELLOW + "Dexterity: " + knight.getDexterity() + "  Intelligence: "
					+ knight.getIntelligence());
			p.sendMessage(ChatColor.YELLOW + "AP: " + knight.getAP() + "          MP: " + knight.getMP());
			p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Special Effect:");
			p.sendMessage(
					ChatColor.YELLOW + "Luck: " + knight.getLuck() + "%          Dodge: " + knight.getDodge() + "%");
			p.sendMessage(ChatColor.YELLOW + "Armor: " + knight.getArmor() + "          ArmorPenetration: "
					+ knight.getArmorPenetration());
			p.sendMessage(ChatColor.YELLOW + "MagicResists: " + knight.getMagicResist() + "  MagicPenetration: "
					+ knight.getMagicPenetration());
			p.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "\u00a9Made by ExampleDev");
		}

		// Every path that reaches here has sent a sheet, so true keeps Bukkit from adding the
		// usage message.
		return true;
	}

	public void showLevelGui(Player p) {

	}

}
