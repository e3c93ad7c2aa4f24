package spigot.earthquake.earthquakerpg.configuration;

/**
 * Lazily created singleton for config.yml; Properties reads its keys, so loadKeys is empty.
 */
public class Config extends ConfigLoader {

    private static Config instance;

    public Config() {
        super("config.yml");
        loadKeys();
    }

    public static Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    @Override
    protected void loadKeys() {}
}
