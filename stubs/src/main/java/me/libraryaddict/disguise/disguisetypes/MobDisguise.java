// Stand-in for the LibsDisguises plug-in, written for EarthQuakeRpg from its calls.
package me.libraryaddict.disguise.disguisetypes;

public class MobDisguise extends Disguise {
	private final boolean adult;

	public MobDisguise(DisguiseType type, boolean adult) {
		super(type);
		this.adult = adult;
	}

	@Override
	public String toString() { return super.toString() + (adult ? "" : " (baby)"); }
}
