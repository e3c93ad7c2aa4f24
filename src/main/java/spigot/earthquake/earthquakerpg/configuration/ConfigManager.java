/*
 * Gives each kind of game data its own folder under the plugin's data folder and loads them all at
 * startup. The constructor stores the eight folder paths in static fields, so every new
 * ConfigManager replaces the paths that other code reads. loadFile creates any missing folder and
 * seeds it with a bundled default YAML file. It then passes each folder to its handler in a fixed
 * order and stops at the first handler that reports failure.
 */
package spigot.earthquake.earthquakerpg.configuration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.armor.EqArmorHandler;
import spigot.earthquake.earthquakerpg.characters.classes.KnightClassManager;
import spigot.earthquake.earthquakerpg.items.EqItemHandler;
import spigot.earthquake.earthquakerpg.mobs.EqMobHandler;
import spigot.earthquake.earthquakerpg.mobs.spawner.EqMobSpawnerManager;
import spigot.earthquake.earthquakerpg.quest.EqQuestHandler;
import spigot.earthquake.earthquakerpg.skillBook.SkillBookHandler;
import spigot.earthquake.earthquakerpg.weapon.EqWeaponHandler;

/**
 * Configuration manager class to loads all configuration files and define the
 * several paths for them.
 *
 */
public class ConfigManager {

    /**
     * Source of the handlers that loadFile passes each folder to.
     */
    protected final EarthQuakeRpg plugin;

    /**
     * Static and reassigned by every constructor call, so these are only set once a ConfigManager
     * has been built.
     */
    public static File classConfigFolder;
    public static File armorConfigFolder;
    public static File skillBookFolder;
    public static File weaponFolder;
    public static File itemsFolder;
    public static File mobsFolder;
    public static File spawnerFolder;
    public static File questFolder;

    public ConfigManager(EarthQuakeRpg plugin) {
        this.plugin = plugin;
        File dataFolder = plugin.getDataFolder();
        classConfigFolder = new File(dataFolder, "classes");
        armorConfigFolder = new File(dataFolder, "armors");
        weaponFolder = new File(dataFolder, "weapons");
        skillBookFolder = new File(dataFolder, "skill_books");
        itemsFolder = new File(dataFolder, "items");
        mobsFolder = new File(dataFolder, "mobs");
        spawnerFolder = new File(dataFolder, "spawner");
        questFolder = new File(dataFolder, "quests");
    }

    /**
     * Returns true only when all eight handlers load; a false from any of them skips the handlers
     * after it.
     */
    public boolean loadFile() {

        // Defaults are copied only when the folder itself is absent, so an existing but empty
        // folder gets no seed file and, for items, makes the load fail.
        if (!classConfigFolder.exists()) {
            classConfigFolder.mkdirs();

            checkForConfig(new File(classConfigFolder, "warrior.yml"));
            checkForConfig(new File(classConfigFolder, "newbie.yml"));
        }

        if (!armorConfigFolder.exists()) {
            armorConfigFolder.mkdirs();

            checkForConfig(new File(armorConfigFolder, "armor.yml"));
        }

        if (!skillBookFolder.exists()) {
            skillBookFolder.mkdirs();

            checkForConfig(new File(skillBookFolder, "skillBook.yml"));
        }

        if (!weaponFolder.exists()) {
            weaponFolder.mkdirs();

            checkForConfig(new File(weaponFolder, "weapon.yml"));
        }

        if (!itemsFolder.exists()) {
            itemsFolder.mkdirs();

            checkForConfig(new File(itemsFolder, "items.yml"));
        }

        if (!mobsFolder.exists()) {
            mobsFolder.mkdirs();

            checkForConfig(new File(mobsFolder, "mobs.yml"));
        }

        if (!spawnerFolder.exists()) {
            spawnerFolder.mkdirs();

            checkForConfig(new File(spawnerFolder, "spawner.yml"));
        }

        if (!questFolder.exists()) {
            questFolder.mkdirs();
            
            checkForConfig(new File(questFolder, "quest.yml"));
        }
        
        // Classes load first because EqItem resolves its class names through
        // KnightClassManager.getClass while items are being built.
        final KnightClassManager knightClassManager = plugin.getKnightClassManager();

        if (!knightClassManager.loadClasses(classConfigFolder)) {
            return false;
        }

        final EqArmorHandler armorHandler = plugin.getArmorHandler();

        if (!armorHandler.loadArmors(armorConfigFolder)) {
            return false;
        }

        final SkillBookHandler skillBookHandler = plugin.getSkillBookHandler();

        if (!skillBookHandler.loadSkillBook(skillBookFolder)) {
            return false;
        }

        final EqWeaponHandler weaponHandler = plugin.getWeaponHandler();

        if (!weaponHandler.loadWeapons(weaponFolder)) {
            return false;
        }

        // Reached only if classes, armors, skill books and weapons all loaded.
        final EqItemHandler itemHandler = plugin.getItemhandler();
        if (!itemHandler.loadItems(itemsFolder)) {
            return false;
        }

        final EqMobHandler eqMobHandler = plugin.getMobHanler();
        if (!eqMobHandler.loadMob(mobsFolder)) {
            return false;
        }

        final EqMobSpawnerManager eqMobSpawnerManager = plugin.getEqMobSpawnerManager();
        if (!eqMobSpawnerManager.loadSpawner(spawnerFolder)) {
            return false;
        }
        
        final EqQuestHandler eqQuestHandler = plugin.getEqQuestHandler();
        if (!eqQuestHandler.loadQuest(questFolder)) {
            return false;
        }
        
        return true;
    }

    /**
     * Copies the bundled resource "/defaults/" plus the file's own name into the given file, and
     * does nothing when the file already exists.
     */
    public void checkForConfig(File config) {

        if (!config.exists()) {
            try {
                // mkdir creates only one level; under loadFile the parent was already made with
                // mkdirs.
                config.getParentFile().mkdir();
                config.createNewFile();

                // getResourceAsStream returns null when no such resource is bundled; the read
                // below then throws, the exception is printed and the newly created file stays
                // empty.
                InputStream initial = ConfigManager.class.getResourceAsStream("/defaults/" + config.getName());
                OutputStream outStream = new FileOutputStream(config);
                int read = 0;
                // Copies in 32-byte chunks and writes only the count each read returned, so a
                // short final chunk is written exactly.
                byte[] bytes = new byte[32];
                // read returns -1 at end of stream, which ends the copy.
                while ((read = initial.read(bytes)) != -1) {
                    outStream.write(bytes, 0, read);
                }

                initial.close();
                outStream.close();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
