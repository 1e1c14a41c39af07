/*
 * Checks the start command's refusals and its wait for players. A player who is not op gets
 * Main.NO_PERMISSION, and a start during GAME is refused. With a team size of 1, a lone op's start
 * reports how many players are missing and refuses a second schedule. The countdown begins once
 * Bob joins.
 */
package dev.vellaTra.teamBattle;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.vellaTra.teamBattle.game.GameManager;
import dev.vellaTra.teamBattle.game.GameState;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StartCommandTest extends ServerTest {

    /**
     * Team size 1, so two players fill both teams and one player alone is one short.
     */
    static final String TWO_PLAYERS = "Teams: {TeamSize: 1, Colors: {TeamOne: c, TeamTwo: b}, Names: {TeamOne: Red, TeamTwo: Blue}}";

    @Test
    void startIsRefusedWithoutPermissionAndDuringAGame() throws Exception {
        start(null);
        Player alice = join("Alice");
        Player bob = join("Bob");
        server.op("Alice");

        server.command("Bob", "start");
        assertTrue(received(bob, Main.NO_PERMISSION));

        GameManager.gameState = GameState.GAME;
        server.command("Alice", "start");
        assertTrue(received(alice, "The game has already started"));
    }

    @Test
    void startWaitsForEnoughPlayersThenCountsDown() throws Exception {
        start(TWO_PLAYERS);
        Player alice = join("Alice");
        server.op("Alice");

        server.command("Alice", "start");
        server.waitSeconds(1);
        assertTrue(received(alice, "Needing §61 §7more players to start"));
        assertTrue(received(alice, "sound CLICK"));

        server.command("Alice", "start");
        assertTrue(received(alice, "The game has already been scheduled"));

        join("Bob");
        // Five seconds after Bob joins, the test expects the three-second notice.
        server.waitSeconds(5);
        assertTrue(received(alice, "The game starts in 3 seconds"));
    }

}
