// Stand-in for the Minecraft server's entities, written for EarthQuakeRpg: the base of every entity.
package standin.world;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.util.Vector;
import standin.StandInServer;

public class StandInEntity implements Entity {
    private static int nextId = 1;

    /** Set by the LibsDisguises stand-in (DisguiseAPI); shown by the console verb "entities". */
    public String disguise;
    protected final int id = nextId++;
    protected final EntityType type;
    protected StandInWorld world;
    protected Location loc;
    protected Vector velocity = new Vector();
    protected float fallDistance;
    protected String customName;
    protected boolean dead, added, op;

    public StandInEntity(EntityType type, Location loc) {
        this.type = type;
        this.world = (StandInWorld) loc.getWorld();
        this.loc = loc.clone();
    }

    static void resetIds() { nextId = 1; }
    protected static void call(Event e) { Bukkit.getPluginManager().callEvent(e); }
    protected static void print(String line) { StandInServer.get().print(line); }

    /** Vanilla English name of the type, e.g. "Zombie", "Cave Spider", "Zombie Pigman". */
    public String typeName() {
        if (type == EntityType.PIG_ZOMBIE) return "Zombie Pigman";
        StringBuilder b = new StringBuilder();
        for (String w : type.name().split("_")) b.append(b.length() > 0 ? " " : "").append(w.charAt(0)).append(w.substring(1).toLowerCase());
        return b.toString();
    }
    /** Type-specific state for the entity list, e.g. " baby villager". */
    public String flags() { return ""; }
    /** How console lines name this entity: its name and id. */
    public String label() { return getName() + "#" + id; }

    /** The entity has been in the world and is gone now. */
    protected void removeFromWorld() {
        dead = true;
        if (world != null) world.remove(this);
    }
    void tick() {}

    public Location getLocation() { return loc.clone(); }
    public World getWorld() { return world; }
    public boolean teleport(Location to) {
        StandInWorld w = (StandInWorld) (to.getWorld() != null ? to.getWorld() : world);
        if (w != world && added) { world.remove(this); w.add(this); }
        world = w;
        loc = to.clone();
        loc.setWorld(w);
        return true;
    }
    public EntityType getType() { return type; }
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> list = new ArrayList<>(world.getNearbyEntities(loc, x, y, z));
        list.remove(this);
        return list;
    }
    public void setVelocity(Vector v) { velocity = v.clone(); }
    public float getFallDistance() { return fallDistance; }
    public void setFallDistance(float distance) { fallDistance = distance; }
    public boolean isDead() { return dead; }
    public boolean isValid() { return added && !dead; }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name == null || name.isEmpty() ? null : name; }

    // CommandSender: entities other than players see no messages.
    public void sendMessage(String message) {}
    public String getName() { return customName != null ? customName : typeName(); }
    public boolean hasPermission(String name) { return StandInServer.get().hasPermission(isOp(), name); }
    public boolean isOp() { return op; }
    public void setOp(boolean value) { op = value; }
}
