/*
 * Drives players through ConsoleTest scripts and checks both the transcript and the yml saves
 * under playerdata. Many tests seed a save before join so the player starts at a chosen class,
 * level, experience or set of attributes. Other tests read the file back after quit. The checked
 * numbers follow the shipped classes: a Newbie starts with 20 health, 100 mana and one skill
 * point, needs 100 exp a level, and stops at level 3.
 */
package spigot.earthquake.earthquakerpg;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** A player's character: joining, the sidebar, /level, /hp, /stat, experience and class skills. */
class CharacterTest extends ConsoleTest {

	private Path data(String name) {
		return dir.resolve("plugins/EarthQuakeRpg/playerdata/" + name + ".yml");
	}

	/**
	 * Creates playerdata first, because the folder may not exist before any player has joined.
	 */
	private void save(String name, String yaml) throws Exception {
		Files.createDirectories(data(name).getParent());
		Files.writeString(data(name), yaml);
	}

	/**
	 * Gives n copies of the line joined by newlines, with trim dropping the last one. Callers
	 * split the result on newlines to get n commands.
	 */
	private static String times(int n, String line) {
		return (line + "\n").repeat(n).trim();
	}

	@Test
	void joinAndQuitKeepTheCharacter() throws Exception {
		assertHas(run("join Alice", "status Alice", "Alice: /lvl"), "(scale 20)",
				"spells [bind, unbind, list], exp bar locked", "Class: Newbie  Level: 1 ( 0.0 / 100.0 )",
				"SKillPoint: 1");
		assertHas(run("earthquake class addexp Alice 100", "earthquake class addexp Alice 100",
				"earthquake class set Alice Warrior", "earthquake class addexp Alice 30", "Alice: /stat str", "quit Alice"),
				"You are now Warrior");
		String file = Files.readString(data("Alice"));
		// Two grants of 100 exp bring the Newbie to level 3, its top, before the class change. The
		// change restarts at level 1 holding only the 30 exp granted after it and records Newbie
		// as a previous class.
		assertHas(file, "class: Warrior", "level: 1", "experience: 30.0", "strength: 1", "constitution: 0", "AP: 0",
				"skillPoint: 3", "dodge: 0", "completed_quest: []", "inProgress_quest: []", "previousClass:\n- Newbie");
		assertHas(run("join Alice", "Alice: /lvl"), "Class: Warrior  Level: 1 ( 30.0 / 200.0 )", "Strength: 1",
				"SKillPoint: 3", "Health: 20 / 30");
		run("quit Alice");
		assertHas(Files.readString(data("Alice")), "previousClass:\n- Newbie", "experience: 30.0");
	}

	@Test
	void sidebarShowsHealthManaAndQuests() throws Exception {
		save("Alice", "class: Newbie\nlevel: 1\ninProgress_quest: ['GoblinHunt:1', 'TalkToElder:0', 'WolfPelts:3']\n");
		String out = run("join Alice", "join Bob", "tick 10", "status Alice", "status Bob");
		assertHas(out, "[bar Alice]  Mana  :[", "]100/100", "sidebar AzurePeak", "sidebar [Health] : 20",
				"sidebar [Mana] : 100", "sidebar GoblinHunt\n  sidebar  -Killed: (1/3)",
				"sidebar TalkToElder\n  sidebar  -Talk to Elder", "sidebar WolfPelts\n  sidebar  -COMPLETED",
				"[status Bob]", "sidebar No quest.");
		assertFalse(out.substring(out.indexOf("[status Alice]"), out.indexOf("[status Bob]")).contains("No quest."));
		// the quests survive quitting and joining again
		assertHas(run("quit Alice", "join Alice", "tick 10", "status Alice"), "sidebar  -Killed: (1/3)");
	}

	@Test
	void levelShowsSheets() throws Exception {
		save("Alice", "class: Newbie\nlevel: 2\nexperience: 5.0\ninProgress_quest: ['GoblinHunt:1', 'TalkToElder:0']\n");
		save("Bob", "class: Warrior\nlevel: 11\nattribute:\n  constitution: 2\n  skillPoint: 4\n");
		run("join Alice", "join Bob");
		String own = run("Alice: /lvl");
		assertHas(own, "In Progress Quest", " - GoblinHunt (1/3)", " - TalkToElder\n", "Name: Alice",
				"Class: Newbie  Level: 2 ( 5.0 / 100.0 )", "Health: 20 / 22  Mana: 100 / 110",
				"Strength: 0  Constitution: 0", "Armor: 5          ArmorPenetration: 0");
		// In the player's own sheet the quest list comes before the name line.
		assertFalse(own.indexOf("GoblinHunt") > own.indexOf("Name: Alice"), own);
		// Warrior "200 10 100": level 11 is past the first step of 10 levels
		String other = run("Alice: /level Bob");
		assertHas(other, "Name: Bob", "Class: Warrior  Level: 11 ( 0.0 / 300.0 )", "Health: 20 / 62",
				"SKillPoint: 4", "Constitution: 2", "Armor: 10          ArmorPenetration: 2");
		assertFalse(other.contains("In Progress"), other);
		assertHas(run("Bob: /level Nobody"), "Nobody is offline.");
		String console = run("level", "lvl Alice");
		// From the console both commands answer with usage and no sheet, even when a player name
		// is given.
		assertHas(console, "[to CONSOLE] /level [player]", "[to CONSOLE] /lvl [player]");
		assertFalse(console.contains("Name:"), console);
	}

	@Test
	void hpShowsTheHealthBar() {
		String out = run("join Alice", "join Bob", "Alice: /hp", "attack Bob Alice", "Alice: /hp");
		String bar = "{" + "=".repeat(35) + "}";
		assertHas(out, "[to Alice]  HP  : " + bar + " [20/20]", "health 16.", "[to Alice]  HP  : " + bar + " [16/20]");
		assertFalse(out.contains("[to Alice] /hp"), out);
	}

	@Test
	void statSpendsSkillPoints() throws Exception {
		save("Alice", "class: Newbie\nlevel: 3\nattribute:\n  skillPoint: 7\n");
		run("join Alice");
		// Level 3 gives 20 + 2 × 2 = 24 max health, and one constitution point raises it to 25.
		assertHas(run("Alice: /stat con", "status Alice"), "Constitution is now 1.", "health 20/25");
		assertHas(run("Alice: /stat str", "Alice: /stat dex", "Alice: /stat inte", "Alice: /stat ap", "Alice: /stat mp"),
				"Strength is now 1.", "Dexterity is now 1.", "Intelligence is now 1.", "Armor penetration point added.",
				"Magic penetration point added.");
		// Seven points less the six spent on con, str, dex, inte, ap and mp leaves one.
		assertHas(run("Alice: /lvl"), "SKillPoint: 1", "Strength: 1  Constitution: 1", "Dexterity: 1  Intelligence: 1",
				"AP: 1          MP: 1", "ArmorPenetration: 1", "MagicPenetration: 1");
		// an unknown attribute spends nothing
		assertHas(run("Alice: /stat luck", "Alice: /stat", "Alice: /lvl"), "/stat (str/con/dex/inte) -  To add stat",
				"SKillPoint: 1");
		// The first con uses the last point. The second finds none and changes nothing.
		String none = run("Alice: /stat con", "Alice: /stat con", "Alice: /lvl");
		assertHas(none, "Constitution is now 2.", "You have no skill points.", "Constitution: 2", "SKillPoint: 0");
		assertFalse(none.contains("Constitution is now 3."), none);
	}

	@Test
	void wornBonusIsNotSpentOrSavedAsBase() throws Exception {
		save("Alice", "class: Newbie\nlevel: 3\nattribute:\n  skillPoint: 2\n");
		run("join Alice", "earthquake armor give IronGuard Alice", "wear Alice 0", "close Alice");
		assertHas(run("Alice: /stat str"), "Strength is now 2.");
		// The menu shows 3, above the 2 later found in the file, so the worn piece's bonus sits on
		// top of the stored value.
		assertHas(run("Alice: /menu", "click Alice 1", "click Alice 0"), "Current STR: 3");
		run("quit Alice");
		assertHas(Files.readString(data("Alice")), "strength: 2");
		assertHas(run("join Alice", "close Alice", "Alice: /lvl"), "Strength: 3  Constitution: 1");
	}

	@Test
	void experienceLevelsUpAndIsLostOnDeath() {
		assertFalse(run("join Alice", "earthquake class addexp Alice 99").contains("LEVEL UP"));
		// 99 exp stays below Newbie's 100. One more point reaches it, resetting exp to 0.0 and
		// bringing the skill points to two.
		assertHas(run("earthquake class addexp Alice 1", "Alice: /lvl"), "LEVEL UP! You gained a skill point.",
				"[sound Alice SUCCESSFUL_HIT]", "+1.0 exp", "Level: 2 ( 0.0 / 100.0 )", "SKillPoint: 2");
		run("earthquake class addexp Alice 40", "earthquake mob spawn OrcChief world:1:64:1");
		// Twenty attacks from Alice kill entity 2, the OrcChief, with no exp given for it.
		String orc = run(times(20, "attack Alice 2").split("\n"));
		assertHas(orc, "[death OrcChief#2 killed by Alice]", "The level gap to this mob is too big, no exp.");
		assertFalse(orc.contains(" exp\n"), orc);
		run("Alice: /stat con", "earthquake mob spawn Goblin world:1:64:1");
		// Alice held 40 exp at level 2. Death takes 10, leaving 30.
		assertHas(run("attack 3 Alice", "attack 3 Alice", "attack 3 Alice", "Alice: /lvl"), "[death Alice]",
				"You died and lost 10.0 exp.", "Level: 2 ( 30.0 / 100.0 )");
		// the knight's regen (Newbie 1 + constitution 1 x 0.1), not the amount asked
		assertHas(run("attack 3 Alice", "regain Alice 5"), "[regain Alice 1.1, health ");
	}

	@Test
	void levelRulesAndStoredFallbacks() throws Exception {
		save("Carl", "class: Newbie\nlevel: 3\n");
		save("Dana", "class: Newbie\nlevel: 1\npreviousClass: [Newbie]\n");
		save("Eve", "class: Ghost\nlevel: 2\nexperience: 5.0\n");
		run("join Carl", "join Dana", "join Eve");
		// max level: no further level, whatever the experience
		String carl = run("earthquake class addexp Carl 500", "Carl: /lvl");
		// Level 3 is Newbie's top, so all 500 exp is kept but never turns into a level or a point.
		assertHas(carl, "Level: 3 ( 500.0 / 100.0 )", "SKillPoint: 0");
		assertFalse(carl.contains("LEVEL UP"), carl);
		// a level in a class already finished gives no skill point; excess exp is dropped
		assertHas(run("earthquake class addexp Dana 150", "Dana: /lvl"), "LEVEL UP!", "Level: 2 ( 0.0 / 100.0 )",
				"SKillPoint: 0");
		// an unknown class falls back to the default one; a death below the loss clamps exp at 0
		run("earthquake mob spawn Goblin world:1:64:1");
		assertHas(run("Eve: /lvl", "attack 4 Eve", "attack 4 Eve", "attack 4 Eve", "Eve: /lvl"),
				"Class: Newbie  Level: 2 ( 5.0 / 100.0 )", "You died and lost 10.0 exp.", "Level: 2 ( 0.0 / 100.0 )");
	}

	@Test
	void onlyClassSkillsCastForNonOps() throws Exception {
		save("Alice", "class: Warrior\nlevel: 1\n");
		save("Bob", "class: Warrior\nlevel: 1\n");
		run("join Alice", "join Bob op", "cast teach Alice FlameBall", "cast teach Alice Rampage", "cast teach Alice IcePace",
				"cast teach Bob IcePace");
		// Mana stays at the full 80 after FlameBall, while Rampage below takes it from 80 to 60.
		assertHas(run("Alice: /cast FlameBall", "status Alice"), "mana 80/80");
		// DIG_STONE marks the IcePace effect, and Alice, a non-op Warrior, must not produce it.
		assertFalse(run("Alice: /cast IcePace").contains("DIG_STONE"));
		assertHas(run("Alice: /cast Rampage", "status Alice"), "Rampage has been active!", "mana 60/80");
		// an operator casts outside the class's list too (IcePace is no Warrior skill)
		assertHas(run("Bob: /cast IcePace"), "DIG_STONE");
	}
}
