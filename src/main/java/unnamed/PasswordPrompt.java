package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import lime49.lockcrypt.mobile.LockCrypt;

// The password prompt: password is null until OK gives the entered password.
public class PasswordPrompt implements CommandListener {

	public volatile String password;
	private LockCrypt midlet;
	private TextField field;
	private boolean wrong;

	public PasswordPrompt(LockCrypt midlet)
	{
		this.midlet = midlet;
	}

	public void show()
	{
		password = null;
		// A new form each time: one shown again keeps no focus on its field.
		Form f = new Form("Password");
		if (wrong) f.append("Incorrect password");
		field = new TextField("Password:","",128,TextField.PASSWORD);
		f.append(field);
		f.addCommand(new Command("OK",Command.OK,1));
		f.setCommandListener(this);
		midlet.getDisplay().setCurrent(f);
	}

	// The last password was wrong.
	public void markWrong()
	{
		wrong = true;
	}

	// Wakes parseDatabase, which waits on this prompt.
	public synchronized void commandAction(Command cmd, Displayable d)
	{
		password = field.getString();
		notifyAll();
	}
}
