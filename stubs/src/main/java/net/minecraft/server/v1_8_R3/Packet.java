// A stand-in for the server's packets.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
