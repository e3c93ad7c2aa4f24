// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A player's known spells, kept in spellbooks/NAME.txt (one spell's internal name a line). */
public class Spellbook {
	private final File file;
	private final Set<Spell> spells = new LinkedHashSet<>();

	Spellbook(File file) {
		this.file = file;
		if (!file.exists()) return;
		try {
			for (String line : Files.readAllLines(file.toPath())) {
				Spell spell = MagicSpells.getSpellByInternalName(line.trim());
				if (spell != null) spells.add(spell);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public boolean hasSpell(Spell spell) { return spell != null && spells.contains(spell); }

	public Collection<Spell> getSpells() { return spells; }

	public void addSpell(Spell spell) {
		if (spells.add(spell)) save();
	}

	/** A known spell by in-game name, or null. */
	public Spell getSpellByName(String name) {
		for (Spell spell : spells) {
			if (spell.getInGameName().equalsIgnoreCase(name)) return spell;
		}
		return null;
	}

	private void save() {
		List<String> lines = new ArrayList<>();
		for (Spell spell : spells) lines.add(spell.getInternalName());
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), lines);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
