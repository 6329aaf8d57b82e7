package lime49.lockcrypt.mobile;

import static lime49.lockcrypt.mobile.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class PasswordTest {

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
		enter(prompt, "wrong");
		enter((Form) waitFor("Password", "Incorrect password"), "secret");
		assertEquals("Banking\nOld\nMail\n", text(waitFor("LockCrypt", "Banking")));
	}
}
