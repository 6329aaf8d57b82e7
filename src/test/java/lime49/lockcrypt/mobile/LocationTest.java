/*
 * Drives one MIDlet through a location without a database, then setting c/ from Options, then a
 * sync that reads c/. The tests share that MIDlet and run in name order (missing, options,
 * synchronise), each starting on the screen the one before left.
 */
package lime49.lockcrypt.mobile;

import static lime49.lockcrypt.mobile.Emulator.*;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A missing database, then a new location, then sync reading the database from it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LocationTest {

	static LockCrypt midlet;
	static Displayable loading;

	@BeforeClass
	public static void chooseRootWithoutDatabase() throws Exception {
		database("");
		// An empty root, so choosing e/ finds no LockCrypt.lce.
		new File(ROOTS, "e").mkdirs();
		midlet = start();
		choose("File Location", "e/", "Select");
		waitFor("Location Set", "e/LockCrypt.lce");
		press("OK");
		loading = waitFor("LockCrypt", "Tried to load data file");
	}

	@Test
	public void missingFileSaysWhereItLookedAndOffersOptions() throws Exception {
		assertTrue(text(loading), text(loading).contains("Tried to load data file:\ne/LockCrypt.lce\n"));
		press(loading, "Options");
		waitFor("Options", "File Location");
	}

	@Test
	public void optionsSetsTheNewLocation() throws Exception {
		choose("Options", "File Location", "Edit");
		choose("File Location", "c/", "Select");
		waitFor("Location Set", "set to c/LockCrypt.lce.");
	}

	@Test
	public void synchroniseReadsTheDatabaseAgain() throws Exception {
		// Reads from c/, the location the previous test set.
		midlet.synchronise();
		waitFor("LockCrypt", "Banking");
	}
}
