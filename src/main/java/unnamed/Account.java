/*
 * Holds an account's name, type, icon and parent group in public fields, and answers its notes,
 * whether they show, and its fields from the details given at construction.
 */
package unnamed;

// An account: name, type, icon and parent group, with its details.
public class Account {

	public String name;
	public String type;
	public String icon;
	public String parent;
	private AccountDetails details;

	public Account(String name, String type, String icon, AccountDetails details, String parent, long created, long modified)
	{
		this.name = name;
		this.type = type;
		this.icon = icon;
		this.details = details;
		this.parent = parent;
	}

	public boolean showNotes()
	{
		return details.showNotes;
	}

	public String getNotes()
	{
		return details.notes;
	}

	/**
	 * Returns the details' own map, which keeps fields in the order they were first put.
	 */
	public OrderedMap getFields()
	{
		return details.fields;
	}
}
