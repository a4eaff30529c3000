/*
 * Backs the "void" option of /worlds create: every chunk comes back as newly created chunk data
 * with no blocks set.
 */
package de.selvoza.worldmanager.generator;

import java.util.Random;

import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

// Generates chunks without any blocks
public class EmptyChunkGenerator extends ChunkGenerator {

    @Override
    public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
        return createChunkData(world);
    }
}
