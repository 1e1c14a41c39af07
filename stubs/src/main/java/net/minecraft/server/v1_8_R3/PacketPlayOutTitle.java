/* Stand-in for the Minecraft 1.8.8 server (net.minecraft.server.v1_8_R3): only the members TeamBattle calls. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle extends Packet {

    public enum EnumTitleAction {

        TITLE, SUBTITLE

    }

    private final EnumTitleAction action;
    private final IChatBaseComponent text;
    private final int fadeIn, stay, fadeOut;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    /**
     * @return the action, the JSON text, and fade in, stay and fade out in ticks
     */
    @Override
    public String toString() {
        return action + " " + text + " " + fadeIn + "/" + stay + "/" + fadeOut;
    }

}
