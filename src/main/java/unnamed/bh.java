package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import lime49.lockcrypt.mobile.LockCrypt;

// The password prompt: a_3 is null until OK gives the entered password.
public class bh implements CommandListener {

	public volatile String a_3;
	private LockCrypt a;
	private TextField b;
	private boolean c;

	public bh(LockCrypt midlet)
	{
		a = midlet;
	}

	public void a()
	{
		a_3 = null;
		// A new form each time: one shown again keeps no focus on its field.
		Form f = new Form("Password");
		if (c) f.append("Incorrect password");
		b = new TextField("Password:","",128,TextField.PASSWORD);
		f.append(b);
		f.addCommand(new Command("OK",Command.OK,1));
		f.setCommandListener(this);
		a.getDisplay().setCurrent(f);
	}

	// The last password was wrong.
	public void b()
	{
		c = true;
	}

	// Wakes parseDatabase, which waits on this prompt.
	public synchronized void commandAction(Command cmd, Displayable d)
	{
		a_3 = b.getString();
		notifyAll();
	}
}
