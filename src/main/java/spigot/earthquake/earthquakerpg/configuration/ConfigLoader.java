package spigot.earthquake.earthquakerpg.configuration;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;

/**
 * One yml file in the plugin's data folder. When the file is missing it is first copied from the
 * jar resource of the same name, then it is loaded once.
 */
public abstract class ConfigLoader {

    protected final File configFile;
    protected FileConfiguration config;

    public ConfigLoader(String fileName) {
        this.configFile = new File(EarthQuakeRpg.instance.getDataFolder(), fileName);
        if (!configFile.exists()) {
            try (InputStream in = ConfigLoader.class.getResourceAsStream("/" + fileName)) {
                configFile.getParentFile().mkdirs();
                Files.copy(in, configFile.toPath());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.config = YamlConfiguration.loadConfiguration(configFile);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    protected abstract void loadKeys();
}
