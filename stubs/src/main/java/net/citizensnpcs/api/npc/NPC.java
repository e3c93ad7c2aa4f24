// Stand-in for the Citizens plug-in, written for EarthQuakeRpg from its calls.
package net.citizensnpcs.api.npc;

/** A named non-player character. */
public interface NPC {
	String getName();
}
