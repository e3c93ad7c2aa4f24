/*
 * Covers the /party subcommands and their messages, the rule that party members cannot damage each
 * other, how kill exp is split within a party, and the Party view reached from /menu. party makes
 * Alice the leader, sends every invite before any accept, and returns only the accept output, so
 * tests can check who joined and who was refused. killGoblin spawns a Goblin at the world origin
 * and attacks until a death line appears. Each message is checked with its recipient shown as [to
 * Name].
 */
package spigot.earthquake.earthquakerpg;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** /party, party PvP protection, party exp share and the party menu of /menu. */
class PartyTest extends ConsoleTest {

	/** Alice leads a party with the given players in it. */
	private String party(String... members) {
		// Alice must have a party before any invite, since invites from a player with no party are
		// refused.
		run("join Alice", "Alice: /party create");
		// Each member joins and is invited in turn; the accepts come later, so all invitations are
		// pending at once.
		for (String m : members) run("join " + m, "Alice: /party invite " + m);
		StringBuilder out = new StringBuilder();
		// Only the accept output is collected; the join and invite output is dropped.
		for (String m : members) out.append(run(m + ": /party accept Alice"));
		return out.toString();
	}

	@Test
	void partyCommand() {
		assertHas(run("join Alice", "join Bob", "Alice: /party create"), "[to Alice] Party created.");
		assertHas(run("Alice: /party invite Bob"), "[to Alice] You invited Bob to your party.",
				"[to Bob] Alice invited you to a party. /party accept Alice");
		assertHas(run("Bob: /party accept Alice"), "[to Bob] You joined the party.", "[to Alice] Bob joined the party.");
		assertHas(run("Bob: /party info"), "-->[Leader]Alice", "--> Bob");
		assertHas(run("Alice: /party kick Bob"), "[to Alice] You kicked Bob from the party.",
				"[to Bob] Alice kicked you from the party.");
		assertHas(run("Alice: /party info"), "-->[Leader]Alice");
		assertFalse(run("Alice: /party info").contains("Bob"));
	}

	@Test
	void invitationAnswers() {
		run("join Alice", "join Bob", "join Carl", "join Dan");
		// An invite sent before creating a party is refused.
		assertHas(run("Alice: /party invite Bob"), "[to Alice] You have no party. /party create");
		run("Alice: /party create", "Carl: /party create");
		assertHas(run("Alice: /party create"), "[to Alice] You are already in a party.");
		// Zed is not an online player.
		assertHas(run("Alice: /party invite Zed"), "[to Alice] Unknow player");
		// Carl leads his own party, so he cannot be invited.
		assertHas(run("Alice: /party invite Carl"), "[to Alice] Carl is already in a party.");
		assertHas(run("Alice: /party invite Bob", "Alice: /party invite Bob"), "[to Alice] Bob is already invited.");
		// Dan was never invited.
		assertHas(run("Dan: /party accept Alice"), "[to Dan] Alice has not invited you.");
		assertHas(run("Bob: /party decline Alice"), "[to Bob] You declined the invitation.");
		// A declined invitation is removed, so accepting it afterwards fails.
		assertHas(run("Bob: /party accept Alice"), "[to Bob] Alice has not invited you.");
		// Dan is online but leads no party.
		assertHas(run("Bob: /party decline Dan"), "[to Bob] Dan has no party.");
		assertHas(run("Bob: /party accept Zed"), "[to Bob] Zed has no party.");
		assertHas(run("Bob: /party decline Zed"), "[to Bob] Zed has no party.");
		run("Alice: /party invite Bob", "Bob: /party accept Alice");
		// Bob is now a member, not the leader.
		assertHas(run("Bob: /party invite Dan"), "[to Bob] Only the party leader can invite.");
	}

	@Test
	void seventhMemberIsRefused() {
		// B to F join, making six with Alice; G would be the seventh and is refused.
		String out = party("B", "C", "D", "E", "F", "G");
		assertHas(out, "[to F] You joined the party.", "[to G] That party is full.");
		assertFalse(run("Alice: /party info").contains("--> G"));
	}

	@Test
	void leaveKickAndHelp() {
		party("Bob", "Carl");
		run("join Dan");
		assertHas(run("Bob: /party kick Carl"), "[to Bob] Only the party leader can kick.");
		assertHas(run("Alice: /party kick Dan"), "[to Alice] You are not in a party.");
		// Leaving is announced both to the member who leaves and to the members who remain.
		assertHas(run("Carl: /party leave"), "[to Alice] Carl left the party.", "[to Carl] Carl left the party.");
		assertHas(run("Carl: /party leave"), "[to Carl] You are not in a party.");
		// When the leader leaves, the whole party is disbanded for everyone in it.
		assertHas(run("Alice: /party leave"), "[to Alice] The party was disbanded.", "[to Bob] The party was disbanded.");
		assertHas(run("Bob: /party info"), "[to Bob] You are not in a party.");
		assertHas(run("Bob: /party create"), "[to Bob] Party created.");
		// Both a bare /party and an unknown subcommand print the help lines.
		for (String line : new String[] { "Bob: /party", "Bob: /party dance" })
			assertHas(run(line), "/party create - Create a party", "/party kick <player> - Kick a player in your party",
					"/party info - Show info of your party");
	}

	@Test
	void partyMembersCannotHitEachOther() {
		party("Bob");
		run("join Carl");
		// Hits between members print no damage line and leave Bob at full health.
		assertFalse(run("attack Alice Bob").contains("[damage Bob"));
		assertHas(run("status Bob"), "health 20/20");
		// Carl is outside the party and can still be hit.
		assertHas(run("attack Alice Carl"), "[damage Carl");
	}

	/** The player kills a fresh Goblin; returns what the killing blow printed. */
	private String killGoblin(String player) {
		// Reads the entity id from the first "[spawn N " in the spawn output.
		Matcher m = Pattern.compile("\\[spawn (\\d+) ").matcher(run("earthquake mob spawn Goblin world:0:64:0"));
		m.find();
		String out = "";
		// Makes up to 30 attacks and stops at the first output that contains a death line. Only
		// that last attack's output is returned, so the kill messages are in it.
		for (int i = 0; i < 30 && !out.contains("[death"); i++) out = run("attack " + player + " " + m.group(1));
		return out;
	}

	@Test
	void killExpIsSharedInParty() {
		party("Bob", "Carl");
		// Dan is online but in no party, so he receives nothing from the kill.
		run("join Dan");
		String out = killGoblin("Alice");
		// 3 members, bonusExp 1.5, Goblin exp 40: killer (0.5 x 3) x 40 / 2 = 30, each member 40 / 2 = 20.
		assertHas(out, "[death Goblin#", "[to Alice] +30.0 exp", "[to Bob] +20.0 exp", "[to Carl] +20.0 exp");
		assertFalse(out.contains("[to Dan]"));
		// Bob's level line shows the 20 exp he was given.
		assertHas(run("Bob: /lvl"), "Level: 1 ( 20.0 / 100.0 )");
		// a party of one: the killer gets the mob's plain exp
		run("Dan: /party create");
		assertHas(killGoblin("Dan"), "[to Dan] +40.0 exp");
		assertHas(run("Dan: /lvl"), "Level: 1 ( 40.0 / 100.0 )");
	}

	@Test
	void partyMenu() {
		run("join Alice", "join Bob", "join Carl", "Alice: /menu");
		String out = run("click Alice 2");
		// Slot 0 shows the player's own head, slot 18 creates a party, slot 19 leaves it and slot
		// 26 closes the view.
		assertHas(out, "[menu Alice] Party (27 slots)", "[0] SKULL_ITEM:3 x1 \"YOU\"", "[18] CHEST x1 \"Create Party\" | Click me");
		// Leaving is refused while Alice has no party.
		assertHas(run("click Alice 19"), "[to Alice] You are not in a party.");
		// The view refreshes with the leader mark, and the create button now reports that a party
		// exists.
		assertHas(run("click Alice 18"), "[to Alice] Party created.", "\"YOU[LEADER]\"", "You already have a party!");
		run("Alice: /party invite Bob", "Bob: /party accept Alice", "Alice: /party invite Carl", "Carl: /party accept Alice");
		out = run("Alice: /menu", "click Alice 2");
		assertHas(out, "[1] SKULL_ITEM:3 x1 \"Bob\"", "[RIGHT_CLICK] To kick Bob", "[2] SKULL_ITEM:3 x1 \"Carl\"");
		// Left-clicking a member's head opens a private chat; a right-click lets the leader kick
		// that member.
		assertHas(run("click Alice 1 left"), "[to Alice] Private chat with Bob is open.");
		// In Bob's view, Alice is in slot 0 and Carl in slot 2.
		assertHas(run("Bob: /menu", "click Bob 2", "click Bob 0 left", "click Bob 2 left"),
				"[to Bob] Private chat with Alice is open.", "[to Bob] Private chat with Carl is open.");
		out = run("click Alice 2 right");
		assertHas(out, "[to Alice] You kicked Carl from the party.", "[to Carl] Alice kicked you from the party.");
		// Only the view refreshed after the kick is checked for Carl.
		assertFalse(out.substring(out.lastIndexOf("Party (27 slots)")).contains("Carl"));
		assertHas(run("click Alice 26"), "[menu Alice] closed", "[click Alice] cancelled");
		// After closing, the player's own crafting view is reported as open.
		assertHas(run("status Alice"), "open Crafting");
		out = run("Bob: /menu", "click Bob 2");
		assertHas(out, "\"Alice[LEADER]\"", "[1] SKULL_ITEM:3 x1 \"Bob\"");
		// A member who is not the leader gets no kick hint.
		assertFalse(out.contains("To kick"));
		// The leader's leave button disbands the party.
		assertHas(run("Alice: /menu", "click Alice 2", "click Alice 19"), "[to Bob] The party was disbanded.");
		assertHas(run("Bob: /party info"), "[to Bob] You are not in a party.");
	}
}
