package unnamed;

// An account's record: its fields, whether its notes are shown, and the notes.
public class cg {

	az a;
	boolean b;
	String c;

	public cg(String type, az fields, boolean showNotes, String notes)
	{
		a = fields;
		b = showNotes;
		c = notes;
	}
}
