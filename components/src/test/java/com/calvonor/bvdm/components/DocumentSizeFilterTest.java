/*
 * Types 9 three times into a field whose document uses DocumentSizeFilter(3) and expects 255
 * rather than 999.
 */
package com.calvonor.bvdm.components;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

import org.junit.Test;

/**
 * An IP address part typed into a field that DocumentSizeFilter guards.
 */
public class DocumentSizeFilterTest {

	@Test
	public void digitsTypedOneAtATimeAreCappedAt255() {
		JTextField field = new JTextField();
		((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentSizeFilter(3));
		// Each replaceSelection sends one single-character insert through the filter, as typing
		// does.
		for (char digit : "999".toCharArray())
			field.replaceSelection(String.valueOf(digit));
		assertEquals("255", field.getText());
	}
}
