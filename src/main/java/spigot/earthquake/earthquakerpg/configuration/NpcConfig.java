/*
 * Gives one lazily created instance bound to "npc.yml"; its empty loadKeys reads no keys of its
 * own.
 */
package spigot.earthquake.earthquakerpg.configuration;

public class NpcConfig extends ConfigLoader {

    private static NpcConfig instance;

    public NpcConfig() {
        super("npc.yml");
        loadKeys();
    }

    public static NpcConfig getInstance() {
        if (instance == null) {
            instance = new NpcConfig();
        }
        return instance;
    }

    @Override
    protected void loadKeys() {}
}
