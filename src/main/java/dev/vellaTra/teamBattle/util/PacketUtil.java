package dev.vellaTra.teamBattle.util;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Sends packets that the Bukkit API has no method for.
 */
public class PacketUtil {

    /**
     * Sends a title or subtitle to the player
     * @param player The player to show the title to
     * @param json The text as a JSON text component
     * @param action TITLE or SUBTITLE
     * @param fadeIn Ticks to fade in
     * @param stay Ticks to stay
     * @param fadeOut Ticks to fade out
     */
    public static void sendTitleToPlayer(Player player, String json, PacketPlayOutTitle.EnumTitleAction action,
                                         int fadeIn, int stay, int fadeOut) {
        IChatBaseComponent text = IChatBaseComponent.ChatSerializer.a(json);

        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutTitle(action, text, fadeIn, stay, fadeOut));
    }

}
