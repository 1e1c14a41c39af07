/* Stand-in for the Minecraft 1.8.8 server (net.minecraft.server.v1_8_R3): only the members TeamBattle calls. */
package net.minecraft.server.v1_8_R3;

/**
 * A chat text, kept as the JSON it was made from.
 */
public class IChatBaseComponent {

    private final String json;

    private IChatBaseComponent(String json) {
        this.json = json;
    }

    public static class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(json);
        }

    }

    @Override
    public String toString() {
        return json;
    }

}
