/*
 * Exposes an Enumeration as hasNext/next, so each iterator passes over the keys once.
 */
package unnamed;

import java.util.Enumeration;

public class KeyIterator {

	private Enumeration keys;

	KeyIterator(Enumeration keys)
	{
		this.keys = keys;
	}

	public boolean hasNext()
	{
		return keys.hasMoreElements();
	}

	public Object next()
	{
		return keys.nextElement();
	}
}
