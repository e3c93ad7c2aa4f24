// Stand-in for CraftBukkit 1.8 (v1_8_R3), written for EarthQuakeRpg from its calls: the online player.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;
import standin.StandInPlayerInventory;
import standin.StandInServer;
import standin.StandInView;
import standin.world.StandInLiving;
import standin.world.StandInWorld;

public class CraftPlayer extends StandInLiving implements Player {
    private final String name;
    private final EntityPlayer handle = new EntityPlayer(this);
    private final PlayerInventory inventory = new StandInPlayerInventory();
    private boolean sneaking, allowFlight, flying, healthScaled;
    private double healthScale = 20;
    private float walkSpeed = 0.2f;
    private int teleports;
    private InventoryView view;
    private Scoreboard scoreboard;

    public CraftPlayer(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        equipment = new Equipment() {
            @Override protected ItemStack get(int slot) {
                return slot == 0 ? inventory.getItemInHand() : inventory.getArmorContents()[slot - 1];
            }
            @Override protected void set(int slot, ItemStack item) {
                if (slot == 0) { inventory.setItemInHand(item); return; }
                ItemStack[] armour = inventory.getArmorContents();
                armour[slot - 1] = item;
                inventory.setArmorContents(armour);
            }
        };
    }

    public EntityPlayer getHandle() { return handle; }
    /** Counts teleports, so the move verb can tell whether a PlayerMoveEvent handler moved the player. */
    public int teleportCount() { return teleports; }
    /** Prints an opened inventory: `[menu NAME] Title (N slots)`, then one line per filled slot. */
    public static void printMenu(HumanEntity who, Inventory inv) {
        StandInServer.get().print("[menu " + who.getName() + "] " + inv.getTitle() + " (" + inv.getSize() + " slots)");
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (item != null && item.getType() != Material.AIR) StandInServer.get().print("  [" + i + "] " + StandInWorld.describe(item));
        }
    }

    @Override public String getName() { return name; }
    @Override public String label() { return name; }
    @Override public void sendMessage(String message) { if (message != null) print("[to " + name + "] " + message); }
    /**
     * CraftBukkit fires a cancellable PlayerTeleportEvent and can return false, but this stub
     * fires none and always returns true.
     */
    @Override public boolean teleport(Location to) {
        super.teleport(to);
        teleports++;
        print("[teleport " + name + " to " + StandInWorld.at(loc) + "]");
        return true;
    }
    @Override public double getEyeHeight() { return sneaking ? 1.54 : 1.62; }

    /** A dead player drops the whole inventory and armour. */
    @Override protected List<ItemStack> deathDrops() {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack i : inventory.getContents()) if (i != null && i.getType() != Material.AIR) drops.add(i);
        for (ItemStack i : inventory.getArmorContents()) if (i != null && i.getType() != Material.AIR) drops.add(i);
        inventory.clear();
        inventory.setArmorContents(new ItemStack[4]);
        return drops;
    }
    /**
     * Real players drop experience on death, but this stub drops none.
     */
    @Override protected int deathExp() { return 0; }
    /** Respawns at the world spawn with full health and no effects. */
    @Override protected void afterDeath() {
        // CraftBukkit waits for the client to respawn and then fires PlayerRespawnEvent, but here
        // the respawn is immediate and fires no event.
        dead = false;
        health = maxHealth;
        effects.clear();
        effectEnds.clear();
        fallDistance = 0;
        velocity = new Vector();
        killer = null;
        loc = world.getSpawnLocation();
        print("[respawn " + name + " at " + StandInWorld.at(loc) + "]");
    }

    public String getDisplayName() { return name; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneak) { sneaking = sneak; }
    public float getWalkSpeed() { return walkSpeed; }
    /**
     * No range check here, unlike CraftBukkit, which throws IllegalArgumentException outside -1 to
     * 1.
     */
    public void setWalkSpeed(float value) { walkSpeed = value; }
    public boolean getAllowFlight() { return allowFlight; }
    public void setAllowFlight(boolean flight) {
        if (!flight) flying = false;
        allowFlight = flight;
    }
    public boolean isFlying() { return flying; }
    /**
     * CraftBukkit throws IllegalArgumentException when flying is turned on while flight is not
     * allowed, but this stub accepts it.
     */
    public void setFlying(boolean value) { flying = value; }
    public void playSound(Location location, Sound sound, float volume, float pitch) { print("[sound " + name + " " + sound + "]"); }
    public double getHealthScale() { return healthScale; }
    public void setHealthScale(double scale) {
        healthScale = scale;
        healthScaled = true;
    }
    public boolean isHealthScaled() { return healthScaled; }
    public void setHealthScaled(boolean scale) { healthScaled = scale; }
    /**
     * Null until set here, whereas CraftBukkit gives the main scoreboard.
     */
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
    public boolean performCommand(String command) { return Bukkit.getServer().dispatchCommand(this, command); }
    public void updateInventory() {}
    public Spigot spigot() {
        return new Spigot() {
            @Override public void playEffect(Location l, Effect effect, int id, int data, float ox, float oy, float oz, float speed, int count, int radius) {
                // Only the effect and data reach the world, and the id, offsets, speed, count and
                // radius are ignored.
                world.playEffect(l, effect, data);
            }
        };
    }

    public PlayerInventory getInventory() { return inventory; }
    public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    /** Opens the inventory (an open menu is closed first, with its InventoryCloseEvent) and prints it. */
    public InventoryView openInventory(Inventory inv) {
        if (view != null && view.getType() != InventoryType.CRAFTING) call(new InventoryCloseEvent(view));
        view = new StandInView(this, inv, inventory, inv.getType());
        printMenu(this, inv);
        return view;
    }
    /** Fires InventoryCloseEvent for the open view (even the player's own), then the player's own CRAFTING view is open. */
    public void closeInventory() {
        InventoryView old = getOpenInventory();
        call(new InventoryCloseEvent(old));
        if (old.getType() != InventoryType.CRAFTING) print("[menu " + name + "] closed");
        view = null;
    }
    public InventoryView getOpenInventory() {
        if (view == null) view = new StandInView(this, null, inventory, InventoryType.CRAFTING);
        return view;
    }
}
