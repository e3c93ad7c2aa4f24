// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.scoreboard;

public interface Objective {
    String getName();
    String getDisplayName();
    void setDisplayName(String displayName);
    String getCriteria();
    void setDisplaySlot(DisplaySlot slot);
    DisplaySlot getDisplaySlot();
    Score getScore(String entry);
    Scoreboard getScoreboard();
}
