// Stand-in for the Bukkit API's Bukkit: the static way to the one running server.
package org.bukkit;

import java.util.List;

public final class Bukkit {

    private static Server server;

    static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static List<World> getWorlds() {
        return server.getWorlds();
    }
}
