/* Stand-in for the Bukkit 1.8.8 API of a Minecraft server: only the members TeamBattle calls. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A player on the server. What the player receives (chat, titles, sounds) is printed and kept in
 * {@link #received}, one line each.
 */
public class Player implements Entity, CommandSender {

    public final List<String> received = new ArrayList<>();

    private final String name;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private boolean op;
    private Player killer;
    private Scoreboard scoreboard;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public void receive(String kind, String text) {
        received.add(kind + " " + text);
        System.out.println("[" + name + "] " + kind + " " + text);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @return a copy, as changing it doesn't move the player
     */
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(),
                location.getYaw(), location.getPitch());
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // There is no range check here, unlike Bukkit, which throws for health below 0 or above
        // the maximum.
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The location, volume and pitch are ignored; only the sound's name is recorded.
        receive("sound", sound.name());
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * An op has every permission; no other permission is given here.
     */
    @Override
    public boolean hasPermission(String permission) {
        // Only the op flag counts, whatever permission is asked for; in Bukkit, a player who is
        // not an op still gets permissions whose default is true.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        receive("chat", message);
    }

}
