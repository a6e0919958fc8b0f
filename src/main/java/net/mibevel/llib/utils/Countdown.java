/*
 * Sends a player a countdown message once a second and calls the consumer with true when the count
 * ends.
 */
package net.mibevel.llib.utils;

import java.util.function.Consumer;

import net.mibevel.llib.LyraPlugin;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Countdown extends BukkitRunnable {

    private final Player player;
    private final String message;
    private final Consumer<Boolean> consumer;
    private int seconds;

    public Countdown(LyraPlugin lyraPlugin, Player player, String message, int seconds, Consumer<Boolean> consumer) {
        this.player = player;
        this.message = message;
        this.seconds = seconds;
        this.consumer = consumer;

        // Delay and period are both 20 ticks, one second. With 5, the first message comes after a
        // second, then one every second.
        runTaskTimer(lyraPlugin, 20L, 20L);
    }

    @Override
    public void run() {
        // The post-decrement puts the current value in the message before lowering it. Starting at
        // 3 sends 3, 2 and 1; then seconds reaches 0 and the task finishes. A start of 0 or less
        // still sends one message.
        player.sendMessage(CC.translate(message.replace("<seconds>", seconds-- + "")));

        if(seconds <= 0) {
            consumer.accept(true);
            this.cancel();
            return;
        }
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    public Consumer<Boolean> getConsumer() {
        return consumer;
    }

    public int getSeconds() {
        return seconds;
    }
}
