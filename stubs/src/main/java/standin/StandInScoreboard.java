// Stand-in for the Bukkit 1.8 server (CraftBukkit), written for EarthQuakeRpg from its calls.
package standin;

import java.util.*;
import org.bukkit.scoreboard.*;

/** A scoreboard with its objectives, display slots and scores; sidebarLines() is what the player's sidebar shows. */
public final class StandInScoreboard implements Scoreboard {
    private final Map<DisplaySlot, Obj> slots = new EnumMap<>(DisplaySlot.class);

    public Objective registerNewObjective(String name, String criteria) { return new Obj(name); }

    /** The sidebar as a 1.8 client draws it: the title, then up to 15 entries by score, highest first. Empty when no sidebar. */
    public List<String> sidebarLines() {
        List<String> lines = new ArrayList<>();
        Obj o = slots.get(DisplaySlot.SIDEBAR);
        if (o == null) return lines;
        lines.add(o.name);
        o.scores.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(15).forEach(e -> lines.add(e.getKey()));
        return lines;
    }

    private final class Obj implements Objective {
        final String name;
        final Map<String, Integer> scores = new LinkedHashMap<>();

        Obj(String name) { this.name = name; }

        public void setDisplaySlot(DisplaySlot slot) {
            slots.values().remove(this);
            if (slot != null) slots.put(slot, this);
        }

        public Score getScore(String entry) { return score -> scores.put(entry, score); }
    }

    /** The server's scoreboard manager: new scoreboards on request. */
    public static final class Manager implements ScoreboardManager {
        public Scoreboard getNewScoreboard() { return new StandInScoreboard(); }
    }
}
