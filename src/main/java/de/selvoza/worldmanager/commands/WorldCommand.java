/*
 * Teleports a player who has worldmanager.admin to the spawn of the loaded world named by the
 * first argument. Failures reply with message texts from Data, with %world% or %usage% filled in.
 */
package de.selvoza.worldmanager.commands;

import de.selvoza.worldmanager.storage.Data;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /world <name> for players with worldmanager.admin: teleports the player to the spawn of
 * that loaded world.
 */
public class WorldCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Data.noPlayer);
            return false;
        }
        Player p = (Player) sender;

        if (!p.hasPermission("worldmanager.admin")) {
            p.sendMessage(Data.noPermission);
            return false;
        }

        if (args.length > 0) {
            // Bukkit.getWorld finds only loaded worlds, so a world folder that is not loaded also
            // gets worldNotExists. Arguments after the first are ignored.
            World world = Bukkit.getWorld(args[0]);

            if (world != null) {
                p.teleport(world.getSpawnLocation());
            } else {
                p.sendMessage(Data.worldNotExists.replace("%world%", args[0]));
            }
        } else {
            p.sendMessage(Data.wrongUsage.replace("%usage%", "/world <name>"));
        }
        return true;
    }
}
