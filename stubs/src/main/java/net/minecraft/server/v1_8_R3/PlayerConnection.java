// Stand-in for the Minecraft server internals (NMS v1_8_R3), written for EarthQuakeRpg from its calls.
package net.minecraft.server.v1_8_R3;

import standin.StandInServer;

/** Shows the packets the player receives: chat as a message, type 2 chat on the action bar. */
public class PlayerConnection {
    public final EntityPlayer player;

    public PlayerConnection(EntityPlayer player) { this.player = player; }

    public void sendPacket(Packet packet) {
        if (!(packet instanceof PacketPlayOutChat)) return;
        PacketPlayOutChat chat = (PacketPlayOutChat) packet;
        String name = player.getBukkitEntity().getName();
        StandInServer.get().print((chat.type == 2 ? "[bar " : "[to ") + name + "] " + chat.component.getText());
    }
}
