// A stand-in for the server's chat components.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {
}
