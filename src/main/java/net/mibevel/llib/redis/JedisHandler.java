/*
 * Manages a Redis connection pool for one configured channel. The constructor connects at once and
 * keeps one pooled connection that subscribes to the channel on its own thread, passing incoming
 * messages to a JedisListener. Other callers borrow short-lived connections from the pool to
 * publish or run commands, and each authenticates with the stored password when the credentials
 * require it. Failures are printed rather than thrown, so fields can stay null after a failed
 * connect.
 */
package net.mibevel.llib.redis;

import java.util.function.Consumer;

import net.mibevel.llib.LyraPlugin;
import net.mibevel.llib.redis.subscribtion.JedisListener;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class JedisHandler {

    private final LyraPlugin lyraPlugin;
    private final RedisCredentials credentials;
    /**
     * This long-lived connection belongs to the subscriber thread and is never returned to the
     * pool.
     */
    private Jedis jedis;
    private JedisPool jedisPool;

    public JedisHandler(LyraPlugin lyraPlugin, RedisCredentials credentials) {
        this.lyraPlugin = lyraPlugin;
        this.credentials = credentials;

        connect();
    }

    private void connect() {
        try {
            jedisPool = new JedisPool(new JedisPoolConfig(), credentials.getHost(), credentials.getPort());

            jedis = jedisPool.getResource();

            if(credentials.isAuth()) {
                jedis.auth(credentials.getPassword());
            }

            // subscribe blocks for as long as the subscription lasts, so it runs on a separate
            // thread and the constructor can return.
            new Thread(() -> jedis.subscribe(new JedisListener(lyraPlugin, this), credentials.getChannel())).start();

            jedis.connect();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void auth(Jedis jedis) {
        if(jedis != null) {
            if(credentials.isAuth()) {
                jedis.auth(credentials.getPassword());
            }
        }
    }

    /**
     * Returns a borrowed pool connection, or null if borrowing fails. Unlike write and runCommand,
     * it does not authenticate or close the connection, so the caller must do both.
     */
    public Jedis getJedisConnection() {
        Jedis jedis = null;

        try {
            jedis = jedisPool.getResource();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return jedis;
    }

    public void write(String message) {
        Jedis publisher = null;

        try {
            publisher = jedisPool.getResource();

            if(credentials.isAuth()) {
                publisher.auth(credentials.getPassword());
            }

            publisher.publish(credentials.getChannel(), message);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(publisher != null) {
                publisher.close();
            }
        }
    }

    public void runCommand(Consumer<Jedis> consumer) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();

            if(credentials.isAuth()) {
                auth(jedis);
            }

            // The connection is closed in finally as soon as the consumer returns, so the consumer
            // should not keep it.
            consumer.accept(jedis);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(jedis != null) {
                jedis.close();
            }
        }
    }
    public LyraPlugin getLyraPlugin() {
        return lyraPlugin;
    }

    public RedisCredentials getCredentials() {
        return credentials;
    }

    public Jedis getJedis() {
        return jedis;
    }

    public JedisPool getJedisPool() {
        return jedisPool;
    }
}
