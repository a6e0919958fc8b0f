// A stand-in for the server's player entity.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {

    public PlayerConnection playerConnection = new PlayerConnection();
}
