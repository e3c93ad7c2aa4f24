package spigot.earthquake.earthquakerpg;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

/** Enabling copies the default files, loads them, logs the banner and starts the sidebar task. */
class StartTest extends ConsoleTest {

	@Test
	void enableCopiesDefaultsAndStartsSidebar() {
		String log = server.output();
		assertHas(log, "PLUGIN: EARTHQUAKERPG", "SERVER TYPE: SPIGOT", "DEFAULT CLASS : Newbie");
		assertFalse(log.contains("DefaultClass inproblem"), log);
		File data = dir.resolve("plugins/EarthQuakeRpg").toFile();
		for (String f : new String[] { "classes/warrior.yml", "classes/newbie.yml", "armors/armor.yml",
				"skill_books/skillBook.yml", "weapons/weapon.yml", "items/items.yml", "mobs/mobs.yml",
				"spawner/spawner.yml", "quests/quest.yml", "config.yml", "npc.yml", "npc-menu.yml" }) {
			assertTrue(new File(data, f).isFile(), f);
		}
		// Warrior and Newbie come from the two copied class files, warrior.yml and newbie.yml.
		assertHas(run("earthquake class list"), "Class List : [Warrior, Newbie]");
		assertHas(run("join Alice", "tick 10", "status Alice"), "sidebar AzurePeak", "[bar Alice]  Mana");
	}

	@Test
	void unknownDefaultClassStopsEnable() throws Exception {
		// The config is edited only after the server stops, and a new server then starts on the
		// same folder, so enabling reads the changed defaultClass.
		server.stop();
		File config = dir.resolve("plugins/EarthQuakeRpg/config.yml").toFile();
		String text = new String(java.nio.file.Files.readAllBytes(config.toPath()));
		java.nio.file.Files.write(config.toPath(), text.replace("defaultClass: Newbie", "defaultClass: Nobody").getBytes());
		server = standin.StandInServer.start(dir.toFile(), java.util.List.of(new File("target/classes")), null);
		assertHas(server.output(), "DefaultClass inproblem", "Disabling EarthQuakeRpg");
		// The same join and ticks as the first test, plus a /lvl from Alice, show that the
		// disabled plug-in neither draws a sidebar nor answers with level data.
		String out = run("join Alice", "tick 10", "status Alice", "Alice: /lvl");
		assertFalse(out.contains("sidebar AzurePeak") || out.contains("Level:"), out);
	}
}
