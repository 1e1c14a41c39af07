/* Stand-in for the Minecraft 1.8.8 server (net.minecraft.server.v1_8_R3): only the members TeamBattle calls. */
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

/**
 * Stands in for the game client too: the player receives each title packet sent on it.
 */
public class PlayerConnection {

    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        if (packet instanceof PacketPlayOutTitle) player.receive("title", packet.toString());
    }

}
