// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.mana;

public enum ManaChangeReason { SPELL_COST, REGEN }
