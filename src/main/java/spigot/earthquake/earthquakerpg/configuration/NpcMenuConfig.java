/*
 * Gives one lazily created instance bound to "npc-menu.yml"; its loadKeys override is empty and
 * reads no keys.
 */
package spigot.earthquake.earthquakerpg.configuration;

public class NpcMenuConfig extends ConfigLoader {

    private static NpcMenuConfig instance;

    public NpcMenuConfig() {
        super("npc-menu.yml");
        loadKeys();
    }

    public static NpcMenuConfig getInstance() {
        if (instance == null) {
            instance = new NpcMenuConfig();
        }
        return instance;
    }

    @Override
    protected void loadKeys() {

    }
}
