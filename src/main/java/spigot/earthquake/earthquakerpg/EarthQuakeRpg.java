/*
 * Bukkit plugin entry point that builds the RPG's managers and handlers, registers event listeners
 * and command executors, and then starts a repeating sidebar task. onEnable publishes the plugin
 * through the static instance field first and constructs the managers in a fixed order, calling
 * configManager.loadFile only after the item, mob, quest and skill handlers exist. The repeating
 * task reads each online player's Knight from the knight manager and quest definitions from the
 * quest handler, so both must be built before it starts. If the default class check fails, the
 * plugin disables itself and no task is scheduled.
 */
package spigot.earthquake.earthquakerpg;

import com.nisovin.magicspells.MagicSpells;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

import spigot.earthquake.earthquakerpg.armor.EqArmorHandler;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightManager;
import spigot.earthquake.earthquakerpg.characters.KnightPartyManager;
import spigot.earthquake.earthquakerpg.characters.classes.KnightClassManager;
import spigot.earthquake.earthquakerpg.command.admin.Commands;
import spigot.earthquake.earthquakerpg.command.player.HPCommand;
import spigot.earthquake.earthquakerpg.command.player.LevelCommand;
import spigot.earthquake.earthquakerpg.command.player.PartyCommand;
import spigot.earthquake.earthquakerpg.command.player.StatCommand;
import spigot.earthquake.earthquakerpg.command.player.menuCommand;
import spigot.earthquake.earthquakerpg.configuration.Config;
import spigot.earthquake.earthquakerpg.configuration.ConfigManager;
import spigot.earthquake.earthquakerpg.configuration.NpcConfig;
import spigot.earthquake.earthquakerpg.configuration.NpcMenuConfig;
import spigot.earthquake.earthquakerpg.items.EqItemHandler;
import spigot.earthquake.earthquakerpg.listener.EntityDamageListener;
import spigot.earthquake.earthquakerpg.listener.EntityDeadListener;
import spigot.earthquake.earthquakerpg.listener.InventoryListener;
import spigot.earthquake.earthquakerpg.listener.NpcListener;
import spigot.earthquake.earthquakerpg.listener.PlayerListener;
import spigot.earthquake.earthquakerpg.listener.RandomSpawnListener;
import spigot.earthquake.earthquakerpg.listener.SpellCastListener;
import spigot.earthquake.earthquakerpg.mobs.EqMobHandler;
import spigot.earthquake.earthquakerpg.mobs.MobSpawner;
import spigot.earthquake.earthquakerpg.mobs.spawner.EqMobSpawnerManager;
import spigot.earthquake.earthquakerpg.quest.EqQuest;
import spigot.earthquake.earthquakerpg.quest.EqQuestHandler;
import spigot.earthquake.earthquakerpg.skillBook.SkillBookHandler;
import spigot.earthquake.earthquakerpg.storage.Storage;
import spigot.earthquake.earthquakerpg.util.ItemUtil;
import spigot.earthquake.earthquakerpg.util.ManaBar;
import spigot.earthquake.earthquakerpg.util.Properties;
import spigot.earthquake.earthquakerpg.util.RpgMenuUtil;
import spigot.earthquake.earthquakerpg.util.SkillUtil;
import spigot.earthquake.earthquakerpg.weapon.EqWeaponHandler;

public class EarthQuakeRpg extends JavaPlugin {

	/**
	 * Static handle set as the first step of onEnable; it stays null until then, and the
	 * scoreboard task reaches the managers through it.
	 */
	public static EarthQuakeRpg instance;

	// MANAGER
	private ConfigManager configManager;
	private EqArmorHandler armorHandler;
	private EqWeaponHandler weaponHandler;
	private EqItemHandler itemHandler;
	private EqMobHandler mobHandler;
	private MobSpawner mobSpawner;
	private EqMobSpawnerManager eqMobSpawnerManager;
	private EqQuestHandler eqQuestHandler;
	private SkillUtil skilLUtil;

	private RpgMenuUtil rpgMenuUtil;
	private ItemUtil itemUtil;

	private SkillBookHandler skillBookHandler;

	/**
	 * Static and created when the class loads, so it exists before onEnable runs; values are
	 * untyped Objects keyed by String.
	 */
	public static HashMap<String, Object> recipes = new HashMap<String, Object>();

	private KnightClassManager knightClassManager;
	private KnightManager knightManager;
	private Storage storage;
	private KnightPartyManager knightPartyManager;

	@Override
	public void onEnable() {
		// Assigned before any manager is built, so any constructor that reads the plugin through
		// this static field finds it already set.
		EarthQuakeRpg.instance = this;

		this.itemUtil = new ItemUtil(this);

		this.configManager = new ConfigManager(this);
		this.knightClassManager = new KnightClassManager(this);
		this.knightManager = new KnightManager(this);
		this.storage = new Storage(this);

		this.skillBookHandler = new SkillBookHandler(this);
		this.armorHandler = new EqArmorHandler(this);
		this.weaponHandler = new EqWeaponHandler(this);
		this.itemHandler = new EqItemHandler(this);
		this.mobHandler = new EqMobHandler(this);
		this.mobSpawner = new MobSpawner(this);
		this.eqMobSpawnerManager = new EqMobSpawnerManager(this);
		this.eqQuestHandler = new EqQuestHandler(this);
		this.skilLUtil = new SkillUtil(this);

		// Runs after the handlers above are constructed, so only the party manager and menu util
		// below are built after loadFile has completed.
		configManager.loadFile();

		this.knightPartyManager = new KnightPartyManager(this);
		this.rpgMenuUtil = new RpgMenuUtil(this);

		// Return values are discarded; these calls only make sure each config singleton has been
		// obtained once during enable.
		Config.getInstance();
		NpcConfig.getInstance();
		NpcMenuConfig.getInstance();

		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new PlayerListener(this), this);
		pm.registerEvents(new InventoryListener(this), this);
		pm.registerEvents(new EntityDeadListener(this), this);
		pm.registerEvents(new EntityDamageListener(this), this);
		pm.registerEvents(new SpellCastListener(this), this);
		pm.registerEvents(new RandomSpawnListener(this), this);
		pm.registerEvents(new NpcListener(this), this);
		// The same SkillUtil instance handed out by getSkillUtil is also the registered listener,
		// so both uses share its state.
		pm.registerEvents(skilLUtil, this);

		// level and lvl each get their own LevelCommand instance.
		this.getCommand("level").setExecutor(new LevelCommand(this));
		this.getCommand("lvl").setExecutor(new LevelCommand(this));
		this.getCommand("earthquake").setExecutor(new Commands(this));
		this.getCommand("hp").setExecutor(new HPCommand(this));
		this.getCommand("stat").setExecutor(new StatCommand(this));
		this.getCommand("menu").setExecutor(new menuCommand(this));
		this.getCommand("party").setExecutor(new PartyCommand(this));

		logBanner();

		// If the configured default class is not a loaded class name, the plugin is disabled here and
		// the scoreboard task is never started.
		if (!this.knightClassManager.getClassesName().contains(Properties.defaultClass)) {
			log("DefaultClass inproblem");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}

		run();
	}

	@Override
	public void onDisable() {}

	public void logBanner() {
		// Takes the second hyphen-separated token of the server version string; for a version such
		// as git-Spigot-abc that token is Spigot, which lowercases to spigot and selects SPIGOT,
		// while any other token selects BUKKIT.
		String serverString = Bukkit.getServer().getVersion().split("-")[1].toLowerCase();

		String serverType = "";
		if (serverString.equals("spigot")) {
			serverType = "SPIGOT";
		} else {
			serverType = "BUKKIT";
		}

		Bukkit.getLogger().info("===========================================");
		Bukkit.getLogger().info("PLUGIN: EARTHQUAKERPG");
		Bukkit.getLogger().info("SERVER: " + Bukkit.getServerName());
		Bukkit.getLogger().info("SERVER VERSION: " + Bukkit.getServer().getVersion());

		Bukkit.getLogger().info("SERVER TYPE: " + serverType);
		Bukkit.getLogger().info("DEFAULT CLASS : " + Properties.defaultClass);

		Bukkit.getLogger().info("===========================================");
	}

	/**
	 * Writes through the plugin's own logger, unlike logBanner, which uses the server-wide logger.
	 */
	public void log(String mesg) {
		this.getLogger().info(mesg);
	}

	public KnightClassManager getKnightClassManager() {
		return knightClassManager;
	}

	public ConfigManager getConfigManager() {
		return configManager;
	}

	public Storage getStorage() {
		return storage;
	}

	/**
	 * Returns the KnightManager; the scoreboard task looks up each player's Knight through this
	 * getter.
	 */
	public KnightManager getCharacterManager() {
		return knightManager;
	}

	public EqArmorHandler getArmorHandler() {
		return armorHandler;
	}

	public ItemUtil getItemUtil() {
		return itemUtil;
	}

	public SkillBookHandler getSkillBookHandler() {
		return skillBookHandler;
	}

	public EqWeaponHandler getWeaponHandler() {
		return weaponHandler;
	}

	public EqItemHandler getItemhandler() {
		return itemHandler;
	}

	public EqMobHandler getMobHanler() {
		return mobHandler;
	}

	public KnightPartyManager getKnightPartyManager() {
		return knightPartyManager;
	}

	public MobSpawner getMobSpawner() {
		return mobSpawner;
	}

	public EqMobSpawnerManager getEqMobSpawnerManager() {
		return eqMobSpawnerManager;
	}

	public EqQuestHandler getEqQuestHandler() {
		return eqQuestHandler;
	}

	public RpgMenuUtil getRpgMenuUtil() {
		return rpgMenuUtil;
	}

	public SkillUtil getSkillUtil() {
		return skilLUtil;
	}

	// Rebuilds every online player's sidebar scoreboard every 10 ticks
	public void run() {
		// The scheduler calls this run method on the main server thread, so it can work with
		// players and scoreboards directly.
		BukkitRunnable b = new BukkitRunnable() {
			@Override
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					Knight knight = instance.getCharacterManager().getKnight(p);
					// resetKnight runs for every online player on every cycle, before the mana bar
					// is sent and the quest lines are read.
					knight.resetKnight();

					ManaBar.sendToPlayer(p);

					// Lines are collected top to bottom; the scores set below turn this order into
					// the order shown on the sidebar.
					List<String> list = new ArrayList<String>();

					String Title = "§b§lAzure§3Peak";
					list.add(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + " -+-----------------+- ");
					list.add(ChatColor.AQUA + "" + ChatColor.BOLD + "☞" + ChatColor.YELLOW + ChatColor.BOLD + "Information:");
					// Health is cast to int, which truncates, so 19.5 shows as 19.
					list.add(ChatColor.WHITE + "[" + ChatColor.RED + ChatColor.BOLD + "Health" + ChatColor.RESET + ChatColor.WHITE + "] : " + (int) p.getHealth());
					list.add(ChatColor.WHITE + "[" + ChatColor.BOLD + "" + ChatColor.BLUE + "Mana" + ChatColor.RESET + ChatColor.WHITE + "] : " + MagicSpells.getManaHandler().getMana(p));
					list.add(ChatColor.AQUA + "" + ChatColor.BOLD + "☞" + ChatColor.YELLOW + ChatColor.BOLD + "Quest:");

					// The progress map is keyed by quest name with a count as value; an empty map
					// yields the single line No quest.
					if (!knight.getInProgres().isEmpty()) {
						// Called before any progress value is read, so whatever it updates shows
						// on this cycle's board.
						EarthQuakeRpg.instance.getEqQuestHandler().checkCollect(p);
						for (String s : knight.getInProgres().keySet()) {
							EqQuest quest = EarthQuakeRpg.instance.getEqQuestHandler().getQuest(s);

							// Objectives are space-separated as type, target and required count;
							// for KILL ZOMBIE 10, index 2 gives 10, so a progress of 10 or more
							// adds the quest name and COMPLETED and skips the switch.
							if (knight.getInProgres().get(s) >= Integer.valueOf(quest.getObjectives().split(" ")[2])) {
								list.add(quest.getName());
								list.add(ChatColor.GOLD + " -COMPLETED");
								continue;
							}

							// Index 0 picks the line shape: KILL and COLLECT show progress against
							// the count at index 2, while TALK shows the target at index 1.
							switch (quest.getObjectives().split(" ")[0]) {
								case "KILL": {
									list.add(quest.getName());
									list.add(ChatColor.GRAY + " -Killed: (" + knight.getInProgres().get(s) + "/" + quest.getObjectives().split(" ")[2] + ")");
									break;
								}
								case "COLLECT": {
									list.add(quest.getName());
									list.add(ChatColor.GRAY + " -Collected: (" + knight.getInProgres().get(s) + "/" + quest.getObjectives().split(" ")[2] + ")");
									break;
								}
								case "TALK": {
									list.add(quest.getName());
									list.add(ChatColor.GRAY + " -Talk to " + quest.getObjectives().split(" ")[1]);
									break;
								}
								// An unknown objective type adds no lines for that quest and moves
								// on to the next one.
								default:
									continue;
							}
						}
					} else {
						list.add("No quest.");
					}

					// A fresh scoreboard is built on every cycle and replaces the player's
					// previous one at setScoreboard.
					Scoreboard s = Bukkit.getScoreboardManager().getNewScoreboard();
					// The dummy criterion means scores change only when the plugin sets them, as
					// the loop below does.
					Objective objective = s.registerNewObjective(Title, "dummy");

					// Differs from the opening separator by its missing leading space, so the two
					// stay separate sidebar entries.
					list.add(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "-+-----------------+- ");

					objective.setDisplaySlot(DisplaySlot.SIDEBAR);
					for (int i = 0; i < list.size(); i++) {
						// Scores count down from the list size, so with 8 lines the first gets 8
						// and the last gets 1, and the sidebar shows them in list order; identical
						// lines share one entry, and the later, lower score wins.
						objective.getScore(list.get(i)).setScore(list.size() - i);
					}
					p.setScoreboard(s);
				}
			}
		};
		// A delay of zero starts the first rebuild on the next server tick.
		b.runTaskTimer(this, 0L, 10L);
	}
}
