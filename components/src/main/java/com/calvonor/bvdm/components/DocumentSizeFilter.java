package com.calvonor.bvdm.components;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Keeps a field to at most three ASCII digits. The field's digits with the inserted ones are run
 * through validateIPFormat before they go in.
 */
public class DocumentSizeFilter extends DocumentFilter {
	int maxCharacters;
	boolean DEBUG = false;

	public DocumentSizeFilter(int maxChars) {
		maxCharacters = maxChars;
	}

	public void insertString(FilterBypass fb, int offset, String str,
			AttributeSet attr) throws BadLocationException {

		// Only digits are kept. This rejects the entire insertion if it
		// would make the contents longer than three digits.
		if (str	== null)
			return;

		char[] startString = str.toCharArray();
		StringBuffer number = new StringBuffer();
		for ( int i = 0; i < startString.length; i++)
		{
			// Only ASCII 0-9 survive; other characters are dropped silently, so "1a2" inserts
			// "12".
			if ( (startString[i] == '0') ||
					(startString[i] == '1') ||
					(startString[i] == '2') ||
					(startString[i] == '3') ||
					(startString[i] == '4') ||
					(startString[i] == '5')  ||
					(startString[i] == '6') ||
					(startString[i] == '7') ||
					(startString[i] == '8') ||
					(startString[i] == '9') )
			{
				number.append(startString[i]);
			}
		}

    // The limit counts the whole current document plus the new digits. A field that already holds
    // three digits therefore refuses any further digit. The cap applies to the whole field.
    if ((fb.getDocument().getLength() + number.length()) <= 3)
    {
      String text = fb.getDocument().getText(0, fb.getDocument().getLength());
      number.insert(0, text.substring(0, offset)).append(text.substring(offset));
      super.replace(fb, 0, text.length(), validateIPFormat(number), attr);
		}
		else
		{
			// The beep is the only sign of refusal; nothing is inserted.
			Toolkit.getDefaultToolkit().beep();
		}
	}

	public void replace(FilterBypass fb, int offset, int length, String str,
			AttributeSet attr) throws BadLocationException {

		//       Only digits are kept. This rejects the entire replacement
		//       if it would make the contents longer than three digits.
		if (DEBUG)
			System.out.println("in DocumentSizeFilter's replace method");

    if (str == null)
    {
      return;
    }

		char[] startString = str.toCharArray();
		StringBuffer number = new StringBuffer();
		for ( int i = 0; i < startString.length; i++)
		{
			if ( (startString[i] == '0') ||
					(startString[i] == '1') ||
					(startString[i] == '2') ||
					(startString[i] == '3') ||
					(startString[i] == '4') ||
					(startString[i] == '5')  ||
					(startString[i] == '6') ||
					(startString[i] == '7') ||
					(startString[i] == '8') ||
					(startString[i] == '9') )
			{
				number.append(startString[i]);
			}
		}

		// Same three-digit limit and whole-field cap as insertString, counted against the document
		// without the replaced range.
		if ((fb.getDocument().getLength() - length + number.length()) <= 3) {
			String text = fb.getDocument().getText(0, fb.getDocument().getLength());
			number.insert(0, text.substring(0, offset)).append(text.substring(offset + length));
			super.replace(fb, 0, text.length(), validateIPFormat(number), attr);
		}
		else {
			Toolkit.getDefaultToolkit().beep();
		}


	}

	/**
	 * Caps a digit run at 255. Parsing drops leading zeros, so "007" gives "7", "42" stays "42"
	 * and "300" gives "255".
	 */
	public String validateIPFormat(StringBuffer  strbuff)
	{
		Integer ip = null;
		String retString = ""; // default return value
		for (int i = 0; i < strbuff.length(); i++)
		{
			// skip an empty string.
			if (strbuff.toString() != "")
			{
				ip = new Integer(strbuff.toString());
				// check to make sure we are under 255.
				if (ip.intValue() > 255 || strbuff.length() > 3)
				{
					// pass back the maximum legal value.
					ip = new Integer(255);
				}

				retString = new String(ip.toString());
			}
		}

		return retString;
	}

}
