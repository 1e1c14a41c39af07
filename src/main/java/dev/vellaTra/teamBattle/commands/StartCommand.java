/*
 * Handles the start command. A sender with the begin permission may start a match only while
 * GameManager is in the lobby and no wait task is pending. If at least twice the team size is
 * online, the pre-game countdown starts at once. Otherwise a repeating task rechecks every 100
 * ticks, broadcasting how many players are missing and playing a click, until the threshold is
 * met. The static task id is shared by all instances and marks a pending wait.
 */
package dev.vellaTra.teamBattle.commands;

import dev.vellaTra.teamBattle.Main;
import dev.vellaTra.teamBattle.game.GameManager;
import dev.vellaTra.teamBattle.game.GameState;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StartCommand implements CommandExecutor {

    /**
     * A value of -1 means no wait task is scheduled; it is set back to -1 only when the wait task
     * reaches the player threshold.
     */
    private static int taskID = -1, seconds;

    private Main plugin;

    public StartCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender.hasPermission("teambattle.begin")) {
            // checking game phase
            if (GameManager.gameState != GameState.LOBBY) {
                sender.sendMessage(Main.ERROR + "The game has already started");
                return false;
            }

            // checking scheduler
            if (taskID != -1) {
                sender.sendMessage(Main.ERROR + "The game has already been scheduled");
                return false;
            }

            // checking if there are enough player already
            if (Bukkit.getOnlinePlayers().size() >= Main.teamSize * 2) {
                // For example, a team size of 5 needs 10 online players; with 10 or more no wait
                // task is created.
                GameManager.startCountdown(plugin);
                return true;
            }

            // creating timer for GameManager
            taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {

                // checking again after delay in case more players have joined
                if (Bukkit.getOnlinePlayers().size() >= Main.teamSize * 2) {
                    // stop waiting so the countdown is only started once
                    Bukkit.getScheduler().cancelTask(taskID);
                    // Resetting the id lets a later command schedule a new wait instead of being
                    // rejected as already scheduled.
                    taskID = -1;
                    GameManager.startCountdown(plugin);
                    return;
                }

                // message
                Bukkit.broadcastMessage(Main.PREFIX
                        + "§6Needing §6" + ((Main.teamSize * 2) - Bukkit.getOnlinePlayers().size()) + " §7more players to start");

                // playing sound (if someone joins)
                for (Player player : Bukkit.getOnlinePlayers())
                    player.playSound(player.getLocation(), Sound.CLICK, 100, 1);
            }, 5, 100);

            return true;
        } else {
            sender.sendMessage(Main.NO_PERMISSION);
            return false;
        }
    }

}
