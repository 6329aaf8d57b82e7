/*
 * A MIDlet that reads an AES-CBC encrypted database file from a device root, decrypts it, parses
 * its tagged JSON lines into groups and accounts, and lets the user browse them through lcdui
 * lists and forms. startApp runs loadDatabase on a worker thread. That method finds the file path
 * in the "dbFile" record store, or waits for showLocationForm to set it, then reads the file and
 * passes the IV and ciphertext to parseDatabase. parseDatabase first tries an empty password and
 * then the PasswordPrompt, and fills the shared accounts Hashtable and groups Vector. showItems
 * and openSelected then walk those two collections by parent name, and most command listeners
 * dispatch on the command's label.
 */
package lime49.lockcrypt.mobile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Account;
import unnamed.AccountDetails;
import unnamed.Group;
import unnamed.KeyIterator;
import unnamed.OrderedMap;
import unnamed.PasswordKey;
import unnamed.PasswordPrompt;
import unnamed.PhoneItem;
import unnamed.Sync;

public class LockCrypt extends MIDlet {

	public double LCVER = 1.3;
	/**
	 * Group objects from "grp" lines, in file order; loadDatabase replaces the Vector on every
	 * load, and the UTF-8 fallback in parseDatabase empties it before parsing again.
	 */
	private Vector groups;
	/**
	 * Accounts keyed by their Name, so a later account with the same name replaces the earlier
	 * one; openSelected treats any row text that is not a key here as a group name.
	 */
	private Hashtable accounts;
	private List mainList;
	private List loadingList;
	private List optionsList;
	private List locationList;
	private Form syncForm;
	private Display display;
	/**
	 * Null until a path is read from record 1 or chosen in the location list; loadDatabase blocks
	 * until it is set, and cancelling the location list while it is still null exits the MIDlet.
	 */
	private String dbPath = null;
	public static final String FIELDSPLITTER = "©";
	public static final Command EXIT_COMMAND = new Command("Exit", Command.EXIT, 1);
	public static final Command BACK_COMMAND = new Command("Back", Command.BACK, 1);
	public static final Command ABOUT_COMMAND, OPTIONS_COMMAND;

	static {
		ABOUT_COMMAND = new Command("About", "About LockCrypt",Command.SCREEN,2);
		OPTIONS_COMMAND = new Command("Options",Command.SCREEN,2);
	}

	public LockCrypt()
	{
		display = Display.getDisplay(this);
	}

	public void startApp()
	{
		// Loads on a thread of its own: command callbacks wait until startApp returns.
		new Thread(new Runnable(){
			public final void run() {
				loadDatabase();
			}
		}).start();
	}

	public void pauseApp() {}

	/**
	 * Called by every Exit command and by location-list Cancel when there is no path;
	 * notifyDestroyed ends the MIDlet after the display is cleared.
	 */
	public void destroyApp(boolean unconditional)
	{
		display.setCurrent(null);
		notifyDestroyed();
	}

	/**
	 * The placeholder list is replaced inside showItems, so the commands are added afterwards to
	 * attach to the new mainList, which is already on screen; the Back command that showItems
	 * added is removed because the top level has no parent.
	 */
	public void displayMain()
	{
		mainList = new List("Loading...",Choice.IMPLICIT);
		// The root level is the set of items whose parent is "LockCrypt".
		showItems("LockCrypt",mainList);
		mainList.addCommand(EXIT_COMMAND);
		mainList.addCommand(ABOUT_COMMAND);
		mainList.addCommand(OPTIONS_COMMAND);
		mainList.removeCommand(BACK_COMMAND);
	}

	/**
	 * g is the parent name whose children are listed: matching groups in Vector order first, then
	 * matching accounts in Hashtable enumeration order; l is only type-checked and otherwise only
	 * gets a ticker.
	 */
	public void showItems(String g, Displayable l)
	{
		if (l instanceof List)
		{
			mainList = new List(g,Choice.IMPLICIT);
			// Making "View" the select command routes a row selection through the listener to
			// openSelected.
			final Command selectCommand = new Command("View",Command.OK,1);
			mainList.setSelectCommand(selectCommand);
			mainList.addCommand(BACK_COMMAND);
			mainList.setCommandListener(new CommandListener(){
				// Dispatch is by label, so any command whose label matches one of these strings
				// triggers that action regardless of which Command object it is.
				public final void commandAction(Command c, Displayable d) {
					String label = c.getLabel();
					if (label.equals("Back")) displayMain();
					else if (label.equals("Exit")) destroyApp(true);
					else if (label.equals("Options")) showOptionsForm();
					else if (label.equals("Sync")) synchronise();
					else if (label.equals("About") || label.equals("About LockCrypt")) showAbout();
					else if (label.equals("View") || c == List.SELECT_COMMAND) openSelected(d);
					else if (c.getCommandType() == Command.ITEM) return;
				}
			});
			boolean have = false; //whether group has any children or not
			for (int i = 0; i<groups.size(); i++)
			{
				Group TheGroup = (Group)groups.elementAt(i);
				if (TheGroup.parent.equals(g))
				{
					mainList.append(TheGroup.name,null);
					have = true;
				}
			}
			try {
				Enumeration en = accounts.keys();
				while (en.hasMoreElements()) //check every account
				{
					Account a = (Account)accounts.get(en.nextElement()); //retrieve account
					if (a.parent.equals(g)) // add appropriate links
					{
						try {
							// The icon resource is built from a.icon. For example, a.icon of "x" loads
							// /images/x_16.png. If no such image exists, the row is added without
							// an icon.
							Image i = Image.createImage("/images/" + a.icon + "_16.png");
							mainList.append(a.name,i);
						} catch (IOException e) {
							//error loading icon, use no icon
							mainList.append(a.name,null);
						}
						have = true;
					}
				}
			} catch (Exception e) {
				// A failure while listing accounts leaves the rows added so far and adds an "E:"
				// row plus a ticker with the exception text.
				mainList.append("E:" + e.getMessage(), null);
				mainList.setTicker(new Ticker(e.toString()));
			}
			if (!have) mainList.append("This group is empty",null);
			display.setCurrent(mainList);
		} else {
			l.setTicker(new Ticker("Not a list"));
		}
	}

	public void synchronise()
	{
		syncForm = new Form("Synchronising");
		display.setCurrent(syncForm);
		try {
			// The Sync object receives this MIDlet and the form; any exception from constructing
			// it is shown as text on the form.
			new Sync(this,syncForm);
		} catch (Exception e) {syncForm.append(e.toString());}
	}

	/**
	 * Builds a read-only form for one account; field keys starting with "~}" carry a marker in
	 * their third character that decides how the field is shown, and fields with empty values are
	 * left out.
	 */
	public void showAccount(Account a)
	{
		Form f = new Form(a.name);
		f.append(new StringItem("Type: ",a.type));
		OrderedMap fields = a.getFields();
		KeyIterator keys = fields.keySet().iterator();
		ItemCommandListener lis = new ItemCommandListener(){
			public final void commandAction(Command c, Item i) {
				// The listener is attached only to PhoneItem instances, so the cast holds.
				dial(((PhoneItem)i).number);
			}
		};
		while (keys.hasNext())
		{
			String key = (String)keys.next();
			String o = (String)fields.get(key);
			if (o.length() > 0)
			{
				StringItem s;
				boolean phone = false;
				if (key.startsWith("~}"))
				{
					// For example "~}*PIN" is shown as "PIN", "~}#Mobile" becomes a callable
					// "Mobile" item, "~}!x" is skipped, and an unknown marker such as "~}?x" is
					// shown with its full key.
					switch (key.charAt(2))
					{
					case '!':	//internal keys
						//ignore these
						continue;
					case '*':	//masked field
						key = key.substring(3);
						break;
					case '#':	//callable number
						phone = true;
						key = key.substring(3);
						break;
					default:	//unknown
						break;
					}
				}
				if (phone == true)
				{
					s = new PhoneItem(key + ": ",o);
					s.addCommand(new Command("Call",Command.ITEM,2));
					s.setItemCommandListener(lis);
				} else {
					s = new StringItem(key + ": ",o);
				}
				f.append(s);
			}
		}
		String notes = null;
		if (a.showNotes())
		{
			 notes = a.getNotes();
			 if (notes != null && notes.length() > 0) f.append(new StringItem("Notes: ",notes));
		}
		// Back returns to the top-level list, not to the group the account was opened from.
		f.addCommand(new Command("Back",Command.BACK,1));
		f.setCommandListener(new CommandListener(){
			public final void commandAction(Command c, Displayable d) {
				String label = c.getLabel();
				if (label.equals("Back")) displayMain();
				else if (label.equals("Exit")) destroyApp(true);
				else if (label.equals("Options")) showOptionsForm();
				else if (label.equals("Sync")) synchronise();
				else if (label.equals("About") || label.equals("About LockCrypt")) showAbout();
				else if (label.equals("View") || c == List.SELECT_COMMAND) openSelected(d);
				else if (c.getCommandType() == Command.ITEM) return;
			}
		});
		display.setCurrent(f);
	}

	/**
	 * Asks the platform to handle a tel: URI; if that throws, the message is appended to the
	 * current screen, which is cast to Form because dialling is only reached from the account
	 * form.
	 */
	private void dial(String n) {
		try{
			platformRequest("tel:"+n);
		} catch (Exception e) {
			((Form)display.getCurrent()).append("Not Supported");
		}
	}

	private void openSelected(Displayable d)
	{
		if (d instanceof List)
		{
			// The row's text is the lookup key, so an account row opens the account form and any
			// other row opens a list of that name's children.
			int index = ((List)d).getSelectedIndex();
			String it = ((List)d).getString(index);
			Object selected = accounts.get(it);
			if (selected == null) showItems(it,d);
			else if (selected instanceof Account) showAccount((Account)selected);
		}
	}

	/**
	 * The only entry is "File Location", at index 0; selecting it opens the location list with
	 * this list as the screen to return to.
	 */
	public void showOptionsForm()
	{
		optionsList = new List("Options",Choice.IMPLICIT);
		optionsList.append("File Location", null);
		final Command se = new Command("Edit",Command.OK,1);
		optionsList.addCommand(se);
		optionsList.addCommand(BACK_COMMAND);
		optionsList.setSelectCommand(se);
		optionsList.setCommandListener(new CommandListener(){
			public final void commandAction(Command c, Displayable d) {
				switch (c.getCommandType()) {
				case Command.BACK:
					displayMain();
					break;
				case Command.OK:
					switch (optionsList.getSelectedIndex()) {
					case 0:
						showLocationForm(optionsList);
						break;
					}
				}
			}
		});
		display.setCurrent(optionsList);
	}

	public void showLocationForm(final Displayable previous)
	{
		locationList = new List("File Location",Choice.IMPLICIT);
		final Command se = new Command("Select",Command.OK,1);
		locationList.addCommand(se);
		locationList.addCommand(new Command("Cancel", Command.CANCEL,1));
		locationList.setSelectCommand(se);
		locationList.setCommandListener(new CommandListener(){
			public final void commandAction(Command c, Displayable d) {
				switch (c.getCommandType()) {
				case Command.CANCEL:
					if (dbPath == null) destroyApp(true);
					else display.setCurrent(previous);
					break;
				case Command.OK:
					try {
						String pt = locationList.getString(locationList.getSelectedIndex());
						RecordStore r = RecordStore.openRecordStore("dbFile",true);
						// The path is stored as UTF-8 because loadDatabase decodes record 1 with
						// "UTF8".
						byte[] b = (pt + "LockCrypt.lce").getBytes("UTF8");
						//the location is always read from the first record
						if (r.getNumRecords() > 0) r.setRecord(1, b, 0, b.length);
						else r.addRecord(b, 0, b.length);
						r.closeRecordStore();
						// Setting dbPath here releases the polling loop in loadDatabase when this
						// list was shown during first-time setup.
						dbPath = pt + "LockCrypt.lce";
						showAlert(previous,"Location Set","The database location has been set to " + dbPath + ". If you have not already done so, please copy the database to this location.");
					}
					catch (Exception e) {
						// If the first attempt throws, for example because the UTF8 encoding is
						// not supported, the same steps repeat using the platform's default
						// encoding.
						try {
							String pt = locationList.getString(locationList.getSelectedIndex());
							RecordStore r = RecordStore.openRecordStore("dbFile",true);
							byte[] b = (pt + "LockCrypt.lce").getBytes();
							if (r.getNumRecords() > 0) r.setRecord(1, b, 0, b.length);
							else r.addRecord(b, 0, b.length);
							r.closeRecordStore();
							dbPath = pt + "LockCrypt.lce";
							showAlert(previous,"Location Set","The database location has been set to " + dbPath + ". If you have not already done so, please copy the database to this location.");
						} catch (Exception f) {
							locationList.append("Ex8a:" + f.getMessage(),null);
						}
					}
				}
			}
		});
		try {
			// Root names come from the JSR-75 registry; if listing fails, an "Ex7" row is shown
			// instead.
			Enumeration en = FileSystemRegistry.listRoots();
			while (en.hasMoreElements()) {
				String m = (String)en.nextElement();
				locationList.append(m,null);
			}
		} catch (Exception f) {
			locationList.append("Ex7:Error loading roots",null);
		}
		display.setCurrent(locationList);
	}

	/**
	 * The alert stays up until the user dismisses it, and then the display switches to retTo.
	 */
	public void showAlert(Displayable retTo, String title, String text)
	{
		Alert a = new Alert(title,text,null,AlertType.INFO);
		a.setTimeout(Alert.FOREVER);
		display.setCurrent(a,retTo);
	}

	/**
	 * Runs on the worker thread started by startApp, so the blocking waits below do not hold up
	 * the UI thread that delivers command events.
	 */
	public void loadDatabase()
	{
		accounts = new Hashtable();
		groups = new Vector();
		loadingList = new List("LockCrypt",Choice.IMPLICIT);
		loadingList.append("Loading...",null);
		loadingList.addCommand(EXIT_COMMAND);
		loadingList.setCommandListener(new CommandListener(){
			public final void commandAction(Command c, Displayable d) {
				String label = c.getLabel();
				if (label.equals("Back")) displayMain();
				else if (label.equals("Exit")) destroyApp(true);
				else if (label.equals("Options")) showOptionsForm();
				else if (label.equals("Sync")) synchronise();
				else if (label.equals("About") || label.equals("About LockCrypt")) showAbout();
				else if (label.equals("View") || c == List.SELECT_COMMAND) openSelected(d);
				else if (c.getCommandType() == Command.ITEM) return;
			}
		});
		display.setCurrent(loadingList);
		boolean failed = false;
		//read database location
		byte[] pathBytes = null;
		try {
			RecordStore r = RecordStore.openRecordStore("dbFile",true);
			if (r.getNumRecords() == 0)
			{
				//first time, prompt for desktop
				showLocationForm(loadingList);
				// Queued behind the list's own setCurrent, so the alert shows first and returns to the list.
				display.callSerially(new Runnable(){
					public final void run() {
						showAlert(locationList,"LockCrypt Setup","LockCrypt Mobile requires a database from the desktop version of LockCrypt to function.\n" +
								"This file should be saved to one of the root drives of your device.\n" +
								"On the next screen, please select a location to use.");
					}
				});
			} else {
				// Record 1 holds the path; an empty record is handled the same way as a missing
				// one, by asking for a location.
				if (r.getRecordSize(1) > 0)
				{
					pathBytes = new byte[r.getRecordSize(1)];
					int len = r.getRecord(1,pathBytes,0);
					dbPath = new String(pathBytes,0,len,"UTF8");
				} else {
					showLocationForm(loadingList);
				}
			}
			r.closeRecordStore();
		} catch (Exception e) {
			loadingList.append("Ex2:" + e.getMessage(), null);
		}
		// Polls once a second until the location list sets dbPath.
		while (dbPath == null) { try { Thread.sleep(1000); } catch (Exception e) {} }
		FileConnection fc = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		try {
			fc = (FileConnection)Connector.open("file:///" + dbPath,Connector.READ);
			is = fc.openInputStream();
			// The file layout is a 16-byte CBC IV followed by the ciphertext to the end of the
			// file.
			byte[] iv = new byte[16];
			is.read(iv,0,16);
			baos = new ByteArrayOutputStream();
			int ch = -1;
			while ((ch = is.read()) != -1) baos.write(ch);
			is.close();
			fc.close();
			byte[] dbBytes = baos.toByteArray();
			baos.close();
			// parseDatabase returns only after a password has produced the expected header, so
			// displayMain below sees populated collections.
			parseDatabase(dbBytes,iv,true);
		} catch (Exception e) {
			try { if (is != null) is.close(); if (fc != null) fc.close(); } catch (Exception f) {}
			loadingList.append("Tried to load data file:\n" + dbPath + "\n" + e.getMessage(),null);
			// The Options command lets the user choose another location after a read failure; the
			// loading list remains on screen.
			loadingList.addCommand(OPTIONS_COMMAND);
			failed = true;
		}

		if (!failed) displayMain();
	}

	/**
	 * Loops until a password decrypts dbRaw to text starting with "LockCrypt", then splits the
	 * rest into lines and turns tagged lines into groups and accounts; UTF8 chooses whether each
	 * line's bytes are decoded as UTF-8 or taken one byte per char.
	 */
	private void parseDatabase(byte[] dbRaw, byte[] iv,boolean UTF8)
	{
		JSONObject f;
		Vector lines = new Vector();
		boolean finished = false;
		byte[] out = null;
		PasswordPrompt prompt = new PasswordPrompt(this);
		boolean firstTime = true;
		while (!finished) {
			String password;
			//an empty password is tried first
			if (firstTime == true) password = "";
			else {
				//prompt for the password and wait until it has been entered
				prompt.show();
				// The loop re-checks after each wake-up, so waking before the prompt has a
				// password just waits again; it depends on PasswordPrompt calling notify on itself
				// once a password is set.
				while (prompt.password == null)
				{
					try {
						synchronized (prompt) { if (prompt.password == null) prompt.wait(); }
					} catch (Exception e) {}
				}
				password = prompt.password;
			}
			display.setCurrent(loadingList);
			try {
				BufferedBlockCipher cipher = new BufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
				// The key comes from PasswordKey.derive, and the IV is the one read from the file
				// header.
				cipher.init(false,new ParametersWithIV(new KeyParameter(PasswordKey.derive(password)),iv));
				// getOutputSize sizes the buffer for all the ciphertext; only processBytes is
				// called here.
				out = new byte[cipher.getOutputSize(dbRaw.length)];
				cipher.processBytes(dbRaw,0,dbRaw.length,out,0);
			} catch (Exception e) {if (!firstTime) loadingList.append("Ex5:" + e.getMessage(),null);}
			try {
				ByteArrayInputStream bais = new ByteArrayInputStream(out);
				//read piece of string that must be "LockCrypt"
				StringBuffer sb = new StringBuffer(9);
				// Reads nine bytes, the length of "LockCrypt", as a check that the password was
				// right.
				for (int i=0; i<=8; i++) sb.append((char)bais.read());
				//compare
				if (sb.toString().equals("LockCrypt"))
				{
					//decrypted okay
					finished = true;
					firstTime = false;
					//parse for UTF
					if (UTF8)
					{
						int ch;
						while ((ch = bais.read()) != -1)
						{
							// Control bytes below 20, including \n (10) and \r (13), end a line;
							// runs of them yield no empty lines. sb still holds the header, so the
							// header text begins the first line, and if it stands alone that line
							// has no tag and is skipped.
							if (ch == '\n' || ch == '\r' || ch < 20)
							{
								if (sb.length() > 0)
								{
									byte[] bytesUTF8 = new byte[sb.length()];
									//convert to bytes in UTF8 format
									for (int g=0; g<sb.length();g++) bytesUTF8[g] = (byte)sb.charAt(g);
									lines.addElement(new String(bytesUTF8,"UTF8"));
									sb.setLength(0);
								}
							} else {
								//compile data to string
								sb.append((char)ch);
							}
						}
					} else {
						int ch;
						while ((ch = bais.read()) != -1)
						{
							if (ch == '\n' || ch == '\r' || ch < 20)
							{
								if (sb.length() > 0)
								{
									lines.addElement(sb.toString());
									sb.setLength(0);
								}
							} else {
								//compile data to string
								sb.append((char)ch);
							}
						}
						bais.close();
					}
				} else {
					// A failed try with the empty password goes straight to the prompt with no
					// message. Later failures call prompt.markWrong() before prompting again.
					if (firstTime == true) {firstTime = false; continue;}
					prompt.markWrong();
					continue;
				}
			} catch (Exception e) {loadingList.append("Ex6:" + e.getMessage(),null);}
			try {
				if (!lines.isEmpty())
				{
					Enumeration n = lines.elements();
					while (n.hasMoreElements())
					{
						String line = (String)n.nextElement();
						// Each line is a three-letter tag followed by the text given to JSONObject. Lines
						// with other tags are skipped.
						if (line.startsWith("acc"))
						{
							try {
								JSONObject h = new JSONObject(line.substring(3));
								OrderedMap map = new OrderedMap();
								// Each entry of the "Fields" array adds its Name mapped to its
								// Value; a missing key in these lines is reported as an "Ex7f" row
								// and the account is skipped.
								JSONArray fields = h.getJSONArray("Fields");
								int j = fields.length();
								for (int i=0; i<j; i++)
								{
									JSONObject field = fields.getJSONObject(i);
									map.put(field.getString("Name"),field.getString("Value"));
								}
								try {
								String g = h.getString("Type");
								String m = h.getString("Name");
								// Any missing Type, Name, ShowNotes, Notes, Icon, Parent, Created
								// or Modified value is reported as an "Ex7" row and that account
								// is skipped.
								AccountDetails rec = new AccountDetails(g,map,h.getBoolean("ShowNotes"),h.getString("Notes"));
								Account b = new Account(m, g, h.getString("Icon"), rec, h.getString("Parent"), h.getLong("Created"), h.getLong("Modified"));
								accounts.put(m,b);
								} catch (Exception e)
								{
									loadingList.append("Ex7:" + e.toString(),null);
								}
							} catch (Exception e) {
								loadingList.append("Ex7f:" + e.toString(),null);
							}
						} else if (line.startsWith("grp")) {
							//remove grp from str start and parse
							f = new JSONObject(line.substring(3));
							try {
								// Failing to build a group is treated as an encoding problem: the
								// lines and groups are cleared and the whole decryption is run
								// again without UTF-8 decoding, which starts again from the empty
								// password.
								groups.addElement(new Group(f.getString("Name"),f.getString("Parent")));
							} catch (Exception e) {
								loadingList.append("Encoding error, disabling UTF support",null);
								lines.setSize(0); //clear loaded
								groups.setSize(0);
								parseDatabase(dbRaw,iv,false); //parse again
							}
						}
					}
					// Clearing the lines is safe because finished is already true, so the loop
					// ends after this pass.
					lines.setSize(0);
				} else loadingList.append("File empty or corrupt!",null);
			} catch (Exception e) {
				loadingList.append("Ex4:" + e.getMessage(),null);
			}
		}
	}

	public void showAbout()
	{
		Form about = new Form("About LockCrypt");
		StringItem title = new StringItem("","LockCrypt Mobile");
		title.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));
		title.setPreferredSize(about.getWidth(), 1);
		title.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER);
		about.append(title);
		try {
			// The logo is optional; if the image cannot be loaded, the form is shown without it.
			Image logo = Image.createImage("/images/icon_64.png");
			ImageItem licon = new ImageItem(null,logo,Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER,"LockCrypt Logo");
			about.append(licon);
		} catch (IOException e) {}
		StringItem den = new StringItem("Version " + LCVER,"",Item.PLAIN);
		den.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL));
		den.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_TOP | Item.LAYOUT_NEWLINE_AFTER);
		about.append(den);
		den = new StringItem("http://www.vendor.example/","©2008 Sam Example");
		den.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_TOP);
		about.append(den);
		about.addCommand(BACK_COMMAND);
		about.setCommandListener(new CommandListener(){
			public final void commandAction(Command c, Displayable d) {
				// Every command on the about form, including Back, returns to the top-level list.
				displayMain();
			}
		});
		display.setCurrent(about);
	}

        /**
         * Gives objects that hold this MIDlet access to the same Display instance that its screens
         * use.
         */
        public Display getDisplay()
        {
            return display;
        }

}
