/* Stand-in for a Minecraft 1.8.8 server (CraftBukkit v1_8_R3): it loads one plugin, and players act through console commands. */
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: one world named "world", the players who joined, and one plugin. Each console
 * command is a method here that returns what the console prints.
 */
public class CraftServer {

    private static final String[] ARMOUR = {"helmet", "chestplate", "leggings", "boots"};

    public final World world = new World("world");
    public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    public final PluginManager pluginManager = new PluginManager();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final ScoreboardManager scoreboardManager = new ScoreboardManager();

    private final File directory;
    private JavaPlugin plugin;

    /**
     * @param directory the working directory, whose plugins/ holds the plugin's data folder
     */
    public CraftServer(File directory) {
        this.directory = directory;
        // Overwrites any earlier server, so each test can make a new one; Bukkit's setServer
        // throws once a server is set.
        Bukkit.setServer(this);
    }

    /**
     * Loads the plugin in the jar or classes folder as plugins/ are loaded, then enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File path) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, getClass().getClassLoader());
        URL description = loader.findResource("plugin.yml");
        if (description == null) throw new IllegalArgumentException("no plugin.yml in " + path);
        Map<String, Object> yml;
        try (InputStream in = description.openStream()) {
            yml = new Yaml().load(in);
        }
        Map<String, Object> commands = (Map<String, Object>) yml.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(directory, "plugins/" + yml.get("name")),
                commands == null ? Collections.<String>emptySet() : commands.keySet());
        // Only onEnable runs; a real server calls onLoad before it and onDisable at shutdown.
        plugin.onEnable();
        return plugin;
    }

    public CraftPlayer player(String name) {
        CraftPlayer player = players.get(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " online");
        return player;
    }

    public String join(String name) {
        players.put(name, new CraftPlayer(name, new Location(world, 0, 0, 0)));
        return name + " joined";
    }

    public String op(String name) {
        player(name).setOp(true);
        return name + " is op";
    }

    public String command(String name, String label, String... args) {
        PluginCommand command = plugin.getCommand(label);
        if (command == null) return "Unknown command /" + label;
        return "/" + label + " returned " + command.execute(player(name), label, args);
    }

    public String move(String name, double x, double y, double z) {
        Player player = player(name);
        Location from = player.getLocation();
        PlayerMoveEvent event = pluginManager.callEvent(new PlayerMoveEvent(player, from,
                new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch())));
        if (!event.isCancelled()) player.teleport(event.getTo());
        return name + " stands at " + player.getLocation();
    }

    public String food(String name, int level) {
        player(name).setFoodLevel(level);
        return name + " has food " + level;
    }

    public String breakBlock(String name) {
        // The name is ignored; the event is built without arguments.
        return print(pluginManager.callEvent(new BlockBreakEvent()));
    }

    public String interact(String name) {
        return print(pluginManager.callEvent(new PlayerInteractEvent()));
    }

    public String hit(String attacker, String victim) {
        // Reports only whether a listener cancelled the event; no damage is applied to the victim.
        return print(pluginManager.callEvent(new EntityDamageByEntityEvent(player(attacker), player(victim))));
    }

    public String shoot(String shooter, String victim) {
        return print(pluginManager.callEvent(new EntityDamageByEntityEvent(new Projectile(player(shooter)), player(victim))));
    }

    private static String print(Event event) {
        return event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled");
    }

    /**
     * The player dies, by the killer's hand if one is named, and drops the inventory.
     */
    public String die(String name, String killerName) {
        Player player = player(name);
        player.setKiller(killerName == null ? null : player(killerName));
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : player.getInventory().getContents()) if (item != null) drops.add(item);
        PlayerDeathEvent event = pluginManager.callEvent(new PlayerDeathEvent(player, drops,
                name + (killerName == null ? " died" : " was slain by " + killerName)));
        player.getInventory().clear();
        // The drops are only printed; a real server would spawn them in the world.
        return (event.getDeathMessage() == null ? "" : event.getDeathMessage() + "\n") + "drops " + drops;
    }

    public void waitSeconds(int seconds) {
        for (int i = 0; i < seconds * 20; i++) scheduler.tick();
    }

    public String show(String name) {
        Player player = player(name);
        StringBuilder text = new StringBuilder(name + ": " + player.getGameMode() + ", health " + player.getHealth()
                + ", food " + player.getFoodLevel() + ", at " + player.getLocation());
        ItemStack[] contents = player.getInventory().getContents();
        for (int i = 0; i < contents.length; i++)
            if (contents[i] != null) text.append("\n  ").append(i < 36 ? "slot " + i : ARMOUR[i - 36]).append(": ").append(contents[i]);
        text.append("\nsidebar: ").append(player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
        return text.toString();
    }

    /**
     * Runs one console line.
     */
    public String console(String[] words) {
        switch (words[0]) {
            case "join": return join(words[1]);
            case "op": return op(words[1]);
            case "cmd": return command(words[1], words[2], Arrays.copyOfRange(words, 3, words.length));
            case "move": return move(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "food": return food(words[1], Integer.parseInt(words[2]));
            case "break": return breakBlock(words[1]);
            case "interact": return interact(words[1]);
            case "hit": return hit(words[1], words[2]);
            case "shoot": return shoot(words[1], words[2]);
            case "die": return die(words[1], words.length > 2 ? words[2] : null);
            case "wait": waitSeconds(Integer.parseInt(words[1])); return null;
            case "show": return show(words[1]);
            default: return "Unknown console command " + words[0]
                    + "; try join, op, cmd, move, food, break, interact, hit, shoot, die, wait or show";
        }
    }

    /**
     * Starts the server with the plugin named on the command line and reads console commands
     * from standard input.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        if (args.length != 1) {
            System.out.println("usage: java -jar stand-in-server.jar PLUGIN_JAR");
            System.exit(2);
        }
        CraftServer server = new CraftServer(new File("."));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) continue;
            try {
                String output = server.console(words);
                if (output != null) System.out.println(output);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }

}
