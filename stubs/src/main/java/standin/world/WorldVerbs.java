// Stand-in console verbs for the Minecraft server's players and world, written for EarthQuakeRpg.
package standin.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import standin.StandInScoreboard;
import standin.StandInServer;

/** join, quit, sneak, hold, give, wear, look, move, rightclick, interact, spawn, attack, shoot, fly, regain, status, entities. */
public final class WorldVerbs {
    /** Extra lines for `status NAME` (e.g. mana); added by other stand-ins after install, null = no line. */
    public static final List<Function<Player, String>> STATUS_LINES = new ArrayList<>();
    /** Players who quit, by lower-case name: a rejoin gets back their inventory, place and health as on a real server. */
    private static final Map<String, CraftPlayer> OFFLINE = new HashMap<>();
    private static StandInServer server;

    private WorldVerbs() {}

    /** Call once per server start, after the worlds exist and before plug-ins are enabled. */
    public static void install(StandInServer s) {
        server = s;
        StandInEntity.resetIds();
        STATUS_LINES.clear();
        OFFLINE.clear();
        verb("join NAME [op]", 1, WorldVerbs::join);
        verb("quit NAME", 1, a -> quit(player(a[0])));
        verb("sneak NAME on|off", 2, a -> player(a[0]).setSneaking(a[1].equalsIgnoreCase("on")));
        verb("hold NAME SLOT", 2, a -> player(a[0]).getInventory().setHeldItemSlot(Integer.parseInt(a[1])));
        verb("give NAME MATERIAL[:DATA] [AMOUNT]", 2, WorldVerbs::give);
        verb("wear NAME SLOT", 2, WorldVerbs::wear);
        verb("look NAME YAW PITCH", 3, a -> {
            CraftPlayer p = player(a[0]);
            p.loc.setYaw(Float.parseFloat(a[1]));
            p.loc.setPitch(Float.parseFloat(a[2]));
        });
        verb("move NAME X Y Z", 4, WorldVerbs::move);
        verb("rightclick NAME [block]", 1, a -> {
            Action action = a.length > 1 && a[1].equalsIgnoreCase("block") ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR;
            StandInEntity.call(new PlayerInteractEvent(player(a[0]), action));
        });
        verb("interact NAME TARGET", 2, a -> StandInEntity.call(new PlayerInteractEntityEvent(player(a[0]), entity(a[1]))));
        verb("spawn TYPE X Y Z [natural]", 4, a -> world().spawn(new Location(world(), num(a[1]), num(a[2]), num(a[3])),
                entityType(a[0]), a.length > 4 && a[4].equalsIgnoreCase("natural") ? SpawnReason.NATURAL : SpawnReason.CUSTOM));
        verb("attack A B", 2, a -> {
            Entity attacker = entity(a[0]), victim = entity(a[1]);
            if (!victim.isValid() || victim instanceof Projectile) throw new IllegalArgumentException(a[1] + " cannot be hit");
            if (victim instanceof StandInLiving) ((StandInLiving) victim).hurt(attacker, meleeDamage(attacker));
            else hitThing((StandInEntity) victim, attacker);
        });
        verb("shoot NAME [FORCE]", 1, WorldVerbs::shoot);
        verb("fly NAME [allow]", 1, WorldVerbs::fly);
        verb("regain NAME AMOUNT", 2, a -> player(a[0]).regain(num(a[1])));
        verb("status NAME", 1, a -> status(player(a[0])));
        verb("entities", 0, a -> entities());
        s.addTicker(() -> { for (World w : s.getWorlds()) if (w instanceof StandInWorld) ((StandInWorld) w).tick(); });
    }

    /** A verb with its usage and the number of words it needs; the console prints an IllegalArgumentException as [error]. */
    private static void verb(String usage, int args, Consumer<String[]> run) {
        server.addVerb(usage.split(" ")[0], a -> {
            if (a.length < args) throw new IllegalArgumentException("Usage: " + usage);
            run.accept(a);
        });
    }
    private static EntityType entityType(String name) {
        for (EntityType t : EntityType.values()) if (t.name().equalsIgnoreCase(name)) return t;
        throw new IllegalArgumentException("Unknown entity type " + name);
    }
    private static double num(String s) { return Double.parseDouble(s); }
    private static StandInWorld world() { return (StandInWorld) server.getWorlds().get(0); }
    static CraftPlayer player(String name) { return (CraftPlayer) server.player(name); }
    /** An online player's name or an entity id. */
    static Entity entity(String token) {
        if (!token.matches("\\d+")) return player(token);
        for (World w : server.getWorlds()) {
            StandInEntity e = w instanceof StandInWorld ? ((StandInWorld) w).byId(Integer.parseInt(token)) : null;
            if (e != null) return e;
        }
        throw new IllegalArgumentException("No entity with id " + token);
    }

    private static void join(String[] a) {
        String name = a[0];
        if (server.getPlayerExact(name) != null) throw new IllegalArgumentException(name + " is already online");
        // A rejoin restores only the inventory, armour, held slot, place, health, maximum health,
        // walk speed and op flag kept here, and OFFLINE is emptied by install. A real server keeps
        // its saved player data across restarts and also restores things such as potion effects,
        // food and experience.
        CraftPlayer old = OFFLINE.remove(name.toLowerCase());
        CraftPlayer p = new CraftPlayer(name, old != null ? old.getLocation() : world().getSpawnLocation());
        if (old != null) {
            p.getInventory().setContents(old.getInventory().getContents());
            p.getInventory().setArmorContents(old.getInventory().getArmorContents());
            p.getInventory().setHeldItemSlot(old.getInventory().getHeldItemSlot());
            p.setMaxHealth(old.getMaxHealth());
            p.setHealth(old.getHealth());
            p.setWalkSpeed(old.getWalkSpeed());
            p.setOp(old.isOp());
        }
        if (a.length > 1 && a[1].equalsIgnoreCase("op")) p.setOp(true);
        ((StandInWorld) p.getWorld()).add(p);
        server.addPlayer(p);
        StandInEntity.call(new PlayerJoinEvent(p));
        server.print(name + " joined the game");
    }
    /** The open view closes (InventoryCloseEvent), then PlayerQuitEvent; the player leaves the world. */
    public static void quit(CraftPlayer p) {
        p.closeInventory();
        StandInEntity.call(new PlayerQuitEvent(p));
        server.print(p.getName() + " left the game");
        server.removePlayer(p);
        p.removeFromWorld();
        OFFLINE.put(p.getName().toLowerCase(), p);
    }

    private static void give(String[] a) {
        CraftPlayer p = player(a[0]);
        String[] md = a[1].split(":");
        Material m = Material.matchMaterial(md[0]);
        if (m == null) throw new IllegalArgumentException("Unknown material " + md[0]);
        ItemStack item = new ItemStack(m, a.length > 2 ? Integer.parseInt(a[2]) : 1, md.length > 1 ? Short.parseShort(md[1]) : 0);
        boolean full = !p.getInventory().addItem(item.clone()).isEmpty();
        server.print("[give " + p.getName() + "] " + StandInWorld.describe(item) + (full ? " (inventory full)" : ""));
    }
    /** Moves the item in the slot to the armour slot its material fits, swapping what was worn there back. */
    private static void wear(String[] a) {
        CraftPlayer p = player(a[0]);
        PlayerInventory inv = p.getInventory();
        int slot = Integer.parseInt(a[1]);
        ItemStack item = inv.getItem(slot);
        if (item == null) throw new IllegalArgumentException("Slot " + slot + " is empty");
        String n = item.getType().name();
        int piece = n.endsWith("_BOOTS") ? 0 : n.endsWith("_LEGGINGS") ? 1 : n.endsWith("_CHESTPLATE") ? 2
                : n.endsWith("_HELMET") || n.equals("SKULL_ITEM") ? 3 : -1;
        if (piece < 0) throw new IllegalArgumentException(n + " is not armour");
        ItemStack[] armour = inv.getArmorContents();
        ItemStack before = armour[piece];
        armour[piece] = item;
        inv.setArmorContents(armour);
        inv.setItem(slot, before);
        server.print("[wear " + p.getName() + "] " + new String[] {"boots", "leggings", "chestplate", "helmet"}[piece] + " " + StandInWorld.describe(item));
    }
    /** PlayerMoveEvent; the player stays where a handler teleported them. */
    private static void move(String[] a) {
        CraftPlayer p = player(a[0]);
        Location from = p.getLocation();
        int teleports = p.teleportCount();
        StandInEntity.call(new PlayerMoveEvent(p, from));
        // The event is built from the start point alone, and its result is never read. A cancel or
        // a new destination set by a handler changes nothing here; the player still lands on X Y
        // Z. On a real server, cancelling sends the player back to the start and a new destination
        // is used in place of X Y Z. Only a teleport made during the call keeps the player from
        // moving.
        if (p.teleportCount() == teleports) p.loc = new Location(p.getWorld(), num(a[1]), num(a[2]), num(a[3]), from.getYaw(), from.getPitch());
    }
    /** Vanilla melee damage: a player's by the held sword, a mob's by its type. */
    static double meleeDamage(Entity attacker) {
        if (!(attacker instanceof Player)) return attacker instanceof StandInLiving ? Mobs.stat(attacker.getType(), 1) : 1;
        ItemStack hand = ((Player) attacker).getItemInHand();
        String n = hand == null ? "" : hand.getType().name();
        if (!n.endsWith("_SWORD")) return 1;
        int tier = n.startsWith("DIAMOND") ? 3 : n.startsWith("IRON") ? 2 : n.startsWith("STONE") ? 1 : 0;
        // Gives only the base sword damage: 5 for wood or gold up to 8 for diamond, and 1 for
        // anything else held. Vanilla also adds enchantment bonuses such as Sharpness and
        // critical-hit damage, which are left out here.
        return 5 + tier;
    }
    /** EntityShootBowEvent with the held bow; unless cancelled its arrow flies along the look at force x 3. */
    private static void shoot(String[] a) {
        CraftPlayer p = player(a[0]);
        ItemStack bow = p.getItemInHand();
        if (bow == null || bow.getType() != Material.BOW) throw new IllegalArgumentException(p.getName() + " holds no bow");
        // No arrow is needed in the inventory and none is taken, unlike vanilla survival play.
        // There a bow cannot be drawn without an arrow, and each shot uses one up unless the bow
        // has Infinity.
        float force = a.length > 1 ? Math.max(0, Math.min(1, Float.parseFloat(a[1]))) : 1;
        StandInProjectile arrow = new StandInProjectile.ArrowImpl(p.getEyeLocation());
        arrow.setShooter(p);
        arrow.setVelocity(p.getLocation().getDirection().multiply(force * 3));
        EntityShootBowEvent ev = new EntityShootBowEvent(p, arrow, force);
        StandInEntity.call(ev);
        if (ev.isCancelled() || !(ev.getProjectile() instanceof StandInEntity)) return;
        StandInEntity shot = (StandInEntity) ev.getProjectile();
        ((StandInWorld) p.getWorld()).add(shot);
        server.print("[launch " + p.getName() + " " + shot.getType() + "]");
    }
    /** The double-jump: PlayerToggleFlightEvent only when flight is allowed ("allow" allows it first). */
    private static void fly(String[] a) {
        CraftPlayer p = player(a[0]);
        if (a.length > 1 && a[1].equalsIgnoreCase("allow")) p.setAllowFlight(true);
        if (!p.getAllowFlight()) throw new IllegalArgumentException(p.getName() + " may not fly");
        PlayerToggleFlightEvent ev = new PlayerToggleFlightEvent(p, !p.isFlying());
        StandInEntity.call(ev);
        if (!ev.isCancelled() && p.getAllowFlight()) p.setFlying(ev.isFlying());
        server.print("[fly " + p.getName() + "] " + (p.isFlying() ? "flying" : "not flying"));
    }

    private static String effects(LivingEntity e) {
        StringBuilder b = new StringBuilder();
        for (PotionEffect pe : e.getActivePotionEffects())
            b.append(b.length() > 0 ? ", " : "").append(pe.getType().getName()).append(':').append(pe.getAmplifier())
                    .append(pe.getDuration() > 1_000_000 ? "" : " (" + pe.getDuration() + " ticks)");
        return b.toString();
    }
    private static String health(LivingEntity e) { return StandInWorld.fmt(e.getHealth()) + "/" + StandInWorld.fmt(e.getMaxHealth()); }

    private static void status(CraftPlayer p) {
        List<String> out = new ArrayList<>();
        out.add("[status " + p.getName() + "] health " + health(p) + " (scale " + StandInWorld.fmt(p.getHealthScale())
                + (p.isHealthScaled() ? "" : ", not scaled") + "), walk speed " + StandInWorld.fmt(p.getWalkSpeed())
                + (p.isOp() ? ", op" : "") + (p.isSneaking() ? ", sneaking" : "") + (p.isFlying() ? ", flying" : ""));
        Location l = p.getLocation();
        out.add("  location " + p.getWorld().getName() + " " + StandInWorld.at(l) + " yaw " + StandInWorld.fmt(l.getYaw()) + " pitch " + StandInWorld.fmt(l.getPitch()));
        for (Function<Player, String> f : STATUS_LINES) {
            String line = f.apply(p);
            if (line != null) out.add("  " + line);
        }
        PlayerInventory inv = p.getInventory();
        out.add("  held slot " + inv.getHeldItemSlot());
        for (int i = 0; i < inv.getSize(); i++)
            if (inv.getItem(i) != null) out.add("  [" + i + "] " + StandInWorld.describe(inv.getItem(i)));
        String[] pieces = {"boots", "leggings", "chestplate", "helmet"};
        for (int i = 3; i >= 0; i--)
            if (inv.getArmorContents()[i] != null) out.add("  " + pieces[i] + " " + StandInWorld.describe(inv.getArmorContents()[i]));
        out.add("  open " + p.getOpenInventory().getTitle() + " (" + p.getOpenInventory().getType() + ")");
        if (p.getScoreboard() instanceof StandInScoreboard)
            for (String line : ((StandInScoreboard) p.getScoreboard()).sidebarLines()) out.add("  sidebar " + line);
        if (!p.getActivePotionEffects().isEmpty()) out.add("  effects " + effects(p));
        for (String line : out) server.print(line);
    }

    /** A hit on an entity that is not alive (an item frame): only the damage event fires. */
    private static void hitThing(StandInEntity victim, Entity attacker) {
        EntityDamageByEntityEvent ev = new EntityDamageByEntityEvent(attacker, victim, meleeDamage(attacker));
        StandInEntity.call(ev);
        server.print("[damage " + victim.label() + " " + (ev.isCancelled() ? "cancelled" : StandInWorld.fmt(ev.getFinalDamage())) + " by "
                + StandInLiving.label(attacker) + "]");
    }

    private static void entities() {
        List<StandInEntity> all = new ArrayList<>();
        for (World w : server.getWorlds()) if (w instanceof StandInWorld) all.addAll(((StandInWorld) w).list());
        server.print("[entities] " + all.size());
        for (StandInEntity e : all) {
            StringBuilder b = new StringBuilder("  ").append(e.id).append(' ').append(e.getType());
            if (e instanceof Player || e.getCustomName() != null) b.append(" \"").append(e.getName()).append('"');
            b.append(e.flags());
            if (e instanceof LivingEntity) b.append(' ').append(health((LivingEntity) e));
            b.append(" at ").append(StandInWorld.at(e.loc));
            if (e instanceof Projectile && ((Projectile) e).getShooter() instanceof Entity)
                b.append(" shot by ").append(((Entity) ((Projectile) e).getShooter()).getName());
            if (e.disguise != null) b.append(" disguise ").append(e.disguise);
            if (e instanceof StandInLiving && ((StandInLiving) e).target != null) b.append(" target ").append(((StandInLiving) e).target.getName());
            if (e instanceof LivingEntity) {
                LivingEntity le = (LivingEntity) e;
                if (!le.getActivePotionEffects().isEmpty()) b.append(" effects ").append(effects(le));
                String[] names = {"hand", "boots", "leggings", "chestplate", "helmet"};
                ItemStack[] armour = le.getEquipment().getArmorContents();
                ItemStack[] gear = {le.getEquipment().getItemInHand(), armour[0], armour[1], armour[2], armour[3]};
                StringBuilder g = new StringBuilder();
                for (int i = 0; i < 5; i++)
                    if (gear[i] != null && gear[i].getType() != Material.AIR)
                        g.append(g.length() > 0 ? "; " : "").append(names[i]).append(' ').append(StandInWorld.describe(gear[i]));
                if (!(e instanceof Player) && g.length() > 0) b.append(" equipment ").append(g);
            }
            server.print(b.toString());
        }
    }
}
