package dev.vellaTra.teamBattle.game;

import dev.vellaTra.teamBattle.Main;
import dev.vellaTra.teamBattle.util.PacketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Static game state shared by the command, the listeners and the scoreboard. There is one game per
 * server.
 */
public class GameManager {

    public static GameState gameState = GameState.LOBBY;
    /**
     * starting is true only while the title countdown before the fight runs.
     */
    public static boolean starting = false, ending = false;

    public static List<Player> teamOnePlayers = new ArrayList<>(), teamTwoPlayers = new ArrayList<>(), deadPlayers = new ArrayList<Player>();
    public static HashMap<Player, Integer> kills = new HashMap<>();

    /**
     * The countdown, the fight start and the game end all overwrite this same task id and counter,
     * so only one of them should be running at a time.
     */
    private static int taskID = -1, seconds = 10;

    /**
     * Starts the countdown before the game (sends messages, then starts the game)
     * @param plugin The plugin class
     */
    public static void startCountdown(Main plugin) {
        // Runs once a second after 5 ticks. It announces 3, 2 and 1, then begins the game on the
        // fourth run, when seconds is 0.
        seconds = 3;

        taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
            switch (seconds) {
                case 1:
                    Bukkit.broadcastMessage(Main.PREFIX + "§7The game starts in 1 second");
                    break;
                case 2: case 3: case 5: case 10:
                    Bukkit.broadcastMessage(Main.PREFIX + "§7The game starts in " + seconds + " seconds");
                    break;
            }

            // 'go' for gameStart
            if (seconds <= 0) {
                Bukkit.broadcastMessage(Main.PREFIX + "§7Let the game begin");
                Bukkit.getScheduler().cancelTask(taskID);
                taskID = -1;

                // startGame runs inside this task and sets seconds anew for its own countdown.
                startGame();
            } else {
                seconds--;
            }
        }, 5, 20);
    }

    /**
     * Start the actual game (add players to teams, give items, start countdown)
     */
    public static void startGame() {

        gameState = GameState.GAME;

        // getting teams (randomly sorting players)
        for (Player player : Bukkit.getOnlinePlayers()) {
            double rng = Math.random();

            player.setGameMode(GameMode.SURVIVAL);

            // adding random players to teams
            if (rng < 0.5 && teamOnePlayers.size() < Main.teamSize || teamTwoPlayers.size() >= Main.teamSize &&
                    teamOnePlayers.size() < Main.teamSize) {
                teamOnePlayers.add(player);

                Bukkit.broadcastMessage("Added " + player.getName() + " to team one");
            } else if (teamTwoPlayers.size() < Main.teamSize) {
                teamTwoPlayers.add(player);
                Bukkit.broadcastMessage("Added " + player.getName() + " to team two");
            }
        }

        balanceTeams();

        // creating customized scoreboard for each player
        for (Player player : Bukkit.getOnlinePlayers()) ScoreboardManager.updateScoreboard(player);
        for (Player p : teamTwoPlayers) {
            Bukkit.broadcastMessage(p.getName());
        }

        // teleporting teams
        teleportPlayersInCircle(Main.teamOneSpawn, 3, teamOnePlayers);
        teleportPlayersInCircle(Main.teamTwoSpawn, 3, teamTwoPlayers);

        // equipment
        giveEquipment(teamOnePlayers, getColorFromCode(Main.teamOneColor.charAt(0)));
        giveEquipment(teamTwoPlayers, getColorFromCode(Main.teamTwoColor.charAt(0)));

        // countdwon
        starting = true;
        seconds = 10;
        // First run after 15 ticks, then once a second. Titles above 5 are green, 4 to 5 yellow,
        // and 3 or less red.
        taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), () -> {
            String color = "green";

            // setting color
            if (seconds <= 5) {
                color = "yellow";

                if (seconds <= 3) color = "red";
            }

            // setting messages and sounds
            for (Player player : Bukkit.getOnlinePlayers()) {
                PacketUtil.sendTitleToPlayer(player, "{\"text\":\"" + seconds
                        + "\",\"color\":\"" + color + "\"}", PacketPlayOutTitle.EnumTitleAction.TITLE,
                        0, 100, 50);
                PacketUtil.sendTitleToPlayer(player, "{\"text\":\"Get ready to fight!\",\"color\":\"aqua\"}",
                        PacketPlayOutTitle.EnumTitleAction.SUBTITLE, 0, 100, 50);
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 200, 1);
            }

            // 'FIGHT!'
            if(seconds <= 0) {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    PacketUtil.sendTitleToPlayer(player, "{\"text\":\"Fight\",\"color\":\"dark_red\"}", PacketPlayOutTitle.EnumTitleAction.TITLE,
                            0, 100, 50);
                    PacketUtil.sendTitleToPlayer(player, "{\"text\":\"Let the battle begin!\",\"color\":\"red\"}",
                            PacketPlayOutTitle.EnumTitleAction.SUBTITLE, 0, 30, 50);
                    player.playSound(player.getLocation(), Sound.WITHER_SPAWN, 200, 1);
                }

                // Cleared together with cancelling the task when the fight begins.
                starting = false;
                Bukkit.getScheduler().cancelTask(taskID);
            }

            seconds--;
        }, 15, 20);
    }

    /**
     * Generate results and broadcast them to the server
     * @param winners The winning players
     * @param losers The losing players
     */
    public static void generateResults(List<Player> winners, List<Player> losers) {

        // storing top3 killers
        Player[] topKillers = new Player[3];
        // Single pass over online players. Only players with more than 0 kills are listed, and
        // ties keep the player seen first, since the comparisons are strict.
        int one = 0, two = 0, three = 0, kill = 0;

        for (Player player : Bukkit.getOnlinePlayers()) {
            // Players who are offline or have no recorded kills are skipped.
            if (!kills.containsKey(player)) continue;

            kill = kills.get(player);

            // a new leader pushes the ones below down a place
            if (kill > one) {
                three = two;
                topKillers[2] = topKillers[1];
                two = one;
                topKillers[1] = topKillers[0];
                one = kill;
                topKillers[0] = player;
            } else if (kill > two) {
                three = two;
                topKillers[2] = topKillers[1];
                two = kill;
                topKillers[1] = player;
            } else if (kill > three) {
                three = kill;
                topKillers[2] = player;
            }
        }

        send(" ");
        send(" ");
        send("  §l§7»-------- " + Main.PREFIX + "§e§oResults §7--------«\n");
        send(" ");

        if (topKillers[0] != null) send("        §aNr. 1 Killer §8- §d§o" + topKillers[0].getDisplayName() + " §7[§a " + one + " §7]");
        if (topKillers[1] != null) send("        §eNr. 2 Killer §8- §d§o" + topKillers[1].getDisplayName() + " §7[§a " + two + " §7]");
        if (topKillers[2] != null) send("        §7Nr. 3 Killer §8- §d§o" + topKillers[2].getDisplayName() + " §7[§a " + three + " §7]");

        send(" ");
        // winners and losers must be non-empty, because the team name comes from their first
        // member.
        send("        §e§oWinner §e§lTeam: " + getTeamName(winners.get(0)));
        send("        §c§oLoser   §e§lTeam: " + getTeamName(losers.get(0)));
        send(" ");

        String end = "";

        // One dash for each prefix character beyond the first 8. The current 23-character PREFIX
        // gives 15 dashes, so the footer grows with the prefix.
        for (int i=0; i < (Main.PREFIX.length() - 8); i++) end += '-';

        send("  §l§7»---------" + end + "--------------«\n");
        send("\n");
    }

    private static void send(String msg) {
        Bukkit.broadcastMessage(msg);
    }

    /**
     * Sends results, teleports players back to lobby and clears inventories
     * @param winners The winning team
     * @param losers The losing teams
     */
    public static void endGame(List<Player> winners, List<Player> losers) {
        // First run after 30 ticks, then once a second. At 0 every online player is sent to the
        // lobby with an empty inventory in adventure mode, and then results are shown.
        seconds = 5;

        taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), () -> {
            switch (seconds) {
                case 1:
                    Bukkit.broadcastMessage(Main.PREFIX + "§7The game will end in 1 seconds");
                    break;
                case 2: case 3: case 5: case 10:
                    Bukkit.broadcastMessage(Main.PREFIX + "§7The game will end in " + seconds + " seconds");
                    break;
            }

            if (seconds <= 0) {

                Bukkit.getScheduler().cancelTask(taskID);

                for (Player player : Bukkit.getOnlinePlayers()) {
                    player.teleport(Main.lobbySpawn);
                    player.getInventory().clear();
                    player.setGameMode(GameMode.ADVENTURE);
                }

                // Returning to LOBBY lets /start be accepted again.
                gameState = GameState.LOBBY;
                generateResults(winners, losers);

                // clearing the game for the next one (winners and losers are these team lists)
                teamOnePlayers.clear();
                teamTwoPlayers.clear();
                deadPlayers.clear();
                kills.clear();
                ending = false;
            } else seconds--;
        }, 30, 20);
    }

    /**
     * Give items to players
     * @param team The team to get items
     * @param color The color for the team
     */
    private static void giveEquipment(List<Player> team, Color color) {

        // ItemStack object (could also be done below)
        ItemStack hat = new ItemStack(Material.LEATHER_HELMET);
        ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemStack legs = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        ItemStack sword = new ItemStack(Material.IRON_SWORD);
        ItemStack bow = new ItemStack(Material.BOW);
        ItemStack goldenApples = new ItemStack(Material.GOLDEN_APPLE);
        ItemStack arrows = new ItemStack(Material.ARROW);

        // setting amount
        goldenApples.setAmount(5);
        arrows.setAmount(10);

        //item meta
        LeatherArmorMeta hatMeta = (LeatherArmorMeta) hat.getItemMeta();
        LeatherArmorMeta chestMeta = (LeatherArmorMeta) chest.getItemMeta();
        LeatherArmorMeta legsMeta = (LeatherArmorMeta) legs.getItemMeta();
        LeatherArmorMeta bootsMeta = (LeatherArmorMeta) boots.getItemMeta();
        ItemMeta swordMeta = sword.getItemMeta();
        ItemMeta bowMeta = bow.getItemMeta();

        // Changing meta data (color)
        hatMeta.setColor(color);
        chestMeta.setColor(color);
        legsMeta.setColor(color);
        bootsMeta.setColor(color);

        //item flags (hide unbreakable, set unbreakable)
        swordMeta.spigot().setUnbreakable(true);
        swordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);

        List<String> lore = new ArrayList<>();
        lore.add("1");
        lore.add("2");

        swordMeta.setLore(lore);

        bowMeta.spigot().setUnbreakable(true);
        bowMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);

        // save meta changes
        hat.setItemMeta(hatMeta);
        chest.setItemMeta(chestMeta);
        legs.setItemMeta(legsMeta);
        boots.setItemMeta(bootsMeta);
        sword.setItemMeta(swordMeta);
        bow.setItemMeta(bowMeta);

        // giving players armor
        for (Player player : team) {
            // Cleared first so no earlier items remain. Slots 0 to 2 are the hotbar, and slot 17
            // is in main storage.
            player.getInventory().clear();

            player.getInventory().setHelmet(hat);
            player.getInventory().setChestplate(chest);
            player.getInventory().setLeggings(legs);
            player.getInventory().setBoots(boots);
            player.getInventory().setItem(0, sword);
            player.getInventory().setItem(1, goldenApples);
            player.getInventory().setItem(2, bow);
            player.getInventory().setItem(17, arrows);
        }
    }

    /**
     * Gets the color associated with the given color code
     * @param code The color code
     * @return The Color
     */
    private static Color getColorFromCode(char code) {
        Color color;

        switch (code) {
            case 'a':
                color = Color.GREEN;
                break;
            case '0':
                color = Color.BLACK;
                break;
            case '1':
                color = Color.NAVY;
                break;
            case '2':
                color = Color.fromRGB(4, 130, 0);
                break;
            case '3':
                color = Color.fromRGB(0, 130, 130);
                break;
            case '4':
                color = Color.fromRGB(255, 85, 18);
                break;
            case '5':
                color = Color.fromRGB(163, 0, 125);
                break;
            case '7':
                color = Color.fromRGB(181, 181, 181);
                break;
            case '6':
                color = Color.fromRGB(255, 162, 0);
                break;
            case '8':
                color = Color.GRAY;
                break;
            case '9':
                color = Color.BLUE;
                break;
            case 'b':
                color = Color.AQUA;
                break;
            case 'c':
                color = Color.RED;
                break;
            case 'd':
                color = Color.PURPLE;
                break;
            case 'e':
                color = Color.YELLOW;
                break;
            default:
                color = Color.WHITE;
        }

        return color;
    }

    /**
     * Teleport players for game-start
     * @param center The center of the circle
     * @param radius The radius of the circle
     * @param players The players to teleport
     */
    private static void teleportPlayersInCircle(Location center, float radius, List<Player> players) {
        double yaw = Main.teamOneSpawn.getYaw();

        // correcting yaw for player view direction angle
        yaw = yaw == 180 ? 0 : yaw + 180;

        // for 1 player only => no circle
        if (players.size() == 1) {
            players.get(0).teleport(new Location(center.getWorld(), center.getX() + 0.5, center.getY(),
                    center.getZ() + 0.5, (float) yaw, 0));
            return;
        }

        // 90 to make 'forward'-angle '0'
        double angle = 90;
        // For example, 4 players get 90° steps at offsets (3,0), (0,-3), (-3,0), (0,3). With an
        // empty list this gives Infinity, but the loop never runs.
        double spacing = 360d / players.size();

        for (Player player : players) {
            double rad = Math.toRadians(angle);

            // circel algorithm
            double x = radius * Math.sin(rad);
            double z = radius * Math.cos(rad);

            // The +0.5 centres each player on a block.
            Location pos = new Location(center.getWorld(), x + center.getX() + 0.5, center.getY(), z + center.getZ() + 0.5, (float) yaw, 0);

            player.teleport(pos);
            angle += spacing;
        }
    }

    /**
     * Gets all teammates (living) from the given player
     * @param player The player to get teammates from
     * @return The list of all teammates
     */
    public static List<Player> getTeammates(Player player) {
        List<Player> teamMates = new ArrayList<>();

        // Membership is matched by UUID string rather than by object.
        for (Player p : teamOnePlayers)
            if (p.getUniqueId().toString().equalsIgnoreCase(player.getUniqueId().toString()))
                teamMates.addAll(teamOnePlayers);

        for (Player p : teamTwoPlayers)
            if (p.getUniqueId().toString().equalsIgnoreCase(player.getUniqueId().toString()))
                teamMates.addAll(teamTwoPlayers);

        for (Player p : deadPlayers)
            if (teamMates.contains(p)) teamMates.remove(p);

        return teamMates;
    }

    /**
     * Gets all enemies (living) from the given player
     * @param player The player to get enemies from
     * @return The list of all enemies
     */
    public static List<Player> getEnemies(Player player) {
        List<Player> enemies = new ArrayList<>();

        // adding all team players
        for (Player p : teamOnePlayers) enemies.add(p);
        for (Player p : teamTwoPlayers) enemies.add(p);

        // removing teammates from enemy list
        enemies.removeAll(getTeammates(player));

        // removing all dead players from enemy list
        for (Player p : deadPlayers)
            if (enemies.contains(p)) enemies.remove(p);

        return enemies;
    }

    /**
     * Gets all member from the team of the given player
     * @param player The player from which you would like to know the team
     * @return The ArrayList with all teammates (NOT except the given)
     */
    public static List<Player> getCompleteTeam(Player player) {
        return teamOnePlayers.contains(player) ? teamOnePlayers : teamTwoPlayers;
    }

    /**
     * Same fallback as getCompleteTeam: anyone not in team one is named as team two.
     */
    public static String getTeamName(Player player) {
        return teamOnePlayers.contains(player) ? "§" + Main.teamOneColor + Main.teamOneName : "§" + Main.teamTwoColor + Main.teamTwoName;
    }

    public static String getEnemyName(Player player) {
        return !teamOnePlayers.contains(player) ? "§" + Main.teamOneColor + Main.teamOneName : "§" + Main.teamTwoColor + Main.teamTwoName;
    }

    /**
     * Balances both teams regarding playersize
     */
    private static void balanceTeams() {
        int sizeOne = teamOnePlayers.size();
        int sizeTwo = teamTwoPlayers.size();

        // moving players only while one team has at least 2 players more than the other
        if (Math.abs(sizeOne - sizeTwo) > 1) {
            Player temp;

            // moving players from team one to team two
            while (sizeOne > sizeTwo + 1) {
                sizeOne--;
                sizeTwo++;

                // Math.round of random × (size − 1) gives an index from 0 to size − 1.
                temp = teamOnePlayers.get((int) Math.round(Math.random() * (teamOnePlayers.size() - 1)));

                teamOnePlayers.remove(temp);
                teamTwoPlayers.add(temp);
            }

            // moving players from team two to team one
            while (sizeOne + 1 < sizeTwo) {
                sizeOne++;
                sizeTwo--;

                temp = teamTwoPlayers.get((int) Math.round(Math.random() * (teamTwoPlayers.size() - 1)));

                teamOnePlayers.add(temp);
                teamTwoPlayers.remove(temp);
            }
        }
    }

}
