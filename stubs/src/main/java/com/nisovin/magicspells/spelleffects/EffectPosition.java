// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.spelleffects;

public enum EffectPosition { CASTER }
