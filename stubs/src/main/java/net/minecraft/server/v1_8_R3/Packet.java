// Stand-in for the Minecraft server internals (NMS v1_8_R3), written for EarthQuakeRpg from its calls.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
