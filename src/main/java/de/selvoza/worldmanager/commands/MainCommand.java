/*
 * Runs the /worlds command for players holding worldmanager.admin, dispatching on the first
 * argument to create, import, delete, list or setspawn, and otherwise printing a help screen.
 * Create and import build a WorldCreator and pass it to createWorld, and delete unloads by name;
 * each success is followed by WorldManager.saveWorlds. Messages are read from Data's static
 * fields, with %world% or %usage% replaced by the argument. Tab completion suggests subcommands,
 * world names or value hints by argument position, then keeps only those starting with the word
 * being typed.
 */
package de.selvoza.worldmanager.commands;

import de.selvoza.worldmanager.Main;
import de.selvoza.worldmanager.generator.EmptyChunkGenerator;
import de.selvoza.worldmanager.manger.WorldManager;
import de.selvoza.worldmanager.storage.Data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor, TabCompleter {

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

        // No arguments, or a first word matching no subcommand, falls through to the help screen
        // below.
        if (args.length > 0) {
            if (args[0].equalsIgnoreCase("create")) {
                if (args.length > 1) {
                    final String name = args[1];

                    // Only a currently loaded world counts here; an unloaded world is detected by
                    // the folder check that follows.
                    if (Bukkit.getWorld(name) == null) {
                        File folder = new File(Bukkit.getServer().getWorldContainer(), name);

                        // A folder without a loaded world has to be imported instead
                        if (folder.exists()) {
                            p.sendMessage(Data.worldNotLoaded.replace("%world%", name));
                            p.sendMessage(Data.prefix + " §7You can import the map using §b/worlds import " + name);
                            return false;
                        }

                        // Defaults are NORMAL type and environment; an optional third argument
                        // overrides them, and any other value, including "normal", keeps these
                        // defaults. For example, "/worlds create lobby void" yields FLAT type, no
                        // structures and the EmptyChunkGenerator, while "end" changes only the
                        // environment.
                        WorldCreator wc = new WorldCreator(name);
                        wc.type(WorldType.NORMAL);
                        wc.environment(World.Environment.NORMAL);

                        if (args.length > 2) {
                            final String generator = args[2];

                            if (generator.equalsIgnoreCase("flat")) {
                                wc.type(WorldType.FLAT);
                                wc.generateStructures(false);
                            } else if (generator.equalsIgnoreCase("nether")) {
                                wc.environment(World.Environment.NETHER);
                            } else if (generator.equalsIgnoreCase("end")) {
                                wc.environment(World.Environment.THE_END);
                            } else if (generator.equalsIgnoreCase("void")) {
                                wc.type(WorldType.FLAT);
                                wc.generateStructures(false);
                                wc.generator(new EmptyChunkGenerator());
                            }
                        }

                        p.sendMessage(Data.worldCreating.replace("%world%", name));
                        // saveWorlds runs after createWorld, so the new world is already loaded
                        // when it is called.
                        Bukkit.getServer().createWorld(wc);
                        WorldManager.saveWorlds();
                        p.sendMessage(Data.worldCreated.replace("%world%", name));
                    } else {
                        p.sendMessage(Data.worldAlreadyExists.replace("%world%", name));
                    }
                } else {
                    p.sendMessage(Data.wrongUsage.replace("%usage%", "/worlds create <name>"));
                }
                return true;
            } else if (args[0].equalsIgnoreCase("delete")) {
                if (args.length > 1) {
                    if (Bukkit.getWorld(args[1]) != null) {
                        p.sendMessage(Data.worldDeleting.replace("%world%", args[1]));
                        // The true flag saves the world's chunks before unloading; the folder on
                        // disk is left in place. If unloadWorld returns false, the player sees
                        // only the deleting message, the world stays loaded, and saveWorlds is not
                        // called.
                        if (Bukkit.getServer().unloadWorld(args[1], true)) {
                            WorldManager.saveWorlds();
                            p.sendMessage(Data.worldDeleted.replace("%world%", args[1]));
                        }
                    } else {
                        p.sendMessage(Data.worldNotExists.replace("%world%", args[1]));
                    }
                } else {
                    p.sendMessage(Data.wrongUsage.replace("%usage%", "/worlds delete <name>"));
                }
                return true;
            } else if (args[0].equalsIgnoreCase("list")) {
                // Only worlds currently loaded by the server appear, including ones this plugin
                // never created.
                List<World> worlds = Bukkit.getServer().getWorlds();
                p.sendMessage("");
                p.sendMessage(Data.prefix + " §b§lWorlds");
                for (World world : worlds) {
                    p.sendMessage(Data.prefix + " §7" + world.getName());
                }
                return true;
            } else if (args[0].equalsIgnoreCase("setspawn")) {
                // Uses the sender's current world and position, ignoring any further arguments.
                World world = p.getWorld();
                world.setSpawnLocation(p.getLocation());
                p.sendMessage(Data.worldSpawnPointSet.replace("%world%", world.getName()));
                return true;
            } else if (args[0].equalsIgnoreCase("import")) {
                if (args.length > 1) {
                    final String name = args[1];
                    File folder = new File(Bukkit.getServer().getWorldContainer(), name);

                    // Import needs the opposite of create's folder check: the folder must exist
                    // and no world of that name may be loaded. The world is always opened with the
                    // NORMAL environment, whatever it was generated with.
                    if (Bukkit.getServer().getWorld(name) == null) {
                        if (folder.exists()) {
                            p.sendMessage(Data.worldImporting.replace("%world%", name));
                            Bukkit.getServer().createWorld(new WorldCreator(name).environment(World.Environment.NORMAL));
                            WorldManager.saveWorlds();
                            p.sendMessage(Data.worldImported.replace("%world%", name));
                        } else {
                            p.sendMessage(Data.worldNotFound.replace("%world%", name));
                        }
                    } else {
                        p.sendMessage(Data.worldAlreadyExists.replace("%world%", name));
                    }
                } else {
                    p.sendMessage(Data.wrongUsage.replace("%usage%", "/worlds import <name>"));
                }
                return true;
            }
        }

        // Help screen, reached for an empty or unknown subcommand.
        p.sendMessage("");
        p.sendMessage(Data.prefix + " §b§lWorldManager §7" + Main.getInstance().getDescription().getVersion());
        p.sendMessage(Data.prefix + " §7Author: §3ExampleAuthor");
        p.sendMessage("");
        p.sendMessage(Data.prefix + " §7/worlds §bcreate [name] [<generator>]");
        p.sendMessage(Data.prefix + " §7/worlds §bimport [name]");
        p.sendMessage(Data.prefix + " §7/worlds §bdelete [name]");
        p.sendMessage(Data.prefix + " §7/worlds §bsetspawn");
        p.sendMessage(Data.prefix + " §7/worlds §blist");
        p.sendMessage("");
        p.sendMessage(Data.prefix + " §7/world §b[Name]");

        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        ArrayList<String> completion = new ArrayList<String>();
        // Lowercased so matching ignores case, e.g. "CR" still keeps "create".
        String current = args[args.length - 1].toLowerCase();

        switch (args.length) {
            case 1: {
                completion.add("create");
                completion.add("import");
                completion.add("delete");
                completion.add("setspawn");
                completion.add("list");
                break;
            }
            case 2: {
                // Loaded world names are offered as the second word for delete and setspawn.
                if (args[0].equalsIgnoreCase("delete") || args[0].equalsIgnoreCase("setspawn")) {
                    Bukkit.getWorlds().forEach(world -> {
                        completion.add(world.getName());
                    });
                } else if (args[0].equalsIgnoreCase("create") || args[0].equalsIgnoreCase("import")) {
                    // A hint rather than a value: it survives the filter only while the second
                    // word is empty or starts with "<".
                    completion.add("<name>");
                }
                break;
            }
            case 3: {
                if (args[0].toLowerCase().equals("create")) {
                    // Listed in upper case; the filter lowercases each entry, so typing "ne" keeps
                    // NETHER.
                    completion.add("NORMAL");
                    completion.add("NETHER");
                    completion.add("END");
                    completion.add("FLAT");
                    completion.add("VOID");
                }
                break;
            }
        }

        // Keep only suggestions matching what has been typed so far
        completion.removeIf((s) -> {
            return !s.toLowerCase().startsWith(current);
        });

        return completion;
    }
}
