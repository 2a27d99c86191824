/*
 * Text field whose document keeps only the hexadecimal digits 0-9, a-f and A-F from any inserted
 * text, whether typed or pasted. Every other character is dropped without notice, and the
 * surviving characters are inserted together at the requested offset.
 */
package com.calvonor.bvdm.core.controls.widgets;

import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

//Custom text field. Allows to only input ascii characters that are supposed to be part of a hex number.
public class BTC_HexJTextField  extends BtDmJTextField {

	private static final long serialVersionUID = 1L;

	public BTC_HexJTextField(int cols) {
		super(cols);			
	}

	 /**
	  * Swing calls this while the text component is being built, so each field of this class gets
	  * a HexDocument as its model rather than a plain one.
	  */
	 protected Document createDefaultModel() {
		 return new HexDocument();
	 }


	 static class HexDocument extends PlainDocument {

		private static final long serialVersionUID = 1L;

		public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException {
			if (text == null) {
				return;
			}
			// Worked example: inserting "1G-fZ" keeps only '1' and 'f', so "1f" goes in at offs
			// and the rest is discarded.
			char [] startString =  text.toCharArray();
			StringBuffer number = new StringBuffer();
			int n  = startString.length;
			for ( int i = 0 ; i < n ; i++ ) {
				if (((startString[i] == '0') ||
				(startString[i] == '1') ||
				(startString[i] == '2') ||
				(startString[i] == '3') ||
				(startString[i] == '4') ||
				(startString[i] == '5') ||
				(startString[i] == '6') ||
				(startString[i] == '7') ||
				(startString[i] == '8') ||
				(startString[i] == '9') ||
				(startString[i] == 'a') ||
				(startString[i] == 'b') ||
				(startString[i] == 'c') ||
				(startString[i] == 'd') ||
				(startString[i] == 'e') ||
				(startString[i] == 'f') ||
				(startString[i] == 'A') ||
				(startString[i] == 'B') ||
				(startString[i] == 'C') ||
				(startString[i] == 'D') ||
				(startString[i] == 'E') ||
				(startString[i] == 'F'))) {
					number.append(startString[i]);
				}				
			}
			// If no character survives the filter, for example with "xyz", nothing is inserted, so
			// the document and its listeners see no change at all.
			if(number != null && number.length() > 0) {
				super.insertString(offs, number.toString(), attributes);
			}
		}
	}	
}
