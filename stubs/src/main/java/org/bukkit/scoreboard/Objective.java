/* Stand-in for the Bukkit 1.8.8 API of a Minecraft server: only the members TeamBattle calls. */
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {

    private String displayName;
    private DisplaySlot displaySlot;
    private final Map<String, Score> scores = new LinkedHashMap<>();

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot displaySlot) {
        this.displaySlot = displaySlot;
    }

    /**
     * @return the score of the line, which is keyed by its text
     */
    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, key -> new Score());
    }

    /**
     * @return the title, then each line, highest score first
     */
    @Override
    public String toString() {
        List<Map.Entry<String, Score>> lines = new ArrayList<>(scores.entrySet());
        lines.sort((a, b) -> Integer.compare(b.getValue().getScore(), a.getValue().getScore()));
        StringBuilder text = new StringBuilder(displayName);
        for (Map.Entry<String, Score> line : lines) text.append("\n  ").append(line.getKey());
        return text.toString();
    }

}
