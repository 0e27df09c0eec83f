/*
 * Runs the plugin end to end: each test feeds a script of console lines to a StandInServer through
 * run and checks the printed transcript. Some tests also check the YAML files the plugin wrote,
 * read through file, or fields read off MysteryBox.instance. config writes config.yml before a
 * run, so the plugin starts with those settings. emptyDataFolder runs before each test, so files
 * from one run are seen only by later runs in the same test. Lines such as join, op, tp, block,
 * as, right, click, tick and break drive that server.
 */
package net.FensaZa.MysteryBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

import com.mysql.cj.jdbc.JdbcConnection;

import standin.StandInServer;

/**
 * Each test types console lines into the stand-in server, with the plugin loaded from plugin.yml,
 * and reads what it prints. It runs in target/, where plugins/MysteryBox is emptied first.
 */
public class MysteryBoxTest {
	/**
	 * The plugin's data folder, holding the config.yml and data.yml the tests read back.
	 */
	static final File FOLDER = new File("plugins/MysteryBox");
	/**
	 * Makes Steve an operator standing at 10 64 -3, so mb create run as him registers that spot.
	 */
	static final String OP_ON_BLOCK = "join Steve\nop Steve\ntp Steve 10 64 -3\n";
	/**
	 * Puts a chest at Steve's feet, makes it a box and gives Steve two keys; tests append their
	 * own lines.
	 */
	static final String BOX_WITH_KEYS = OP_ON_BLOCK + "block 10 64 -3 CHEST\nas Steve mb create\nmb add Steve 2\n";

	/**
	 * Reverse order puts each path after its children, so a directory is already empty when
	 * File.delete reaches it; the folder itself goes last.
	 */
	@Before
	public void emptyDataFolder() throws Exception {
		if (FOLDER.exists()) {
			try (Stream<java.nio.file.Path> paths = Files.walk(FOLDER.toPath())) {
				paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
	}

	/**
	 * Runs one whole server session on the given lines and returns all it printed; a later call
	 * starts a fresh session on the same folder.
	 */
	static String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new StandInServer(new PrintStream(out, true, "UTF-8")).run(new BufferedReader(new StringReader(lines)));
		return out.toString("UTF-8");
	}

	/**
	 * Creates the folder first, since emptyDataFolder may have deleted it.
	 */
	static void config(String yaml) throws Exception {
		FOLDER.mkdirs();
		Files.write(new File(FOLDER, "config.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A missing file loads as an empty configuration, so getString on it gives null instead of
	 * throwing.
	 */
	static YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(FOLDER, name));
	}

	@Test
	public void enableWritesTheDefaults() throws Exception {
		// An empty script still enables the plugin; the message and both files come from that
		// enable alone.
		assertTrue(run("").contains("Reloading config and refreshing messages succsessfull!"));
		YamlConfiguration config = file("config.yml");
		assertEquals("file", config.getString("Backend"));
		assertEquals("data.yml", config.getString("Backends.file.Directory"));
		assertEquals("ENDER_CHEST", config.getString("Holograms.MysteryBox-Floating_chest-Skull"));
		assertEquals("say This is a command!", config.getString("Reward.Rewards.ExampleItem-1.Command"));
		assertTrue(new File(FOLDER, "data.yml").exists());
	}

	@Test
	public void helpNeedsMysteryBoxStar() throws Exception {
		// From the console the list includes the add line; Alex, joined but not op, gets the
		// version line and no /mb help line through the mysterybox label.
		assertTrue(run("mb help").contains(" /mb add [player] [amount] - Add Key(s) to an account"));
		String out = run("join Alex\nas Alex mysterybox help");
		assertTrue(out.contains("[Alex] MysteryBox Version 1.0 by ExampleAuthor"));
		assertFalse(out.contains("/mb help"));
	}

	@Test
	public void reloadTakesAChangedMessage() throws Exception {
		run("");
		// The first run wrote the defaults; the edit turns the key message into You got, and the
		// second run reloads and adds a key to show it.
		config(new String(Files.readAllBytes(new File(FOLDER, "config.yml").toPath()), StandardCharsets.UTF_8).replace("Your account received", "You got"));
		String out = run("join Steve\nmb reload\nmb add Steve 1");
		assertTrue(out.contains("Finish reloading!"));
		assertTrue(out.contains("[Steve] [MysteryBox] You got 1 Key(s)!"));
	}

	@Test
	public void createOnChestOnBlockInAirAndFromConsole() throws Exception {
		// Three cases: at 10 64 -3 Steve stands in the chest, which becomes the box; at 20 64 5
		// the spot one below, 20 63 5, is stored; at 30 70 5 he stands on nothing. The plain mb
		// create comes from the console.
		String out = run(BOX_WITH_KEYS + "tp Steve 20 64 5\nas Steve mb create\ntp Steve 30 70 5\nas Steve mb create\nmb create");
		// The first box's hologram: 10 64 -3 plus 0.5, -1 and 0.5 gives 10.50 63.00 -2.50.
		assertTrue(out.contains("spawn ARMOR_STAND #2 at 10.50 63.00 -2.50"));
		assertTrue(out.contains("[Steve] [MysteryBox] You need to stand on a block to use this command."));
		assertTrue(out.contains("[MysteryBox] Only players can use this command."));
		StringBuilder boxes = new StringBuilder();
		YamlConfiguration data = file("data.yml");
		// getKeys(false) keeps file order, so the expected string also checks that the first box
		// comes first.
		for (String id : data.getConfigurationSection("Locations").getKeys(false)) {
			boxes.append(data.getString("Locations." + id + ".World") + " " + data.getInt("Locations." + id + ".X") + " " + data.getInt("Locations." + id + ".Y") + " " + data.getInt("Locations." + id + ".Z") + ";");
		}
		// Two boxes only: the case in the air and the console case store nothing.
		assertEquals("world 10 64 -3;world 20 63 5;", boxes.toString());
	}

	@Test
	public void addRemoveAndGetKeysOnTheFileBackend() throws Exception {
		// 3 minus 1 leaves 2; removing 5 from 2 leaves 0, not -3; a word as the count gets the
		// number error.
		String out = run("mb add Steve 3\nmb remove Steve 1\nmb get Steve\nmb remove Steve 5\nmb get Steve\nmb add Steve three");
		assertTrue(out.contains("Steve has 2 Key(s)."));
		assertTrue(out.contains("Steve has 0 Key(s)."));
		assertTrue(out.contains("[MysteryBox] This is not a number!"));
	}

	@Test
	public void aKeyOpensTheBoxAndTheRewardComesAfterTheAnimation() throws Exception {
		// Steve opens the box through the key and Yes, spending one of two keys; Alex then finds
		// it in use. tick 199 stops one tick short of the delay, and tick 1 brings the reward.
		String out = run(BOX_WITH_KEYS + "join Alex\nright Steve 10 64 -3\nclick Steve 0\nclick Steve 5\nmb get Steve\nright Alex 10 64 -3\ntick 199\nmb get Alex\ntick 1");
		assertTrue(out.contains("[Steve]   slot 1: TRIPWIRE_HOOK:0 \"Key\""));
		assertTrue(out.contains("[Steve]   slot 4: STAINED_GLASS_PANE:7 \"Are you sure?\""));
		assertTrue(out.contains("Steve has 1 Key(s)."));
		assertTrue(out.contains("[Alex] [MysteryBox] Sorry, but the MysteryBox is already in use."));
		assertTrue(out.contains("ARMOR_STAND #4 at 10.50 67.65 -2.50 wears ENDER_CHEST"));
		// Alex's count marks the end of tick 199, so end holds only what the last tick printed.
		String end = out.substring(out.indexOf("Alex has 0"));
		// The firework went off before that mark, within the first 199 ticks.
		assertTrue(out.indexOf("firework detonated: [BALL color #00FF00 fade #000000") < out.indexOf("Alex has 0"));
		assertTrue(end.contains("remove ARMOR_STAND #4"));
		assertTrue(end.contains("[Steve] [MysteryBox] Steve found a ExampleItem-"));
		assertTrue(end.contains("[Steve] [Server] "));
		assertTrue(end.contains("[Steve] title: You found a / ExampleItem-"));
		emptyDataFolder();
		// A fresh folder and a config naming an unknown particle: the plugin must report it and
		// still finish the animation without an Error: line.
		config("ParticleEffects:\n  Particles:\n    While-Falling:\n      '1': NO_SUCH_EFFECT\n");
		out = run(BOX_WITH_KEYS + "right Steve 10 64 -3\nclick Steve 0\nclick Steve 5\ntick 200");
		assertTrue(out.contains("Unable to read ParticleType."));
		assertFalse(out.contains("Error:"));
	}

	@Test
	public void noKeysNoAndNoPermission() throws Exception {
		String out = run(BOX_WITH_KEYS + "right Steve 10 64 -3\nclick Steve 0\nclick Steve 0\nclick Steve 5\nmb remove Steve 2\n"
				+ "right Steve 10 64 -3\nclose Steve\nperm Steve MysteryBox.use false\nright Steve 10 64 -3");
		// With no keys left the other menu variant opens, whose slot 13 holds an Error pane.
		assertTrue(out.contains("[Steve]   slot 13: STAINED_GLASS_PANE:14 \"Error\""));
		assertTrue(out.contains("[Steve] [MysteryBox] Sorry, but you don't have permission to open. (MysteryBox.use)"));
		// No stand wears a block, so no click opened the box; close removed Steve's entry, and the
		// refused right-click returns before adding one.
		assertFalse(out.contains("wears"));
		assertTrue(MysteryBox.instance.inventoryOpen.isEmpty());
	}

	@Test
	public void onlyMysteryBoxStarBreaksABox() throws Exception {
		String out = run(BOX_WITH_KEYS + "join Alex\nbreak Alex 10 64 -3\nbreak Steve 10 64 -3");
		// Alex's break is cancelled; Steve, the op, removes the hologram and the box before the
		// block turns to air.
		assertTrue(out.contains("(cancelled)\nremove ARMOR_STAND #2\n[Steve] [MysteryBox] MysteryBox location removed!\nblock 10 64 -3 AIR"));
		assertEquals(null, file("data.yml").getString("Locations"));
		// A new create still works on the data file the last removal left.
		assertTrue(run("join Steve\nop Steve\nas Steve mb create").contains("MysteryBox location created!"));
	}

	@Test
	public void anInvisibleStandCannotBeTouched() throws Exception {
		// Touching an invisible stand, such as the hologram, ends the transcript with a cancelled
		// event.
		assertTrue(run(BOX_WITH_KEYS + "touch Steve").endsWith("(cancelled)\n"));
	}

	@Test
	public void joinAddsAnEntryAndQuitLeavesTheMenu() throws Exception {
		run(BOX_WITH_KEYS + "join Alex\nright Steve 10 64 -3\nquit Steve");
		assertTrue(MysteryBox.instance.inventoryOpen.isEmpty());
		// Alex only joined, yet data.yml holds an entry under his UUID, from the zero JoinEvent
		// adds.
		assertTrue(file("data.yml").contains("MysteryBox." + MysteryBox.instance.getServer().getOfflinePlayer("Alex").getUniqueId()));
	}

	@Test
	public void aRewardOfChanceZeroNeverComes() throws Exception {
		// With A and C at chance 0, B holds all of the weight 3, so each of the 100 draws must
		// return B.
		config("Reward:\n  Chance-Enabled: true\n  Rewards:\n    A:\n      Chance: 0\n    B:\n      Chance: 3\n    C:\n      Chance: 0\n");
		run("");
		for (int i = 0; i < 100; i++) assertEquals("B", MysteryBox.instance.giveReward.randomize());
	}

	@Test
	public void addRemoveAndGetKeysOnTheSqlBackend() throws Exception {
		// Needs a MySQL server on localhost port 3306 with this database and user, or the
		// connection message never prints.
		config("Backend: sql\nBackends:\n  sql:\n    Uri: localhost/mysterybox\n    Port: '3306'\n    User: mysterybox\n    Password: mysterybox\n");
		// Removing 1000 first brings keys left in the database by an earlier run down to 0, since
		// emptyDataFolder does not touch the database.
		String out = run("mb remove Steve 1000\nmb add Steve 3\nmb remove Steve 1\nmb get Steve\nmb remove Steve 5\nmb get Steve");
		assertTrue(out.contains("Successful opened connection to MySQL database."));
		assertTrue(out.contains("Steve has 2 Key(s)."));
		assertTrue(out.contains("Steve has 0 Key(s)."));
		// Reads the backend's private connection by reflection; zero active statements means each
		// statement it opened was closed.
		Field connection = net.FensaZa.MysteryBox.Misc.Amount.MySQL.class.getDeclaredField("connection");
		connection.setAccessible(true);
		assertEquals(0, ((JdbcConnection) connection.get(MysteryBox.instance.mySQL)).getActiveStatementCount());
	}

	@Test
	public void keysAndBoxesShareDataYmlAcrossARestart() throws Exception {
		run(BOX_WITH_KEYS + "mb add Steve 1\ntp Steve 20 64 5\nas Steve mb create");
		// A fresh server on the same data.yml must know both boxes and the 3 keys, 2 plus 1, so
		// each right-click shows a key line.
		String out = run("join Steve\nmb get Steve\nright Steve 10 64 -3\nclose Steve\nright Steve 20 63 5");
		assertTrue(out.contains("Steve has 3 Key(s)."));
		assertEquals(2, out.split("slot 2: TRIPWIRE_HOOK").length - 1);
	}
}
