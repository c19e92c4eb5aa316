/*
 * Runs the StaffList plugin end to end inside the test Server: each test sends console lines
 * through run, which starts a Server on the test's temporary folder, loads the compiled plugin
 * from target/classes and returns everything printed, with colour codes removed. The folder lasts
 * for the whole test, so calling run a second time acts as a restart that reads back the
 * config.yml and Staff.yml the first call wrote. Assertions compare exact printed lines, including
 * sidebar entry text and score, and the exact YAML in Staff.yml.
 */
package com.zallanix.oplist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on a fresh folder with the built plugin, feeds it console lines and
 * reads what it printed, colour codes left out.
 */
class oplistTest {
	@TempDir
	Path folder;

	/**
	 * Each call is a fresh server start: the new Server replaces Bukkit's static server and has no
	 * players, so anyone who should be online must join again in the same call.
	 */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(folder.toFile(), new PrintStream(out, true, "UTF-8"));
		// target/classes must already hold the compiled plugin and its plugin.yml, so the main
		// code has to be built before these tests run.
		server.getPluginManager().loadPlugin(new File("target/classes"));
		for(String line : lines) {
			server.run(line);
		}
		// ChatColor prints as the section sign plus one code character, so removing each such pair
		// leaves plain text, e.g. "§cNo Permission" becomes "No Permission".
		return out.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	String staffYml() throws Exception {
		return Files.readString(folder.resolve("plugins/StaffList/Staff.yml"));
	}

	@Test
	void enableWritesFilesAndBanner() throws Exception {
		// With no lines only onEnable runs; the config.yml in the data folder must equal the
		// bundled one byte for byte, since none existed to keep.
		String out = run();
		assertTrue(out.contains("[console] Version 1.0\n"));
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(folder.resolve("plugins/StaffList/config.yml")));
		assertTrue(Files.exists(folder.resolve("plugins/StaffList/Staff.yml")));
	}

	@Test
	void sidebarCountsPlayersAndStaff() throws Exception {
		// Sidebar lines come out highest score first; the score is only the line's position, 6
		// down to 1, and the count sits in the entry text. Alice is op but never added, so three
		// players give two staff: Bob as Staff and Carol as Mod.
		String out = run("join Alice op", "join Bob", "join Carol", "cmd Alice /Staff Add Bob", "cmd Alice /Staff Add Carol Mod", "show Alice");
		assertTrue(out.contains("[show Alice] sidebar StaffList\n[show Alice] Online Players: 3 = 6\n[show Alice] Online Staff: 2 = 5\n"
				+ "[show Alice] - HeadAdmins: 0 = 4\n[show Alice] - Admins: 0 = 3\n[show Alice] - Mods: 1 = 2\n[show Alice] - Staff: 1 = 1\n"), out);
	}

	@Test
	void tabNamesOnMove() throws Exception {
		// Alice is op but not listed, so her tab name stays plain.
		String out = run("join Alice op", "join Bob", "cmd Alice /Staff Add Bob", "move Alice", "move Bob", "show Alice", "show Bob");
		assertTrue(out.contains("[show Alice] tab Alice\n"), out);
		assertTrue(out.contains("[show Bob] tab [Staff] Bob\n"), out);
	}

	@Test
	void chatFormats() throws Exception {
		// "50% off" checks that chat text reaches String.format as an argument and is not written
		// into the format string, where the percent sign would be read as a conversion.
		String out = run("join Alice op", "join Bob", "cmd Alice /Staff Add Bob", "chat Alice hi", "chat Bob hello", "chat Bob 50% off");
		assertTrue(out.contains("[console] [Player] Alice >> hi\n"), out);
		assertTrue(out.contains("[console] [Staff] Bob >> hello\n[console] [Staff] Bob >> 50% off\n"), out);
	}

	@Test
	void testStaffListNeedsPermission() throws Exception {
		// Senders here hold a permission exactly when they are op, so Alice passes and Bob is
		// refused.
		String out = run("join Alice op", "join Bob", "cmd Alice /TestStaffList", "cmd Bob /TestStaffList");
		assertTrue(out.contains("[Alice] =------ StaffList ------=\n[Alice] Staff: {size}\n[Alice] =-----------------------=\n"), out);
		assertTrue(out.contains("[Bob] No Permission For This Command!\n"), out);
	}

	@Test
	void staffUsageVersionAndPermission() throws Exception {
		// The lowercase label and subcommand check case-insensitive matching; Bob is not op and is
		// refused even when adding himself.
		String out = run("join Alice op", "join Bob", "cmd Alice /Staff", "cmd Alice /staff version", "cmd Bob /Staff Add Bob");
		assertTrue(out.contains("[Alice] Usage: /Staff [Version] <Add/Remove> <Player> [HeadAdmin/Admin/Mod]\n[Alice] Running Version 1.0\n"), out);
		assertTrue(out.contains("[Bob] No Permission For This Command!\n"), out);
		assertFalse(out.contains("Added"), out);
	}

	@Test
	void staffAdd() throws Exception {
		// The second add is refused as a duplicate and Carol never joined, so Staff.yml holds Bob
		// once.
		String out = run("join Alice op", "join Bob", "cmd Alice /Staff Add Bob", "cmd Alice /Staff Add Bob", "cmd Alice /Staff Add Carol");
		assertTrue(out.contains("[Alice] Successfully Added Bob To StaffList\n[Bob] You Were Added To The StaffList!\n"), out);
		assertTrue(out.contains("[Alice] Bob Is Already On StaffList!\n"), out);
		assertTrue(out.contains("[Alice] Carol Isn't Online!\n"), out);
		assertEquals("Staff:\n- Bob\n", staffYml());
	}

	@Test
	void staffRemove() throws Exception {
		// Bob is told before Alice is answered; removing him again is refused and the staff count
		// falls back to zero.
		String out = run("join Alice op", "join Bob", "cmd Alice /Staff Add Bob", "cmd Alice /Staff Remove Bob", "cmd Alice /Staff Remove Bob", "show Alice");
		assertTrue(out.contains("[Bob] You Were Removed From The StaffList!\n[Alice] Successfully Removed Bob From StaffList\n"), out);
		assertTrue(out.contains("[Alice] Bob Is Not On The StaffList!\n"), out);
		assertTrue(out.contains("Online Staff: 0"), out);
	}

	@Test
	void roleChangeForStaff() throws Exception {
		// Adding existing staff with a role moves them out of the plain Staff list. Dave's refusal
		// must be the last thing printed.
		String out = run("join Alice op", "join Bob", "join Carol", "cmd Alice /Staff Add Bob", "cmd Alice /Staff Add Carol",
				"cmd Alice /Staff Add Bob Admin", "cmd Alice /Staff Add Carol Mod", "chat Bob hi", "chat Carol hi", "show Alice", "cmd Alice /Staff Add Dave Mod");
		assertTrue(out.endsWith("[Alice] Dave Isn't Online!\n"), out);
		assertTrue(out.contains("[Bob] You Were Added To Admin In StaffList!\n"), out);
		assertTrue(out.contains("[Carol] You Were Added To Mod In StaffList!\n"), out);
		assertTrue(out.contains("[console] [Admin] Bob >> hi\n[console] [Mod] Carol >> hi\n"), out);
		assertTrue(out.contains("- Admins: 1 = 3\n[show Alice] - Mods: 1 = 2\n[show Alice] - Staff: 0 = 1\n"), out);
		// Keys keep the order the plugin first set them, and an emptied list is written as [].
		assertEquals("Staff: []\nHeadAdmin: []\nMod:\n- Carol\nAdmin:\n- Bob\n", staffYml());
	}

	@Test
	void staffListShowsEachNamesRole() throws Exception {
		String out = run("join Alice op", "join Bob", "join Carol", "join Dave", "cmd Alice /Staff Add Bob", "cmd Alice /Staff Add Carol Mod",
				"cmd Alice /Staff Add Dave HeadAdmin", "cmd Bob /StaffList");
		assertTrue(out.contains("[Bob] Staff: 3\n[Bob] =-----------------------=\n[Bob] - Bob - Staff\n[Bob] - Carol - Mod\n[Bob] - Dave - HeadAdmin\n"), out);
		// No StaffList.Test permission is needed for /StaffList.
		assertFalse(out.contains("No Permission"), out);
	}

	@Test
	void rolesRestoredOnJoinOnce() throws Exception {
		// This first run only records Bob as Staff and Dave as Admin; the second run must read
		// them back from Staff.yml.
		run("join Alice op", "join Bob", "join Dave", "cmd Alice /Staff Add Bob", "cmd Alice /Staff Add Dave Admin");
		// Bob quits and rejoins, yet the counts must show two staff, so restoring on join must not
		// count a name twice.
		String out = run("join Alice op", "join Bob", "quit Bob", "join Bob", "join Dave", "show Alice", "cmd Alice /StaffList");
		assertTrue(out.contains("Online Staff: 2 = 5\n[show Alice] - HeadAdmins: 0 = 4\n[show Alice] - Admins: 1 = 3\n[show Alice] - Mods: 0 = 2\n[show Alice] - Staff: 1 = 1\n"), out);
		assertTrue(out.contains("[Alice] Staff: 2\n[Alice] =-----------------------=\n[Alice] - Bob - "), out);
		// With limit -1 trailing pieces are kept, so pieces minus one is how often "- Dave -"
		// occurs.
		assertEquals(1, out.split("- Dave -", -1).length - 1, out);
	}

	@Test
	void removeLastsAfterRestart() throws Exception {
		run("join Alice op", "join Bob", "join Dave", "cmd Alice /Staff Add Bob", "cmd Alice /Staff Add Dave Mod", "cmd Alice /Staff Remove Bob", "cmd Alice /Staff Remove Dave");
		// The removals must reach Staff.yml, or the restart below would restore both names.
		assertFalse(staffYml().contains("Bob") || staffYml().contains("Dave"), staffYml());
		String out = run("join Alice op", "join Bob", "join Dave", "show Alice");
		assertTrue(out.contains("Online Staff: 0 = 5\n[show Alice] - HeadAdmins: 0 = 4\n[show Alice] - Admins: 0 = 3\n[show Alice] - Mods: 0 = 2\n[show Alice] - Staff: 0 = 1\n"), out);
	}

	@Test
	void switchesOff() throws Exception {
		Path config = folder.resolve("plugins/StaffList/config.yml");
		Files.createDirectories(config.getParent());
		// Written before run, so saveDefaultConfig keeps this copy; every true value in the
		// bundled config becomes false.
		Files.writeString(config, Files.readString(Path.of("src/main/resources/config.yml")).replaceAll(": true", ": false"));
		String out = run("join Alice op", "join Bob", "cmd Alice /Staff Add Bob", "move Alice", "chat Alice hi", "show Alice", "cmd Alice /StaffList");
		assertFalse(out.contains("Added"), out);
		assertFalse(out.contains("sidebar"), out);
		assertTrue(out.contains("[show Alice] tab Alice\n"), out);
		// With chat formatting off, the default "<name> message" format is left unchanged.
		assertTrue(out.contains("[console] <Alice> hi\n"), out);
		assertTrue(out.contains("[Alice] Staff: 0\n"), out);
	}
}
