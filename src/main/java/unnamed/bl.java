package unnamed;

import java.util.Enumeration;

public class bl {

	private Enumeration a;

	bl(Enumeration e)
	{
		a = e;
	}

	public boolean a_2()
	{
		return a.hasMoreElements();
	}

	public Object a()
	{
		return a.nextElement();
	}
}
