/*
 * Drives the plugin through console lines and checks combat damage, weapon and armour checks,
 * custom mob drops and experience, custom items, skill books and crafting results. Several tests
 * first edit or add YAML under the plugin's data folder with put, then call restart so that a new
 * server starts with the edited files. profile writes a player file that is read when the player
 * joins, so it must come before that player's join line. id pulls the numeric entity id out of
 * spawn output so that later attack lines can name the entity. The expected damage figures follow
 * the attack*100/(100+armour) pattern traced in the comments.
 */
package spigot.earthquake.earthquakerpg;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Combat, mob deaths and drops, armour, custom items, skill books, crafting. */
class CombatAndItemsTest extends ConsoleTest {

	/**
	 * Resolves a path inside the plugin's data folder, which sits below plugins/EarthQuakeRpg in
	 * the test's temporary directory.
	 */
	private Path data(String file) {
		return dir.resolve("plugins/EarthQuakeRpg/" + file);
	}

	/** Writes a data file; with from set, replaces that text in it instead. */
	private void put(String file, String from, String to) throws Exception {
		Path p = data(file);
		// Creates the parent folders first, so a file in a folder that does not exist yet, such as
		// armors or quests, can still be written.
		Files.createDirectories(p.getParent());
		// With from null, the whole file becomes to. Otherwise the file must already exist and
		// every occurrence of from is replaced, because String.replace replaces all matches. If
		// from is absent, the file is rewritten unchanged.
		Files.write(p, (from == null ? to : new String(Files.readAllBytes(p)).replace(from, to)).getBytes("UTF-8"));
	}

	/**
	 * Starts a fresh server on the same folder and the same classes path, so files written since
	 * the last start are in place and saved data on disk carries over.
	 */
	private void restart() {
		server.stop();
		server = StandInServer.start(dir.toFile(), List.of(new File("target/classes")), null);
	}

	/** A saved knight, read when the player joins. */
	private void profile(String name, String cls, int level, String quest) throws Exception {
		// Builds YAML holding class, level and an inProgress_quest list with at most one quoted
		// entry; a null quest gives an empty list. A caller can pack two entries into one string
		// by closing and reopening the quotes: "UseScroll:0', 'TokenHunt:0" yields ['UseScroll:0',
		// 'TokenHunt:0'].
		put("playerdata/" + name + ".yml", null, "class: " + cls + "\nlevel: " + level
				+ "\ninProgress_quest: [" + (quest == null ? "" : "'" + quest + "'") + "]\n");
	}

	private static String id(String spawnOutput) {
		// Takes the digits after the first "[spawn " in the output, so "[spawn 3 ..." gives "3".
		// With no match, find returns false and group throws IllegalStateException, which fails
		// the test.
		Matcher m = Pattern.compile("\\[spawn (\\d+) ").matcher(spawnOutput);
		m.find();
		return m.group(1);
	}

	/**
	 * Sends all the attack lines in one run call and returns their combined output, so a kill
	 * anywhere in the series shows up in the returned text.
	 */
	private String hit(String attacker, String target, int times) {
		List<String> lines = new ArrayList<>();
		for (int i = 0; i < times; i++)
			lines.add("attack " + attacker + " " + target);
		return run(lines.toArray(new String[0]));
	}

	@Test
	void meleeArrowAndMobDamage() throws Exception {
		// Sets both luck values in the weapon file to 0 so that no critical hit changes the fixed
		// damage figures below.
		put("weapons/weapon.yml", "luck: 20", "luck: 0");
		put("weapons/weapon.yml", "luck: 10", "luck: 0");
		restart();
		// knight attack 4 + IronSaber 6, defender armor 5: 10*100/105
		assertHas(run("join Alice op", "join Bob", "earthquake weapon give IronSaber Alice", "attack Alice Bob"),
				"damage Bob 9.52 by Alice, health 10.48/20");
		// Bob shoots from his slot 1 and the arrow is given 20 ticks to land. 3.81 is 4*100/105,
		// the same armour formula applied to the arrow.
		assertHas(run("give Bob BOW", "give Bob ARROW 5", "move Alice 0.5 64 5", "shoot Bob 1", "tick 20"),
				"damage Alice 3.81 by Arrow");
		// Goblin: attackDamage 3 + its IronSaber 6
		String goblin = id(run("Alice: /earthquake mob spawn Goblin world:1:64:5"));
		// 9*100/105 = 8.57.
		assertHas(run("attack " + goblin + " Alice"), "damage Alice 8.57 by Goblin");
		String zombie = id(run("spawn ZOMBIE 1 64 5"));
		// A zombie's 3 gives 3*100/105 = 2.86. Alice's health of 20 - 3.81 - 8.57 - 2.86 = 4.76
		// shows that the earlier hits stack.
		assertHas(run("attack " + zombie + " Alice"), "damage Alice 2.86 by Zombie", "health 4.76/20");
		String frame = id(run("spawn ITEM_FRAME 1 64 5"));
		// An item frame takes Bob's knight attack of 4 with no armour reduction.
		assertHas(run("attack Bob " + frame), "[damage Item Frame#" + frame + " 4 by Bob]");
		// a level-5 Warrior's arrow 4 + HunterBow's arrowDamage 6, armour penetration 2: 10*100/103
		profile("Cid", "Warrior", 5, null);
		assertHas(run("move Bob 9 64 9", "join Cid", "earthquake weapon give HunterBow Cid", "give Cid ARROW 5",
				"shoot Cid 1", "tick 20"), "damage Alice 9.71 by Arrow");
	}

	@Test
	void weaponChecksCritDodgeAndPenetration() throws Exception {
		put("weapons/t.yml", null, "Lucky: {type: 267, attackDamage: 1, luck: 100}\n");
		put("armors/t.yml", null, "Cap: {type: 298, dodge: 100}\n");
		restart();
		profile("Cid", "Warrior", 1, null);
		run("join Alice", "join Bob", "join Cid", "earthquake weapon give HunterBow Alice",
				"earthquake weapon give Lucky Alice", "earthquake weapon give HunterBow Cid");
		// A refused weapon still produces a damage line, with 0 damage.
		assertHas(run("attack Alice Bob"), "Newbie cannot use this weapon.", "damage Bob 0 by Alice");
		assertHas(run("attack Cid Alice"), "This weapon needs level 2.", "damage Alice 0 by Cid");
		// a Warrior's weapon list lacks DIRT; with an iron sword: 8*100/(100+5-2)
		assertHas(run("give Cid DIRT", "hold Cid 1", "attack Cid Alice"), "damage Alice 0 by Cid");
		assertHas(run("give Cid IRON_SWORD", "hold Cid 2", "attack Cid Alice"), "damage Alice 7.77 by Cid");
		// (4+1)*2 against armor 10
		assertHas(run("hold Alice 1", "attack Alice Cid"), "Critical hit!", "damage Cid 9.09 by Alice");
		// Bob wears the cap from slot 0, and closing his inventory applies it before Alice
		// attacks.
		assertHas(run("earthquake armor give Cap Bob", "wear Bob 0", "close Bob", "attack Alice Bob"),
				"Bob dodged your attack.", "You dodged the attack of Alice.", "damage Bob 0 by Alice");
	}

	@Test
	void customMobDeathDropsExpAndKillQuest() throws Exception {
		// Replaces the Goblin's drop list with named items, material:data and numeric entries, all
		// at chance 100, plus WolfPelt at chance 0. The drops expected below can then all be
		// checked, and WolfPelt is expected to be absent.
		put("mobs/mobs.yml", "['IronSaber 10', 'IronGuard 10', 'ExpScroll 30', 'BONE:0:60', '367 80']",
				"['IronSaber 100', 'IronGuard 100', 'ExpScroll 100', 'LEATHER:0:100', 'WOOL:14:100', '352 100', 'WolfPelt 0']");
		restart();
		// Starting GoblinHunt at 2 means the first kill lifts it to the 3 of 3 shown at the end.
		profile("Alice", "Newbie", 1, "GoblinHunt:2");
		run("join Alice op");
		// Seven hits are enough to kill a freshly spawned Goblin here. All the drop and exp lines
		// come from this one run.
		String out = hit("Alice", id(run("Alice: /earthquake mob spawn Goblin world:3:64:0")), 7);
		assertHas(out, "death Goblin", "+40.0 exp", "IRON_SWORD x1 \"IronSaber\"", "IRON_CHESTPLATE x1 \"IronGuard\"",
				"PAPER x1 \"ExpScroll\"", "[drop] LEATHER x1\n", "[drop] WOOL:14 x1", "[drop] BONE x1");
		// The zero-chance WolfPelt, the removed list entries and any experience-drop line must not
		// appear.
		assertFalse(out.contains("WolfPelt") || out.contains("ROTTEN_FLESH")
				|| Pattern.compile("\\[drop\\] \\d+ exp").matcher(out).find(), out);
		hit("Alice", id(run("Alice: /earthquake mob spawn Goblin world:3:64:0")), 7);
		// Two Goblin kills at 40 exp each give 80 of the 100 needed to reach level 2.
		assertHas(run("Alice: /lvl"), "GoblinHunt (3/3)", "( 80.0 / 100.0 )");
	}

	@Test
	void armourAddsStatsOnClose() throws Exception {
		// Alice, a Newbie, wears IronGuard from slot 0 and the Forest Hood from slot 1.
		run("join Alice", "earthquake armor give IronGuard Alice", "earthquake armor give &aForest_Hood Alice",
				"wear Alice 0", "wear Alice 1");
		// Stats are applied on close. The hood is refused to a Newbie, so Armor 15 is the base 5
		// seen in the damage formulas plus IronGuard's 10.
		assertHas(run("close Alice", "Alice: /lvl"), "Newbie cannot wear Forest Hood.", "Health: 20 / 24",
				"Strength: 1  Constitution: 1", "Dodge: 0%", "Armor: 15", "MagicResists: 10");
		profile("Cid", "Warrior", 1, null);
		// A level-1 Warrior passes the class check but fails the level check, so the hood again
		// adds nothing. The trailing space keeps a longer number from matching.
		assertHas(run("join Cid", "earthquake armor give &aForest_Hood Cid", "wear Cid 0", "close Cid", "Cid: /lvl"),
				"Forest Hood needs level 2.", "Dodge: 0%", "Armor: 10 ");
	}

	@Test
	void customItemRunsCommandsAndUseQuest() throws Exception {
		put("quests/t.yml", null, "TokenHunt: {objectives: USE WarriorToken 1}\n");
		// Broken has a recipe and must still appear in the item list after the restart.
		put("items/t.yml", null, "Broken: {type: 339, recipe: true, materials: ['0 0']}\n");
		restart();
		profile("Alice", "Newbie", 1, "UseScroll:0', 'TokenHunt:0");
		profile("Cid", "Warrior", 1, null);
		run("join Alice", "join Cid", "earthquake item give ExpScroll Alice", "earthquake item give WarriorToken Alice",
				"earthquake item give WarriorToken Cid");
		assertHas(run("earthquake item list", "earthquake mob list"), "Broken", "Goblin");
		// Without sneaking, a right-click does not use the scroll.
		assertFalse(run("rightclick Alice").contains("ExpScroll"));
		// Sneaking plus a right-click uses ExpScroll and removes it, as the status check below
		// confirms.
		assertHas(run("sneak Alice on", "rightclick Alice"), "+50.0 exp", "You used ExpScroll.");
		assertFalse(run("status Alice").contains("ExpScroll"));
		// UseScroll counts the use, while TokenHunt stays at 0 because no token has been used yet.
		assertHas(run("Alice: /lvl"), "UseScroll (1/1)", "TokenHunt (0/1)", "( 50.0 / 100.0 )");
		// Alice holds the token in slot 1 and is refused by class; Cid is refused by level. Both
		// tokens stay in their slots, so a refused use consumes nothing.
		assertHas(run("hold Alice 1", "rightclick Alice", "sneak Cid on", "rightclick Cid", "status Alice", "status Cid"),
				"Your class cannot use WarriorToken.", "WarriorToken needs level 2.", "[1] GOLD_NUGGET x1 \"WarriorToken\"",
				"[0] GOLD_NUGGET x1 \"WarriorToken\"");
	}

	@Test
	void skillBookTeachesOnce() throws Exception {
		// This book names a spell that does not exist, which produces the unknown-spell message
		// below.
		put("skill_books/t.yml", null, "BadBook: {spell: Nope, level: 1}\n");
		restart();
		profile("Cid", "Warrior", 1, null);
		// The two SmiteBooks stack in slot 0, so WarriorStrikeBook lands in slot 1 and BadBook in
		// slot 2.
		run("join Alice", "join Cid", "earthquake skillBook give SmiteBook Alice", "earthquake skillBook give SmiteBook Alice",
				"earthquake skillBook give WarriorStrikeBook Alice", "earthquake skillBook give BadBook Alice",
				"earthquake skillBook give WarriorStrikeBook Cid");
		// Learning consumes one book, leaving one, and appends Smite to the end of the spell list.
		assertHas(run("rightclick Alice", "status Alice"), "You learned Smite from SmiteBook.", "list, Smite]",
				"BOOK x1 \"SmiteBook\"");
		// Each refusal keeps its book, as the status lines at the end show.
		assertHas(run("rightclick Alice", "hold Alice 1", "rightclick Alice", "hold Alice 2", "rightclick Alice",
				"rightclick Cid", "status Alice", "status Cid"), "You already know Smite.",
				"Your class cannot learn Strike from WarriorStrikeBook.", "BadBook teaches an unknown spell Nope.",
				"WarriorStrikeBook needs level 2.", "BOOK x1 \"SmiteBook\"", "[2] BOOK x1 \"BadBook\"",
				"[0] BOOK x1 \"WarriorStrikeBook\"");
		// Cid's refused book leaves Strike out of his spell list.
		assertFalse(run("status Cid").contains("Strike]"));
	}

	@Test
	void craftingShowsCustomResult() throws Exception {
		// The inventory slots used by the grids are 0 for iron ingots, 1 for sticks and 2 for
		// dirt.
		run("join Alice", "give Alice IRON_INGOT 64", "give Alice STICK 4", "give Alice DIRT");
		// Each grid token is an inventory slot index, or - for an empty cell, read row by row.
		assertHas(run("craft Alice - 0 - - 0 - - 1 -"), "result: IRON_SWORD x1 \"IronSaber\"");
		assertHas(run("craft Alice 0 - 0 0 0 0 0 0 0"), "result: IRON_CHESTPLATE x1 \"IronGuard\"");
		// Dirt in place of the ingots matches no recipe.
		assertHas(run("craft Alice - 2 - - 2 - - 1 -"), "result: none");
		// a custom weapon in the top-right cell counts as its plain item
		put("weapons/weapon.yml", "HunterBow:", "GreatSaber:\n  type: 276\n  level: 1\n  attackDamage: 9\n  recipe: true\n"
				+ "  materials: ['0 0', '265 0', '267 0', '0 0', '265 0', '0 0', '0 0', '280 0', '0 0']\nHunterBow:");
		// GreatSaber is inserted in front of HunterBow with a nine-cell recipe, and the restart
		// loads it.
		restart();
		// Bob's slot 0 holds IronSaber, slot 1 the ingots and slot 2 the stick.
		run("join Bob op", "Bob: /earthquake weapon give IronSaber", "give Bob IRON_INGOT 2", "give Bob STICK 1");
		// The top-right cell takes slot 0, the custom IronSaber, which must satisfy the recipe as
		// its plain item.
		assertHas(run("craft Bob - 1 0 - 1 - - 2 -"), "result: DIAMOND_SWORD x1 \"GreatSaber\"");
	}
}
