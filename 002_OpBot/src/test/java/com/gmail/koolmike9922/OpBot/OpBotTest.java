package com.gmail.koolmike9922.OpBot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.After;
import org.junit.Test;

/**
 * Each run boots a new server, so grants and players don't carry over; isOp reads the last run's
 * player.
 */
public class OpBotTest {
	private final PrintStream stdout = System.out;

	/** Starts the server with this plug-in, as the README does, and types the console lines. */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(out, true));
		org.bukkit.Server.main(new String[] { "target/classes" });
		return out.toString();
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	private static boolean isOp(String name) {
		return Bukkit.getServer().getPlayer(name).isOp();
	}

	@Test
	public void enablesAndDisables() throws Exception {
		// Exact equality: with no input, nothing but these two lines may print.
		assertEquals("[OpBot] Enabled OpBot v2.0 by ExampleDev!\n[OpBot] OpBot Disabled!\n", run());
	}

	@Test
	public void opmeAndDeopmeFollowTheGrant() throws Exception {
		String out = run("join Steve", "grantOpMe Steve", "Steve: /opme", "Steve: /deopme");
		assertTrue(out, out.contains("[OpBot] Player Steve can now Op themselves\n[Steve] You are now an Op!\n[Steve] You are no longer an Op!\n"));
		assertFalse(isOp("Steve"));

		// On a fresh server the first run's grant is gone, so the first /opme is refused.
		out = run("join Steve", "Steve: /opme", "grantOpMe Steve", "Steve: /opme", "revokeOpMe Steve", "Steve: /opme", "Steve: /deopme", "opme", "deopme");
		assertTrue(out, out.contains("[Steve] You do not have permission to Op yourself!\n[OpBot] Player Steve can now Op themselves\n[Steve] You are now an Op!\n"
				+ "[OpBot] Player Steve can no longer Op themselves\n[Steve] You do not have permission to Op yourself!\n"
				+ "[Steve] Why would you De-Op yourself if you don't have permision to Op yourself?\n"
				+ "You can't Op the console :P\nYou can't De-Op the console :P\n"));
		// Revoking the grant doesn't de-op: Steve stays op, yet his /deopme is refused.
		assertTrue(isOp("Steve"));
	}

	@Test
	public void grantAndRevokeRefuseWrongCallers() throws Exception {
		String out = run("join Steve", "Steve: /grantOpMe Steve", "Steve: /revokeOpMe Steve", "grantOpMe", "revokeOpMe Steve Alex", "grantOpMe Nobody", "Steve: /opme");
		// Steve's last /opme is still refused, so none of the rejected calls granted anything.
		assertTrue(out, out.contains("[Steve] This command can only be executed from the console\n[Steve] This command can only be executed from the console\n"
				+ "[OpBot] 0 is an invalid number of arguments\n/grantOpMe <player>\n"
				+ "[OpBot] 2 is an invalid number of arguments\n/revokeOpMe <player>\n"
				+ "[OpBot] Player Nobody is not online\n[Steve] You do not have permission to Op yourself!\n"));
	}
}
