package unnamed;

import javax.microedition.lcdui.Form;

import lime49.lockcrypt.mobile.LockCrypt;

// Sync: reads the database again from its stored location, on a thread of its own.
public class Sync implements Runnable {

	private LockCrypt midlet;

	public Sync(LockCrypt midlet, Form f)
	{
		this.midlet = midlet;
		f.append("Reading the database again...");
		new Thread(this).start();
	}

	public void run()
	{
		midlet.loadDatabase();
	}
}
