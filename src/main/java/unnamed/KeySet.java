package unnamed;

import java.util.Vector;

// The keys of an OrderedMap, in order.
public class KeySet {

	private Vector keys;

	KeySet(Vector keys)
	{
		this.keys = keys;
	}

	public KeyIterator iterator()
	{
		return new KeyIterator(keys.elements());
	}
}
