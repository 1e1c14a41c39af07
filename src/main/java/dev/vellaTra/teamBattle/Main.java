package dev.vellaTra.teamBattle;

import dev.vellaTra.teamBattle.commands.StartCommand;
import dev.vellaTra.teamBattle.listeners.DamageListener;
import dev.vellaTra.teamBattle.listeners.DeathListener;
import dev.vellaTra.teamBattle.listeners.InteractionListener;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. All config values are read once on enable into static fields, so edits to
 * the file take effect only after a reload.
 */
public class Main extends JavaPlugin {

    /**
     * Message prefixes built from § formatting codes. GameManager pads the results footer by
     * PREFIX's length, so changing it changes that footer's width.
     */
    public static final String PREFIX = "§8[§eTeam§6Battle§8] §r", ERROR = "§8[§cError§8] §r", DEATH = "§8[§4Death§8] §r",
            VICTORY = "§8[§eVictory§8] §r", NO_PERMISSION = "§8[§4Error§8] §cYou are not allowed to do that!";

    /* INFORMATION:
            §0 - BLACK
            §1 - DARK BLUE
            §2 - DARK GREEN
            §3 - DARK AQUA
            §4 - DARK RED
            §5 - DARK PURPLE / DARK PINK
            §6 - GOLD
            §7 - GREY
            §8 - DARK GREY
            §9 - BLUE
            §a - GREEN
            §b - AQUA
            §c - RED
            §d - PINK
            §e - YELLOW
            §f - WHITE
    */

    // for retrieving all config variables only once
    public static int teamSize;
    /**
     * The colors hold a bare formatting code character without the §. It is prefixed with § for
     * names, and its first character picks the armor color.
     */
    public static String teamOneColor, teamTwoColor, teamOneName, teamTwoName;
    public static Location teamOneSpawn, teamTwoSpawn, lobbySpawn;

    public static FileConfiguration config;

    public void onEnable() {
        config = getConfig();
        // Writes the team defaults before any Teams value is read below, so a first start reads 5
        // players per team.
        createConfig("");

        // getting all variables
        teamSize = config.getInt("Teams.TeamSize");

        System.out.println(Main.config);

        teamOneColor = config.getString("Teams.Colors.TeamOne");
        teamTwoColor = config.getString("Teams.Colors.TeamTwo");

        // Each location read first writes a default section for its path if that section is
        // missing.
        teamOneSpawn = getLocationFromConfig("Arena.Spawn.TeamOne");
        teamTwoSpawn = getLocationFromConfig("Arena.Spawn.TeamTwo");
        lobbySpawn = getLocationFromConfig("Lobby.PortAfterGameEnd");

        teamOneName = config.getString("Teams.Names.TeamOne");
        teamTwoName = config.getString("Teams.Names.TeamTwo");

        init(Bukkit.getPluginManager());
    }

    /**
     * Initialise all commands and listeners
     *
     * @param pm The plugin manager
     */
    private void init(PluginManager pm) {

        // commands
        this.getCommand("start").setExecutor(new StartCommand(this));

        // listeners
        pm.registerEvents(new DeathListener(), this);
        pm.registerEvents(new InteractionListener(), this);
        pm.registerEvents(new DamageListener(), this);
    }

    /**
     * Create/set config value
     *
     * @param root YML-Path
     */
    private void createConfig(String root) {
        // Defaults are written only when the whole Teams section is absent. A partially filled
        // section is kept as is, and its missing keys read as 0 or null.
        if (config.getConfigurationSection("Teams") == null) {
            config.set("Teams" + ".TeamSize", 5);
            config.set("Teams" + ".Colors.TeamOne", "c");
            config.set("Teams" + ".Colors.TeamTwo", "b");
            config.set("Teams" + ".Names.TeamOne", "Red");
            config.set("Teams" + ".Names.TeamTwo", "Blue");
            saveConfig();
        }
        // to only create the config once
        if (config.getConfigurationSection(root) == null) {
            config.set(root + ".X", 0);
            config.set(root + ".Y", 0);
            config.set(root + ".Z", 0);
            config.set(root + ".Yaw", 0);
            config.set(root + ".Pitch", 0);
            config.set(root + ".WorldName", "world");
            saveConfig();
        }
    }

    /**
     * Get the saved location information from the config
     * @param root The YML-Path to get the information from
     * @return The Location (with the world)
     */
    private Location getLocationFromConfig(String root) {
        // Ensures the keys exist, so a first run yields the origin of "world".
        createConfig(root);

        // getting stored location (formating datatypes)
        double x = config.getDouble(root + ".X");
        double y = config.getDouble(root + ".Y");
        double z = config.getDouble(root + ".Z");
        // Location takes yaw and pitch as floats.
        float yaw = (float) config.getDouble(root + ".Yaw");
        float pitch = (float) config.getDouble(root + ".Pitch");
        // Bukkit.getWorld returns null when no loaded world has this name, so the Location then
        // has no world.
        World world = Bukkit.getWorld(config.getString(root + ".WorldName"));

        // returning as location
        return new Location(world, x, y, z, yaw, pitch);
    }

}
