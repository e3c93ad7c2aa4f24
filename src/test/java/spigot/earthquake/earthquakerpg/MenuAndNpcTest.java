/*
 * Checks the /menu buttons, turning in finished quests from the quest menu, the menu opened by
 * sneaking and interacting with another player, and NPC talk and NPC quest menus, all through
 * console lines and their printed output. guide and slot find menu entries by matching the item
 * lines the server prints, [slot] MATERIAL x1 "name", and return the slot number for a later click
 * line. Tests that change quests, items, npc-menu.yml or npc.yml stop the server, write the files
 * and then start a new server on the same folder. profile writes Alice's player file and must be
 * called before she joins.
 */
package spigot.earthquake.earthquakerpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** The RPG menu, the quest menu, the player menu, NPC talk and NPC quest menus. */
class MenuAndNpcTest extends ConsoleTest {

	/**
	 * Creates any missing folders, then writes the text as UTF-8, replacing the file if it exists.
	 */
	private void write(String file, String text) throws Exception {
		Path p = dir.resolve("plugins/EarthQuakeRpg/" + file);
		Files.createDirectories(p.getParent());
		Files.writeString(p, text);
	}

	/** Alice's saved profile: level, completed quests, in-progress "quest:progress" entries. */
	private void profile(int level, String completed, String... inProgress) throws Exception {
		// completed goes into its list as given, and the in-progress entries are joined with ", ".
		// For example, profile(2, "", "GoblinHunt:3", "UseScroll:0") gives level 2, an empty
		// completed list and [GoblinHunt:3, UseScroll:0]. Experience is always written as 0.0.
		write("playerdata/Alice.yml", "class: Newbie\nlevel: " + level + "\nexperience: 0.0\ncompleted_quest: ["
				+ completed + "]\ninProgress_quest: [" + String.join(", ", inProgress) + "]\n");
	}

	/** Alice right-clicks the Guide, waits for its menu, clicks the entry named item and lets the talk end. */
	private String guide(String item) {
		// The Guide's talk lines print first; 81 ticks is the wait after which its menu is
		// expected.
		String menu = run("npc Guide Alice", "tick 81");
		// The quoted name only has to end with item, so "WolfPelts" also matches "[COMPLETED]
		// WolfPelts". Passing the prefix as part of item selects the completed entry specifically.
		Matcher m = Pattern.compile("\\[(\\d+)\\] \\w+ x1 \"[^\"]*" + Pattern.quote(item) + "\"").matcher(menu);
		assertHas(menu, "[menu Alice] Guide (18 slots)");
		// If no entry matches, group throws and the test fails.
		m.find();
		// The 40 ticks let any talk that follows the click print before the output is returned.
		return menu + run("click Alice " + m.group(1), "tick 40");
	}

	private static String slot(String menu, String name) {
		// Matches only BOOK entries, the material the quest menu uses for quests in these tests.
		Matcher m = Pattern.compile("\\[(\\d+)\\] BOOK x1 \"" + name + "\"").matcher(menu);
		m.find();
		return m.group(1);
	}

	@Test
	void rpgMenuButtons() {
		// Slots checked below: 0 profile, 1 stats, 3 health, 4 mana, 5 skill point, 9 quest menu
		// and 17 close. Slot 8 is empty.
		assertHas(run("join Alice", "Alice: /menu"), "[menu Alice] RPG Menu (18 slots)", "[9] BOOK_AND_QUILL",
				"[17] COMPASS x1 \"Close\"");
		assertHas(run("click Alice 0"), "Name: Alice", "[click Alice] cancelled");
		// /menu is reopened before each button because the previous click left a different view
		// open.
		assertHas(run("Alice: /menu", "click Alice 1", "click Alice 0"), "Current STR: 1", "Current SP: 0");
		assertHas(run("click Alice 5"), "You have no skill points.", "[menu Alice] closed");
		assertHas(run("Alice: /menu", "click Alice 3"), "HP  : {", "[20/20]");
		assertHas(run("Alice: /menu", "click Alice 4"), "Mana: 100/100");
		assertHas(run("Alice: /menu", "click Alice 9"), "[menu Alice] Quest Menu (9 slots)");
		assertHas(run("Alice: /menu", "click Alice 17"), "DOOR_CLOSE", "[menu Alice] closed");
		// Clicking an empty slot must cancel the click without throwing.
		String empty = run("Alice: /menu", "click Alice 8");
		assertHas(empty, "[click Alice] cancelled");
		assertFalse(empty.contains("Exception"), empty);
	}

	@Test
	void questMenuTurnsInCompletedQuests() throws Exception {
		// GoblinHunt and WolfPelts have reached their goal of 3; UseScroll has made no progress.
		profile(2, "", "GoblinHunt:3", "WolfPelts:3", "UseScroll:0");
		String menu = run("join Alice", "Alice: /menu", "click Alice 9");
		assertHas(menu, "\"UseScroll\" | Status: In Progress", "\"GoblinHunt\" | Status: Completed | Objective: Kill 3 Goblin");
		// Clicking an unfinished quest neither messages Alice nor closes the menu.
		String useScroll = run("click Alice " + slot(menu, "UseScroll"));
		assertFalse(useScroll.contains("[to Alice]") || useScroll.contains("closed"), useScroll);
		// Turning in GoblinHunt pays its reward, then reopens the Quest Menu without that quest.
		String out = run("click Alice " + slot(menu, "GoblinHunt"));
		assertHas(out, "The Guide thanks you for hunting the goblins.", "+50.0 exp", "[sound Alice LEVEL_UP]",
				"[menu Alice] Quest Menu");
		// Only the text after the last Quest Menu header is searched, so the earlier listing does
		// not count.
		assertFalse(out.substring(out.lastIndexOf("Quest Menu")).contains("GoblinHunt"), out);
		// The WolfPelts slot is read again from the reopened menu because the removal may have
		// shifted it.
		assertHas(run("click Alice " + slot(out.substring(out.lastIndexOf("Quest Menu")), "WolfPelts")),
				"The pelts will keep the village warm.", "HP  : {");
		// Quitting saves the profile: both turned-in quests move to the completed list and
		// UseScroll stays in progress.
		run("quit Alice");
		String saved = Files.readString(dir.resolve("plugins/EarthQuakeRpg/playerdata/Alice.yml"));
		assertHas(saved, "- GoblinHunt\n- WolfPelts", "- UseScroll:0");
	}

	@Test
	void playerMenuActions() {
		// Without sneaking, interacting with another player opens no menu.
		assertFalse(run("join Alice", "join Bob", "interact Alice Bob").contains("Interactive GUI"));
		String open = "interact Alice Bob";
		assertHas(run("sneak Alice on", open), "[menu Alice] Interactive GUI (9 slots)", "\"Invite Party\"");
		assertHas(run("click Alice 0"), "Name: Bob", "[menu Alice] closed");
		assertHas(run(open, "click Alice 1"), "[to Alice] Private chat with Bob is open.");
		// Inviting from this menu first creates a party for Alice, since she has none.
		assertHas(run(open, "click Alice 2"), "Party created.", "You invited Bob to your party.",
				"[to Bob] Alice invited you to a party.");
		assertHas(run(open, "click Alice 2"), "Bob is already invited.");
		assertHas(run(open, "click Alice 8"), "[menu Alice] closed");
		// Bob's invite from the same menu is refused because Alice already leads a party.
		assertHas(run("sneak Bob on", "interact Bob Alice", "click Bob 2"), "Alice is already in a party.");
	}

	@Test
	void npcTalksOpensMenuAndCompletesTalkQuest() {
		// Two clicks on the Guide within 40 ticks start the talk only once, as the greeting count
		// below confirms.
		String talk = run("join Alice", "npc Guide Alice", "npc Guide Alice", "tick 40");
		assertHas(talk, "[to Alice] Guide: Welcome to AzurePeak, adventurer!");
		assertFalse(talk.contains("I have some work"), talk);
		// The follow-up line and the menu arrive later, after 81 ticks in total.
		talk += run("tick 41");
		assertEquals(1, talk.split("Welcome to AzurePeak").length - 1, talk);
		assertHas(talk, "Guide: I have some work for you.", "[menu Alice] Guide (18 slots)", "[1] BOOK x1 \"TalkToElder\"");
		// Slot 1 of the Guide menu holds TalkToElder.
		assertHas(run("click Alice 1", "tick 40"), "Quest taken.");
		// Talking to the Elder completes the quest at once with 30 exp, before the rest of his
		// lines.
		assertHas(run("npc Elder Alice", "tick 1"), "Elder: So the Guide sent you. Well met!", "+30.0 exp",
				"Elder: The forest has grown restless.");
		run("tick 40");
		// A finished talk quest is shown with the [COMPLETED] prefix and cannot be taken again.
		assertHas(guide("TalkToElder"), "[COMPLETED] TalkToElder", "You already completed this quest.");
	}

	@Test
	void npcMenuRequirementsTurnInsAndClickActions() throws Exception {
		// Level 1, with GoblinHunt already at 3 of 3.
		profile(1, "", "GoblinHunt:3");
		run("join Alice");
		assertHas(guide("WolfPelts"), "This quest needs level 2.");
		// 100 exp is the level-1 cap shown in the /lvl lines, so Alice reaches level 2.
		assertHas(run("earthquake class addexp Alice 100"), "LEVEL UP!");
		// At level 2, WolfPelts is still blocked until GoblinHunt is completed.
		assertHas(guide("WolfPelts"), "Complete GoblinHunt first.");
		String out = guide("GoblinHunt");
		assertHas(out, "[COMPLETED] GoblinHunt", "The Guide thanks you for hunting the goblins.", "+50.0 exp");
		assertHas(guide("TalkToElder"), "This quest is still in progress.");
		assertHas(guide("GoblinHunt"), "You already completed this quest.");
		assertHas(guide("WolfPelts"), "Quest taken.");
		assertHas(guide("FreeScroll"), "Guide: Here, take this scroll.");
		// FreeScroll puts an ExpScroll in slot 0, and WolfPelts tracks the collected pelts on the
		// sidebar.
		assertHas(run("status Alice"), "[0] PAPER x1 \"ExpScroll\"", "Collected: (0/3)");
		// The four pelts stack in slot 1; ten ticks let the sidebar mark WolfPelts completed.
		run("earthquake item give WolfPelt Alice", "earthquake item give WolfPelt Alice",
				"earthquake item give WolfPelt Alice", "earthquake item give WolfPelt Alice", "tick 10");
		assertHas(run("status Alice"), "[1] LEATHER x4 \"WolfPelt\"", "WolfPelts\n  sidebar  -COMPLETED");
		// The turn-in needs the pelts in hand, and slot 0 holds the scroll.
		assertHas(guide("[COMPLETED] WolfPelts"), "Hold the items this quest asks for.");
		run("hold Alice 1");
		// The turn-in takes exactly 3 of the 4 held pelts, leaving 1.
		assertHas(guide("[COMPLETED] WolfPelts"), "The pelts will keep the village warm.", "HP  : {");
		assertHas(run("status Alice"), "[1] LEATHER x1 \"WolfPelt\"");
	}

	@Test
	void collectTurnInNeedsTheWholeAmountInHand() throws Exception {
		// The server is stopped so the files below are in place when the next one starts.
		server.stop();
		write("items/t.yml", "Egg: {type: 344}\n");
		write("quests/extra.yml", "EggHunt: {objectives: COLLECT Egg 3, reward: ['TALK Thanks for the eggs.']}\n");
		// Adds EggHunt as the first Guide menu entry, shown with the egg's item type.
		write("npc-menu.yml", Files.readString(dir.resolve("plugins/EarthQuakeRpg/npc-menu.yml"))
				.replace("Guide:\n", "Guide:\n  EggHunt: {type: 344}\n"));
		profile(1, "", "EggHunt:0");
		server = StandInServer.start(dir.toFile(), List.of(new File("target/classes")), null);
		// 18 eggs: the full stack of 16 completes the quest, the hand holds the other 2
		run(("join Alice\n" + "earthquake item give Egg Alice\n".repeat(18) + "hold Alice 1").split("\n"));
		// With only 2 eggs in hand the turn-in is refused even though 18 are carried, and those 2
		// stay in place.
		String out = guide("[COMPLETED] EggHunt") + run("status Alice");
		assertHas(out, "Hold the items this quest asks for.", "[1] EGG x2 \"Egg\"");
		assertFalse(out.contains("Thanks for the eggs."), out);
		// Slot 17 of this menu has no entry, so clicking it must be cancelled without an
		// exception.
		out = run("npc Guide Alice", "tick 81", "click Alice 17");
		assertHas(out, "[menu Alice] Guide (18 slots)", "[click Alice] cancelled");
		assertFalse(out.contains("Exception"), out);
	}

	@Test
	void npcMenuClassRequirement() throws Exception {
		server.stop();
		// A CLASS requirement takes either one class or a comma-separated list.
		write("quests/extra.yml", "ForWarriors: {objectives: KILL Goblin 1, required: ['CLASS Warrior']}\n"
				+ "ForFighters: {objectives: KILL Goblin 1, required: ['CLASS Warrior,Archer']}\n");
		write("npc-menu.yml", Files.readString(dir.resolve("plugins/EarthQuakeRpg/npc-menu.yml"))
				.replace("Guide:\n", "Guide:\n  ForWarriors: {type: 340}\n  ForFighters: {type: 340}\n"));
		server = StandInServer.start(dir.toFile(), List.of(new File("target/classes")), null);
		run("join Alice");
		// A Newbie is refused both quests, with the allowed classes listed, and the menu closes.
		assertHas(guide("ForWarriors"), "This quest is for [Warrior].", "[menu Alice] closed");
		assertHas(guide("ForFighters"), "This quest is for [Warrior, Archer].", "[menu Alice] closed");
		run("quit Alice");
		// Rewriting the player file while Alice is offline makes her a Warrior on her next join.
		write("playerdata/Alice.yml", "class: Warrior\nlevel: 1\n");
		run("join Alice");
		assertHas(guide("ForWarriors") + guide("ForFighters"), "Quest taken.\n", "Quest taken.\n");
		assertEquals(2, run("Alice: /lvl").split("Kill 1 Goblin|ForWarriors|ForFighters").length - 1);
	}

	@Test
	void npcWithoutMenuAndTooManyQuests() throws Exception {
		server.stop();
		// Appends an NPC whose only action is OPEN_MENU, with no Guide-style menu entry added for
		// it.
		write("npc.yml", Files.readString(dir.resolve("plugins/EarthQuakeRpg/npc.yml"))
				+ "Stranger:\n  '1': OPEN_MENU\n");
		write("quests/extra.yml", "Q1: {objectives: KILL Goblin 9}\nQ2: {objectives: KILL Goblin 9}\n"
				+ "Q3: {objectives: KILL Goblin 9}\n");
		// Six quests are in progress, and GoblinHunt is in both lists. WolfPelts must then be
		// refused: the menu closes and the quest is neither announced nor saved.
		profile(5, "GoblinHunt", "Q1:0", "Q2:0", "Q3:0", "TalkToElder:0", "UseScroll:0", "GoblinHunt:0");
		server = StandInServer.start(dir.toFile(), List.of(new File("target/classes")), null);
		// The NPC with no menu of its own prints the generic error after its talk delay.
		assertHas(run("join Alice", "npc Stranger Alice", "tick 41"), "Error(UNKNOW) , please contact admin to fix this.");
		String out = guide("WolfPelts");
		assertHas(out, "[menu Alice] closed");
		assertFalse(out.contains("Quest taken."), out);
		run("quit Alice");
		assertFalse(Files.readString(dir.resolve("plugins/EarthQuakeRpg/playerdata/Alice.yml")).contains("WolfPelts"));
	}
}
