/*
 * Runs the plugin end to end: each test feeds a scripted session to Server.main through standard
 * input and then checks the text printed to standard output. The run helper redirects System.out
 * only while main runs, and has and count search the captured text afterwards. count treats its
 * argument as a regular expression, so callers escape brackets.
 */
package me.bradatix.plugin.muter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/** Types lines into the stand-in server, which loads Muter from plugin.yml; Al is an operator, Bob is not. */
class MuterTest {
	private static String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Every test's lines follow the same opening lines, so Al and Bob are both online and Al
		// is an operator first; when the input ends, main calls onDisable and returns.
		System.setIn(new ByteArrayInputStream(("join Al\nop Al\njoin Bob\n" + String.join("\n", lines)).getBytes()));
		System.setOut(new PrintStream(out, true));
		try {
			Server.main(new String[0]);
		} finally {
			// Restoring the console in finally keeps later output visible even if main throws.
			System.setOut(console);
		}
		return out.toString();
	}

	private static void has(String out, String... texts) {
		for (String text : texts) {
			assertTrue(out.contains(text), text + " missing from:\n" + out);
		}
	}

	private static int count(String out, String text) {
		// The limit of -1 keeps trailing empty pieces, so the piece count minus one equals the
		// match count: "aXbX" split on "X" gives "a", "b", "" and so 2, where the default limit
		// would drop the trailing "" and give 1.
		return out.split(text, -1).length - 1;
	}

	@Test
	void startAndStop() throws Exception {
		String out = run();
		assertTrue(out.startsWith("Plugin Enabled!"));
		assertTrue(out.endsWith("Plugin Disabled\n"));
	}

	@Test
	void joinGreeting() throws Exception {
		has(run(), "[Al] Welcome To My Server!", "[Bob] Welcome To My Server!");
	}

	@Test
	void muteSealsChatUntilUnmuted() throws Exception {
		// The lower-case "bob" still finds Bob because player lookup ignores case, and the second
		// /mum turns the mute off, so only "second" is broadcast.
		String out = run("Al: /mum bob", "Bob: first", "Al: /mum Bob", "Bob: second");
		has(out, "[Al] User has been muted!", "[Bob] Bob has been muted!", "[Bob] Your lips have been sealed!",
				"[Al] User has been unmuted!", "[Al] <Bob> second");
		assertFalse(out.contains("first"));
	}

	@Test
	void muteErrors() throws Exception {
		has(run("Al: /mum", "Al: /mum Zed", "Al: /mum Zed spam"), "[Al] Use proper command formulation: /mum <player> <reason>",
				"[Al] Player not found!", "[Al] Zed is not online!");
	}

	@Test
	void muteWithReasonWarnsAndHurts() throws Exception {
		has(run("Al: /mum Bob spamming chat", "Bob: hi"), "[Al] User has been muted!", "[Bob] WARNING: spamming chat",
				"Bob health 19.0", "[Bob] Your lips have been sealed!");
	}

	@Test
	void cure() throws Exception {
		has(run("Al: /cure Bob"), "Bob health 20.0", "Bob food 20", "[Al] Cured!");
	}

	@Test
	void cureErrors() throws Exception {
		String out = run("Al: /cure", "Al: /cure Bob Al", "Al: /cure Zed");
		// Both "/cure" with no arguments and "/cure Bob Al" with two arguments give the usage
		// line, while "/cure Zed" gives "not found".
		assertEquals(2, count(out, "Use proper command formulation: /cure <player>"));
		has(out, "[Al] Player not found!");
	}

	@Test
	void freezeUndoesMovesUntilUnfrozen() throws Exception {
		String out = run("Al: /freeze Bob", "move Bob 5 64 5", "Al: /freeze Bob", "move Bob 6 64 6");
		has(out, "[Al] User has been frozen!", "[Bob] You have been Frozen!", "[Al] User has been unfrozen!",
				"Bob location 6.0 64.0 6.0");
		// While Bob is frozen, the first move must never print its target or a usage line; after
		// the second /freeze, the next move lands normally.
		assertFalse(out.contains("5.0 64.0 5.0") || out.contains("Usage"));
	}

	@Test
	void help() throws Exception {
		String out = run("Al: /mumhelp");
		has(out, "[Al] awesome==Mumer created by plugindev==awesome");
		// Brackets are escaped because count matches a regular expression; five help lines start
		// with "/".
		assertEquals(5, count(out, "\\[Al\\] /"));
	}

	@Test
	void slapWarnsAndHurts() throws Exception {
		has(run("Al: /slap Bob stop that"), "[Bob] WARNING: stop that", "Bob health 19.0");
	}

	@Test
	void slapErrors() throws Exception {
		has(run("Al: /slap Bob", "Al: /slap Zed hey"), "[Al] Use proper command formulation: /slap <player> <message>",
				"[Al] Zed is not online!");
	}

	@Test
	void teleport() throws Exception {
		has(run("move Bob 5 64 5", "Al: /ts Al Bob"), "Al location 5.0 64.0 5.0", "[Al] Teleportation complete!");
	}

	@Test
	void teleportErrorsMoveNobody() throws Exception {
		String out = run("Al: /ts Bob", "Al: /ts Bob bob", "Al: /ts Bob Zed");
		has(out, "[Al] Use proper command formulation: /ts <player1> <target>", "[Al] You can't teleport to yourself!",
				"[Al] Player not found!");
		assertFalse(out.contains("location"));
	}

	@Test
	void hide() throws Exception {
		has(run("Al: /mhide"), "Bob no longer sees Al", "[Al] You are now invisibe!");
	}

	@Test
	void permissionsRefuseNonOperators() throws Exception {
		String out = run("Bob: /mum Al", "Bob: /cure Al", "Bob: /freeze Al", "Bob: /mumhelp", "Bob: /slap Al hey",
				"Bob: /ts Al Bob", "Bob: /mhide", "console: /cure Bob");
		assertEquals(7, count(out, "\\[Bob\\] No permission"));
		has(out, "[console] Only players can use this command!");
		// If any of the refused commands had acted on Al, a line such as "Al health" or "Al
		// location" would contain "Al ".
		assertFalse(out.contains("Al "));
	}
}
