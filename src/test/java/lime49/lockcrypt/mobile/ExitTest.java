/*
 * Checks that Exit on the root list of an opened database destroys the MIDlet.
 */
package lime49.lockcrypt.mobile;

import static lime49.lockcrypt.mobile.Emulator.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest {

	@Test
	public void exitDestroysTheMidlet() throws Exception {
		// An empty password, so choosing c/ leads straight to the root list.
		database("");
		LockCrypt m = start();
		choose("File Location", "c/", "Select");
		waitFor("LockCrypt", "Banking");
		press("Exit");
		assertTrue(destroyed(m));
	}
}
