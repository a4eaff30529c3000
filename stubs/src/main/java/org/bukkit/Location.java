// Stand-in for the Bukkit API's Location: a point in a world.
package org.bukkit;

import java.math.BigDecimal;

public class Location {

    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    // For example "w2 at 10 70 -5.5"
    @Override
    public String toString() {
        return world.getName() + " at " + plain(x) + " " + plain(y) + " " + plain(z);
    }

    private static String plain(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
