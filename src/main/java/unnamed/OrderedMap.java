package unnamed;

import java.util.Hashtable;
import java.util.Vector;

// An account's fields by name, kept in the order in which they were first put.
public class OrderedMap {

	private Vector keys = new Vector();
	private Hashtable values = new Hashtable();

	public void put(Object key, Object value)
	{
		if (!values.containsKey(key)) keys.addElement(key);
		values.put(key,value);
	}

	public Object get(Object key)
	{
		return values.get(key);
	}

	public KeySet keySet()
	{
		return new KeySet(keys);
	}
}
