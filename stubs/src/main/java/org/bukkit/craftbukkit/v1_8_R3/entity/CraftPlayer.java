// A stand-in for the server's player: prints the chat it gets.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

    private final EntityPlayer entity = new EntityPlayer();

    public EntityPlayer getHandle() {
        return entity;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
