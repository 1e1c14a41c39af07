/* Stand-in for the Bukkit 1.8.8 API of a Minecraft server: only the members TeamBattle calls. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Static access to the running server.
 */
public final class Bukkit {

    private static CraftServer server;

    private Bukkit() {
    }

    public static void setServer(CraftServer server) {
        Bukkit.server = server;
    }

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.scoreboardManager;
    }

    /**
     * Printed once on the console, and received by every online player.
     */
    public static void broadcastMessage(String message) {
        System.out.println("[broadcast] " + message);
        for (Player player : getOnlinePlayers()) player.received.add("chat " + message);
    }

}
