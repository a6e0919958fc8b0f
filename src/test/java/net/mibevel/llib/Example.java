package net.mibevel.llib;

import com.google.gson.JsonObject;

import net.mibevel.llib.redis.subscribtion.IncomingMessage;
import net.mibevel.llib.redis.subscribtion.JedisSubscriber;
import net.mibevel.llib.title.TitleBar;
import net.mibevel.llib.utils.Countdown;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/**
 * Does the server's part on the stand-in server, then what another plug-in would do.
 */
public class Example implements JedisSubscriber {

    @IncomingMessage("join")
    public void join(JsonObject object) {
        System.out.println("join " + object);
    }

    public static void main(String[] args) throws Exception {
        Bukkit.setServer(new CraftServer());
        LyraPlugin plugin = new LyraPlugin();
        plugin.onEnable();

        plugin.registerSubscriber(new Example());
        // The subscription starts on its own thread.
        Thread.sleep(1000);
        plugin.getJedisHandler().write("join###{\"id\":1}");
        plugin.getJedisHandler().write("join###{\"id\":2}");
        plugin.getJedisHandler().runCommand(jedis -> System.out.println("PING " + jedis.ping()));

        CraftPlayer player = new CraftPlayer();
        new TitleBar("&aHello", false).sendPacket(player);
        new TitleBar("&7from llib", true).sendPacket(player);

        // The subscription thread never ends by itself, as on a real server.
        new Countdown(plugin, player, "&eStarts in <seconds>", 3, done -> {
            System.out.println(done);
            System.exit(0);
        });
    }
}
