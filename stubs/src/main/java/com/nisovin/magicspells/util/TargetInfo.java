// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.util;

/** A spell's target. */
public class TargetInfo<E> {
	private final E target;

	public TargetInfo(E target) { this.target = target; }

	public E getTarget() { return target; }
}
