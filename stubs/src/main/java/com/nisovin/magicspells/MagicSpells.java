// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells;

import com.nisovin.magicspells.mana.ManaHandler;
import com.nisovin.magicspells.util.ExpBarManager;
import com.nisovin.magicspells.util.MagicConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;
import standin.world.WorldVerbs;

/** The plug-in and its static facade: mana, spellbooks, the spells of plugins/MagicSpells/spells.yml, /cast and /mana. */
public class MagicSpells extends JavaPlugin {
	public static MagicSpells plugin;

	private MagicConfig config;
	private ManaHandler manaHandler;
	private final ExpBarManager expBarManager = new ExpBarManager();
	private final Map<String, Spell> spells = new LinkedHashMap<>();
	private final Map<String, Spellbook> spellbooks = new HashMap<>();

	@Override
	public void onEnable() {
		plugin = this;
		getCommand("cast").setExecutor(this);
		getCommand("mana").setExecutor(this);
		File file = new File(getDataFolder(), "spells.yml");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = MagicSpells.class.getResourceAsStream("/standin-plugins/magicspells-spells.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		config = new MagicConfig(YamlConfiguration.loadConfiguration(file));
		manaHandler = new ManaHandler(config.getInt("mana.max-mana", 100), config.getInt("mana.regen-amount", 5));
		int interval = Math.max(1, config.getInt("mana.regen-interval", 20));
		StandInServer server = StandInServer.get();
		server.addTicker(() -> {
			if (server.currentTick() % interval == 0) manaHandler.regen();
		});
		WorldVerbs.STATUS_LINES.add(p -> "mana " + manaHandler.getMana(p) + "/" + manaHandler.getMaxMana(p)
				+ ", spells " + getSpellbook(p).getSpells().stream().map(Spell::getInGameName).toList()
				+ (expBarManager.holder(p) != null ? ", exp bar locked" : ""));
		// Spell classes may come from plug-ins enabled after this one, so they are built once all are enabled.
		server.afterStartup(this::loadSpells);
	}

	@Override
	public void onDisable() {
		for (Spell spell : spells.values()) spell.turnOff();
	}

	private void loadSpells() {
		for (String name : config.getKeys("spells")) {
			String className = config.getString("spells." + name + ".spell-class", null);
			if (className == null) continue;
			try {
				Class<?> type;
				try {
					type = StandInServer.get().loadPluginClass(className);
				} catch (ClassNotFoundException e) {
					type = Class.forName(className);
				}
				Spell spell = (Spell) type.getConstructor(MagicConfig.class, String.class).newInstance(config, name);
				spells.put(name, spell);
				Bukkit.getPluginManager().registerEvents(spell, this);
			} catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
				getLogger().warning("Spell " + name + " (" + className + ") could not be loaded: " + e);
			}
		}
		getLogger().info("Loaded " + spells.size() + " spells.");
	}

	public static ManaHandler getManaHandler() { return plugin.manaHandler; }

	public static ExpBarManager getExpBarManager() { return plugin.expBarManager; }

	public static Collection<Spell> spells() { return plugin.spells.values(); }

	public static Spell getSpellByInternalName(String name) { return plugin.spells.get(name); }

	public static Spell getSpellByInGameName(String name) {
		for (Spell spell : spells()) {
			if (spell.getInGameName().equalsIgnoreCase(name)) return spell;
		}
		return null;
	}

	public static Spellbook getSpellbook(Player player) {
		return plugin.spellbooks.computeIfAbsent(player.getName(),
				n -> new Spellbook(new File(plugin.getDataFolder(), "spellbooks/" + n + ".txt")));
	}

	/** Adds the spell (internal or in-game name) to the player's spellbook; false when there is no such spell. */
	public static boolean teachSpell(Player player, String name) {
		Spell spell = getSpellByInternalName(name);
		if (spell == null) spell = getSpellByInGameName(name);
		if (spell == null) return false;
		getSpellbook(player).addSpell(spell);
		return true;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("mana")) {
			if (sender instanceof Player p) sender.sendMessage("Mana: " + manaHandler.getMana(p) + "/" + manaHandler.getMaxMana(p));
			else sender.sendMessage("Only players have mana.");
			return true;
		}
		if (args.length == 0) return false;
		if (!(sender instanceof Player player)) return consoleCast(sender, args);
		Spell spell = getSpellbook(player).getSpellByName(args[0]);
		if (spell == null) player.sendMessage("You know no spell called " + args[0] + ".");
		else spell.cast(player, Arrays.copyOfRange(args, 1, args.length));
		return true;
	}

	/** The console casts nothing; it can teach: cast teach PLAYER SPELL. */
	private boolean consoleCast(CommandSender sender, String[] args) {
		if (args.length != 3 || !args[0].equalsIgnoreCase("teach")) {
			sender.sendMessage("From the console: cast teach PLAYER SPELL");
			return true;
		}
		Player target = null;
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(args[1])) target = p;
		}
		if (target == null) sender.sendMessage("No player named " + args[1] + " is online.");
		else if (!teachSpell(target, args[2])) sender.sendMessage("There is no spell named " + args[2] + ".");
		else sender.sendMessage(target.getName() + " has learned " + args[2] + ".");
		return true;
	}
}
