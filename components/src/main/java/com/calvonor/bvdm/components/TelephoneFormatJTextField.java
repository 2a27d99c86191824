/*
 * Masked text field for phone numbers. setText formats incoming digits with the shared
 * TelephoneNumberFormat, and getParsedText undoes that by removing one each of '-', ' ', ')' and
 * '(' and keeping the leading digits. The PERSIST focus-lost behaviour keeps whatever the user
 * typed instead of reverting it.
 */
package com.calvonor.bvdm.components;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

public class TelephoneFormatJTextField extends JFormattedTextField
{

	private static final long serialVersionUID = 916046870209837778L;

	private TelephoneNumberFormat telFormat;
	MaskFormatter fmt = null;
	
	public void setText(String text)
	{
		
		try
		{
			telFormat = TelephoneNumberFormat.getSingleton();
			super.setText(telFormat.formatTelephoneNumber(text));

		} 
		catch (java.lang.NullPointerException ex)
		{
			if (telFormat == null)
			{
			    System.err.println("Received telFormat null.");
			} // if
			else
				if (text == null)
				{
					super.setText(telFormat.formatTelephoneNumber(""));
					System.err.println("Received NULL phone number.");
				}
					
		} // catch
		catch (Exception ex)
		{
			ex.printStackTrace();
			
		} // catch
		finally
		{
			telFormat = null;
			
		} // finally
		
	} // setText
	
	
	public TelephoneFormatJTextField(MaskFormatter aMaskFormatter)
	{
		super(aMaskFormatter);
		this.setFocusLostBehavior(JFormattedTextField.PERSIST);
		
	}
	
	/**
	 * Walks the string one character at a time and stops at the first character that does not
	 * parse as an Integer, so "5551234x9" yields "5551234".
	 */
	private String filterPhoneNumberForIntegers(String inNumber)
	{
		String retval = "";
		Integer ii = null;
		
		for (int i=0; i<inNumber.length(); i++)
		{
			try
			{
				ii = new Integer(inNumber.substring(i, i+1));	
			}
			catch (NumberFormatException e)
			{
				break;	
			}
			
			retval += ii.toString();	
			
		}
		
		return retval;
	}
	
	/**
	 * Method used to return a parsed (blank and ()-stripped) phone #
	 * @return phone #
	 */
	public String getParsedText()
	{
		// Each deleteCharAt removes only the first occurrence, so "(555) 123-4567" becomes "(555)
		// 1234567", then "(555)1234567", then "(5551234567", then "5551234567".
		StringBuffer sb = new StringBuffer(super.getText());	
		sb.deleteCharAt(sb.indexOf("-"));
		sb.trimToSize(); 
		sb.deleteCharAt(sb.indexOf(" "));
		sb.trimToSize(); 
		sb.deleteCharAt(sb.indexOf(")"));
		sb.trimToSize(); 
		sb.deleteCharAt(sb.indexOf("("));
		sb.trimToSize(); 
		
		//keep only the leading digits
		return (filterPhoneNumberForIntegers(sb.toString())); 
	}
	
}
