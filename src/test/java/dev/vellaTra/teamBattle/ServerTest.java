package dev.vellaTra.teamBattle;

import dev.vellaTra.teamBattle.game.GameManager;
import dev.vellaTra.teamBattle.game.GameState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin on the stand-in server, as it loads and enables it.
 */
abstract class ServerTest {

    @TempDir
    File directory;

    CraftServer server;

    /**
     * Starts a new server from a known game state
     * @param config The config.yml to start with, or null to keep the one there is
     */
    void start(String config) throws Exception {
        if (config != null) {
            File file = new File(directory, "plugins/TeamBattle/config.yml");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        GameManager.gameState = GameState.LOBBY;
        GameManager.starting = false;
        GameManager.ending = false;
        GameManager.teamOnePlayers.clear();
        GameManager.teamTwoPlayers.clear();
        GameManager.deadPlayers.clear();
        GameManager.kills.clear();

        server = new CraftServer(directory);
        server.load(new File("target/classes"));
    }

    Player join(String name) {
        server.join(name);
        return server.player(name);
    }

    static boolean received(Player player, String text) {
        return player.received.stream().anyMatch(line -> line.contains(text));
    }

}
