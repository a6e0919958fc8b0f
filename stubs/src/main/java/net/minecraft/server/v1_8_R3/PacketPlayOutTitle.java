// A stand-in for the server's title packet.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

    private final EnumTitleAction action;
    private final IChatBaseComponent text;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this.action = action;
        this.text = text;
    }

    @Override
    public String toString() {
        // The server's packet has no such readable text.
        return "PacketPlayOutTitle " + action + " " + text;
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES, CLEAR, RESET
    }
}
