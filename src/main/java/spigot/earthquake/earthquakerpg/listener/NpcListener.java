/*
 * Handles two ways a player deals with NPCs: right-clicking a Citizens NPC and clicking inside an
 * NPC menu inventory. A right-click looks up the NPC's name in NpcConfig and starts an NpcRunnable
 * that plays the configured talk lines. It then completes any in-progress TALK quest aimed at that
 * NPC. A menu click looks up the inventory title in NpcMenuConfig and maps the clicked item's name
 * to an entry, which may report, turn in or take a quest before running the entry's click actions.
 * Both paths read quest state from the clicker's Knight and apply rewards written as prefixed
 * strings such as TALK, CMD and CMD_PLAYER.
 */
package spigot.earthquake.earthquakerpg.listener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.configuration.NpcConfig;
import spigot.earthquake.earthquakerpg.configuration.NpcMenuConfig;
import spigot.earthquake.earthquakerpg.quest.EqQuest;
import spigot.earthquake.earthquakerpg.util.NpcRunnable;
import spigot.earthquake.earthquakerpg.util.Properties;

public class NpcListener implements Listener {

	protected EarthQuakeRpg plugin;


	/**
	 * Holds the talk keys of the last clicked NPC; each new talk overwrites this field before it
	 * is handed to the NpcRunnable.
	 */
	Iterator<String> itr;
	// player list that has interact in cooldown
	public static List<Player> cooldown = new ArrayList<Player>();

	public NpcListener(EarthQuakeRpg plugin) {
		this.plugin = plugin;

	}

	// put talk text interact when player right click NPC
	@EventHandler
	public void talkWithNpc(NPCRightClickEvent e) {
		FileConfiguration config = NpcConfig.getInstance().getConfig();
		Player player = e.getClicker();
		// get node in npc config
		for (String s : config.getConfigurationSection("").getKeys(false)) {
			// true if name is have on file config
			if (s.equals(e.getNPC().getName())) {
				// false if player still interact
				if (cooldown.contains(e.getClicker())) {
					// Returning here also skips the quest check below, so a player in cooldown
					// cannot finish a TALK quest with this click.
					return;
				} else {
					// put text keys to itr
					itr = config.getConfigurationSection(s).getKeys(false)
							.iterator();
					// set cooldown for run talk one times
					cooldown.add(e.getClicker());
					// Nothing in this class removes a player from cooldown; it only adds them
					// before the runnable starts.
					NpcRunnable npcRunnable = new NpcRunnable(plugin,
							itr, e.getClicker(), e.getNPC(), config, s);

					// Starts at once and repeats every 40 ticks, which is two seconds at the
					// normal 20 ticks per second.
					npcRunnable.runTaskTimer(plugin, 0, 40);
				}
			}
		}
		// ---------------------------Quest-------------------------------//
		Knight knight = plugin.getCharacterManager().getKnight(
				e.getClicker());

		// Loops over a copy of the in-progress keys because a matching quest is removed from that
		// map inside the loop.
		for (String s : new ArrayList<String>(knight.getInProgres().keySet())) {
			EqQuest quest = plugin.getEqQuestHandler().getQuest(s);
			// Only the first word of the objective is tested here; the NPC name is recovered below
			// by deleting "TALK " and " 1", so "TALK Guard 1" yields "Guard".
			String[] part = quest.getObjectives().split(" ");
			if (part[0].equals("TALK")) {
				if (e.getNPC().getName()
						.equals(quest.getObjectives().replaceAll("TALK ", "")
								.replaceAll(" 1", ""))) {
					// check reward
					for (String reward : quest.getReward()) {
						String[] rewardPart = reward.split(" ");
						// Each reward is selected by its first word; any other first word is
						// ignored.
						switch (rewardPart[0]) {
						case "TALK":
							player.sendMessage(reward.replaceAll("TALK ", "")
									.replaceAll("<npc>", e.getNPC().getName()));
							break;
						case "CMD":
							plugin.getServer()
									.dispatchCommand(
											plugin.getServer()
													.getConsoleSender(),
											reward.replaceAll("CMD ", "")
													.replaceAll("<player>",
															player.getName()));
							break;
						
						case "CMD_PLAYER":
							// CMD_PLAYER runs as the player, while CMD above runs from the console
							// with <player> replaced by the clicker's name.
							player.performCommand(reward.replace("CMD_PLAYER ", ""));
							
							
						}
					}
					// remove this quest from inprogress and move to completed
					knight.getInProgres().remove(s);
					knight.addCompleted_quest(s);
					player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

				}
			}
		}

	}

	// ------------------------onInventoryClick----------------------//
	@SuppressWarnings("unlikely-arg-type")
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		FileConfiguration config = NpcMenuConfig.getInstance().getConfig();
		// The cast assumes that only players click inventories.
		Player player = (Player) e.getWhoClicked();
		// check node in inventory
		for (String f : config.getConfigurationSection("").getKeys(false)) {
			// skip unless the name is set in config and it is a left or right click
			if (!f.equals(e.getInventory().getName())
					|| (e.getClick() != ClickType.RIGHT && e.getClick() != ClickType.LEFT))
				continue;
			// deny a player to move items out of the menu
			e.setCancelled(true);
			// an empty slot or an unnamed item matches no entry
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName())
				return;
			// Each child key of the matched menu section is an entry, compared with the clicked
			// item's display name once the status prefixes are removed.
			for (String s : config.getConfigurationSection(f).getKeys(false)) {

				String itemName = e.getCurrentItem().getItemMeta()
						.getDisplayName();
				String m;
				// filter text to compare
				m = itemName.replace(ChatColor.DARK_GRAY + "[COMPLETED] ", "");
				m = m.replace(ChatColor.GREEN + "[IN_PROGRESS] ", "");
				m = m.replace(ChatColor.GOLD + "[COMPLETED] ", "");
				m = m.replace(ChatColor.RESET.toString(), "");
				if (m.equals(s)) {
					// ---------------if it set with quests-----------------//
					if (plugin.getEqQuestHandler().getQuestName().contains(s)) {

						EqQuest quest = plugin.getEqQuestHandler().getQuest(s);
						// Splitting the unstripped name on spaces leaves the colour code and
						// status tag as the first part, which picks one of three branches; a name
						// with no prefix falls through to taking the quest.
						String[] part = itemName.split(" ");
						if (part[0].equals(ChatColor.DARK_GRAY + "[COMPLETED]")) {
							player.sendMessage(Properties.message_quest_completed);
							player.closeInventory();
							return;
						} else if (part[0].equals(ChatColor.GREEN
								+ "[IN_PROGRESS]")) {
							player.sendMessage(Properties.message_quest_inProgress);
							player.closeInventory();
							return;
						} else if (part[0].equals(ChatColor.GOLD
								+ "[COMPLETED]")) {
							// if player click the itemstack that have gold
							// color this code will run
							Knight knight = plugin.getCharacterManager()
									.getKnight(player);
							// only a quest the player has in progress can be completed
							if (!knight.getInProgres().containsKey(s)) {
								player.closeInventory();
								return;
							}
							//check if objective is collecting
							
							if (quest.getObjectives().startsWith("COLLECT")) {
								// A COLLECT objective is read as "COLLECT <display name>
								// <amount>", so pp[1] holds the whole name only if it has no
								// spaces; a non-numeric amount makes Integer.valueOf throw.
								String[] pp = quest.getObjectives().split(" ");
								ItemStack is = player.getItemInHand();
								
								if (is == null || !is.hasItemMeta()|| !is.getItemMeta().hasDisplayName()) {

									player.sendMessage(Properties.message_quest_collect_itemInHand);
									
									player.closeInventory();
									return;
								} else {
								if (!is.getItemMeta().getDisplayName().equals(pp[1]) || is.getAmount() < Integer.valueOf(pp[2])) {
									player.sendMessage(Properties.message_quest_collect_itemInHand);
									
									player.closeInventory();
									return;
								} else {
									// An exact amount empties the hand; a larger stack is reduced,
									// e.g. holding 8 against an amount of 5 leaves 3.
									if (is.getAmount() == Integer.valueOf(pp[2])) {
										player.getInventory()
												.setItemInHand(null);

									} else {
										is.setAmount(is.getAmount()
												- Integer.valueOf(pp[2]));
										player.getInventory()
												.setItemInHand(is);
									}
								}
							}

								
							}
							
							// move this version of quest form inprogress to
							// completed
							knight.getInProgres().remove(s);
							knight.addCompleted_quest(s);
							player.playSound(player.getLocation(),
									Sound.LEVEL_UP, 1, 1);
							player.closeInventory();
							// check reward
							for (String reward : quest.getReward()) {
								String[] rewardPart = reward.split(" ");
								switch (rewardPart[0]) {
								case "TALK":
									player.sendMessage(reward.replaceAll(
											"TALK ", "").replaceAll("<npc>",
											e.getInventory().getName()));
									break;
								case "CMD":									
									plugin
											.getServer()
											.dispatchCommand(
													plugin.getServer()
															.getConsoleSender(),
													reward.replaceAll("CMD ",
															"").replaceAll("<player>", player.getName()));

									break;
								case "QUEST":

									// QUEST chains a follow-up quest, added to the knight as in
									// progress with a starting value of 0.
									knight.addQuest(
											reward.replace("QUEST ", ""), 0);

									break;
					
								case "CMD_PLAYER":
									player.performCommand(reward.replace("CMD_PLAYER ", ""));

								}
							}

							// Returning here skips the click actions below, which run only after a
							// quest is taken or for non-quest entries.
							return;
						}

						// check quest requirements
						Knight knight = plugin.getCharacterManager().getKnight(
								player);

						// Taking is refused only when more than five quests are in progress, so a
						// player holding five can still take a sixth.
						if (knight.getInProgres().size() > 5) {
							player.closeInventory();
							return;
						}
						if (quest == null) {

							player.sendMessage(ChatColor.DARK_RED
									+ "QUEST ERROR : Please contact admin to fix this problem!");
							return;
						}
						// Requirements look like "LEVEL 10", "CLASS Warrior,Mage" or "COMPLETED
						// Intro"; the first failing one sends its message, closes the menu and
						// stops, so the quest is added only when all pass.
						for (String re : quest.getRequird()) {
							String[] repart = re.split(" ");
							switch (repart[0]) {
							case "LEVEL":
								int lvl = Integer.valueOf(repart[1]);
								if (knight.getLevel() < lvl) {
									player.sendMessage(Properties.message_quest_required_level
											.replaceAll("<lvl>", repart[1]));
									player.closeInventory();
									return;
								}

								break;
							case "CLASS":
								String c = re.replace("CLASS ", "");
								String[] list = c.split(",");
								// The class list is comma-split with no trimming, so "Warrior,
								// Mage" would need the name " Mage" with a leading space.
								if (!Arrays.asList(list).contains(knight.getKnightClass().getName())) {
									player.sendMessage(Properties.message_quest_required_class
											.replaceAll("<class>",
													Arrays.toString(list)));
									player.closeInventory();
									return;
								}
								break;
							case "COMPLETED":
								// With no completed quests, any COMPLETED requirement fails at
								// once; otherwise the text after "COMPLETED " must name a
								// completed quest.
								if (knight.getCompleted_quest().size() > 0) {

									String q = re.replace("COMPLETED ", "");

									if (!knight.getCompleted_quest().contains(
											q)) {
										player.sendMessage(Properties.message_quest_required_completed
												.replaceAll("<quest>", q));
										player.closeInventory();
										return;
									}
								} else {
									player.sendMessage(Properties.message_quest_required_completed
											.replaceAll("<quest>", repart[1]));
									player.closeInventory();
									return;
								}

							}
						}
						player.sendMessage(Properties.message_quest_taking);

						knight.addQuest(quest.getName(), 0);
					}
					// Click actions come from the path <menu title>.<entry>.click and use the same
					// TALK, CMD and CMD_PLAYER prefixes as rewards.
					List<String> list = config.getStringList(f + "." + s
							+ ".click");
					if (list != null) {
						for (String l : list) {
							String[] part = l.split(" ");
							switch (part[0]) {

							case "TALK":
								player.sendMessage(l.replaceAll("TALK ", "")
										.replaceAll("<npc>",
												e.getInventory().getName()));
								break;
							case "CMD":
								plugin.getServer()
										.dispatchCommand(
												plugin.getServer()
														.getConsoleSender(),
												l.replaceAll("CMD ", "")
														.replaceAll("<player>",
																player.getName()));
								break;
							
							case "CMD_PLAYER":
								player.performCommand(l.replaceAll("CMD_PLAYER ", ""));
							}
						}
					}
					// The menu closes after any matching entry, whether or not it was a quest.
					player.closeInventory();
				}
			}

		}

	}

}
