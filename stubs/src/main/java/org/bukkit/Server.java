// Stand-in for a Minecraft server and the Bukkit API's Server: worlds, plugins, their commands, one
// player and a console; no chunks, blocks, saving of terrain or network. main is the host that
// java -jar starts in a server folder; the README tells what it reads.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final File container;
    private final PrintStream out;
    private final ConsoleCommandSender console;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private Player player;

    // Loads the main world "world" in the container. Everything sent to the console goes to out.
    public Server(File container, PrintStream out) {
        this.container = container;
        this.out = out;
        this.console = out::println;
        Bukkit.setServer(this);
        createWorld(new WorldCreator("world"));
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public File getWorldContainer() {
        return container;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    // Makes the world's folder, or loads the one there; a generator is asked for the spawn chunk.
    public World createWorld(WorldCreator creator) {
        new File(container, creator.name).mkdirs();
        World world = new World(creator.name, creator.environment, creator.generator);
        worlds.put(creator.name, world);
        out.println("Preparing level \"" + creator.name + "\": " + creator.environment + ", " + creator.type
                + ", structures " + creator.generateStructures + ", generator "
                + (creator.generator == null ? "none" : creator.generator.getClass().getSimpleName()));
        if (creator.generator != null) {
            creator.generator.generateChunkData(world, new Random(), 0, 0, new ChunkGenerator.BiomeGrid() {
            });
        }
        return world;
    }

    // The main world and the world the player stands in stay loaded. There are no chunks to save.
    public boolean unloadWorld(String name, boolean save) {
        World world = worlds.get(name);
        return world != getWorlds().get(0) && (player == null || player.getWorld() != world) && worlds.remove(name) != null;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    // Loads a plugin from its jar, or a folder of its classes, by its plugin.yml, and enables it.
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
        description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand()));
        description.getPermissions().forEach((name, settings) -> permissionDefaults.put(name, String.valueOf(settings.getOrDefault("default", "op"))));
        JavaPlugin plugin = loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    // The player joins at the main world's spawn, not as an operator.
    public Player join(String name) {
        player = new Player(name, getWorlds().get(0).getSpawnLocation(), permissionDefaults, out);
        out.println(name + " joined, standing in " + player.getLocation());
        return player;
    }

    // A line such as "worlds create test"
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // Completes the last word of a line such as "worlds de", or a command's name
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        if (words.length == 1) {
            return commands.keySet().stream().filter(name -> name.startsWith(line)).sorted().toList();
        }
        PluginCommand command = commands.get(words[0].toLowerCase());
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void shutdown() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(jar);
        }
        Player player = server.join("Steve");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            String[] words = line.split(" ");
            try {
                if (line.equals("op") || line.equals("deop")) {
                    player.setOp(line.equals("op"));
                } else if (words[0].equals("tp") && words.length == 4) {
                    player.teleport(new Location(player.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                } else if (line.startsWith("/") && line.endsWith("\t")) {
                    System.out.println("Tab: " + String.join(" ", server.tabComplete(player, line.substring(1, line.length() - 1))));
                } else if (line.startsWith("/")) {
                    server.dispatchCommand(player, line.substring(1));
                } else {
                    server.dispatchCommand(server.getConsoleSender(), line);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.shutdown();
    }
}
