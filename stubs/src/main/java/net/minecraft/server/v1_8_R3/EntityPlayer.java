// Stand-in for the Minecraft server internals (NMS v1_8_R3), written for EarthQuakeRpg from its calls.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer {
    public final PlayerConnection playerConnection;
    private final CraftPlayer bukkit;

    public EntityPlayer(CraftPlayer bukkit) {
        this.bukkit = bukkit;
        playerConnection = new PlayerConnection(this);
    }
    public CraftPlayer getBukkitEntity() { return bukkit; }
}
