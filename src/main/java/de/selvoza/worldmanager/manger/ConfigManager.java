/*
 * Keeps the plugin's message texts in plugins/WorldManager/config.yml and copies them into Data's
 * static fields. The constructor loads the file, which yields an empty configuration when it does
 * not exist yet. init then either reads the existing file through reload, or writes Data's current
 * values as defaults under the messages keys and saves. save writes the file and calls reload, so
 * both paths end with reload filling Data. Each message becomes the prefix, a space and the
 * configured text, with ampersand colour codes converted.
 */
package de.selvoza.worldmanager.manger;

import de.selvoza.worldmanager.storage.Data;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private File file;
    private FileConfiguration config;

    public ConfigManager() {
        // A relative path, resolved against the server's working directory rather than the
        // plugin's data folder.
        this.file = new File("plugins/WorldManager", "config.yml");
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Must run before any command sends a message, because reload is what fills Data's message
     * fields from the file.
     */
    public void init() {
        if (file.exists()) {
            reload();
        } else {
            // Defaults come from whatever Data holds before any reload, and save then reloads
            // them, so the prefix is added to each message exactly once.
            config.set("messages.prefix", Data.prefix);
            config.set("messages.no_player_instance", Data.noPlayer);
            config.set("messages.no_permissions", Data.noPermission);
            config.set("messages.wrong_usage", Data.wrongUsage);
            config.set("messages.world_not_found", Data.worldNotFound);
            config.set("messages.world_not_exists", Data.worldNotExists);
            config.set("messages.world_already_exists", Data.worldAlreadyExists);
            config.set("messages.deleting_world", Data.worldDeleting);
            config.set("messages.world_deleted", Data.worldDeleted);
            config.set("messages.creating_world", Data.worldCreating);
            config.set("messages.world_created", Data.worldCreated);
            config.set("messages.importing_world", Data.worldImporting);
            config.set("messages.world_imported", Data.worldImported);
            config.set("messages.world_not_loaded", Data.worldNotLoaded);
            config.set("messages.spawn_point_set", Data.worldSpawnPointSet);
            save();
        }
    }

    public void reload() {
        // The prefix gets a trailing space and every message below is built from it, so prefix
        // must be set first. For example, prefix "&8[WM]" and no_permissions "&cDenied" give
        // "§8[WM] §cDenied", because translation runs after joining and so converts codes in both
        // parts.
        Data.prefix = config.getString("messages.prefix") + " ";
        Data.prefix = ChatColor.translateAlternateColorCodes('&', Data.prefix);

        Data.noPlayer = Data.prefix + config.getString("messages.no_player_instance");
        Data.noPlayer = ChatColor.translateAlternateColorCodes('&', Data.noPlayer);

        Data.noPermission = Data.prefix + config.getString("messages.no_permissions");
        Data.noPermission = ChatColor.translateAlternateColorCodes('&', Data.noPermission);

        Data.wrongUsage = Data.prefix + config.getString("messages.wrong_usage");
        Data.wrongUsage = ChatColor.translateAlternateColorCodes('&', Data.wrongUsage);

        Data.worldNotFound = Data.prefix + config.getString("messages.world_not_found");
        Data.worldNotFound = ChatColor.translateAlternateColorCodes('&', Data.worldNotFound);

        Data.worldNotExists = Data.prefix + config.getString("messages.world_not_exists");
        Data.worldNotExists = ChatColor.translateAlternateColorCodes('&', Data.worldNotExists);

        Data.worldAlreadyExists = Data.prefix + config.getString("messages.world_already_exists");
        Data.worldAlreadyExists = ChatColor.translateAlternateColorCodes('&', Data.worldAlreadyExists);

        Data.worldDeleting = Data.prefix + config.getString("messages.deleting_world");
        Data.worldDeleting = ChatColor.translateAlternateColorCodes('&', Data.worldDeleting);

        Data.worldDeleted = Data.prefix + config.getString("messages.world_deleted");
        Data.worldDeleted = ChatColor.translateAlternateColorCodes('&', Data.worldDeleted);

        Data.worldCreating = Data.prefix + config.getString("messages.creating_world");
        Data.worldCreating = ChatColor.translateAlternateColorCodes('&', Data.worldCreating);

        Data.worldCreated = Data.prefix + config.getString("messages.world_created");
        Data.worldCreated = ChatColor.translateAlternateColorCodes('&', Data.worldCreated);

        Data.worldImporting = Data.prefix + config.getString("messages.importing_world");
        Data.worldImporting = ChatColor.translateAlternateColorCodes('&', Data.worldImporting);

        Data.worldImported = Data.prefix + config.getString("messages.world_imported");
        Data.worldImported = ChatColor.translateAlternateColorCodes('&', Data.worldImported);

        Data.worldNotLoaded = Data.prefix + config.getString("messages.world_not_loaded");
        Data.worldNotLoaded = ChatColor.translateAlternateColorCodes('&', Data.worldNotLoaded);

        Data.worldSpawnPointSet = Data.prefix + config.getString("messages.spawn_point_set");
        Data.worldSpawnPointSet = ChatColor.translateAlternateColorCodes('&', Data.worldSpawnPointSet);
    }

    public void save() {
        // reload follows the write only when it succeeds; if save throws, the stack trace is
        // printed and Data keeps its previous values.
        try {
            config.save(file);
            reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
