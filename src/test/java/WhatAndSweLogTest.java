/*
 * Tests What and SweLog. One test captures standard output while What.main runs and checks that it
 * starts with the build identification. The other test runs this class's main in a new JVM, once
 * with the debug property TRUE and once with yes. It checks that only TRUE lets a FINE record
 * reach the console, that logger() returns one instance, and that stackToString gives the
 * exception's trace.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Level;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.swe.SweLog;

/** What is in the default package, so its test is too. */
class WhatAndSweLogTest {

	@Test
	void whatPrintsItsBuildIdentification() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		What.main(null);
		// Output is restored before the assertion, so a failed check does not leave standard
		// output captured.
		System.setOut(stdout);
		assertTrue(out.toString().startsWith("@(#)/vobs/crbs/build/lm/emas/swEmbedLmU swembed jvm"));
	}

	/** Logs one record below the default level, in a JVM of its own. */
	public static void main(String[] args) {
		SweLog.logger().log(Level.FINE, "fine record");
	}

	static String logInNewJvm(String debug) throws Exception {
		// Uses the running JVM's java binary and class path, so the child finds this class and its
		// main.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dse.elnolia.cello.swe.debug=" + debug,
				"-cp", System.getProperty("java.class.path"), "WhatAndSweLogTest").redirectErrorStream(true).start();
		// Error output is merged in, so console log records are read along with standard output
		// until the child ends.
		return new String(process.getInputStream().readAllBytes());
	}

	@Test
	void debugTrueInAnyCaseSendsEveryRecordToTheConsoleAndStackToStringGivesTheTrace() throws Exception {
		assertTrue(logInNewJvm("TRUE").contains("fine record"));
		assertFalse(logInNewJvm("yes").contains("fine record"));
		assertSame(SweLog.logger(), SweLog.logger());
		String trace = SweLog.stackToString(new IllegalStateException("broken"));
		assertTrue(trace.startsWith("java.lang.IllegalStateException: broken") && trace.contains("at WhatAndSweLogTest."));
	}
}
