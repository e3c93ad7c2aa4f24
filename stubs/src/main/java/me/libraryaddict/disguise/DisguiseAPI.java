// Stand-in for the LibsDisguises plug-in, written for EarthQuakeRpg from its calls.
package me.libraryaddict.disguise;

import me.libraryaddict.disguise.disguisetypes.Disguise;

import org.bukkit.entity.Entity;

import standin.world.StandInEntity;

/** Puts disguises on entities; the console's entity list shows them. */
public class DisguiseAPI {
	public static void disguiseEntity(Entity entity, Disguise disguise) {
		if (entity instanceof StandInEntity standIn) standIn.disguise = disguise.toString();
	}
}
