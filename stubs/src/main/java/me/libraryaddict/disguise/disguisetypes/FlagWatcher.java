// Stand-in for the LibsDisguises plug-in, written for EarthQuakeRpg from its calls.
package me.libraryaddict.disguise.disguisetypes;

/** What the disguise shows: its custom name and whether that is visible. */
public class FlagWatcher {
	private String customName;
	private boolean customNameVisible;

	public void setCustomName(String name) { this.customName = name; }

	public String getCustomName() { return customName; }

	public void setCustomNameVisible(boolean visible) { this.customNameVisible = visible; }

	public boolean isCustomNameVisible() { return customNameVisible; }
}
