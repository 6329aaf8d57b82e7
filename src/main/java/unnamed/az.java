package unnamed;

import java.util.Hashtable;
import java.util.Vector;

// An account's fields by name, kept in the order in which they were first put.
public class az {

	private Vector a = new Vector();
	private Hashtable b = new Hashtable();

	public void a(Object key, Object value)
	{
		if (!b.containsKey(key)) a.addElement(key);
		b.put(key,value);
	}

	public Object a_2(Object key)
	{
		return b.get(key);
	}

	public ba b()
	{
		return new ba(a);
	}
}
