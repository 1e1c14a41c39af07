/* Stand-in for the Bukkit 1.8.8 API of a Minecraft server: only the members TeamBattle calls. */
package org.bukkit.entity;

/**
 * An arrow, shot by a player.
 */
public class Projectile implements Entity {

    private final Player shooter;

    public Projectile(Player shooter) {
        this.shooter = shooter;
    }

    public Player getShooter() {
        return shooter;
    }

}
