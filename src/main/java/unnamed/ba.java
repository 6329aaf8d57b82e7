package unnamed;

import java.util.Vector;

// The keys of an az, in order.
public class ba {

	private Vector a;

	ba(Vector keys)
	{
		a = keys;
	}

	public bl a()
	{
		return new bl(a.elements());
	}
}
