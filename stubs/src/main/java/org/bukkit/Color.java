/* Stand-in for the Bukkit 1.8.8 API of a Minecraft server: only the members TeamBattle calls. */
package org.bukkit;

public final class Color {

    public static final Color BLACK = fromRGB(0, 0, 0), NAVY = fromRGB(0, 0, 128), GRAY = fromRGB(128, 128, 128),
            BLUE = fromRGB(0, 0, 255), AQUA = fromRGB(0, 255, 255), RED = fromRGB(255, 0, 0),
            PURPLE = fromRGB(128, 0, 128), YELLOW = fromRGB(255, 255, 0), GREEN = fromRGB(0, 128, 0),
            WHITE = fromRGB(255, 255, 255);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public static Color fromRGB(int red, int green, int blue) {
        // No 0 to 255 range check, unlike Bukkit, which throws.
        return new Color(red << 16 | green << 8 | blue);
    }

    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }

}
