// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.spells;

import com.nisovin.magicspells.Spell;
import com.nisovin.magicspells.util.MagicConfig;

/** A spell that acts at once when cast. */
public abstract class InstantSpell extends Spell {
	public InstantSpell(MagicConfig config, String internalName) { super(config, internalName); }
}
