// Stand-in for the Bukkit API's WorldCreator: what Server.createWorld makes a world from.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {

    final String name;
    WorldType type = WorldType.NORMAL;
    World.Environment environment = World.Environment.NORMAL;
    boolean generateStructures = true;
    ChunkGenerator generator;

    public WorldCreator(String name) {
        // A null name is accepted here, whereas Bukkit's WorldCreator throws
        // IllegalArgumentException.
        this.name = name;
    }

    public WorldCreator type(WorldType type) {
        this.type = type;
        return this;
    }

    public WorldCreator environment(World.Environment environment) {
        this.environment = environment;
        return this;
    }

    public WorldCreator generateStructures(boolean generateStructures) {
        this.generateStructures = generateStructures;
        return this;
    }

    public WorldCreator generator(ChunkGenerator generator) {
        this.generator = generator;
        return this;
    }
}
