package de.selvoza.worldmanager.manger;

import de.selvoza.worldmanager.generator.EmptyChunkGenerator;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the loaded worlds in worlds.yml: a server loads only its main world when it starts, and
 * keeps neither a world's environment nor a plug-in's generator.
 */
public class WorldManager {

    private static final File file = new File("plugins/WorldManager", "worlds.yml");

    // Writes every loaded world, so a world that was unloaded is no longer in the file.
    public static void saveWorlds() {
        FileConfiguration config = new YamlConfiguration();
        for (World world : Bukkit.getWorlds()) {
            config.set(world.getName() + ".environment", world.getEnvironment().name());
            config.set(world.getName() + ".void", world.getGenerator() instanceof EmptyChunkGenerator);
        }
        try {
            config.save(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads each world in the file that is not loaded yet. Without the file nothing is loaded.
    public static void loadWorlds() {
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        for (String name : config.getKeys(false)) {
            if (Bukkit.getWorld(name) == null) {
                WorldCreator wc = new WorldCreator(name);
                wc.environment(World.Environment.valueOf(config.getString(name + ".environment")));
                if (config.getBoolean(name + ".void")) {
                    wc.generator(new EmptyChunkGenerator());
                }
                Bukkit.getServer().createWorld(wc);
            }
        }
    }
}
