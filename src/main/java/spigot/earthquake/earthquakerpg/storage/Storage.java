/*
 * Builds a player's Knight from a per-player YAML file under the plugin's playerdata folder, and
 * writes it back on save. loadKnight reads the file, picks a class through loadClass, fills the
 * stats from saved values or starting defaults, and registers the knight with the character
 * manager. save writes the registered knight's stats back to the same file and then unregisters
 * it. Between a load and a save, the manager therefore holds the live knight that save reads from.
 */
package spigot.earthquake.earthquakerpg.storage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightManager;
import spigot.earthquake.earthquakerpg.characters.classes.KnightClass;
import spigot.earthquake.earthquakerpg.util.Properties;

public class Storage {

    // Declare storage data parameter
    private File playerFolder;
    protected EarthQuakeRpg plugin;
    /**
     * Taken from the plugin once, in the constructor, so the plugin's character manager must
     * already exist when Storage is created.
     */
    private KnightManager characterManager;

    // Initial storage data parameter
    public Storage(EarthQuakeRpg plugin) {
        this.plugin = plugin;
        // Each player gets their own file here, named after the player, for example Steve.yml.
        this.playerFolder = new File(plugin.getDataFolder(), "playerdata");
        this.characterManager = plugin.getCharacterManager();
    }

    /**
     * Reads the same file that loadKnight and save use, but does not create the folder; a missing
     * file gives an empty configuration.
     */
    public YamlConfiguration getConfig(Player player) {
        File playerFile = new File(playerFolder, player.getName() + ".yml");
        return YamlConfiguration.loadConfiguration(playerFile);
    }

    // load player data from plug-ins system
    public Knight loadKnight(Player player) {

        File playerFile = new File(playerFolder, (player.getName() + ".yml"));

        // Only the playerdata folder is created here. The file itself first appears when save
        // writes it.
        if (!playerFile.exists()) {
            playerFile.getParentFile().mkdirs();
        }

        // A missing file loads as an empty configuration, which then takes the new-player branch
        // below.
        Configuration playerConfig = YamlConfiguration.loadConfiguration(playerFile);

        // The class is chosen before the Knight exists because the constructor needs it.
        KnightClass playerClass = loadClass(player, playerConfig);
        Knight newKnight = new Knight(player, playerClass, plugin);
        // The presence of a "level" key marks a player who has saved data. Any other missing key
        // reads as 0 or an empty list.
        if (playerConfig.get("level") != null) {
            newKnight.setLevel(playerConfig.getInt("level"));
            newKnight.setExp(playerConfig.getDouble("experience"));
            newKnight.setStrength(playerConfig.getInt("attribute.strength"));
            newKnight.setConstitution(playerConfig.getInt("attribute.constitution"));
            newKnight.setDexterity(playerConfig.getInt("attribute.dexterity"));
            newKnight.setIntelligence(playerConfig.getInt("attribute.intelligence"));
            newKnight.setAP(playerConfig.getInt("attribute.AP"));
            newKnight.setMP(playerConfig.getInt("attribute.MP"));
            newKnight.setSkillPoint(playerConfig.getInt("attribute.skillPoint"));
            newKnight.setLuck(playerConfig.getInt("attribute.luck"));
            newKnight.setDodge(playerConfig.getInt("dodge"));
            newKnight.setCompleted_quest(playerConfig.getStringList("completed_quest"));
            newKnight.setInProgresQuest(new HashMap<String, Integer>());
            // Each entry has the form "name:count"; for example "slimes:3" adds quest slimes with
            // value 3. An entry without a colon or a number fails to parse and aborts the load.
            for (String s : playerConfig.getStringList("inProgress_quest")) {
                String[] part = s.split(":");
                newKnight.addQuest(part[0], Integer.parseInt(part[1]));
            }

            newKnight.setPreviousClass(new ArrayList<KnightClass>());
            // Previous classes are stored by name. Names the class manager no longer knows are
            // skipped silently.
            for (String s: playerConfig.getStringList("previousClass")) {
                KnightClass previousClass = plugin.getKnightClassManager().getClass(s);
                if (previousClass != null)
                    newKnight.addPreviousClass(previousClass);
            }
        } else {
            // Starting values for a player with no saved level.
            newKnight.setLevel(1);
            newKnight.setLuck(0);
            newKnight.setAP(0);
            newKnight.setMP(0);
            newKnight.setExp(0.0D);
            newKnight.setStrength(0);
            newKnight.setConstitution(0);
            newKnight.setDexterity(0);
            newKnight.setIntelligence(0);
            // A new knight starts with the configured level-up skill points instead of 0.
            newKnight.setSkillPoint(Properties.levelup_skillPoint);
            newKnight.setDodge(0);
            newKnight.setCompleted_quest(new ArrayList<String>());
            newKnight.setInProgresQuest(new HashMap<String, Integer>());
            newKnight.setPreviousClass(new ArrayList<KnightClass>());
        }

        // Registering the knight here is what lets save find it later through the manager.
        characterManager.addKnight(newKnight);
        return newKnight;
    }


    // Save player data into plug-ins system
    public void save(Player player) {

        File playerFile = new File(playerFolder, (player.getName() + ".yml"));
        // The existing file is loaded first, so keys that this method does not set are kept when
        // it writes.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(playerFile);

        // Requires a knight registered by loadKnight; with none, the calls below fail on null.
        Knight knight = characterManager.getKnight(player);
        KnightClass playerClass = knight.getKnightClass();

        config.set("class", playerClass.getName());
        config.set("level", knight.getLevel());
        config.set("experience", knight.getExp());
        // Bonus points are subtracted so that only base stats are stored. loadKnight reads these
        // back as the base values.
        config.set("attribute.strength", knight.getStrength() - knight.getBonusStr());
        config.set("attribute.constitution", knight.getConstitution() - knight.getBonusCon());
        config.set("attribute.dexterity", knight.getDexterity() - knight.getBonusDex());
        config.set("attribute.intelligence", knight.getIntelligence() - knight.getBonusInte());
        config.set("attribute.AP", knight.getAP());
        config.set("attribute.MP", knight.getMP());
        config.set("attribute.luck", knight.getLuck());
        config.set("dodge", knight.getDodge());
        config.set("attribute.skillPoint", knight.getSkillPoint());
        config.set("completed_quest", knight.getCompleted_quest());
        // Quests in progress are flattened to "name:count" strings, the format loadKnight splits
        // on ':'.
        List<String> list = new ArrayList<>();
        for (String s : knight.getInProgres().keySet()) {
            int i = knight.getInProgres().get(s);
            list.add(s + ":" + i);
        }
        config.set("inProgress_quest", list);

        List<String> listC = new ArrayList<>();
        for (KnightClass c : knight.getPreviousClass())
        {
            listC.add(c.getName());
        }
        config.set("previousClass", listC);

        // A failed write is only printed, and the knight is still unregistered below, so that
        // session's changes are lost.
        try {
           config.save(playerFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        characterManager.removeKnight(knight);
    }


    /**
     * Falls back to Properties.defaultClass both when no class is stored and when the stored name
     * is unknown to the class manager.
     */
    private KnightClass loadClass(Player player, Configuration config) {
        KnightClass playerClass = null;


        if (config.getString("class") != null) {
            playerClass = plugin.getKnightClassManager().getClass(config.getString("class"));
            if (playerClass == null) {
                playerClass = plugin.getKnightClassManager().getClass(Properties.defaultClass);
            }
        }
        else {
            playerClass = plugin.getKnightClassManager().getClass(Properties.defaultClass);
        }

        return playerClass;
    }

}
