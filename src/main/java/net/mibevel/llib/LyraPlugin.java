/*
 * Runs as the Bukkit plugin that wires Redis messages to annotated handler methods. onEnable
 * records the single instance, writes the default config.yml if it is absent, and builds a
 * JedisHandler from the host, port, auth flag, password and channel read from it.
 * registerSubscriber fills two shared maps: payload name to subscriber, and subscriber to its
 * annotated methods. Handlers registered before or after onEnable land in the same maps, but
 * getLyraPlugin and getJedisHandler give null until onEnable has run.
 */
package net.mibevel.llib;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mibevel.llib.redis.JedisHandler;
import net.mibevel.llib.redis.RedisCredentials;
import net.mibevel.llib.redis.subscribtion.IncomingMessage;
import net.mibevel.llib.redis.subscribtion.JedisSubscriber;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class LyraPlugin extends JavaPlugin {

    private static LyraPlugin lyraPlugin;

    // Filled by registerSubscriber and read by JedisListener on the subscription thread.
    private final Map<String, JedisSubscriber> payloads = new ConcurrentHashMap<>();
    private final Map<JedisSubscriber, List<Method>> executors = new ConcurrentHashMap<>();
    private JedisHandler jedisHandler;

    @Override
    public void onEnable() {
        // Anything calling getLyraPlugin before this point gets null.
        lyraPlugin = this;

        // Must come before getConfig, which reads the file this writes from the jar's config.yml.
        saveDefaultConfig();

        FileConfiguration config = getConfig();
        jedisHandler = new JedisHandler(this, new RedisCredentials(config.getString("host"), config.getInt("port"),
                config.getBoolean("auth"), config.getString("password"), config.getString("channel")));
    }

    public void registerSubscriber(JedisSubscriber subscriber) {
        // getDeclaredMethods yields the class's own methods, private ones included, but none
        // inherited from a superclass.
        for(Method method : subscriber.getClass().getDeclaredMethods()) {
            IncomingMessage incomingMessage = method.getAnnotation(IncomingMessage.class);

            if(incomingMessage != null) {
                // A later subscriber using the same payload name replaces the earlier one here,
                // while registering the same subscriber twice appends each of its methods a second
                // time.
                payloads.put(incomingMessage.value(), subscriber);
                executors.computeIfAbsent(subscriber, key -> new ArrayList<>()).add(method);
            }
        }
    }

    public static LyraPlugin getLyraPlugin() {
        return lyraPlugin;
    }

    public Map<String, JedisSubscriber> getPayloads() {
        return payloads;
    }

    public Map<JedisSubscriber, List<Method>> getExecutors() {
        return executors;
    }

    public JedisHandler getJedisHandler() {
        return jedisHandler;
    }
}
