package unnamed;

// A group: its name and the name of its parent.
public class Group {

	public String name;
	public String parent;

	public Group(String name, String parent)
	{
		this.name = name;
		this.parent = parent;
	}
}
