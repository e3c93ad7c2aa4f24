// Stand-in for the Minecraft server internals (NMS v1_8_R3), written for EarthQuakeRpg from its calls.
package net.minecraft.server.v1_8_R3;

/** A chat line; type 2 is the action bar above the hot bar. */
public class PacketPlayOutChat implements Packet {
    final IChatBaseComponent component;
    final byte type;

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        this.component = component;
        this.type = type;
    }
}
