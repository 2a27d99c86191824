package com.calvonor.bvdm.components;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * This class is an extended JTextField that limits input to be numeric only
 *
 */
public class NumericFieldJTextField extends JTextField
{
	private static final long serialVersionUID = 3686126305007705293L;

	public NumericFieldJTextField(int cols)
  {
    // JTextField's constructor calls createDefaultModel, so the digit-only document is in place
    // before any text is set.
    super(cols);
  }

  /**
   * Create the Document model that this JTextField will use
   */
  protected Document createDefaultModel()
  {
    return new NumericDocument();
  }

  /**
   * This is a small class used to restrict input into the default model
   */
  static class NumericDocument extends PlainDocument
  {
    private static final long serialVersionUID = -5679226737902678312L;

    /**
     * Non-digits are stripped rather than refusing the insert, so pasting "12a3" inserts "123". No
     * length limit applies.
     */
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
      // return if str == null
      if (str == null)
        return;

      char[] startString = str.toCharArray();

      // create a StringBuffer to hold values in case the string has invalid characters in it
      StringBuffer number = new StringBuffer();

      for (int i = 0; i < startString.length; i++)
      {
        if (startString[i] == '0' || startString[i] == '1' || startString[i] == '2' || startString[i] == '3' || startString[i] == '4' || startString[i] == '5' || startString[i] == '6' || startString[i] == '7' || startString[i] == '8' || startString[i] == '9')
        {
          number.append(startString[i]);
        }
      }

      // if there was no valid character found, number will be blank
      if ((number != null) && (number.length() > 0))
      {
        super.insertString(offs, new String(number.toString()), a);
      }
    }
  }
}
