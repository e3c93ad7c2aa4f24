/*
 * Teaches each skill with a cast teach line, casts it through /cast, and checks the printed
 * effects, damage, healing, buffs and their expiry, mana and cooldown, and party sparing. cast
 * joins Alice and Bob, moves Bob, teaches the spell, then runs the setup lines, the cast and the
 * after lines in one call, turning ';' into line breaks. Entity ids follow from that order: Alice
 * is 1, Bob 2 and the first spawn 3. SKILLS gives each name with its mana cost and cooldown for
 * the mana test, and count gives exact occurrence counts for effects repeated over many ticks.
 */
package spigot.earthquake.earthquakerpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** The 17 skills cast with /cast by a Newbie knight (Alice; Bob, id 2, stands at -3,64,-3; the first spawn is id 3), and stun. */
class SkillsTest extends ConsoleTest {

	/**
	 * Alice creates a party and Bob joins it. The trailing ';' lets setup lines follow directly.
	 */
	private static final String PARTY = "Alice: /party create;Alice: /party invite Bob;Bob: /party accept Alice;";
	/**
	 * Each row is name, mana cost and cooldown in seconds. Smite, for example, costs 15 of 100
	 * mana, leaving 85, and can be cast again after 4 s.
	 */
	private static final String[][] SKILLS = { { "ExplosiveShot", "20", "5" }, { "TornadoShot", "20", "5" },
			{ "Smite", "15", "4" }, { "FlameBall", "15", "3" }, { "Earthquake", "25", "6" }, { "BlueHeal", "15", "4" },
			{ "FireAura", "25", "8" }, { "Rampage", "20", "10" }, { "ThunderShock", "25", "6" }, { "ShinyStar", "30", "10" },
			{ "Strike", "10", "3" }, { "Pray", "20", "8" }, { "snowBall", "5", "1" }, { "Dash", "15", "4" },
			{ "Shield", "20", "10" }, { "Dodge", "15", "8" } };

	/** Alice and Bob join, Alice learns the spell; the setup lines, her cast, then the after lines (';' between lines). */
	private String cast(String spell, String setup, String after) {
		// Every ';' in setup and after becomes a line break, so one string carries many lines; an
		// empty setup or after gives a blank line.
		return run(("join Alice;join Bob;move Bob -3 64 -3;cast teach Alice " + spell + ";" + setup + ";Alice: /cast " + spell + ";" + after)
				.replace(';', '\n'));
	}

	/**
	 * Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
	 * counts: "a,b," split on "," gives 3 pieces, which is 2 matches.
	 */
	private static int count(String out, String s) { return out.split(java.util.regex.Pattern.quote(s), -1).length - 1; }

	@Test
	void explosiveShotLaunchesACreeperThatHitsWithSkillDamageAndStuns() {
		String out = cast("ExplosiveShot", "give Alice BOW;spawn ZOMBIE 0.5 64 9;earthquake weapon give HunterBow Bob;move Bob 20 64 20",
				"shoot Alice;attack Bob 5;attack 5 3;attack 5 Alice;entities");
		// Bob's hit retargets the creeper to him, never to its shooter; one blast spares the shooter too
		assertHas(out, "ExplosiveShot has been active!", "[spawn 5 CREEPER", "[damage Creeper#5 0 by Bob", "target Bob",
				"[damage Zombie#3 11, health 9/20]", "[damage Alice 0 by Creeper#5", "SLOW:255");
		// The bow shot launches a creeper instead of an arrow.
		assertFalse(out.contains("[launch Alice ARROW]"), out);
	}

	@Test
	void tornadoShotDamagesAlongItsPathAndEnds() {
		// A yaw of -90 faces +x, where the zombie stands in the tornado's path.
		String out = cast("TornadoShot", "give Alice BOW;look Alice -90 0;spawn ZOMBIE 5 64 0.5", "shoot Alice;tick 80");
		assertHas(out, "[damage Zombie#3 7.8 by Alice, health 12.2/20]", "[effect LARGE_SMOKE at 30.5,65,0.5]");
		// 60 smoke effects in 80 ticks, the last at 30.5, show that the tornado stops on its own.
		assertEquals(60, count(out, "LARGE_SMOKE"));
		assertFalse(out.contains("[launch Alice ARROW]"), out);
	}

	@Test
	void smiteStrikesLightningAndDamagesThreeTicksLater() {
		// Two ticks after the cast only the lightning has appeared; the damage comes on the third
		// tick.
		String out = cast("Smite", "spawn ZOMBIE 0.5 64 4", "tick 2");
		assertHas(out, "[lightning at 0.5,64,4]");
		assertFalse(out.contains("[damage"), out);
		assertHas(run("tick 1"), "[damage Zombie#3 13, health 7/20]");
	}

	@Test
	void dashMovesBehindTheTargetAndDamagesIt() {
		assertHas(cast("Dash", "spawn ZOMBIE 0.5 64 5", ""), "[teleport Alice to 0,64,3]", "[damage Zombie#3 6.8, health 13.2/20]");
	}

	@Test
	void blueHealHealsThePlayerLookedAt() {
		// Three hits take Bob to 20 - 3 x 3.81 = 8.57, and the heal adds 10.
		String out = cast("BlueHeal", "move Bob 0.5 64 3;attack Alice Bob;attack Alice Bob;attack Alice Bob", "status Bob");
		assertHas(out, "health 8.57/20", "[status Bob] health 18.57/20");
	}

	@Test
	void flameBallHitsAndBurnsEveryTwentyTicks() {
		String out = cast("FlameBall", "spawn ZOMBIE 0.5 64 6", "tick 45");
		// Health falls by 6 at a time, from 8 to 2, until the zombie dies within the 45 ticks.
		assertHas(out, "[hit Zombie#3 by Fireball", "[damage Zombie#3 6 by Alice, health 8/20]", "health 2/20", "[death Zombie#3");
	}

	@Test
	void snowBallHitDealsSkillDamage() {
		assertHas(cast("snowBall", "spawn ZOMBIE 0.5 64 6", "tick 5"), "[hit Zombie#3 by Snowball", "[damage Zombie#3 3, health 17/20]");
	}

	@Test
	void earthquakeHitsOneNearbyEntityPerTenTicksAndSparesTheParty() {
		// Bob is in Alice's party and stands beside her. Zombies 3 and 4 are near, while zombie 5
		// at 5,64,5 is out of reach.
		String out = cast("Earthquake", PARTY + "move Bob 1 64 1;spawn ZOMBIE 2 64 0.5;spawn ZOMBIE 0.5 64 2.5;spawn ZOMBIE 5 64 5",
				"tick 11;entities");
		// After 11 ticks one zombie has been hit and stunned; the stun shows as SLOW with
		// amplifier 255 in the entity list.
		assertHas(out, "[effect EXPLOSION_HUGE at 1,64,1]", "[damage Zombie#3 7 by Alice, health 13/20]", "SLOW:255");
		assertFalse(out.contains("Zombie#4") || out.contains("[damage Bob"), out);
		// Forty more ticks bring the next hit, on zombie 4, and zombie 5 stays untouched.
		out = run("tick 40");
		assertHas(out, "[damage Zombie#4 7 by Alice");
		assertFalse(out.contains("Zombie#5"), out);
	}

	@Test
	void earthquakeDamagesAPlayerBeforeStunningIt() {
		// Bob is not in a party, so he is hit: 7*100/105 = 6.67.
		assertHas(cast("Earthquake", "move Bob 1 64 1", "tick 11"), "[damage Bob 6.67 by Alice");
	}

	@Test
	void fireAuraBurnsAroundTheCasterEachTickSparingThePartyThenEnds() {
		String out = cast("FireAura", PARTY + "move Bob 1 64 1;spawn ZOMBIE 2 64 0.5", "tick 2");
		// Two ticks give two hits of 3 each, taking the zombie from 20 to 17 to 14.
		assertHas(out, "[damage Zombie#3 3 by Alice, health 17/20]", "[damage Zombie#3 3 by Alice, health 14/20]");
		assertFalse(out.contains("[damage Alice") || out.contains("[damage Bob"), out);
		// The 98 flame effects over the next 200 ticks show that the aura ends.
		assertEquals(98, count(run("tick 200"), "FLAME"));
	}

	@Test
	void thunderShockStrikesFiveTimesAheadAndEnds() {
		String out = cast("ThunderShock", "look Alice -90 0;spawn ZOMBIE 4 64 0.5", "tick 100");
		// Five strikes, 5.5 blocks apart, from x 3.5 to x 25.5.
		assertHas(out, "[lightning at 3.5,64,0.5]", "[damage Zombie#3 7.8 by Alice", "[lightning at 25.5,64,0.5]");
		assertEquals(5, count(out, "lightning"));
	}

	@Test
	void prayHealsPlayersAroundUpToMaxAndEnds() {
		// Two of Bob's hits leave Alice at 20 - 2 x 3.81 = 12.38, and a tick later the prayer
		// heals 6, to 18.38.
		String out = cast("Pray", "attack Bob Alice;attack Bob Alice", "tick 1;status Alice;tick 300");
		assertHas(out, "health 12.38/20", "[status Alice] health 18.38/20", "mana 83/100");
		assertFalse(out.contains("exception"), out);
		// Six particle bursts in all before the prayer ends.
		assertEquals(6, count(out, "HAPPY_VILLAGER"));
	}

	@Test
	void icePaceDamagesWhatItReachesAndEnds() {
		// IcePace travels along +x as far as 120.5, leaving 241 break effects.
		String out = cast("IcePace", "look Alice -90 0;spawn ZOMBIE 3 64 0.5", "tick 300");
		assertHas(out, "[damage Zombie#3 4 by Alice, health 16/20]", "[effect SNOWBALL_BREAK at 120.5,65.5,0.5]");
		assertEquals(241, count(out, "SNOWBALL_BREAK"));
	}

	@Test
	void rampageSpeedsUpAndIgnoresAttacksUntilItWearsOff() {
		// While Rampage lasts, walk speed doubles from 0.2 to 0.4 and Bob's hit does 0. After 200
		// ticks both return to normal.
		String out = cast("Rampage", "", "status Alice;attack Bob Alice;tick 200;status Alice;attack Bob Alice");
		assertHas(out, "walk speed 0.4", "[damage Alice 0 by Bob", "Skill Rampage has worn off.", "walk speed 0.2",
				"[damage Alice 3.81 by Bob");
	}

	@Test
	void shieldRaisesSkillArmourAndRestoresItWhenItWearsOff() {
		// Closing the inventory refreshes the stats before /lvl, and Armor and MagicResists both
		// rise from 5 to 10.
		assertHas(cast("Shield", "", "close Alice;Alice: /lvl"), "Shield has been active!", "Armor: 10", "MagicResists: 10");
		assertHas(run("tick 200", "close Alice", "Alice: /lvl"), "Skill shield has worn off.", "Armor: 5", "MagicResists: 5");
	}

	@Test
	void shinyStarDoublesExpForCasterAndPartyUntilItWearsOff() {
		// Seven attacks by Alice on entity 3, the Goblin. The leading ';' is stripped before the
		// string is passed as after.
		String kill = ";attack Alice 3".repeat(7);
		String out = cast("ShinyStar", PARTY + "earthquake mob spawn Goblin world:1:64:3", kill.substring(1));
		assertHas(out, "[to Alice] You gain double exp", "[to Bob] You gain double exp", "[to Bob] +80.0 exp");
		// Bob leaves the party before the buff wears off, and loses it with the rest
		out = run(("Bob: /party leave;tick 200;earthquake mob spawn Goblin world:1:64:3" + kill.replace('3', '4')
				+ ";earthquake mob spawn Goblin world:1:64:3" + kill.replace('3', '5').replace("Alice", "Bob")).replace(';', '\n'));
		// Both players get the single 40 exp once the buff has ended.
		assertHas(out, "Shinny star has worn off.", "[to Alice] +40.0 exp", "[to Bob] +40.0 exp");
		assertFalse(out.contains("double"), out);
	}

	@Test
	void dodgeSpeedsUpAndTurnsFlyIntoALeapUntilItEnds() {
		String out = cast("Dodge", "", "status Alice;fly Alice allow;tick 200;status Alice;fly Alice allow");
		// While Dodge lasts, allowing flight does not make Alice fly.
		assertHas(out, "walk speed 0.4", "[fly Alice] not flying", "walk speed 0.2", "[fly Alice] flying");
	}

	@Test
	void stunnedPlayerIsHeldAndTakesNoDamageUntilTheStunEnds() {
		// The stunned Bob's move is undone by a teleport back to -3,64,-3.
		String out = cast("Strike", "", "attack Alice Bob;move Bob 3 64 3;attack Alice Bob;status Bob");
		assertHas(out, "[teleport Bob to -3,64,-3]", "[status Bob] health 12.38/20", "location world -3,64,-3");
		// After 60 ticks the stun is over: Bob can move and takes 3.81 damage again.
		assertHas(run("tick 60", "move Bob 3 64 3", "attack Alice Bob", "status Bob"), "[damage Bob 3.81", "location world 3,64,3");
	}

	@Test
	void castsSpendManaAndSetCooldownAndShortManaSpendsNothing() throws Exception {
		// T stands ahead of the players at the origin, so targeted skills have someone to aim at.
		StringBuilder lines = new StringBuilder("join T;move T 0.5 64 3");
		for (String[] s : SKILLS)
			lines.append(";join ").append(s[0]).append(";cast teach ").append(s[0]).append(' ').append(s[0])
					.append(String.format(";%1$s: /cast %1$s;%1$s: /mana;%1$s: /cast %1$s", s[0]));
		String out = run(lines.toString().replace(';', '\n'));
		for (String[] s : SKILLS)
			assertHas(out, "[to " + s[0] + "] Mana: " + (100 - Integer.parseInt(s[1])) + "/100",
					"[to " + s[0] + "] " + s[0] + " can be cast again in " + s[2] + " s.");
		// a class with 4 mana: every skill answers the no-mana message twice (no cooldown set) and spends nothing
		server.stop();
		Path cls = dir.resolve("plugins/EarthQuakeRpg/classes/newbie.yml");
		Files.writeString(cls, Files.readString(cls).replace("base-maxMana: 100", "base-maxMana: 4"));
		server = StandInServer.start(dir.toFile(), List.of(new File("target/classes")), null);
		lines = new StringBuilder("join Alice;join T;move T 0.5 64 3");
		for (String[] s : SKILLS)
			lines.append(";cast teach Alice ").append(s[0]).append(String.format(";Alice: /cast %1$s;Alice: /cast %1$s", s[0]));
		out = run((lines + ";Alice: /mana").replace(';', '\n'));
		// Two refusals per skill.
		assertEquals(2 * SKILLS.length, count(out, "Not enough mana."));
		assertHas(out, "Mana: 4/4");
		assertFalse(out.contains("can be cast again"), out);
	}

	@Test
	void targetedSkillsNeedATargetAndPartyMembersAreSpared() {
		// Targeted casts with nobody in sight, a heal aimed at a mob, Smite and Dash at party
		// member Bob, then an ExplosiveShot whose creeper Bob hits.
		String out = run(("join Alice;join Bob;give Alice BOW" + ";cast teach Alice Smite;cast teach Alice Dash;cast teach Alice BlueHeal"
				+ ";cast teach Alice ExplosiveShot;Alice: /cast Smite;Alice: /cast Dash;Alice: /cast BlueHeal;spawn ZOMBIE 0.5 64 -3"
				+ ";look Alice 180 0;Alice: /cast BlueHeal;look Alice 0 0;move Bob 0.5 64 4;" + PARTY + "Alice: /cast Smite;Alice: /cast Dash;tick 5"
				+ ";Alice: /cast ExplosiveShot;shoot Alice;earthquake weapon give HunterBow Bob;attack Bob 5;entities;attack 5 Bob").replace(';', '\n'));
		// The three casts made before any target exists say "No target."; the two aimed at Bob in
		// the party say "No target found."
		assertEquals(3, count(out, "[to Alice] No target."));
		assertEquals(2, count(out, "[to Alice] No target found."));
		assertHas(out, "You can't heal a mob", "[damage Bob 0 by Creeper#5, health 20/20]");
		// Bob's only damage line is the creeper's 0.
		assertEquals(1, count(out, "[damage Bob"));
		// the shooter's party is near the creeper: it targets no one
		assertFalse(out.contains("target Zombie") || out.contains("target Bob") || out.contains("target Alice"), out);
	}

}
