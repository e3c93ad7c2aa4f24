/*
 * Drives /earthquake through ConsoleTest's script runner. Each test passes lines such as "join
 * Alice op", "Alice: /earthquake ..." or an unprefixed console command to run, then checks
 * fragments of the returned transcript. It also checks the yml files written under dir. Unprefixed
 * lines act as the console, which is why "earthquake class addexp Bob 100" works where Bob himself
 * is refused. Edits made to files by hand only show up after the matching reload subcommand.
 */
package spigot.earthquake.earthquakerpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;

/** /earthquake and its armor, weapon, skillBook, item, class, mob and spawner subcommands. */
class AdminCommandTest extends ConsoleTest {

	/**
	 * Reads the file fresh on each call, so it sees whatever the commands have written up to that
	 * point.
	 */
	private String file(String name) throws Exception {
		return new String(Files.readAllBytes(dir.resolve("plugins/EarthQuakeRpg/" + name)));
	}

	@Test
	void menuPermissionsAndReloadKeepPlayers() throws Exception {
		run("join Alice op", "join Bob");
		assertHas(run("Bob: /earthquake armor list"), "You do not have permission to use /earthquake.",
				"/earthquake [armor|weapon|skillBook|item|class|mob|spawner|reload]");
		assertHas(run("Alice: /earthquake"), "/earthquake spawner - EarthQuakeRpg spawner command");
		assertHas(run("Alice: /earthquake foo"), "/earthquake reload - Reload all config file");
		// Grants Bob 100 exp, which is one Newbie level. /stat str then spends the skill point he
		// starts with.
		run("earthquake class addexp Bob 100", "Bob: /stat str");
		assertHas(run("Alice: /earthquake reload"), "PLUGIN: EARTHQUAKERPG", "[to Alice] Reloaded.");
		// The file is read after the reload while Bob is still online, so his level 2 and strength
		// point must already be stored.
		assertHas(file("playerdata/Bob.yml"), "level: 2", "strength: 1");
		assertHas(run("Bob: /lvl"), "Level: 2", "Strength: 1");
		// each listener and task runs once after the reload, with the new managers
		String out = run("tick 20", "earthquake class addexp Bob 100", "earthquake mob spawn Goblin world:0:64:3");
		// Counting by split: the number of pieces minus one is the number of markers. String.split
		// drops trailing empty pieces, so the count holds only while the marker is not the last
		// text.
		assertEquals(2, out.split("\\[bar Bob\\]").length - 1, out);
		assertEquals(1, out.split("LEVEL UP").length - 1, out);
		// repeat followed by split yields exactly ten attack commands, because the trailing empty
		// piece is dropped.
		out = run("attack Bob 3\n".repeat(10).split("\n"));
		assertHas(out, "[death Goblin#3 killed by Bob]", "[to Bob] +40.0 exp");
		// GoblinCamp sits at X100 Z100, and a natural zombie at 105,64,105 is cancelled while the
		// camp exists. After the camp's removal the same spawn must go through, so no "cancelled"
		// may appear.
		out += run("Alice: /earthquake spawner remove GoblinCamp", "spawn ZOMBIE 105 64 105 natural", "quit Bob");
		assertFalse(out.contains("cancelled") || out.contains("Exception"), out);
		// Two grants of 100 exp from level 1 end at level 3, which is kept across the reload and
		// saved on quit.
		assertHas(file("playerdata/Bob.yml"), "level: 3");
	}

	@Test
	void itemKindsListGiveAndReload() throws Exception {
		run("join Alice op", "join Bob");
		assertHas(run("earthquake armor list", "earthquake weapon list", "earthquake item list", "earthquake skillBook list"),
				"EqArmor List : [", "IronGuard", "Forest Hood", "EqWeapon List : [", "IronSaber", "HunterBow",
				"EqItems List : [", "WolfPelt", "ExpScroll", "WarriorToken", "SkillBook List : [", "SmiteBook");
		run("Alice: /earthquake armor give IronGuard", "Alice: /earthquake armor give &aForest_Hood",
				"Alice: /earthquake weapon give IronSaber Bob", "earthquake skillBook give SmiteBook Bob",
				"earthquake item give ExpScroll Bob");
		assertHas(run("status Alice", "status Bob"), "[0] IRON_CHESTPLATE x1 \"IronGuard\" | Sturdy iron plates.",
				"[1] LEATHER_HELMET x1 \"Forest Hood\" | Woven from forest leaves.", "IRON_SWORD x1 \"IronSaber\"",
				"BOOK x1 \"SmiteBook\"", "PAPER x1 \"ExpScroll\"");
		assertHas(run("Alice: /earthquake armor give Nope", "Alice: /earthquake weapon give Nope Bob",
				"Alice: /earthquake skillBook give Nope", "Alice: /earthquake item give Nope",
				"Alice: /earthquake item give ExpScroll Carl"),
				"Unknow Armor.", "Unknow Weapon", "Unknow Skill Book.", "Unknow Item.", "Player offline");
		// Written straight to the file, so the list below must not show OakStaff until weapon
		// reload re-reads it.
		Files.write(dir.resolve("plugins/EarthQuakeRpg/weapons/weapon.yml"),
				"\nOakStaff: {type: 280, level: 1, attackDamage: 1}\n".getBytes(), StandardOpenOption.APPEND);
		assertFalse(run("earthquake weapon list").contains("OakStaff"));
		assertHas(run("earthquake weapon reload", "earthquake weapon list"), "Reloaded!", "OakStaff");
	}

	@Test
	void classSetNeedsMaxLevel() throws Exception {
		run("join Bob");
		assertHas(run("earthquake class list"), "Class List : [Warrior, Newbie]");
		// Bob is a fresh Newbie at level 1. CharacterTest reaches Newbie's top level of 3 with two
		// grants of 100 exp before set succeeds.
		assertHas(run("earthquake class set Bob Warrior"), "You must reach the max level of your class first.");
		assertHas(run("earthquake class set Bob Nope", "earthquake class set Carl Warrior", "earthquake class addexp Carl 5"),
				"Unknow Class", "Player Offline");
		assertHas(run("earthquake class reload", "earthquake class list"), "Reloaded !", "[Warrior, Newbie]");
	}

	@Test
	void mobSpawnCarriesNameHealthGearEffectsAndDisguise() throws Exception {
		run("join Alice op", "move Alice 10 64 10");
		assertHas(run("earthquake mob list"), "Goblin", "OrcChief", "ForestWolf");
		run("Alice: /earthquake mob spawn Goblin", "Alice: /earthquake mob spawn ForestWolf world:50:64:50");
		String e = run("entities");
		assertHas(e, "ZOMBIE \"Goblin\" 24/24 at 10,64,10 effects SPEED:0 equipment hand IRON_SWORD x1 \"IronSaber\"",
				"chestplate IRON_CHESTPLATE x1 \"IronGuard\"",
				"ZOMBIE \"ForestWolf\" 30/30 at 50,64,50 disguise WOLF \"ForestWolf\" effects SPEED:1, INCREASE_DAMAGE:0",
				"boots LEATHER_BOOTS x1; helmet LEATHER_HELMET x1 \"Forest Hood\"");
		assertHas(run("Alice: /earthquake mob spawn Nope", "Alice: /earthquake mob reload"), "Unknow Mob.", "Reloaded !");
		assertHas(run("Alice: /earthquake mob"), "/earthquake mob spawn <mob> world:x:y:z");
		// data values on gear; a bad type is only logged
		Files.writeString(dir.resolve("plugins/EarthQuakeRpg/mobs/t.yml"),
				"Woolly: {type: zombie, health: 20, helmet: 'WOOL:14', handItem: 'WOOL:3'}\nBlob: {type: blob}\n");
		String out = run("earthquake mob reload", "Alice: /earthquake mob spawn Woolly", "Alice: /earthquake mob spawn Blob", "entities");
		assertHas(out, "equipment hand WOOL:3 x1; helmet WOOL:14 x1", "invalid mob type:blob");
		assertFalse(out.contains("Exception"), out);
	}

	@Test
	void spawnerCommandsWriteTheFile() throws Exception {
		run("join Alice op", "move Alice 12 64 -7");
		assertHas(run("Alice: /earthquake spawner create Camp2"), "Successfully create Camp2 spawner");
		// Create stores the sender's world and X/Z (12.0, -7.0) with radius 0. The Y of 64 is not
		// kept.
		assertHas(file("spawner/spawner.yml"), "Camp2:\n  world: world\n  radius: 0\n  location:\n    x: 12.0\n    z: -7.0");
		// With an x:z argument the point comes from the text. Without one, as further down, it is
		// the sender's current X/Z.
		run("Alice: /earthquake spawner setspawn Camp2 300:400");
		assertHas(file("spawner/spawner.yml"), "x: 300.0\n    z: 400.0");
		assertHas(run("Alice: /earthquake spawner detail Camp2"), "Location : X300.0 Z400.0", "No spawn(mobs)");
		run("move Alice 5 64 6", "Alice: /earthquake spawner setspawn Camp2");
		assertHas(file("spawner/spawner.yml"), "x: 5.0\n    z: 6.0");
		assertHas(run("Alice: /earthquake spawner detail GoblinCamp", "Alice: /earthquake spawner list"),
				"Location : X100.0 Z100.0", " Goblin - rate:100%", "EqSpawner List : [", "GoblinCamp", "Camp2");
		assertHas(run("Alice: /earthquake spawner remove Camp2", "Alice: /earthquake spawner detail Camp2"),
				"Successfully remove spawn Camp2", "Unknow spawner");
		assertFalse(file("spawner/spawner.yml").contains("Camp2"));
		assertHas(run("Alice: /earthquake spawner reload", "Alice: /earthquake spawner list"), "EqSpawner List : [GoblinCamp]");
	}

	@Test
	void naturalSpawnsAreReplacedInsideRadiusOnly() {
		// 105,105 lies near GoblinCamp's X100 Z100, so the natural zombie is cancelled and a
		// 24-health Goblin stands there instead. At 500,500 the zombie spawns unchanged.
		assertHas(run("spawn ZOMBIE 105 64 105 natural"), "ZOMBIE at 105,64,105 cancelled");
		assertHas(run("spawn ZOMBIE 500 64 500 natural"), "ZOMBIE at 500,64,500]");
		run("spawn SKELETON 119 64 100");
		String e = run("entities");
		assertHas(e, "ZOMBIE \"Goblin\" 24/24 at 105,64,105", "SKELETON 20/20 at 119,64,100", "ZOMBIE 20/20 at 500,64,500");
		// Three entities: the Goblin that replaced the cancelled zombie, the skeleton spawned
		// without "natural", and the far zombie.
		assertTrue(e.contains("[entities] 3"), e);
	}
}
