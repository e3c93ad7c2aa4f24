// Stand-in for the LibsDisguises plug-in, written for EarthQuakeRpg from its calls.
package me.libraryaddict.disguise.disguisetypes;

public enum DisguiseType {
	BAT, CHICKEN, COW, HORSE, IRON_GOLEM, MUSHROOM_COW, OCELOT, PIG, PLAYER, SHEEP, SNOWMAN, SQUID, VILLAGER, WOLF
}
