/*
 * Sends pub/sub messages on the configured channel to annotated handler methods. A message has the
 * form key###body. The key picks a subscriber from the plugin's payload map and that subscriber's
 * methods from the executor map. Each method whose IncomingMessage value matches the key, ignoring
 * case, is called by reflection, either with the body parsed as a JSON object or with no
 * arguments.
 */
package net.mibevel.llib.redis.subscribtion;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.mibevel.llib.LyraPlugin;
import net.mibevel.llib.redis.JedisHandler;

import redis.clients.jedis.JedisPubSub;

public class JedisListener extends JedisPubSub {

    private final LyraPlugin lyraPlugin;
    private final JedisHandler jedisHandler;

    public JedisListener(LyraPlugin lyraPlugin, JedisHandler jedisHandler) {
        this.lyraPlugin = lyraPlugin;
        this.jedisHandler = jedisHandler;
    }

    @Override
    public void onMessage(String channel, String message) {
        if(channel.equals(jedisHandler.getCredentials().getChannel())) {
            // For example, "join###{"id":1}" gives the key "join" and the body {"id":1}. A message
            // with no separator, or with nothing after it, yields one element and is dropped
            // below.
            String[] args = message.split("###");

            if(args.length < 2) {
                return;
            }

            if(!lyraPlugin.getPayloads().containsKey(args[0])) {
                return;
            }

            JedisSubscriber subscriber = lyraPlugin.getPayloads().get(args[0]);

            if(subscriber == null) {
                return;
            }

            // Each listed method is expected to carry IncomingMessage, because its annotation is
            // read here without a null check.
            for(Method method : lyraPlugin.getExecutors().get(subscriber)) {
                IncomingMessage incomingMessage = method.getAnnotation(IncomingMessage.class);

                if(incomingMessage.value().equalsIgnoreCase(args[0])) {
                    try {
                        // A method with parameters receives only the parsed object, and dispatch
                        // then moves on to the next method. A matching method with no arguments
                        // ends handling of the whole message, so later methods are not reached.
                        if(method.getParameters().length != 0) {
                            // A body that is malformed or not a JSON object is printed and skipped
                            // below, so the subscription keeps running.
                            JsonObject object = new JsonParser().parse(args[1]).getAsJsonObject();
                            if (!method.isAccessible()) {
                                method.setAccessible(true);
                            }

                            method.invoke(subscriber, object);
                            continue;
                        } else {
                            if (!method.isAccessible()) {
                                method.setAccessible(true);
                            }

                            method.invoke(subscriber);
                            return;
                        }
                    } catch(IllegalAccessException | InvocationTargetException | JsonParseException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
