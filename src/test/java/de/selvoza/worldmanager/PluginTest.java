/*
 * Runs the plugin end to end on the stub Server. Before each test, start() empties the server
 * folder, starts a server with the plugin's compiled classes and joins one operator player. Tests
 * then send command lines and compare the exact text printed. The console and the player write
 * into one buffer, and read() drains it, so each assertion sees only what the last step printed. A
 * restart keeps the folder, which is how config.yml edits and worlds.yml reach the next start.
 */
package de.selvoza.worldmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The plugin on the stand-in server, in the folder that surefire works in
class PluginTest {

    /**
     * Start of every reply to the player: the name that Player.sendMessage prints, then the
     * default prefix '&8&l»' from config.yml translated to § codes, then a space.
     */
    private static final String TO_STEVE = "Steve: §8§l» ";

    /**
     * The console and the player both print here, so their lines keep the order they happened in.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Every restart() replaces all three, so a test must use these only after its last restart.
     */
    private Server server;
    private JavaPlugin plugin;
    private Player player;

    // Starts on an empty folder, with an operator player
    @BeforeEach
    void start() throws Exception {
        Path folder = Path.of(System.getProperty("server.folder"));
        // Files.walk keeps directory handles open until the stream is closed, hence the
        // try-with-resources.
        try (Stream<Path> paths = Files.walk(folder)) {
            // The folder itself stays. Reverse order puts each child ahead of its parent, because
            // File.delete cannot remove a folder that still holds files.
            paths.filter(path -> !path.equals(folder)).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        restart();
        // A joined Player starts as a non-operator, and the stub Player grants a permission whose
        // default is op only to operators.
        player.setOp(true);
    }

    // A server with the plugin enabled and a player joined; returns what was printed
    private String restart() throws Exception {
        // Each new Server becomes the one that Bukkit returns and loads the main world "world", so
        // the plugin's Bukkit calls reach this instance.
        server = new Server(new File("."), new PrintStream(out, true, StandardCharsets.UTF_8));
        plugin = server.loadPlugin(new File(System.getProperty("plugin.classes")));
        player = server.join("Steve");
        // Returns the startup output, such as the enable message and any Preparing level lines.
        return read();
    }

    private String read() {
        String text = out.toString(StandardCharsets.UTF_8);
        // Clearing the buffer makes the next read return only newer output.
        out.reset();
        return text;
    }

    // The player runs a command line such as "worlds list"
    private String run(String line) {
        // Sent as the player, so replies start with "Steve: ". The boolean result is ignored
        // because tests check only printed text.
        server.dispatchCommand(player, line);
        return read();
    }

    // Main and ConfigManager

    @Test
    void enableAndDisableAreAnnounced() throws Exception {
        // This is the second start, after the one in start(), and only its own output is checked.
        // shutdown runs onDisable, whose message goes to the console without a name.
        assertTrue(restart().contains("§b§lWorldManager§8: §7 §7Plugin enabled.\n"));
        server.shutdown();
        assertEquals("§b§lWorldManager§8: §7 §7Plugin disabled.\n", read());
    }

    @Test
    void configYmlIsWrittenWithDefaultsAndItsEditsAreSentAfterTheNextStart() throws Exception {
        Path file = Path.of("plugins/WorldManager/config.yml");
        String config = Files.readString(file);
        assertTrue(config.contains("  world_created: '&7World &b&l%world% &7created.'\n"), config);

        // The new prefix and no-permission text must appear only after a restart, which shows that
        // config.yml is read when the plugin is enabled.
        Files.writeString(file, config.replace("'&8&l»'", "'&a[WM]'").replace("&cNo permissions.", "&eNot for you."));
        restart();
        // The player from restart() is not an operator, so /worlds answers with the edited
        // no-permission text.
        assertEquals("Steve: §a[WM] §eNot for you.\n", run("worlds"));
    }

    // /worlds

    @Test
    void helpShowsTheVersionFromPluginYmlWithoutOrWithAnUnknownSubcommand() {
        // Two spaces follow the arrow: the prefix's own space, then the message's leading one.
        String title = TO_STEVE + " §b§lWorldManager §7" + plugin.getDescription().getVersion() + "\n";
        assertTrue(run("worlds").contains(title));
        assertTrue(run("worlds foo").contains(title));
    }

    @Test
    void onlyPlayersWithAdminMayUseWorldsAndWorld() {
        // The console prints a message without a name, unlike the player.
        server.dispatchCommand(server.getConsoleSender(), "worlds list");
        server.dispatchCommand(server.getConsoleSender(), "world world");
        assertEquals("§8§l» §cYou're not a player!\n".repeat(2), read());
        // Without op the player lacks worldmanager.admin, so both commands refuse with the same
        // text.
        player.setOp(false);
        assertEquals(TO_STEVE + "§cNo permissions.\n", run("worlds list"));
        assertEquals(TO_STEVE + "§cNo permissions.\n", run("world world"));
    }

    @Test
    void createGivesEachKindItsEnvironmentTypeAndGenerator() {
        // An unknown kind gives a normal world. The Preparing line shows environment, type,
        // structures and generator as the server received them.
        assertEquals(TO_STEVE + "§7Creating world §b§lx§7...\n"
                + "Preparing level \"x\": NORMAL, NORMAL, structures true, generator none\n"
                + TO_STEVE + "§7World §b§lx §7created.\n", run("worlds create x unknown"));
        assertTrue(run("worlds create f flat").contains("\"f\": NORMAL, FLAT, structures false, generator none\n"));
        assertTrue(run("worlds create n nether").contains("\"n\": NETHER, NORMAL, structures true, generator none\n"));
        assertTrue(run("worlds create e end").contains("\"e\": THE_END, NORMAL, structures true, generator none\n"));
        // A void world is flat, without structures, and uses the plugin's EmptyChunkGenerator.
        assertTrue(run("worlds create v void").contains("\"v\": NORMAL, FLAT, structures false, generator EmptyChunkGenerator\n"));
    }

    @Test
    void createRefusesNoNameALoadedWorldAndAFolderThatIsNotLoaded() {
        assertEquals(TO_STEVE + "§7Wrong usage§8: §b/worlds create <name>\n", run("worlds create"));
        assertEquals(TO_STEVE + "§7World §b§lworld §7already exists.\n", run("worlds create world"));
        // A folder in the working directory, which is the world container, counts as a world that
        // exists but is not loaded.
        new File("old").mkdir();
        assertEquals(TO_STEVE + "§7World Folder §b§lold §7exists but is not loaded.\n"
                + TO_STEVE + " §7You can import the map using §b/worlds import old\n", run("worlds create old"));
    }

    @Test
    void importLoadsAFolderThatIsThere() {
        new File("old").mkdir();
        // endsWith is used because loading first prints a Preparing line.
        assertTrue(run("worlds import old").endsWith(TO_STEVE + "§7World §b§lold §7imported.\n"));
        // An imported folder gets the default NORMAL environment.
        assertEquals(World.Environment.NORMAL, server.getWorld("old").getEnvironment());
    }

    @Test
    void importRefusesNoFolderALoadedWorldAndNoName() {
        assertEquals(TO_STEVE + "§7World §b§lnew §7not found.\n", run("worlds import new"));
        assertEquals(TO_STEVE + "§7World §b§lworld §7already exists.\n", run("worlds import world"));
        assertEquals(TO_STEVE + "§7Wrong usage§8: §b/worlds import <name>\n", run("worlds import"));
    }

    @Test
    void deleteUnloadsTheWorld() {
        run("worlds create d");
        assertEquals(TO_STEVE + "§7Deleting world §b§ld§7...\n"
                + TO_STEVE + "§7World §b§ld §7deleted.\n", run("worlds delete d"));
        // Deleting unloads the world, so the server no longer finds d.
        assertNull(server.getWorld("d"));
    }

    @Test
    void deleteRefusesAnUnknownWorldTheMainWorldAndNoName() {
        assertEquals(TO_STEVE + "§7World §b§ld §7does not exists.\n", run("worlds delete d"));
        // For the main world only the start message appears: the server refuses to unload it, and
        // no further reply follows.
        assertEquals(TO_STEVE + "§7Deleting world §b§lworld§7...\n", run("worlds delete world"));
        assertEquals(TO_STEVE + "§7Wrong usage§8: §b/worlds delete <name>\n", run("worlds delete"));
    }

    @Test
    void listShowsTheLoadedWorlds() {
        run("worlds create n1");
        // Worlds come in load order, main world first. The first line is an empty message.
        assertEquals("Steve: \nSteve: §8§l»  §b§lWorlds\nSteve: §8§l»  §7world\nSteve: §8§l»  §7n1\n", run("worlds list"));
    }

    @Test
    void tabCompletionOffersSubcommandsWorldsAndGeneratorsFilteredIgnoringCase() {
        // Subcommands come in this fixed order, not sorted.
        assertEquals(List.of("create", "import", "delete", "setspawn", "list"), server.tabComplete(player, "worlds "));
        // Upper-case input still matches delete.
        assertEquals(List.of("delete"), server.tabComplete(player, "worlds DE"));
        // After delete, only loaded worlds are offered, here just the main one.
        assertEquals(List.of("world"), server.tabComplete(player, "worlds delete "));
        // Kinds are offered in upper case, although create matches them in lower case.
        assertEquals(List.of("NORMAL", "NETHER", "END", "FLAT", "VOID"), server.tabComplete(player, "worlds create x "));
    }

    // /worlds setspawn and /world (WorldCommand)

    @Test
    void worldTakesThePlayerToTheSpawnThatSetspawnSet() {
        // A new world's spawn starts at 0 64 0.
        run("worlds create w2");
        assertEquals("Steve is in w2 at 0 64 0\n", run("world w2"));
        // setspawn takes the player's location in w2. read() drops the teleport line.
        player.teleport(new Location(player.getWorld(), 10, 70, -5));
        read();
        assertEquals(TO_STEVE + "§7Spawn for world §b§lw2 §7has been set.\n", run("worlds setspawn"));
        // Leaving w2 first proves that the next teleport uses w2's stored spawn, not where the
        // player stood.
        run("world world");
        assertEquals("Steve is in w2 at 10 70 -5\n", run("world w2"));
    }

    @Test
    void worldRefusesAnUnknownWorldAndNoName() {
        assertEquals(TO_STEVE + "§7World §b§lnowhere §7does not exists.\n", run("world nowhere"));
        assertEquals(TO_STEVE + "§7Wrong usage§8: §b/world <name>\n", run("world"));
    }

    // WorldManager

    @Test
    void createdWorldsComeBackAfterARestartWithEnvironmentAndGeneratorAndDeletedOnesDoNot() throws Exception {
        run("worlds create n1 nether");
        run("worlds create v1 void");
        run("worlds create d1");
        run("worlds delete d1");
        // shutdown runs onDisable before the restart reads the same folder.
        server.shutdown();

        String console = restart();
        // d1 was deleted before shutdown, so it does not come back.
        assertEquals(List.of("world", "n1", "v1"), server.getWorlds().stream().map(World::getName).toList());
        assertTrue(console.contains("\"n1\": NETHER, NORMAL, structures true, generator none\n"), console);
        // The void world returns with its generator but with a NORMAL type and structures, because
        // worlds.yml keeps only the environment and the void flag (see WorldManager.loadWorlds).
        assertTrue(console.contains("\"v1\": NORMAL, NORMAL, structures true, generator EmptyChunkGenerator\n"), console);
    }
}
