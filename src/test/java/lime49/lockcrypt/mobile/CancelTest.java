/*
 * Checks that cancelling the first-run location chooser, before any location is set, ends the
 * MIDlet.
 */
package lime49.lockcrypt.mobile;

import static lime49.lockcrypt.mobile.Emulator.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CancelTest {

	@Test
	public void cancelWithNoLocationEndsTheMidlet() throws Exception {
		LockCrypt m = start();
		waitFor("File Location", "");
		press("Cancel");
		assertTrue(destroyed(m));
	}
}
