/*
 * Holds the Redis settings LyraPlugin.onEnable reads from config.yml, unchanged once built, for
 * JedisHandler to connect and subscribe with. The password is kept even when auth is false.
 */
package net.mibevel.llib.redis;

public class RedisCredentials {

    private final String host;
    private final int port;
    private final boolean auth;
    private final String password;
    private final String channel;

    public RedisCredentials(String host, int port, boolean auth, String password, String channel) {
        this.host = host;
        this.port = port;
        this.auth = auth;
        this.password = password;
        this.channel = channel;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean isAuth() {
        return auth;
    }

    public String getPassword() {
        return password;
    }

    public String getChannel() {
        return channel;
    }
}
