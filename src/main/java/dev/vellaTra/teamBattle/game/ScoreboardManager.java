/*
 * Builds a new sidebar scoreboard for one player on each call. It shows counts of living teammates
 * and enemies, the player's kills, and a roster of their whole team, with dead members in red and
 * living ones in green. Falling negative scores fix the order from top to bottom. The blank lines
 * differ in their number of spaces so each entry name stays distinct.
 */
package dev.vellaTra.teamBattle.game;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardManager {

    private static Scoreboard scoreboard;
    private static Objective obj;

    /**
     * Generates and records the scoreboard for the player
     * @param player The player to update the scoreboard
     */
    public static void updateScoreboard(Player player) {
        int teammates = GameManager.getTeammates(player).size();
        int enemies = GameManager.getEnemies(player).size();

        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        obj = scoreboard.registerNewObjective("dummy", "info");
        obj.setDisplayName("§e§lTeam§6Battle §8- §b§oStats");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);

        obj.getScore(" ").setScore(0);
        obj.getScore("§3Team " + GameManager.getTeamName(player) + " §8- " +
                (teammates > 0 ? "§a" + teammates : "§c0")).setScore(-1);
        obj.getScore("§3Team " + GameManager.getEnemyName(player) + " §8- " +
                (enemies > 0 ? "§a" + enemies : "§c0")).setScore(-2);

        obj.getScore("  ").setScore(-3);
        obj.getScore("§cKills §8- §d" + (GameManager.kills.containsKey(player) ? GameManager.kills.get(player) : "0")).setScore(-4);

        obj.getScore("   ").setScore(-5);
        obj.getScore("§6Team Mates:").setScore(-6);

        int i = 0;
        for (Player p : GameManager.getCompleteTeam(player)) {
            // Scores -7, -8 and so on keep the roster order; the third member gets -9.
            obj.getScore(" - §" + (GameManager.deadPlayers.contains(p) ? "c" : "a") + p.getDisplayName()).setScore(-7 - i);
            i++;
        }

        player.setScoreboard(scoreboard);
    }

}
