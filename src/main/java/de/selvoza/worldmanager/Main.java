/*
 * Plugin entry point: onEnable publishes the instance through a static accessor, loads or writes
 * the message config, binds the worlds and world commands to their executors, calls
 * WorldManager.loadWorlds, and reports to the console, while onDisable only logs.
 */
package de.selvoza.worldmanager;

import de.selvoza.worldmanager.commands.MainCommand;
import de.selvoza.worldmanager.commands.WorldCommand;
import de.selvoza.worldmanager.manger.ConfigManager;
import de.selvoza.worldmanager.manger.WorldManager;
import de.selvoza.worldmanager.storage.Data;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    private static Main instance;

    @Override
    public void onEnable() {
        // Assigned first, because getInstance returns null until this line runs.
        instance = this;

        new ConfigManager().init();
        getCommand("worlds").setExecutor(new MainCommand());
        getCommand("world").setExecutor(new WorldCommand());
        WorldManager.loadWorlds();

        Bukkit.getServer().getConsoleSender().sendMessage(Data.consolePrefix + " §7Plugin enabled.");
    }

    @Override
    public void onDisable() {
        Bukkit.getServer().getConsoleSender().sendMessage(Data.consolePrefix + " §7Plugin disabled.");
    }

    public static Main getInstance() {
        return instance;
    }
}
