package lime49.lockcrypt.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import stubs.MakeDatabase;

/** Runs LockCrypt in MicroEmulator's headless host and works its screens as the device does. */
class Emulator {

	static final File ROOTS = new File(System.getProperty("user.home"), ".microemulator/filesystem");

	/** Writes the sample database to root c/, under the given password. */
	static void database(String password) throws Exception {
		new File(ROOTS, "c").mkdirs();
		String text = new String(Files.readAllBytes(Paths.get("stubs/sample.txt")), StandardCharsets.UTF_8);
		MakeDatabase.write(password, text, new File(ROOTS, "c/LockCrypt.lce").getPath());
	}

	/** Starts LockCrypt on a first run, checks that startApp returns, and dismisses the setup alert. */
	static LockCrypt start() throws Exception {
		Thread host = new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
				"--impl", "org.microemu.cldc.file.FileSystem", LockCrypt.class.getName()}));
		host.setDaemon(true);
		host.start();
		host.join(10000);
		assertFalse("startApp returned", host.isAlive());
		assertNotNull("MIDlet started", MIDletBridge.getCurrentMIDlet());
		press(waitFor("LockCrypt Setup", "On the next screen, please select a location"), "OK");
		return (LockCrypt) MIDletBridge.getCurrentMIDlet();
	}

	static Displayable current() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	/** Waits for a screen with this title whose text holds the given text. */
	static Displayable waitFor(String title, String text) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			Displayable d = current();
			if (d != null && title.equals(d.getTitle()) && text(d).contains(text)) return d;
			Thread.sleep(50);
		}
		Displayable d = current();
		throw new AssertionError("no screen " + title + " with " + text + "; showing " + (d == null ? null : d.getTitle() + ": " + text(d)));
	}

	/** A screen's rows, items (label then text) or alert text, a line each. */
	static String text(Displayable d) {
		StringBuilder s = new StringBuilder();
		if (d instanceof List) {
			for (int i = 0; i < ((List) d).size(); i++) s.append(((List) d).getString(i)).append('\n');
		} else if (d instanceof Form) {
			Form f = (Form) d;
			for (int i = 0; i < f.size(); i++) {
				if (f.get(i).getLabel() != null) s.append(f.get(i).getLabel());
				if (f.get(i) instanceof StringItem) s.append(((StringItem) f.get(i)).getText());
				s.append('\n');
			}
		} else if (d instanceof Alert) {
			s.append(((Alert) d).getString());
		}
		return s.toString();
	}

	/** A member of MicroEmulator's lcdui that only the device reads: a field, or a method without arguments. */
	static Object hidden(Class<?> c, String name, Object o) throws Exception {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (NoSuchFieldException e) {
			Method m = c.getDeclaredMethod(name);
			m.setAccessible(true);
			return m.invoke(o);
		}
	}

	static Command command(Object on, String label) throws Exception {
		Vector<Object> all = new Vector<>((Vector<?>) (on instanceof Item ? hidden(Item.class, "commands", on) : hidden(Displayable.class, "getCommands", on)));
		if (on instanceof List) all.add(hidden(List.class, "selCommand", on)); // what the select key fires
		for (Object c : all) if (((Command) c).getLabel().equals(label)) return (Command) c;
		throw new AssertionError("no command " + label);
	}

	/** Presses a screen's command as the device does. */
	static void press(Displayable d, String label) throws Exception {
		MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess().commandAction(command(d, label), d);
	}

	static void press(String label) throws Exception {
		press(current(), label);
	}

	/** Waits for the list with this title and row, highlights the row and presses a command on it. */
	static void choose(String title, String row, String label) throws Exception {
		List l = (List) waitFor(title, row);
		for (int i = 0; i < l.size(); i++) if (l.getString(i).equals(row)) l.setSelectedIndex(i, true);
		press(l, label);
	}

	/** Presses an item's command through the item's own listener. */
	static void press(Item item, String label) throws Exception {
		((ItemCommandListener) hidden(Item.class, "getItemCommandListener", item)).commandAction(command(item, label), item);
	}

	static boolean destroyed(MIDlet m) throws InterruptedException {
		for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(m) != null; i++) Thread.sleep(50);
		return MIDletBridge.getMIDletContext(m) == null;
	}
}
