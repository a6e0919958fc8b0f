// A stand-in for the server's plain-text chat component.
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
