// Stand-in for the Bukkit 1.8 server (CraftBukkit), written for EarthQuakeRpg from its calls.
package standin;

import java.util.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Sync tasks on the server's tick counter; a task made at tick T with delay D runs at tick max(T+D, T+1). */
public final class StandInScheduler implements BukkitScheduler {
    private final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable task;
        final long period;
        long next;

        Task(int id, Plugin owner, Runnable task, long next, long period) {
            this.id = id; this.owner = owner; this.task = task; this.next = next; this.period = period;
        }

        public int getTaskId() { return id; }
        public Plugin getOwner() { return owner; }
        public void cancel() { cancelTask(id); }
    }

    private final StandInServer server;
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int nextId = 1;

    StandInScheduler(StandInServer server) { this.server = server; }

    private Task add(Plugin plugin, Runnable task, long delay, long period) {
        if (!plugin.isEnabled()) throw new IllegalStateException(plugin.getName() + " is disabled and may not schedule tasks");
        if (period == 0) period = 1;
        else if (period < -1) period = -1;
        Task t = new Task(nextId++, plugin, task, server.currentTick() + Math.max(0, delay), period);
        tasks.put(t.id, t);
        return t;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1); }
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, period); }
    public void cancelTask(int taskId) { tasks.remove(taskId); }
    public void cancelTasks(Plugin plugin) { tasks.values().removeIf(t -> t.owner == plugin); }

    void cancelAll() { tasks.clear(); }

    /** Runs the tasks due at this tick (those made during it wait for the next), in due order then creation order. */
    void heartbeat(long tick) {
        List<Task> due = new ArrayList<>();
        for (Task t : tasks.values()) if (t.next <= tick) due.add(t);
        due.sort(Comparator.<Task>comparingLong(t -> t.next).thenComparingInt(t -> t.id));
        for (Task t : due) {
            if (tasks.get(t.id) != t) continue;
            if (t.period > 0) t.next = tick + t.period; else tasks.remove(t.id);
            try {
                t.task.run();
            } catch (Throwable e) {
                server.log(java.util.logging.Level.WARNING, "A task of " + t.owner.getName() + " failed (task " + t.id + ")", e);
            }
        }
    }
}
