/*
 * Enables the plugin once on the stub server, then checks config saving, Redis message dispatch,
 * pooled commands, title packets and the countdown. All tests share the static plugin and its
 * JedisHandler, so they talk to the Redis server named in the test config.yml. Handler calls on
 * the subscription thread reach the test thread through the received queue.
 */
package net.mibevel.llib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.mibevel.llib.redis.JedisHandler;
import net.mibevel.llib.redis.subscribtion.IncomingMessage;
import net.mibevel.llib.redis.subscribtion.JedisSubscriber;
import net.mibevel.llib.title.TitleBar;
import net.mibevel.llib.utils.Countdown;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

public class LyraPluginTest {

    /**
     * A blocking queue lets the test thread wait, with a timeout, for handlers run on the
     * subscription thread.
     */
    private static final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
    private static LyraPlugin plugin;

    public static class Subscriber implements JedisSubscriber {

        /**
         * Private handlers still register, since registerSubscriber reads declared methods.
         */
        @IncomingMessage("join")
        private void join(JsonObject object) {
            received.add(object);
        }

        @IncomingMessage("ping")
        private void ping() {
            received.add("ping");
        }
    }

    @BeforeClass
    public static void enable() {
        // CraftServer's package ends in v1_8_R3, which ReflectionUtil reads to build server class
        // names.
        Bukkit.setServer(new CraftServer());
        plugin = new LyraPlugin();
        plugin.onEnable();
    }

    @Test
    public void enableSavesAndReadsConfig() {
        assertSame(plugin, LyraPlugin.getLyraPlugin());
        // Relative to the working directory; the folder name comes from the test plugin.yml.
        assertTrue(new File("plugins/llib/config.yml").exists());
        assertEquals("llib", plugin.getJedisHandler().getCredentials().getChannel());
    }

    @Test
    public void messagesReachTheirHandlers() throws Exception {
        plugin.registerSubscriber(new Subscriber());
        JedisHandler handler = plugin.getJedisHandler();

        // The subscription starts on its own thread: wait until it listens.
        String[] listeners = {"0"};
        // The count arrives as a string; messages published before the subscription listens are
        // lost by Redis, so this spins until at least one subscriber is on llib. A one-element
        // array is used because the lambda may only capture effectively final locals.
        while(listeners[0].equals("0")) {
            handler.runCommand(jedis -> listeners[0] = jedis.pubsubNumSub("llib").get("llib"));
        }

        // The first four are ignored; any one killing the subscription would lose the rest.
        handler.write("join");
        // In order, these lack the ### separator, name no registered payload, hold cut-off JSON,
        // and hold an array rather than an object.
        handler.write("unknown###{}");
        handler.write("join###{");
        handler.write("join###[1]");
        handler.write("join###{\"id\":1}");
        handler.write("ping###{}");

        // Messages come back in publish order; a missed one gives null and fails here.
        assertEquals(1, ((JsonObject) received.poll(5, TimeUnit.SECONDS)).get("id").getAsInt());
        assertEquals("ping", received.poll(5, TimeUnit.SECONDS));
        // A short empty wait shows none of the bad messages reached a handler.
        assertNull(received.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void commandRunsOnAPooledConnection() {
        // An array again, so the lambda can pass its result out.
        String[] answer = new String[1];
        plugin.getJedisHandler().runCommand(jedis -> answer[0] = jedis.echo("hello"));

        assertEquals("hello", answer[0]);
        assertEquals(1, plugin.getJedisHandler().getJedisPool().getNumActive());
    }

    @Test
    public void titleAndSubtitleReachTheConnection() {
        PrintStream out = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Autoflush makes each println from the stub connection land in the buffer at once;
        // finally restores System.out even when a send throws.
        System.setOut(new PrintStream(sent, true));

        try {
            new TitleBar("&aHello", false).sendPacket(new CraftPlayer());
            new TitleBar("&bWorld", true).sendPacket(new CraftPlayer());
        } finally {
            System.setOut(out);
        }

        // false sends TITLE and true SUBTITLE, with &a and &b turned into §a and §b.
        assertEquals("PacketPlayOutTitle TITLE \u00a7aHello\nPacketPlayOutTitle SUBTITLE \u00a7bWorld\n", sent.toString());
    }

    @Test
    public void countdownSendsOneNumberASecondThenTrue() throws Exception {
        BlockingQueue<Object> sent = new LinkedBlockingQueue<>();
        // sent::add serves as both the player's message sink and the finish callback, so numbers
        // and the final true share one queue. With 2 seconds, the text becomes §e2, about a second
        // later §e1, then true.
        new Countdown(plugin, sent::add, "&e<seconds>", 2, sent::add);

        assertEquals("\u00a7e2", sent.poll(1500, TimeUnit.MILLISECONDS));
        assertEquals("\u00a7e1", sent.poll(1500, TimeUnit.MILLISECONDS));
        assertEquals(true, sent.poll(100, TimeUnit.MILLISECONDS));
    }
}
