/*
 * Bukkit listener for the RPG plugin that handles several player events. Closing the player's own
 * or creative inventory resets the character. Sneaking right-clicks use custom items: their
 * console commands run and USE quest objectives advance. Plain right-clicks teach MagicSpells
 * spells from skill books. Crafts that yield the Properties.failItem material get a custom armor
 * or weapon result, matched by a recipe string built from the 3x3 grid. Clicks in the plugin's
 * menu inventories become stat, party and quest actions. Menus are recognized by their title and
 * buttons by exact colored display names, so both must match what the menu builder produces.
 * Character and party state is read and changed through the plugin's managers.
 */
package spigot.earthquake.earthquakerpg.listener;

import com.nisovin.magicspells.MagicSpells;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.armor.EqArmor;
import spigot.earthquake.earthquakerpg.armor.EqArmorHandler;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightManager;
import spigot.earthquake.earthquakerpg.characters.KnightParty;
import spigot.earthquake.earthquakerpg.items.EqItem;
import spigot.earthquake.earthquakerpg.items.EqItemHandler;
import spigot.earthquake.earthquakerpg.quest.EqQuest;
import spigot.earthquake.earthquakerpg.skillBook.SkillBook;
import spigot.earthquake.earthquakerpg.util.Properties;
import spigot.earthquake.earthquakerpg.weapon.EqWeapon;
import spigot.earthquake.earthquakerpg.weapon.EqWeaponHandler;

public class InventoryListener implements Listener {

	/**
	 * Plugin reference through which the handlers, managers and menu builder are fetched on each
	 * event.
	 */
	protected EarthQuakeRpg plugin;
	/**
	 * Cached at construction; only onInventoryClose uses this field, while the other handlers ask
	 * the plugin for the character manager each time.
	 */
	protected KnightManager knightManager;
	protected EqArmorHandler armorHandler;

	/**
	 * The plugin's getters are read once here, so the fields hold whatever the character manager
	 * and armor handler getters return when the listener is constructed.
	 */
	public InventoryListener(EarthQuakeRpg plugin) {
		this.plugin = plugin;
		this.knightManager = plugin.getCharacterManager();
		this.armorHandler = plugin.getArmorHandler();
	}

	/*
	 * For Crafting
	 */
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		// The cast assumes that every human entity closing an inventory is a Player.
		Player player = (Player) e.getPlayer();
		Knight knight = knightManager.getKnight(player);
		// The knight is looked up on every close, but it is reset only when the closed view is the
		// player's own inventory (type CRAFTING) or the creative inventory.
		if (e.getView().getType() == InventoryType.CRAFTING || e.getView().getType() == InventoryType.CREATIVE) {
			knight.resetKnight();
		}
	}

	/*
	 * Click item
	 */
	@EventHandler
	public void onClickCustomItem(PlayerInteractEvent event) {
		// This handler and onClickSkillBook both receive the same PlayerInteractEvent; this one
		// acts only on right-clicks made while sneaking.
		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (event.getPlayer().isSneaking()) {
				Player player = event.getPlayer();
				ItemStack is = player.getItemInHand();
				// Custom items are looked up by their full display name, color codes included, so
				// an item with no meta or no display name is ignored.
				if ((is != null) && is.hasItemMeta() && is.getItemMeta().hasDisplayName()) {
					EqItemHandler itemHandler = plugin.getItemhandler();
					Knight knight = plugin.getCharacterManager().getKnight(player);
					String name = player.getItemInHand().getItemMeta().getDisplayName();
					// A null lookup means the held item is not a custom item, and the event is
					// left untouched.
					EqItem item = itemHandler.getItem(name);
					if (item == null)
						return;
					// Check classes
					if (!item.getClasses().isEmpty() && !item.getClasses().contains(knight.getKnightClass())) {
						// This message is filled with the $level$ and $item$ placeholders, while
						// the level and success messages use <level> and <item>.
						player.sendMessage(Properties.message_item_class.replace("$level$",
								String.valueOf(item.getLevel())).replace("$item$", item.getName()));
						return;
					}
					// Check level
					if (knight.getLevel() < item.getLevel()) {
						player.sendMessage(Properties.message_item_level.replaceAll("<level>",
								String.valueOf(item.getLevel())).replaceAll("<item>", item.getName()));
						return;
					}
					// Run commands
					for (String s : item.getCommands()) {
						plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(),
								s.replaceAll("<player>", player.getName()));
					}
					player.sendMessage(Properties.message_item_success
							.replaceAll("<level>", String.valueOf(item.getLevel())).replaceAll("<item>", item.getName()));
					player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);
					// Remove item
					if (is.getAmount() > 1) {
						is.setAmount(is.getAmount() - 1);
						player.getInventory().setItemInHand(is);
					} else {
						player.getInventory().setItemInHand(null);
					}
					// Finish a quest
					for (String s : knight.getInProgres().keySet()) {
						EqQuest quest = plugin.getEqQuestHandler().getQuest(s);

						String[] part = quest.getObjectives().split(" ");
						int i = knight.getInProgres().get(s);

						if (part[0].equals("USE") && part[1].equals(item.getName()) && i < Integer.valueOf(part[2])) {
							knight.getInProgres().put(s, i + 1);
						}
					}
				}
			}
		}
	}

	/*
	 * Right Click Book
	 */
	@EventHandler
	public void onClickSkillBook(PlayerInteractEvent event) {
		// Unlike onClickCustomItem, no sneak check is made, so any right-click with a named item
		// is looked up as a skill book.
		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Player player = event.getPlayer();
			ItemStack is = player.getItemInHand();
			if ((is != null) && is.hasItemMeta() && is.getItemMeta().hasDisplayName()) {
				Knight knight = plugin.getCharacterManager().getKnight(player);
				String name = player.getItemInHand().getItemMeta().getDisplayName();
				// Skill books are keyed by display name, and a null result means the held item is
				// not a skill book.
				SkillBook skillBook = plugin.getSkillBookHandler().getSkillBook(name);
				if (skillBook == null)
					return;
				// Check spell
				if (!MagicSpells.spells().contains(MagicSpells.getSpellByInGameName(skillBook.getSpellName()))) {
					player.sendMessage(Properties.message_skillBook_spellError.replaceAll("<item>", skillBook.getName())
							.replaceAll("<spell>", skillBook.getSpellName())
							.replaceAll("<level>", String.valueOf(skillBook.getLevel())));
					return;
				}
				// Check class
				if (!skillBook.getClasses().isEmpty() && !skillBook.getClasses().contains(knight.getKnightClass())) {
					player.sendMessage(Properties.message_skillBook_class.replaceAll("<item>", skillBook.getName())
							.replaceAll("<spell>", skillBook.getSpellName())
							.replaceAll("<level>", String.valueOf(skillBook.getLevel())));
					return;
				}
				// Check level
				if (knight.getLevel() < skillBook.getLevel()) {
					player.sendMessage(Properties.message_skillBook_level.replaceAll("<item>", skillBook.getName())
							.replaceAll("<spell>", skillBook.getSpellName())
							.replaceAll("<level>", String.valueOf(skillBook.getLevel())));
					return;
				}
				// Check has learned
				if (MagicSpells.getSpellbook(player).hasSpell(MagicSpells.getSpellByInGameName(skillBook.getSpellName()))) {
					player.sendMessage(Properties.message_skillBook_learned.replaceAll("<item>", skillBook.getName())
							.replaceAll("<spell>", skillBook.getSpellName())
							.replaceAll("<level>", String.valueOf(skillBook.getLevel())));
					return;
				}
				// Teach player the skill book spell
				MagicSpells.teachSpell(player, skillBook.getSpellName());
				player.sendMessage(Properties.message_skillBook_success.replaceAll("<item>", skillBook.getName())
						.replaceAll("<spell>", skillBook.getSpellName())
						.replaceAll("<level>", String.valueOf(skillBook.getLevel())));
				player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1, 1);
				// Remove item
				if (is.getAmount() > 1) {
					is.setAmount(is.getAmount() - 1);
					player.getInventory().setItemInHand(is);
				} else {
					player.getInventory().setItemInHand(null);
				}
			}
		}
	}

	/*
	 * Craft weapons and armors
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onCraftPrepare(PrepareItemCraftEvent event) {
		// Only grids whose matched recipe yields the Properties.failItem material are examined;
		// any other recipe keeps its normal result.
		ItemStack is = event.getRecipe().getResult();
		EqArmorHandler armorHandler = plugin.getArmorHandler();
		EqWeaponHandler weaponHandler = plugin.getWeaponHandler();

		EqArmor armor = null;
		EqWeapon weapon = null;

		if (is.getType() != Properties.failItem)
			return;
		String strMaterial = "";
		CraftingInventory craftinv = event.getInventory();
		// Nine or more slots means a 3x3 crafting table grid; the player's own 2x2 grid has four
		// slots and is skipped.
		if (craftinv.getMatrix().length >= 9) {
			strMaterial = "";
			// Builds nine comma-ended entries of the form "typeId[:data] name". An empty slot
			// gives "0 0,". An unnamed item with type id 5 and data 2 gives "5:2 0,". A named item
			// with id 280 called Blade gives "280 Blade,", and the name keeps its color codes.
			for (int i = 0; i < 9; i++) {
				if (craftinv.getMatrix()[i].getType() == Material.AIR) {
					strMaterial += "0 0,";
				} else {
					if (craftinv.getMatrix()[i].hasItemMeta() && craftinv.getMatrix()[i].getItemMeta().hasDisplayName()) {
						String s = craftinv.getMatrix()[i].getItemMeta().getDisplayName();
						// In slot 2 (top row, right), an item whose name is a known weapon or
						// armor name is encoded like an unnamed item. Only its type and data count
						// there, so any such named piece matches the recipe.
						if (i == 2 && (weaponHandler.getWeaponName().contains(s) || armorHandler.getArmorsName().contains(s))) {
							if (craftinv.getMatrix()[i].getData().getData() != 0) {
								strMaterial += craftinv.getMatrix()[i].getTypeId() + ":" + craftinv.getMatrix()[i].getData().getData()
										+ " 0" + ",";
							} else {
								strMaterial += craftinv.getMatrix()[i].getTypeId() + " 0,";
							}
						} else {
							if (craftinv.getMatrix()[i].getData().getData() != 0) {
								strMaterial += craftinv.getMatrix()[i].getTypeId() + ":" + craftinv.getMatrix()[i].getData().getData() + " "
										+ craftinv.getMatrix()[i].getItemMeta().getDisplayName() + ",";
							} else {
								strMaterial += craftinv.getMatrix()[i].getTypeId() + " "
										+ craftinv.getMatrix()[i].getItemMeta().getDisplayName() + ",";
							}
						}
					} else {
						if (craftinv.getMatrix()[i].getData().getData() != 0) {
							strMaterial += craftinv.getMatrix()[i].getTypeId() + ":" + craftinv.getMatrix()[i].getData().getData() + " 0,";
						} else {
							strMaterial += craftinv.getMatrix()[i].getTypeId() + " 0,";
						}
					}
				}
			}
			// Both lookups use the exact built string. Armor is checked first, so armor wins if
			// both match; if neither matches, the failItem result stays.
			armor = armorHandler.getArmorByRecipe(strMaterial);
			weapon = weaponHandler.getWeaponByRecipe(strMaterial);
			if (armor != null) {
				craftinv.setResult(armor.getResultItem());
				return;
			}
			if (weapon != null) {
				craftinv.setResult(weapon.getResultItem());
				return;
			}
		}
	}

	/*
	 * For GUI -------------------------------------------------------------------------------------
	 */
	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent event) {
		/*
		 * Click in MainMenu
		 */
		if (event.getInventory().getName().equals(plugin.getRpgMenuUtil().MainMenu((Player) event.getWhoClicked()).getName())) {
			// Only plain left and right clicks are handled; shift, number-key and other clicks are
			// neither cancelled nor acted on.
			if (event.getClick() == ClickType.LEFT || event.getClick() == ClickType.RIGHT) {
				// Cancelling before anything else keeps the button item from being taken, even
				// when the click hits no button.
				event.setCancelled(true);
				// Checked before any display name is read, so empty slots and unnamed items end
				// handling here.
				if (isNoButton(event.getCurrentItem()))
					return;
				Player player = (Player) event.getWhoClicked();
				// Buttons are matched by exact colored names. The checks are separate ifs, but the
				// names all differ, so at most one of them acts.
				if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.GREEN + "" + ChatColor.BOLD + "Player Stat")) {
					player.performCommand("lvl");
					player.closeInventory();
				}
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.WHITE + "" + ChatColor.BOLD + "Party")) {
					player.closeInventory();
					// The current menu is closed before the party menu is opened.
					player.openInventory(plugin.getRpgMenuUtil().PartyMenu(player));
				}
				if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Add your stat")) {
					player.closeInventory();
					player.openInventory(plugin.getRpgMenuUtil().AddStatMenu(player));
				}
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.RED + "" + ChatColor.BOLD + "HP")) {
					player.performCommand("hp");
					player.closeInventory();
				}
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.BLUE + "" + ChatColor.BOLD + "Mana")) {
					player.performCommand("mana");
					player.closeInventory();
				}
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "Close")) {
					player.playSound(player.getLocation(), Sound.DOOR_CLOSE, 5, 5);
					player.closeInventory();
				}
				if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Quest Menu")) {
					player.closeInventory();
					player.openInventory(plugin.getRpgMenuUtil().QuestMenu(player));
				}
			}
		}
		/*
		 * Click in the interactive player GUI
		 */
		if (event.getInventory().getName().equals(ChatColor.GREEN + "Interactive GUI")) {
			Player player = (Player) event.getWhoClicked();
			Player target = plugin.getRpgMenuUtil().playerInvTarget.get(player);
			if (event.getClick() == ClickType.LEFT || event.getClick() == ClickType.RIGHT) {
				event.setCancelled(true);
				if (isNoButton(event.getCurrentItem()))
					return;
				String s = event.getCurrentItem().getItemMeta().getDisplayName();
				if (s.equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "Stalk")) {
					player.performCommand("lvl " + target.getName());
					player.closeInventory();
				} else if (s.equals(ChatColor.BLUE + "" + ChatColor.BOLD + "Private Message")) {
					player.performCommand("m " + target.getName());
					player.closeInventory();
				} else if (s.equals(ChatColor.WHITE + "" + ChatColor.BOLD + "Invite Party")) {
					// A player without a party gets a new one created and announced before any
					// other check, even if the invite then fails.
					KnightParty party = plugin.getKnightPartyManager().getParty(player);
					if (plugin.getKnightPartyManager().getParty(player) == null) {
						party = new KnightParty(player);
						plugin.getKnightPartyManager().addParty(party);
						player.sendMessage(Properties.message_party_create_success);
					}
					// Check if player is leader
					if (!party.isLeader(player)) {
						player.sendMessage(Properties.message_party_inv_notLeader);
						player.closeInventory();
						return;
					}
					// Check if target is null
					if (target == null) {
						player.sendMessage(ChatColor.GRAY + "Unknow player");
						player.closeInventory();
						return;
					}
					// Check if target has party
					KnightParty targetParty = plugin.getKnightPartyManager().getParty(target);
					// A target who already belongs to a party cannot be invited.
					if (targetParty != null) {
						player.sendMessage(Properties.message_party_inv_adyHave.replaceAll("<target>", target.getName())
								.replaceAll("<player>", player.getName()));
						player.closeInventory();
						return;
					}
					// Check if target has invited
					if (party.isInvited(target)) {
						player.sendMessage(Properties.message_party_inv_sendedInvite.replaceAll("<target>", target.getName()));
						player.closeInventory();
						return;
					}
					// Invite the player
					party.addInvited(target);
					player.sendMessage(Properties.message_party_inv_sendInvite.replaceAll("<target>", target.getName()));
					target.sendMessage(Properties.message_party_inv_gainInvite.replaceAll("<player>", player.getName()));
				} else if (s.equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "Close")) {
					player.playSound(player.getLocation(), Sound.DOOR_CLOSE, 5, 5);
					player.closeInventory();
				}
			}
		}
		/*
		 * Click in QuestMenu
		 */
		if (event.getInventory().getName().equals(plugin.getRpgMenuUtil().QuestMenu((Player) event.getWhoClicked()).getName())) {
			Player player = (Player) event.getWhoClicked();
			Knight knight = plugin.getCharacterManager().getKnight(player);
			if (event.getClick() == ClickType.LEFT || event.getClick() == ClickType.RIGHT) {
				event.setCancelled(true);
				if (isNoButton(event.getCurrentItem()))
					return;
				String s = event.getCurrentItem().getItemMeta().getDisplayName();
				// The quest is looked up by the clicked item's display name. It can be claimed
				// only if it exists and the first lore line contains the gold "Completed" marker.
				EqQuest quest = plugin.getEqQuestHandler().getQuest(s);
				// Only a completed quest can be claimed
				if (quest != null && event.getCurrentItem().getItemMeta().getLore().get(0)
						.contains(ChatColor.GOLD + "Completed")) {
					// Give player all reward
					for (String reward : quest.getReward()) {
						String[] rewardPart = reward.split(" ");
						switch (rewardPart[0]) {
						case "CMD":
							plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(),
									reward.replaceAll("CMD ", "").replaceAll("<player>", player.getName()));
							break;
						case "CMD_PLAYER":
							player.performCommand(reward.replace("CMD_PLAYER ", ""));
							break;
						case "TALK":
							player.sendMessage(reward.replaceAll("TALK ", ""));
							break;
						}
					}
					// Finish quest
					knight.getInProgres().remove(s);
					knight.addCompleted_quest(s);
					player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
					player.closeInventory();
					player.openInventory(plugin.getRpgMenuUtil().QuestMenu(player));
				}
			}
		}

		/*
		 * Add stat point
		 */
		if (event.getInventory().getName().equals(plugin.getRpgMenuUtil().AddStatMenu((Player) event.getWhoClicked()).getName())) {
			Player player = (Player) event.getWhoClicked();
			Knight knight = plugin.getCharacterManager().getKnight(player);
			if (event.getClick() == ClickType.LEFT || event.getClick() == ClickType.RIGHT) {
				event.setCancelled(true);
				if (isNoButton(event.getCurrentItem()))
					return;
				// Each stat button spends one skill point; with zero or fewer points the player is
				// told and the menu closes.
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.RED + "" + "Strength")) {
					if (knight.getSkillPoint() <= 0) {
						player.sendMessage(Properties.message_noSkillPoint);
						player.closeInventory();
						return;
					}
					// The value passed is the current value minus the bonus plus one: with
					// getStrength() 12 and getBonusStr() 2, setStrength receives 11. Dexterity,
					// constitution and intelligence follow the same formula with their own bonus.
					knight.setStrength(knight.getStrength() - knight.getBonusStr() + 1);
					player.playSound(player.getLocation(), Sound.CLICK, 1, 5);
					knight.setSkillPoint(knight.getSkillPoint() - 1);
				}
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_GREEN + "" + "Dexterity")) {
					if (knight.getSkillPoint() <= 0) {
						player.sendMessage(Properties.message_noSkillPoint);
						player.closeInventory();
						return;
					}
					knight.setDexterity(knight.getDexterity() - knight.getBonusDex() + 1);
					player.playSound(player.getLocation(), Sound.CLICK, 1, 5);
					knight.setSkillPoint(knight.getSkillPoint() - 1);
				}
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "" + "Constitution")) {
					if (knight.getSkillPoint() <= 0) {
						player.sendMessage(Properties.message_noSkillPoint);
						player.closeInventory();
						return;
					}
					knight.setConstitution(knight.getConstitution() - knight.getBonusCon() + 1);
					player.playSound(player.getLocation(), Sound.CLICK, 1, 5);
					knight.setSkillPoint(knight.getSkillPoint() - 1);
				}
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "" + "Intelligence")) {
					if (knight.getSkillPoint() <= 0) {
						player.sendMessage(Properties.message_noSkillPoint);
						player.closeInventory();
						return;
					}
					knight.setIntelligence(knight.getIntelligence() - knight.getBonusInte() + 1);
					player.playSound(player.getLocation(), Sound.CLICK, 1, 5);
					knight.setSkillPoint(knight.getSkillPoint() - 1);
				}
				// AP and MP rise by exactly one with no bonus taken off, and their out-of-points
				// branch also plays the click sound.
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_GRAY + "" + "AP")) {
					if (knight.getSkillPoint() <= 0) {
						player.sendMessage(Properties.message_noSkillPoint);
						player.playSound(player.getLocation(), Sound.CLICK, 1, 5);
						player.closeInventory();
						return;
					}
					knight.setAP(knight.getAP() + 1);
					player.playSound(player.getLocation(), Sound.CLICK, 1, 5);
					knight.setSkillPoint(knight.getSkillPoint() - 1);
				}
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.LIGHT_PURPLE + "" + "MP")) {
					if (knight.getSkillPoint() <= 0) {
						player.sendMessage(Properties.message_noSkillPoint);
						player.playSound(player.getLocation(), Sound.CLICK, 1, 5);
						player.closeInventory();
						return;
					}
					knight.setMP(knight.getMP() + 1);
					player.playSound(player.getLocation(), Sound.CLICK, 1, 5);
					knight.setSkillPoint(knight.getSkillPoint() - 1);
				}
				// This button does nothing itself; the click falls through to the menu reopen
				// below.
				if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.AQUA + "" + ChatColor.BOLD + "Skill Point")) {
				}
				// CLOSE returns before the reopen below, so the menu stays shut.
				if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "CLOSE")) {
					player.closeInventory();
					player.playSound(player.getLocation(), Sound.DOOR_CLOSE, 5, 5);
					return;
				}
				// Any click that has not returned, including stat increases and clicks on
				// unmatched named items, reopens the menu so the values shown are current.
				player.closeInventory();
				player.openInventory(plugin.getRpgMenuUtil().AddStatMenu(player));
			}
		}

		/*
		 * Click in PartyMenu
		 */
		if (event.getInventory().getName().equals(plugin.getRpgMenuUtil().PartyMenu((Player) event.getWhoClicked()).getName())) {
			Player player = (Player) event.getWhoClicked();
			if (event.getClick() == ClickType.LEFT) {
				event.setCancelled(true);
				if (isNoButton(event.getCurrentItem()))
					return;
				// Create party
				if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.GREEN + "" + ChatColor.BOLD + "Create Party")) {
					// The green Create Party button creates a party with the player; the dark gray
					// variant only reports that the player already has one.
					KnightParty party = new KnightParty(player);
					plugin.getKnightPartyManager().addParty(party);
					player.sendMessage(Properties.message_party_create_success);
					player.closeInventory();
					player.openInventory(plugin.getRpgMenuUtil().PartyMenu(player));
					// Fail to create party
				} else if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Create Party")) {
					player.sendMessage(Properties.message_party_create_adyHave);
					// Leave party
				} else if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.GREEN + "" + ChatColor.BOLD + "Leave Party")) {
					// A leader's party is announced as disbanded and removed. Then, if the player
					// counts as a member, the leave is announced and the player is removed, so a
					// leader can go through both steps.
					KnightParty party = plugin.getKnightPartyManager().getParty(player);
					// Disband the party if player is leader
					if (party.isLeader(player)) {
						plugin.getKnightPartyManager().sendPartyMessage(party, Properties.message_party_leave_disband);
						plugin.getKnightPartyManager().removeParty(party);
					}
					if (party.isMember(player)) {
						plugin.getKnightPartyManager().sendPartyMessage(party,
								Properties.message_party_leave_sucess.replaceAll("<leaver>", player.getName()));
						party.removeMember(player);
					}
					player.closeInventory();
				} else if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.GRAY + "" + ChatColor.BOLD + "Leave Party")) {
					player.sendMessage(Properties.message_party_leave_noParty);
					// Close
				} else if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "CLOSE")) {
					player.closeInventory();
					player.playSound(player.getLocation(), Sound.DOOR_CLOSE, 5, 5);
					return;
					// That is Your head
				} else if (event.getCurrentItem().getItemMeta().getDisplayName()
						.contains(ChatColor.WHITE + "" + ChatColor.BOLD + "YOU")) {
				} else {
					// Remove the tag Leader if he is
					String s = ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName()
							.replace(ChatColor.GOLD + "" + ChatColor.BOLD + "[LEADER]", ""));
					player.performCommand("r " + s);
				}
				// Cancelled again after the button chain, so the click stays cancelled whichever
				// branch ran.
				event.setCancelled(true);
			}
			if (event.getClick() == ClickType.RIGHT) {
				event.setCancelled(true);
				if (isNoButton(event.getCurrentItem()))
					return;
				if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.GREEN + "" + ChatColor.BOLD + "Create Party")) {
					KnightParty party = new KnightParty(player);
					plugin.getKnightPartyManager().addParty(party);
					player.sendMessage(Properties.message_party_create_success);
					player.closeInventory();
					player.openInventory(plugin.getRpgMenuUtil().PartyMenu(player));
					// Fail to create party
				} else if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Create Party")) {
					player.sendMessage(Properties.message_party_create_adyHave);
					// Leave party
				} else if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.GREEN + "" + ChatColor.BOLD + "Leave Party")) {
					KnightParty party = plugin.getKnightPartyManager().getParty(player);
					// Disband the party if player is leader
					if (party.isLeader(player)) {
						plugin.getKnightPartyManager().sendPartyMessage(party, Properties.message_party_leave_disband);
						plugin.getKnightPartyManager().removeParty(party);
					}
					if (party.isMember(player)) {
						plugin.getKnightPartyManager().sendPartyMessage(party,
								Properties.message_party_leave_sucess.replaceAll("<leaver>", player.getName()));
						party.removeMember(player);
					}
					player.closeInventory();
				} else if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.GRAY + "" + ChatColor.BOLD + "Leave Party")) {
					player.sendMessage(Properties.message_party_leave_noParty);
					// Close
				} else if (event.getCurrentItem().getItemMeta().getDisplayName()
						.equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "CLOSE")) {
					player.closeInventory();
					player.playSound(player.getLocation(), Sound.DOOR_CLOSE, 5, 5);
					return;
					// That is Your head
				} else if (event.getCurrentItem().getItemMeta().getDisplayName()
						.contains(ChatColor.WHITE + "" + ChatColor.BOLD + "YOU")) {
				} else {
					// Kick the clicked member if player is leader
					KnightParty party = plugin.getKnightPartyManager().getParty(player);
					if (party != null && party.isLeader(player)) {
						Player target = Bukkit.getPlayer(event.getCurrentItem().getItemMeta().getDisplayName());
						party.removeMember(target);
						player.sendMessage(Properties.message_party_kick_success.replaceAll("<target>", target.getName()));
						target.sendMessage(Properties.message_party_kick_getKick.replaceAll("<player>", player.getName()));
					}
					player.closeInventory();
					player.openInventory(plugin.getRpgMenuUtil().PartyMenu(player));
				}
			}
		}
	}

	/** An empty slot or an unnamed item is no button. */
	private static boolean isNoButton(ItemStack is) {
		// Used by every menu block before a display name is read, always after the click has been
		// cancelled.
		return is == null || !is.hasItemMeta() || !is.getItemMeta().hasDisplayName();
	}
}
