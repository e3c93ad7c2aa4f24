// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.spells.command;

import com.nisovin.magicspells.util.MagicConfig;

/** The basic "unbind" spell: taught like "bind", and like it does nothing when cast here. */
public class UnbindSpell extends BindSpell {
	public UnbindSpell(MagicConfig config, String internalName) { super(config, internalName); }
}
