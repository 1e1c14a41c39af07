/* Stand-in for the Bukkit 1.8.8 API of a Minecraft server: only the members TeamBattle calls. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs tasks on the server's ticks, 20 a second.
 */
public class BukkitScheduler {

    private static class Task {

        private final Runnable runnable;
        private final long period;
        private long next;

        private Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

    }

    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int lastID;
    private long tick;

    /**
     * @return the task's id, from 1
     */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastID, new Task(task, tick + delay, period));
        return lastID;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    /**
     * One tick: each task that is due runs once. A task may cancel itself or schedule another.
     */
    public void tick() {
        tick++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task == null || task.next > tick) continue;
            task.next += task.period;
            task.runnable.run();
        }
    }

}
