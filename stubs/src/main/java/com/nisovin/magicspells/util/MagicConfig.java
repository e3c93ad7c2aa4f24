// Stand-in for the MagicSpells plug-in, written for EarthQuakeRpg from its calls.
package com.nisovin.magicspells.util;

import java.util.Collections;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/** The loaded spells.yml; spells read their own "spells.NAME.key" paths. */
public class MagicConfig {
	private final YamlConfiguration config;

	public MagicConfig(YamlConfiguration config) { this.config = config; }

	public String getString(String path, String def) { return config.getString(path, def); }

	public int getInt(String path, int def) { return config.getInt(path, def); }

	public Set<String> getKeys(String path) {
		ConfigurationSection section = config.getConfigurationSection(path);
		return section == null ? Collections.emptySet() : section.getKeys(false);
	}
}
