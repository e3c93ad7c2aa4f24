// Stand-in for the LibsDisguises plug-in, written for EarthQuakeRpg from its calls.
package me.libraryaddict.disguise.disguisetypes;

/** A disguise of some type; toString() is how the console's entity list shows it. */
public abstract class Disguise {
	private final DisguiseType type;
	private final FlagWatcher watcher = new FlagWatcher();

	protected Disguise(DisguiseType type) { this.type = type; }

	public FlagWatcher getWatcher() { return watcher; }

	/** Sounds are not played here, so this changes nothing. */
	public Disguise setReplaceSounds(boolean replaceSounds) { return this; }

	@Override
	public String toString() {
		String name = watcher.getCustomName();
		return type + (name != null && watcher.isCustomNameVisible() ? " \"" + name + "\"" : "");
	}
}
