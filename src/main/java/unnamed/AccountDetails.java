package unnamed;

// An account's details: its fields, whether its notes are shown, and the notes.
public class AccountDetails {

	OrderedMap fields;
	boolean showNotes;
	String notes;

	public AccountDetails(String type, OrderedMap fields, boolean showNotes, String notes)
	{
		this.fields = fields;
		this.showNotes = showNotes;
		this.notes = notes;
	}
}
