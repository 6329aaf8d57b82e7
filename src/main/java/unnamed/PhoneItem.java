package unnamed;

import javax.microedition.lcdui.StringItem;

// A field whose number can be called.
public class PhoneItem extends StringItem {

	public String number;

	public PhoneItem(String label, String text)
	{
		super(label,text);
		number = text;
	}
}
