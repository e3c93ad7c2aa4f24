// Stand-in for the LibsDisguises plug-in, written for EarthQuakeRpg from its calls.
package me.libraryaddict.disguise.disguisetypes;

/** Looks like the named player, wearing the given skin (a player name). */
public class PlayerDisguise extends Disguise {
	private final String name;
	private String skin;

	public PlayerDisguise(String name) {
		super(DisguiseType.PLAYER);
		this.name = name;
	}

	public PlayerDisguise setSkin(String skin) {
		this.skin = skin;
		return this;
	}

	@Override
	public String toString() { return "PLAYER " + name + (skin == null ? "" : " (skin " + skin + ")"); }
}
