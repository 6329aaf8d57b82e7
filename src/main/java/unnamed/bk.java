package unnamed;

import javax.microedition.lcdui.StringItem;

// A field that can be called: a keeps the number.
public class bk extends StringItem {

	public String a;

	public bk(String label, String text)
	{
		super(label,text);
		a = text;
	}
}
