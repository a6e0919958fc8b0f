// A stand-in for the server: its package carries the server's version.
package org.bukkit.craftbukkit.v1_8_R3;

public class CraftServer {
}
