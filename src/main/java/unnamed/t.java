package unnamed;

// An account: name, type, icon and parent group, with its record.
public class t {

	public String a;
	public String b;
	public String c;
	public String d;
	private cg e;

	public t(String name, String type, String icon, cg record, String parent, long created, long modified)
	{
		a = name;
		b = type;
		c = icon;
		e = record;
		d = parent;
	}

	public boolean a()
	{
		return e.b;
	}

	public String a_2()
	{
		return e.c;
	}

	public az a_3()
	{
		return e.a;
	}
}
