// A stand-in for the server's API.
package org.bukkit.entity;

public interface Player {

    void sendMessage(String message);
}
