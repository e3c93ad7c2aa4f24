// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

/** A configuration read from and written to text (UTF-8 files). */
public abstract class FileConfiguration extends MemorySection implements Configuration {

    public abstract String saveToString();
    public abstract void loadFromString(String contents) throws InvalidConfigurationException;

    /** Writes the configuration, creating missing parent folders. */
    public void save(File file) throws IOException {
        if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
        load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        StringBuilder sb = new StringBuilder();
        try (Reader r = reader) {
            char[] buf = new char[4096];
            // Copies the text exactly as read, keeping any \r\n endings; Bukkit reads it line by
            // line and ends each line with \n.
            for (int n; (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
        }
        loadFromString(sb.toString());
    }
}
