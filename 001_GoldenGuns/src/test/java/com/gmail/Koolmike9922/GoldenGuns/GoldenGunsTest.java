package com.gmail.Koolmike9922.GoldenGuns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Test;

/**
 * Each test boots a fresh stub server and asserts on everything it printed.
 */
public class GoldenGunsTest {
	private final PrintStream stdout = System.out;

	/** Starts the server with this plug-in, as the README does, and types the console lines. */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The server reads to end of input, so run returns only after every line has run and the
		// plug-ins are disabled.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(out, true));
		org.bukkit.Server.main(new String[] { "target/classes" });
		return out.toString();
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/**
	 * Every match must lie in min..max, and at least one match must exist.
	 */
	private static void assertDamage(String out, String line, double min, double max) {
		Matcher m = Pattern.compile(line).matcher(out);
		assertTrue(out, m.find());
		do {
			double damage = Double.parseDouble(m.group(1));
			assertTrue(damage + " out of " + min + ".." + max, damage >= min && damage <= max);
		} while (m.find());
	}

	@Test
	public void enablesWithEveryGunAndDisables() throws Exception {
		String out = run();
		assertTrue(out.startsWith("[GoldenGuns] Enabled GoldenGuns v0.1 by ExampleDev!\n"));
		assertFalse(out, out.contains("Error"));
		assertTrue(out.endsWith("[GoldenGuns] GoldenGuns Disabled!\n"));
	}

	@Test
	public void ggPrintsHelpAndGunList() throws Exception {
		String out = run("gg", "gg gunList");
		assertTrue(out.contains("GoldenGuns v0.1 by ExampleDev\n==========\n=Commands=\n"));
		assertTrue(out.contains("/gg get [gun] ~ spawn gun\n/gunlist\n=Available Guns=\n"));
		assertTrue(out.contains("    ~RPG-Diamond Hoe\n"));
	}

	@Test
	public void getGivesGunsOnlyToPlayersWithPermission() throws Exception {
		String out = run("join Steve", "Steve: /gg get Sniper", "gg get Sniper");
		assertTrue(out.contains("[Steve] You do not have permission to perform this command!\n[Steve] /gg"));
		assertTrue(out.contains("Only Players can use this command!\n"));
		Player steve = Bukkit.getServer().getPlayer("Steve");
		assertNull(steve.getInventory().getItem(0));

		steve.setOp(true);
		// This calls the command directly because the run's server has already stopped, but
		// Bukkit.getServer still holds it.
		for (String gun : new String[] { "Sniper", "Launcher", "Bazooka" }) {
			((JavaPlugin) Bukkit.getServer().getPluginManager().getPlugin("GoldenGuns")).getCommand("gg").execute(steve, "gg", new String[] { "get", gun });
		}
		Inventory inv = steve.getInventory();
		assertEquals(Material.GOLD_PICKAXE, inv.getItem(0).getType());
		assertEquals("Sniper", inv.getItem(0).getItemMeta().getDisplayName());
		assertEquals(Material.DIAMOND_HOE, inv.getItem(1).getType());
		assertEquals("RPG", inv.getItem(1).getItemMeta().getDisplayName());
		// addItem merges similar stacks, so an empty slot 2 rules out a third kind of item, not a
		// second RPG.
		assertNull(inv.getItem(2));
	}

	@Test
	public void sniperReloadsFromIngotsFiresAndHits() throws Exception {
		// After tick 59 the gun is still Sniper-Reloading; one more tick finishes the reload, and
		// one ingot becomes one Sniper Ammo nugget despite two clicks.
		String out = run("join Steve", "give Steve GOLD_PICKAXE 1", "Steve: click", "give Steve GOLD_INGOT 2",
				"Steve: click", "Steve: click", "tick 59", "inv Steve", "tick 1", "inv Steve",
				"Steve: click", "inv Steve", "Steve: hit Zombie 1", "Steve: hit Zombie 1", "Steve: hit Zombie 1",
				"Steve: click", "Steve: drop 1", "tick 60", "inv Steve", "give Steve GOLD_INGOT 2", "Steve: click",
				"Steve: drop 0", "give Steve GOLD_PICKAXE 1", "Steve: click", "tick 60", "Steve: click", "inv Steve");
		assertTrue(out, out.contains("[Steve] No Ammo\n[Steve] Reloading...\n[Steve] Reloading...\n"
				+ "0 GOLD_PICKAXE 1 Sniper-Reloading\n1 GOLD_INGOT 2\n"
				+ "0 GOLD_PICKAXE 1 Sniper\n1 GOLD_INGOT 1\n2 GOLD_NUGGET 1 Sniper Ammo\n"
				+ "[Steve] Boom!\n0 GOLD_PICKAXE 1 Sniper\n1 GOLD_INGOT 1\nZombie"));
		assertTrue(Bukkit.getServer().getPlayer("Steve").getLastShot() instanceof Snowball);
		// Hits of 1 must land as 15 to 20.
		assertDamage(out, "Zombie takes (\\S+) damage", 15, 20);
		// Dropping the last ingot mid-reload yields no nugget; after a reloading gun is dropped,
		// both new ingots still become nuggets.
		assertTrue(out, out.contains("damage\n[Steve] Reloading...\n0 GOLD_PICKAXE 1 Sniper\n[Steve] Reloading...\n"
				+ "[Steve] Reloading...\n[Steve] Boom!\n0 GOLD_PICKAXE 1 Sniper\n2 GOLD_NUGGET 1 Sniper Ammo\n[GoldenGuns]"));
	}

	@Test
	public void rpgReloadsFromBlocksFiresAndHits() throws Exception {
		String out = run("join Alex", "give Alex DIAMOND_HOE 1", "Alex: click", "give Alex GOLD_BLOCK 1",
				"Alex: click", "Alex: click", "tick 59", "inv Alex", "tick 1", "inv Alex",
				"Alex: click", "inv Alex", "Alex: hit Creeper 10", "Alex: hit Creeper 10", "Alex: hit Creeper 10",
				"give Alex GOLD_BLOCK 3", "Alex: click", "Alex: drop 0", "give Alex DIAMOND_HOE 1", "Alex: click", "tick 60",
				"Alex: click", "Alex: click", "Alex: click", "Alex: drop 1", "tick 60", "inv Alex");
		// One gold block gives one RPG Ammo nugget, each shot plays SMOKE with data 250, and hits
		// of 10 land as 5 to 15.
		assertTrue(out, out.contains("[Alex] No Ammo\n[Alex] Reloading...\n[Alex] Reloading...\n"
				+ "0 DIAMOND_HOE 1 RPG-Reloading\n1 GOLD_BLOCK 1\n"
				+ "0 DIAMOND_HOE 1 RPG\n1 GOLD_NUGGET 1 RPG Ammo\n"
				+ "[Alex] Boom!\n* SMOKE effect (250)\n0 DIAMOND_HOE 1 RPG\nCreeper"));
		assertTrue(Bukkit.getServer().getPlayer("Alex").getLastShot() instanceof Fireball);
		assertDamage(out, "Creeper takes (\\S+) damage", 5, 15);
		assertTrue(out, out.contains("damage\n[Alex] Reloading...\n[Alex] Reloading...\n[Alex] Boom!\n* SMOKE effect (250)\n"
				+ "[Alex] Boom!\n* SMOKE effect (250)\n[Alex] Reloading...\n0 DIAMOND_HOE 1 RPG\n[GoldenGuns]"));
	}

	@Test
	public void handgunReloadsSevenAndFindsItsAmmoPastOtherItems() throws Exception {
		String out = run("join Herobrine", "give Herobrine GOLD_SPADE 1", "Herobrine: click",
				"give Herobrine GOLD_INGOT 2", "Herobrine: click", "tick 60", "inv Herobrine",
				"Herobrine: click", "inv Herobrine", "Herobrine: hit Zombie 1", "Herobrine: hit Zombie 1",
				"join Alex", "give Alex GOLD_SPADE 1", "give Alex GOLD_NUGGET 3", "Alex: click",
				"give Alex GOLD_INGOT 1", "Alex: click", "Alex: drop 2", "tick 60", "inv Alex");
		// One ingot reloads seven Handgun Ammo nuggets in a single 60-tick reload, and a shot
		// spends one.
		assertTrue(out, out.contains("[Herobrine] No Ammo\n[Herobrine] Reloading...\n"
				+ "0 GOLD_SPADE 1 Handgun\n1 GOLD_INGOT 1\n2 GOLD_NUGGET 7 Handgun Ammo\n"
				+ "[Herobrine] Boom!\n0 GOLD_SPADE 1 Handgun\n1 GOLD_INGOT 1\n2 GOLD_NUGGET 6 Handgun Ammo\n"));
		// The back-reference requires the shooter's report to equal the damage taken.
		assertDamage(out, "\\[Herobrine\\] Hit Zombie for (\\S+) damage\nZombie takes \\1 damage", 2, 5);
		// Alex's three unnamed nuggets give No Ammo, and dropping the ingot mid-reload leaves them
		// three and unnamed.
		assertTrue(out, out.contains("[Alex] No Ammo\n[Alex] Reloading...\n0 GOLD_SPADE 1 Handgun\n1 GOLD_NUGGET 3\n"));
		assertFalse(out, out.contains("[Alex] Boom!"));
		// No event handler may throw; PluginManager prints "Could not pass" when one does.
		assertFalse(out, out.contains("Could not pass"));
	}
}
