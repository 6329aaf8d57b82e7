package unnamed;

// A group: its name and the name of its parent.
public class ad {

	public String a;
	public String b;

	public ad(String name, String parent)
	{
		a = name;
		b = parent;
	}
}
