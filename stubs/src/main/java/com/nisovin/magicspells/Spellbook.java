// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** A player's known spells and the item types bound to them, kept in spellbooks/NAME.txt (line: spell[:ITEM,ITEM]). */
public class Spellbook {
	private final File file;
	private final Map<Spell, Set<String>> spells = new LinkedHashMap<>();

	Spellbook(File file) {
		this.file = file;
		if (!file.exists()) return;
		try {
			for (String line : Files.readAllLines(file.toPath())) {
				String[] part = line.split(":", 2);
				Spell spell = MagicSpells.getSpellByInternalName(part[0].trim());
				if (spell == null) continue;
				Set<String> items = new TreeSet<>();
				if (part.length > 1 && !part[1].isEmpty()) items.addAll(List.of(part[1].split(",")));
				spells.put(spell, items);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public boolean hasSpell(Spell spell) { return spell != null && spells.containsKey(spell); }

	public Collection<Spell> getSpells() { return spells.keySet(); }

	public void addSpell(Spell spell) {
		if (spells.putIfAbsent(spell, new TreeSet<>()) == null) save();
	}

	/** A known spell by in-game name, or null. */
	public Spell getSpellByName(String name) {
		for (Spell spell : spells.keySet()) {
			if (spell.getInGameName().equalsIgnoreCase(name)) return spell;
		}
		return null;
	}

	public void bind(Spell spell, String item) {
		spells.get(spell).add(item);
		save();
	}

	/** Unbinds every spell from the item type; returns the spells that were bound to it. */
	public List<Spell> unbind(String item) {
		List<Spell> unbound = new ArrayList<>();
		spells.forEach((spell, items) -> { if (items.remove(item)) unbound.add(spell); });
		save();
		return unbound;
	}

	public Set<String> getBoundItems(Spell spell) { return spells.get(spell); }

	private void save() {
		List<String> lines = new ArrayList<>();
		spells.forEach((spell, items) -> lines.add(spell.getInternalName() + (items.isEmpty() ? "" : ":" + String.join(",", items))));
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), lines);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
