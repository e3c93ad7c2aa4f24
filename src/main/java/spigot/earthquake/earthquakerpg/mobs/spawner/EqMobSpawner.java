package spigot.earthquake.earthquakerpg.mobs.spawner;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One spawner, read from the section named after it in its file: "world", "radius", "location.x",
 * "location.z" and "spawn" (entries "<mob> <chance>"). A key not in the file gives a spawner with
 * no world, radius 0, location 0,0 and no mobs.
 */
public class EqMobSpawner {

	private String name;
	private File file;
	private String worldName;
	private int radius;
	private double x;
	private double z;
	private List<String> spawn;

	public EqMobSpawner(File file, String name) {

		this.file = file;
		this.name = name;
		FileConfiguration config = getConfig();
		this.worldName = config.getString(name + ".world");
		this.radius = config.getInt(name + ".radius");
		this.x = config.getDouble(name + ".location.x");
		this.z = config.getDouble(name + ".location.z");
		this.spawn = config.getStringList(name + ".spawn");
	}

	/**
	 * Read from the file on each call, so an edit saved through it keeps what was written to the
	 * same file since this spawner was loaded.
	 */
	public FileConfiguration getConfig() {
		return YamlConfiguration.loadConfiguration(file);
	}

	public File getFile() {
		return file;
	}

	public String getName() {
		return name;
	}

	public String getWorldName() {
		return worldName;
	}

	public void setWorldName(String worldName) {
		this.worldName = worldName;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getZ() {
		return z;
	}

	public void setZ(double z) {
		this.z = z;
	}

	public List<String> getSpawn() {
		return spawn;
	}

	public void setSpawn(List<String> spawn) {
		this.spawn = spawn;
	}
}
