// A stand-in for the server's connection to a player: prints the packets it sends.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {

    public void sendPacket(Packet packet) {
        System.out.println(packet);
    }
}
