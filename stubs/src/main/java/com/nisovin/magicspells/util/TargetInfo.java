// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.util;

/** A spell's target and the power it is cast with. */
public class TargetInfo<E> {
	private final E target;
	private final float power;

	public TargetInfo(E target, float power) {
		this.target = target;
		this.power = power;
	}

	public E getTarget() { return target; }

	public float getPower() { return power; }
}
