/*
 * Label whose setText passes the text through the shared TelephoneNumberFormat before display, so
 * digit strings of 7, 10 or 11 characters show punctuated.
 */
package com.calvonor.bvdm.components;

import javax.swing.JLabel;

public class TelephoneFormatJLabel extends JLabel {
	private static final long serialVersionUID = 2612033453022296651L;

	private TelephoneNumberFormat telFormat;
	
	public TelephoneFormatJLabel()
	{
		super();
	}
	
	public void setText(String text)
	{
		
		try
		{
			telFormat = TelephoneNumberFormat.getSingleton();
			super.setText(telFormat.formatTelephoneNumber(text));

		} 
		catch (java.lang.NullPointerException ex)
		{
			// A null text makes the formatter throw here, and the label then shows the formatted
			// empty string, which is empty.
			if (telFormat == null)
			{
				super.setText("");
			} // if
			else
				if (text == null)
					super.setText(telFormat.formatTelephoneNumber(""));
					
		} // catch
		catch (Exception ex)
		{
			ex.printStackTrace();
			
		} // catch
		finally
		{
			telFormat = null;
			
		} // finally
		
	} //setText

} //TelephoneFormatJLabel
