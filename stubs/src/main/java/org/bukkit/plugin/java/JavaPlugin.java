// Stand-in for the Bukkit API's JavaPlugin: the main class of a plugin, which reads its own
// plugin.yml.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));

    public void onEnable() {
    }

    public void onDisable() {
    }

    // Null for a command that no plugin.yml declares
    public PluginCommand getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }
}
