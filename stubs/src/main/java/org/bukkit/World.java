// Stand-in for the Bukkit API's World: a loaded world's name, environment, generator and spawn. No
// chunks or blocks.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class World {

    public enum Environment {
        NORMAL, NETHER, THE_END
    }

    private final String name;
    private final Environment environment;
    private final ChunkGenerator generator;
    /**
     * Every new world spawns at 0 64 0 here; a real server picks it while generating.
     */
    private Location spawn = new Location(this, 0, 64, 0);

    World(String name, Environment environment, ChunkGenerator generator) {
        this.name = name;
        this.environment = environment;
        this.generator = generator;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    public Location getSpawnLocation() {
        return spawn;
    }

    public boolean setSpawnLocation(Location location) {
        spawn = location;
        return true;
    }
}
