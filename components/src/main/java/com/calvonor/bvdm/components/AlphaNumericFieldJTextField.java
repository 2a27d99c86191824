package com.calvonor.bvdm.components;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * <p>Description: A JTextField-derived class which allows only the digits 0-9, '#' and '*' to be input</p>
 */

public class AlphaNumericFieldJTextField extends JTextField
{
    private static final long serialVersionUID = 8013320998124397936L;
  
    /**
     * Constructor, passing on # of columns to the super class
     * @param cols int : # of columns
     */
  public AlphaNumericFieldJTextField(int cols) {
    super(cols);
  }
  /**
   * @return Document The Document that this numeric field uses for its input
   */
  protected Document createDefaultModel()
  {
    // JTextField's constructor calls this, so every instance uses the filtering document below
    // from its first keystroke.
    return new NumericDocument();
  }

  /**
   * The document which will only allow digits, '#' and '*' to be 
   * added to the field
   */
  static class NumericDocument extends PlainDocument
  {
	private static final long serialVersionUID = 1538244787059214992L;

    /**
     * @param offset number to offset the numeric value from the zeroth index 
     * @param text supplied String which may contain a valid numeric value
     * @param attributes String attributes for this peice of text
     */
    public void insertString(int offset, String text, AttributeSet attributes)
        throws BadLocationException
    {
      // Null text is ignored rather than passed on to the superclass.
      if (text == null)
      {
        return;
      }
      char[] startString = text.toCharArray();
      StringBuffer number = new StringBuffer();
      
      // Parse each character from the text String
      for (int i = 0; i < startString.length; i++)
      {
        // Test to see that these are all valid characters
        if (startString[i] == '0' || startString[i] == '1' || startString[i] == '2' ||
            startString[i] == '3' || startString[i] == '4' || startString[i] == '5' ||
            startString[i] == '6' || startString[i] == '7' || startString[i] == '8' ||
            startString[i] == '9' || startString[i] == '#' || startString[i] == '*')  
        {
          // and if so add it to the valid buffer
          number.append(startString[i]);
        }
      }
      // Nothing is inserted when no character survives, so an all-invalid paste leaves the
      // document unchanged.
      if (number != null && number.length() > 0)
      {
        super.insertString(offset, new String(number.toString()), attributes);
      }
    }
  }
}
