/*
 * Checks how the plugin handles its config over two starts in one fresh temporary directory. The
 * first start finds no config.yml and must write the default teams, both spawns and the
 * end-of-game point. The test then edits team size, team one's name and that point's X in the
 * file. The second start must read those edits into Main's static fields.
 */
package dev.vellaTra.teamBattle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

    @Test
    void firstStartWritesTheDefaultsAndTheNextReadsTheEditedFile() throws Exception {
        start(null);
        Path file = new File(directory, "plugins/TeamBattle/config.yml").toPath();
        String written = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);

        assertTrue(written.startsWith("Teams:\n  TeamSize: 5\n  Colors:\n    TeamOne: c\n    TeamTwo: b\n"
                + "  Names:\n    TeamOne: Red\n    TeamTwo: Blue\n"), written);
        for (String section : new String[] {"Spawn:\n    TeamOne:\n      ", "    TeamTwo:\n      ", "PortAfterGameEnd:\n    "})
            assertTrue(written.contains(section + "X: 0\n"), section);
        // Splitting on the pattern gives one more piece than it has matches, so a count of 3 means
        // all three locations end with Pitch 0 followed by WorldName world.
        assertEquals(3, written.split("Pitch: 0\n *WorldName: world").length - 1, written);

        Files.write(file, written.replace("TeamSize: 5", "TeamSize: 1").replace("Red", "Green")
                .replace("PortAfterGameEnd:\n    X: 0", "PortAfterGameEnd:\n    X: 7").getBytes(StandardCharsets.UTF_8));
        start(null);

        assertEquals(1, Main.teamSize);
        assertEquals("Green", Main.teamOneName);
        assertEquals(7, Main.lobbySpawn.getX());
        assertEquals("world", Main.lobbySpawn.getWorld().getName());
    }

}
