// A stand-in for the server's scheduler: a tick is 50 ms, run on a daemon thread.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private final Timer timer = new Timer(true);

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                BukkitRunnable.this.run();
            }
        }, delay * 50, period * 50);
    }

    public void cancel() {
        timer.cancel();
    }
}
