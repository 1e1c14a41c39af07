/*
 * Handles each player death in a two-team battle. A player's first recorded death makes them a
 * spectator, credits any killer in GameManager.kills, and adds them to the shared
 * GameManager.deadPlayers set. The code then checks whether a whole team is dead. If so, it shows
 * victory and defeat titles, switches the game to its ending state and passes both teams to
 * GameManager.endGame. Every death event refreshes all scoreboards and clears the vanilla death
 * message and drops.
 */
package dev.vellaTra.teamBattle.listeners;

import dev.vellaTra.teamBattle.Main;
import dev.vellaTra.teamBattle.game.GameManager;
import dev.vellaTra.teamBattle.game.GameState;
import dev.vellaTra.teamBattle.game.ScoreboardManager;
import dev.vellaTra.teamBattle.util.PacketUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {

	public static final String WINNING_TITLE = "{\"text\":\"Victory\",\"color\":\"gold\"}";
	public static final String WINNING_SUBTITLE =
			"{\"text\":\"Congratulations, you defeated your enemy\",\"color\":\"yellow\"}";
	public static final String LOSING_TITLE = "{\"text\":\"Game Over\",\"color\":\"dark_red\"}";
	public static final String LOSING_SUBTITLE =
			"{\"text\":\"You lost against your enemy\",\"color\":\"red\"}";

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		Player player = event.getEntity(); // dead player
		// getKiller is null when no player caused the death, which selects the plain "died"
		// broadcast below.
		Player killer = event.getEntity().getKiller(); // murderer

		World world = player.getWorld();

		// ignores players that are already dead
		if (!GameManager.deadPlayers.contains(player)) {
			// makes the player a spectator
			player.setGameMode(GameMode.SPECTATOR);

			// sets their health to full
			player.setHealth(20);

			// broadcasts the death message
			if (killer != null) {
				Bukkit.broadcastMessage(Main.DEATH + "§e" + player.getDisplayName() +
						" §7was killed by §e" + killer.getDisplayName());

				// adds a kill to the kills hashmap
				int kills = GameManager.kills.containsKey(killer) ? GameManager.kills.get(killer) : 0;
				// A killer with no map entry counts as zero, so a first kill stores 1 and a killer
				// already at 2 goes to 3.
				GameManager.kills.put(killer, kills + 1);
			} else {
				Bukkit.broadcastMessage(Main.DEATH + "§e" + player.getDisplayName() + " §7died");
			}
			world.playSound(player.getLocation(), Sound.AMBIENCE_THUNDER, 200, 1);

			// The player must be added before the team checks so that this death counts; otherwise
			// the last player of a team would not end the game.
			GameManager.deadPlayers.add(player);

			// Both lists stay empty unless a whole team is dead, which lets the check below skip
			// the end sequence.
			List<Player> winnerTeam = new ArrayList<>();
			List<Player> deadTeam = new ArrayList<>();

			// finds the winning team and broadcasts it
			if (GameManager.deadPlayers.containsAll(GameManager.teamOnePlayers)) {
				// Team one is tested first, so team two is named winner if both teams are somehow
				// fully dead. These are references to GameManager's own lists.
				winnerTeam = GameManager.teamTwoPlayers;
				deadTeam = GameManager.teamOnePlayers;

				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(
						Main.VICTORY + "§eTeam §" + Main.teamTwoColor + Main.teamTwoName + " §7has §6won §7the battle"
				);
			} else if (GameManager.deadPlayers.containsAll(GameManager.teamTwoPlayers)) {
				winnerTeam = GameManager.teamOnePlayers;
				deadTeam = GameManager.teamTwoPlayers;

				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(
						Main.VICTORY + "§eTeam §" + Main.teamOneColor + Main.teamOneName + " §7has §6won the battle"
				);
			}

			if (!winnerTeam.isEmpty() && !deadTeam.isEmpty()) {
				// sets the title of the losing and winning team
				for (Player p : winnerTeam) {
					// The subtitle is sent before the title because a 1.8 client shows a stored
					// subtitle only when a title arrives.
					PacketUtil.sendTitleToPlayer(
							p,
							WINNING_SUBTITLE,
							PacketPlayOutTitle.EnumTitleAction.SUBTITLE,
							10, 50, 10
					);

					PacketUtil.sendTitleToPlayer(
							p,
							WINNING_TITLE,
							PacketPlayOutTitle.EnumTitleAction.TITLE,
							10, 50, 10
					);
				}

				for (Player p : deadTeam) {
					PacketUtil.sendTitleToPlayer(
							p,
							LOSING_SUBTITLE,
							PacketPlayOutTitle.EnumTitleAction.SUBTITLE,
							10, 50, 10
					);

					PacketUtil.sendTitleToPlayer(
							p,
							LOSING_TITLE,
							PacketPlayOutTitle.EnumTitleAction.TITLE,
							10, 50, 10
					);
				}

				// This flag makes InteractionListener cancel all interactions until endGame clears it.
				GameManager.ending = true;
				// With the state no longer GAME, InteractionListener also cancels all damage to
				// players.
				GameManager.gameState = GameState.ENDING;

				world.playSound(player.getLocation(), Sound.WITHER_DEATH, 200, 1);
				Bukkit.broadcastMessage(" ");

				// Runs last, after the titles are sent and the ending flags are set.
				GameManager.endGame(winnerTeam, deadTeam);
			}
		}

		// updates each player's scoreboard
		for (Player p : Bukkit.getOnlinePlayers()) {
			// Runs for repeat deaths too, so the scoreboards always reflect the current kills and
			// dead players.
			ScoreboardManager.updateScoreboard(p);
		}

		// hides the death message and clears the player's drops
		event.setDeathMessage(null);
		event.getDrops().clear();
	}
}
