package dev.vellaTra.teamBattle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.vellaTra.teamBattle.game.GameManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class GameTest extends ServerTest {

    /** Two a team; team two's spawn at X 20, team one's and the lobby at the origin. */
    static final String CONFIG = "Teams: {TeamSize: 2, Colors: {TeamOne: c, TeamTwo: b}, Names: {TeamOne: Red, TeamTwo: Blue}}\n"
            + "Arena: {Spawn: {TeamTwo: {X: 20, Y: 0, Z: 0, Yaw: 0, Pitch: 0, WorldName: world}}}\n";

    @Test
    void aGameRunsFromStartToResultsAndAgain() throws Exception {
        start(CONFIG);
        for (String name : new String[] {"A", "B", "C", "D"}) join(name);
        server.op("A");
        server.command("A", "start");

        // Four seconds are 80 scheduler ticks; by then the test expects both teams filled, given
        // their kit and placed at their spawns.
        server.waitSeconds(4);
        assertEquals(2, GameManager.teamOnePlayers.size());
        assertEquals(2, GameManager.teamTwoPlayers.size());
        // Team one has spawn X 0 and team two has X 20, so the expected X values are those plus
        // 0.5. The colours are red and aqua, for colour codes c and b.
        assertKitAndPlace(GameManager.teamOnePlayers, "#FF0000", 0.5);
        assertKitAndPlace(GameManager.teamTwoPlayers, "#00FFFF", 20.5);

        Player first = GameManager.teamOnePlayers.get(0);
        String before = first.getLocation().toString();
        // While the countdown runs, the move must be refused, so the player is reported where the
        // spawn put them.
        assertEquals(first.getName() + " stands at " + before, server.move(first.getName(), 9, 0, 9));

        // The other ten seconds cover the rest of the countdown. Splitting a line such as title
        // TITLE {"text":"10","color":"green"} on quotes puts the shown text, 10, at index 3.
        server.waitSeconds(10);
        List<String> titles = new ArrayList<>();
        for (String line : first.received) if (line.startsWith("title TITLE")) titles.add(line.split("\"")[3]);
        // Eleven numbers from 10 down to 0, then Fight: twelve titles in all.
        assertEquals(Arrays.asList("10", "9", "8", "7", "6", "5", "4", "3", "2", "1", "0", "Fight"), titles);
        // Spot checks of the colour: green at 10, yellow at 4 and red at 3.
        assertTrue(received(first, "title TITLE {\"text\":\"10\",\"color\":\"green\"}"));
        assertTrue(received(first, "title TITLE {\"text\":\"4\",\"color\":\"yellow\"}"));
        assertTrue(received(first, "title TITLE {\"text\":\"3\",\"color\":\"red\"}"));
        assertTrue(received(first, "title SUBTITLE {\"text\":\"Get ready to fight!\""));
        // After Fight the same move goes through.
        assertEquals(first.getName() + " stands at world 9.0 0.0 9.0", server.move(first.getName(), 9, 0, 9));

        // The loop runs over a copy, so it does not depend on what the deaths do to GameManager's
        // own list.
        List<Player> losers = new ArrayList<>(GameManager.teamTwoPlayers);
        for (Player loser : losers) {
            // The player held the kit, so an empty drops list means a listener emptied it during
            // the death event.
            assertEquals("drops []", server.die(loser.getName(), first.getName()));
            assertEquals(GameMode.SPECTATOR, loser.getGameMode());
        }
        // Both kills count for first, and the second death must end the game: Victory for the
        // killer, Game Over for the losers.
        assertEquals(2, (int) GameManager.kills.get(first));
        assertTrue(received(first, "was killed by §e" + first.getName()));
        assertTrue(received(first, "title TITLE {\"text\":\"Victory\""));
        assertTrue(received(losers.get(0), "title TITLE {\"text\":\"Game Over\""));

        // Seven seconds later every player must be in adventure mode at the lobby point with
        // nothing in slots 0 to 35.
        server.waitSeconds(7);
        for (Player player : server.players.values()) {
            assertEquals(GameMode.ADVENTURE, player.getGameMode());
            assertEquals("world 0.0 0.0 0.0", player.getLocation().toString());
            assertFalse(server.show(player.getName()).contains("slot"));
        }
        // The results name the top killer with the kill count, and the winning team in its colour.
        assertTrue(received(first, "Nr. 1 Killer §8- §d§o" + first.getName() + " §7[§a 2 §7]"));
        assertTrue(received(first, "Winner §e§lTeam: §cRed"));
        assertTrue(GameManager.teamOnePlayers.isEmpty() && GameManager.teamTwoPlayers.isEmpty() && GameManager.kills.isEmpty());
        // Back in the lobby, interacting is no longer cancelled.
        assertEquals("PlayerInteractEvent not cancelled", server.interact("A"));

        // A second start must work on the same server: full teams, no dead players left over, and
        // the losers back in survival.
        server.command("A", "start");
        server.waitSeconds(4);
        assertEquals(2, GameManager.teamOnePlayers.size());
        assertEquals(2, GameManager.teamTwoPlayers.size());
        assertTrue(GameManager.deadPlayers.isEmpty());
        assertEquals(GameMode.SURVIVAL, losers.get(0).getGameMode());
    }

    @Test
    void teamsDrawnFromFewerPlayersThanTheyHoldAreBalanced() throws Exception {
        start(null);
        join("A");
        join("B");

        // with TeamSize 5 the draw puts both players in one team half the time
        for (int game = 0; game < 20; game++) {
            // The teams are emptied by hand, so each startGame call draws from scratch with the
            // same two players.
            GameManager.teamOnePlayers.clear();
            GameManager.teamTwoPlayers.clear();
            GameManager.startGame();
            assertEquals(1, GameManager.teamOnePlayers.size());
            String sidebar = server.show("A");
            // Each team's sidebar line must show one player, with the team name in its colour
            // code.
            assertTrue(sidebar.contains("Team §cRed §8- §a1") && sidebar.contains("Team §bBlue §8- §a1"), sidebar);
        }
    }

    /**
     * Each player must hold the kit in fixed slots, with arrows in slot 17 and armour dyed the
     * team colour. Each must also stand exactly 3 blocks from (spawnX, 0.5) on X and Z; for
     * example, X 3.5 and Z 0.5 against spawnX 0.5 gives hypot(3, 0) = 3.
     */
    private void assertKitAndPlace(List<Player> team, String colour, double spawnX) {
        for (Player player : team) {
            String shown = server.show(player.getName());
            for (String item : new String[] {"slot 0: IRON_SWORD unbreakable [HIDE_UNBREAKABLE] lore", "slot 1: GOLDEN_APPLE x5",
                    "slot 2: BOW unbreakable", "slot 17: ARROW x10", "helmet: LEATHER_HELMET colour " + colour,
                    "boots: LEATHER_BOOTS colour " + colour})
                assertTrue(shown.contains(item), shown);
            Location at = player.getLocation();
            assertEquals(3, Math.hypot(at.getX() - spawnX, at.getZ() - 0.5), 1e-9);
        }
    }

    @Test
    void resultsListTheTopKillersInOrder() throws Exception {
        start(null);
        Player a = join("A"), b = join("B"), c = join("C");
        GameManager.kills.put(a, 1);
        GameManager.kills.put(b, 3);
        GameManager.kills.put(c, 2);

        // The kills were set to 1, 3 and 2 in insertion order, so the ranking must reorder them by
        // count.
        GameManager.generateResults(Arrays.asList(a), Arrays.asList(b));

        List<String> killers = new ArrayList<>();
        // The regex keeps the first word character after §o and the digit after §a, so Nr. 1
        // Killer §8- §d§oB §7[§a 3 §7] becomes B 3. This works only for one-letter names and
        // single-digit counts.
        for (String line : a.received) if (line.contains("Killer")) killers.add(line.replaceAll(".*§o(\\w).*§a (\\d).*", "$1 $2"));
        assertEquals(Arrays.asList("B 3", "C 2", "A 1"), killers);
    }

}
