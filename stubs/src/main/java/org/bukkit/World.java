/* Stand-in for the Bukkit 1.8.8 API of a Minecraft server: only the members TeamBattle calls. */
package org.bukkit;

import org.bukkit.entity.Player;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Every online player hears it.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        for (Player player : Bukkit.getOnlinePlayers()) player.playSound(location, sound, volume, pitch);
    }

}
