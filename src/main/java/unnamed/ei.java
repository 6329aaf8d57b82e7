package unnamed;

import javax.microedition.lcdui.Form;

import lime49.lockcrypt.mobile.LockCrypt;

// Sync: reads the database again from its stored location, on a thread of its own.
public class ei implements Runnable {

	private LockCrypt a;

	public ei(LockCrypt midlet, Form f)
	{
		a = midlet;
		f.append("Reading the database again...");
		new Thread(this).start();
	}

	public void run()
	{
		a.loadDatabase();
	}
}
