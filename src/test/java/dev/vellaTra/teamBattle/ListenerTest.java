package dev.vellaTra.teamBattle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.vellaTra.teamBattle.game.GameManager;
import dev.vellaTra.teamBattle.game.GameState;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * InteractionListener's rules and DamageListener's, in each game phase.
 */
class ListenerTest extends ServerTest {

    /**
     * These match the text CraftServer gives back for a damage event.
     */
    static final String CANCELLED = "EntityDamageByEntityEvent cancelled", NOT_CANCELLED = "EntityDamageByEntityEvent not cancelled";

    Player alice;

    @BeforeEach
    void startWithTwoTeams() throws Exception {
        // start puts GameManager in LOBBY with empty teams, so the teams below are the only ones.
        start(null);
        alice = join("Alice");
        GameManager.teamOnePlayers.add(alice);
        GameManager.teamOnePlayers.add(join("Bob"));
        GameManager.teamTwoPlayers.add(join("Carol"));
    }

    @Test
    void blockBreakingIsAlwaysCancelled() {
        assertEquals("BlockBreakEvent cancelled", server.breakBlock("Alice"));
        GameManager.gameState = GameState.GAME;
        assertEquals("BlockBreakEvent cancelled", server.breakBlock("Alice"));
    }

    @Test
    void interactionIsCancelledOnlyWhileStartingOrEnding() {
        GameManager.gameState = GameState.GAME;
        assertEquals("PlayerInteractEvent not cancelled", server.interact("Alice"));
        GameManager.starting = true;
        assertEquals("PlayerInteractEvent cancelled", server.interact("Alice"));
        GameManager.starting = false;
        GameManager.ending = true;
        assertEquals("PlayerInteractEvent cancelled", server.interact("Alice"));
    }

    @Test
    void foodIsFilledOnAMoveDuringTheGameOnly() {
        // Food is set below full first, so a refill on the move shows as 20.
        server.food("Alice", 5);
        server.move("Alice", 1, 0, 0);
        assertEquals(5, alice.getFoodLevel());
        GameManager.gameState = GameState.GAME;
        server.move("Alice", 2, 0, 0);
        assertEquals(20, alice.getFoodLevel());
    }

    @Test
    void damageToPlayersIsCancelledOutsideTheGameAndBetweenTeamMates() {
        // Carol and Alice are on opposite teams: the hit is cancelled in the lobby and goes
        // through in GAME.
        assertEquals(CANCELLED, server.hit("Carol", "Alice"));
        GameManager.gameState = GameState.GAME;
        assertEquals(NOT_CANCELLED, server.hit("Carol", "Alice"));
        // The arrow counts as Alice's own hit on an opponent, so it is not cancelled.
        assertEquals(NOT_CANCELLED, server.shoot("Alice", "Carol"));
        // Bob and Alice share team one, so both the hit and Bob's arrow must be cancelled.
        assertEquals(CANCELLED, server.hit("Bob", "Alice"));
        assertEquals(CANCELLED, server.shoot("Bob", "Alice"));
    }

}
