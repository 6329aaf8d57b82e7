/*
 * Opens a password-less sample database once for the class, then checks the root list, group and
 * account screens, a phone call and About. Before each test, Back is pressed once if the root list
 * isn't showing, so every test starts from it.
 */
package lime49.lockcrypt.mobile;

import static lime49.lockcrypt.mobile.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

/** A first run that opens a database without a password, then the screens it leads to. */
public class ViewerTest {

	/**
	 * Text of the first-run location list, kept for the first test.
	 */
	static String firstList;

	@BeforeClass
	public static void openWithoutPassword() throws Exception {
		database("");
		start();
		firstList = text(waitFor("File Location", "c/"));
		choose("File Location", "c/", "Select");
		waitFor("LockCrypt", "Banking");
	}

	@Before
	public void toRootList() throws Exception {
		// The root list's three rows, compared whole.
		if (!"Banking\nOld\nMail\n".equals(text(current()))) press("Back");
		waitFor("LockCrypt", "Banking");
	}

	@Test
	public void firstRunListsRootsThenOpensRootList() throws Exception {
		assertTrue(firstList, firstList.contains("c/\n"));
		assertEquals("Banking\nOld\nMail\n", text(current()));
	}

	@Test
	public void groupsListTheirChildrenAndBackReturnsToRoot() throws Exception {
		choose("LockCrypt", "Banking", "View");
		// A group lists its accounts, and an empty group shows one placeholder row.
		assertEquals("Bank Café\n", text(waitFor("Banking", "")));
		press("Back");
		choose("LockCrypt", "Old", "View");
		assertEquals("This group is empty\n", text(waitFor("Old", "")));
	}

	@Test
	public void accountShowsItsFieldsInFileOrder() throws Exception {
		choose("LockCrypt", "Banking", "View");
		choose("Banking", "Bank Café", "View");
		// Fields come in file order, not Hashtable order, and é, ü and € survive UTF-8 decoding.
		assertEquals("Type: Bank\nAccount number: 12345678\nPIN: 4321\nPhone: +441234567890\nNotes: Branch at Süd street\n",
				text(waitFor("Bank Café", "")));
		press("Back");
		choose("LockCrypt", "Mail", "View");
		assertEquals("Type: Email\nUsername: sam\nPassword: s3cr€t\n", text(waitFor("Mail", "")));
	}

	@Test
	public void callHandsTheNumberToThePhone() throws Exception {
		BlockingQueue<String> messages = new ArrayBlockingQueue<>(4);
		// Collects the text of each message MicroEmulator shows, so the call's request can be read
		// back.
		Message.addListener((level, title, text, e) -> messages.add(text));
		choose("LockCrypt", "Banking", "View");
		choose("Banking", "Bank Café", "View");
		Form f = (Form) waitFor("Bank Café", "Phone");
		// Item 3 is Phone, after Type, Account number and PIN. Its Call command goes through the
		// item's own listener.
		press(f.get(3), "Call");
		String shown = messages.poll(5, TimeUnit.SECONDS);
		assertTrue(shown, shown.endsWith("tel:+441234567890"));
		assertFalse(text(f).contains("Not Supported"));
	}

	@Test
	public void aboutNamesTheVersion() throws Exception {
		press("About");
		Displayable about = waitFor("About LockCrypt", "Version 1.3");
		assertTrue(text(about).contains("LockCrypt Mobile"));
	}
}
