/*
 * Holds the plugin's chat and console message texts as public static, non-final strings, so other
 * code reads them directly and can reassign them.
 */
package de.selvoza.worldmanager.storage;

public class Data {

    /**
     * Already uses section-sign formatting codes, unlike the fields below, which use the ampersand
     * form.
     */
    public static String consolePrefix = "§b§lWorldManager§8: §7";
    public static String prefix = "&8&l»";
    public static String noPlayer = "&cYou're not a player!";
    public static String noPermission = "&cNo permissions.";
    /**
     * The %usage% token stays literal here, so whatever sends this message must substitute it.
     */
    public static String wrongUsage = "&7Wrong usage&8: &b%usage%";
    /**
     * This and the following messages carry a %world% token meant to be replaced with a world
     * name.
     */
    public static String worldNotFound = "&7World &b&l%world% &7not found.";
    public static String worldNotExists = "&7World &b&l%world% &7does not exists.";
    public static String worldAlreadyExists = "&7World &b&l%world% &7already exists.";
    public static String worldDeleting = "&7Deleting world &b&l%world%&7...";
    public static String worldDeleted = "&7World &b&l%world% &7deleted.";
    public static String worldCreating = "&7Creating world &b&l%world%&7...";
    public static String worldCreated = "&7World &b&l%world% &7created.";
    public static String worldImporting = "&7Importing world &b&l%world%&7...";
    public static String worldImported = "&7World &b&l%world% &7imported.";
    public static String worldNotLoaded = "&7World Folder &b&l%world% &7exists but is not loaded.";
    public static String worldSpawnPointSet = "&7Spawn for world &b&l%world% &7has been set.";

}
