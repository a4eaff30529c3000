// Stand-in for the Bukkit API's Player: where it stands, whether it is an operator, and the
// replies it is sent, printed after its name.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final Map<String, String> permissionDefaults;
    private final PrintStream out;
    private Location location;
    private boolean op;

    public Player(String name, Location location, Map<String, String> permissionDefaults, PrintStream out) {
        this.name = name;
        this.location = location;
        this.permissionDefaults = permissionDefaults;
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println(name + ": " + message);
    }

    // By the default that plugin.yml gives (true, false, op, not op); else for operators
    public boolean hasPermission(String permission) {
        String given = permissionDefaults.getOrDefault(permission, "op");
        return given.equals("true") || given.equals(op ? "op" : "not op");
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        out.println(name + " is in " + location);
        return true;
    }
}
