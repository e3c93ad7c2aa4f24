package spigot.earthquake.earthquakerpg;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in server in a fresh folder with the plug-in loaded from its plugin.yml (the
 * compiled classes), so each test drives the plug-in through console lines as a player would.
 */
public abstract class ConsoleTest {

	@TempDir
	protected Path dir;
	protected StandInServer server;

	@BeforeEach
	void startServer() {
		server = StandInServer.start(dir.toFile(), List.of(new File("target/classes")), null);
	}

	@AfterEach
	void stopServer() {
		server.stop();
	}

	/** Runs console lines and returns what they printed. */
	protected String run(String... lines) {
		return server.run(lines);
	}

	protected static void assertHas(String output, String... expected) {
		for (String e : expected) {
			assertTrue(output.contains(e), "expected \"" + e + "\" in:\n" + output);
		}
	}
}
