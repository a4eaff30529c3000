// Stand-in for the Bukkit API's ChunkGenerator. There are no blocks, so ChunkData and BiomeGrid
// hold nothing.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.World;

public abstract class ChunkGenerator {

    public interface ChunkData {
    }

    public interface BiomeGrid {
    }

    public abstract ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome);

    protected final ChunkData createChunkData(World world) {
        return new ChunkData() {
        };
    }
}
