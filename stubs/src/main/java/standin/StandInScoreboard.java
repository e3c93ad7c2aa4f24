// Stand-in for the Bukkit 1.8 server (CraftBukkit), written for EarthQuakeRpg from its calls.
package standin;

import java.util.*;
import org.bukkit.scoreboard.*;

/** A scoreboard with its objectives, display slots and scores; sidebarLines() is what the player's sidebar shows. */
public final class StandInScoreboard implements Scoreboard {
    private final Map<String, Obj> objectives = new LinkedHashMap<>();
    private final Map<DisplaySlot, Obj> slots = new EnumMap<>(DisplaySlot.class);

    public Objective registerNewObjective(String name, String criteria) {
        if (name == null || criteria == null) throw new IllegalArgumentException("Objective name and criteria cannot be null");
        if (name.length() > 16) throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Obj o = new Obj(name, criteria);
        objectives.put(name, o);
        return o;
    }

    public Objective getObjective(String name) { return objectives.get(name); }
    public Objective getObjective(DisplaySlot slot) { return slots.get(slot); }

    /** The sidebar as a 1.8 client draws it: the title, then up to 15 entries by score, highest first. Empty when no sidebar. */
    public List<String> sidebarLines() {
        List<String> lines = new ArrayList<>();
        Obj o = slots.get(DisplaySlot.SIDEBAR);
        if (o == null) return lines;
        lines.add(o.displayName);
        o.scores.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(15).forEach(e -> lines.add(e.getKey()));
        return lines;
    }

    private final class Obj implements Objective {
        final String name, criteria;
        String displayName;
        final Map<String, Integer> scores = new LinkedHashMap<>();

        Obj(String name, String criteria) { this.name = name; this.criteria = criteria; this.displayName = name; }

        public String getName() { return name; }
        public String getCriteria() { return criteria; }
        public String getDisplayName() { return displayName; }

        public void setDisplayName(String displayName) {
            if (displayName == null) throw new IllegalArgumentException("Display name cannot be null");
            if (displayName.length() > 32) throw new IllegalArgumentException("Display name '" + displayName + "' is longer than the limit of 32 characters");
            displayName = displayName;
        }

        public void setDisplaySlot(DisplaySlot slot) {
            slots.values().remove(this);
            if (slot != null) slots.put(slot, this);
        }

        public DisplaySlot getDisplaySlot() {
            for (Map.Entry<DisplaySlot, Obj> e : slots.entrySet()) if (e.getValue() == this) return e.getKey();
            return null;
        }

        public Score getScore(String entry) {
            if (entry == null) throw new IllegalArgumentException("Entry cannot be null");
            if (entry.length() > 40) throw new IllegalArgumentException("Entry cannot be longer than 40 characters!");
            return new Sc(this, entry);
        }

        public Scoreboard getScoreboard() { return StandInScoreboard.this; }
    }

    private static final class Sc implements Score {
        final Obj objective;
        final String entry;

        Sc(Obj objective, String entry) { this.objective = objective; this.entry = entry; }

        public String getEntry() { return entry; }
        public Objective getObjective() { return objective; }
        public int getScore() { return objective.scores.getOrDefault(entry, 0); }
        public void setScore(int score) { objective.scores.put(entry, score); }
    }

    /** The server's scoreboard manager: one main scoreboard, new ones on request. */
    public static final class Manager implements ScoreboardManager {
        private final StandInScoreboard main = new StandInScoreboard();

        public Scoreboard getMainScoreboard() { return main; }
        public Scoreboard getNewScoreboard() { return new StandInScoreboard(); }
    }
}
