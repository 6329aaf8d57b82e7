/*
 * Checks four things: a password-protected database brings up a prompt, the loading thread waits
 * idle on it, a wrong password brings the prompt back marked incorrect, and the right one shows
 * the root list.
 */
package lime49.lockcrypt.mobile;

import static lime49.lockcrypt.mobile.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class PasswordTest {

	/**
	 * The field is the form's last item, after any "Incorrect password" line.
	 */
	static void enter(Form prompt, String password) throws Exception {
		((TextField) prompt.get(prompt.size() - 1)).setString(password);
		press(prompt, "OK");
	}

	@Test
	public void promptsUntilThePasswordIsRight() throws Exception {
		database("secret");
		start();
		choose("File Location", "c/", "Select");
		Form prompt = (Form) waitFor("Password", "Password:");
		assertFalse(text(prompt).contains("Incorrect password"));
		// The loading thread sleeps until OK instead of spinning.
		Thread.sleep(500);
		boolean waiting = false;
		// Finds the thread with parseDatabase on its stack. WAITING, unlike TIMED_WAITING or
		// RUNNABLE, means an untimed wait such as Object.wait().
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			if (Arrays.toString(t.getValue()).contains("parseDatabase")) waiting = t.getKey().getState() == Thread.State.WAITING;
		assertTrue("loading thread waits", waiting);
		enter(prompt, "wrong");
		enter((Form) waitFor("Password", "Incorrect password"), "secret");
		assertEquals("Banking\nOld\nMail\n", text(waitFor("LockCrypt", "Banking")));
	}
}
