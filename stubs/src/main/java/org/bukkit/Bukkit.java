// A stand-in for the server's API: holds the running server.
package org.bukkit;

public final class Bukkit {

    private static Object server;

    public static Object getServer() {
        return server;
    }

    public static void setServer(Object server) {
        Bukkit.server = server;
    }
}
