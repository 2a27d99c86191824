/*
 * Holds one shared instance, created when the class loads, that inserts punctuation into a digit
 * string chosen by its length. Strings of any other length come back unchanged.
 */
package com.calvonor.bvdm.components;

public class TelephoneNumberFormat {

	private TelephoneNumberFormat(){}
	
	private static TelephoneNumberFormat telNumberFormatInstance =
			new TelephoneNumberFormat();
	
	public static TelephoneNumberFormat getSingleton(){
		return telNumberFormatInstance;
	}
	
	public String formatTelephoneNumber(String telNumber){
		StringBuffer sb = new StringBuffer(telNumber);
		
		if(sb != null && sb.length() > 0)
		{
			if(sb.length() == 7)
			{
				sb.insert(3, '-');
			} 
			else if(sb.length() == 10)
			{
				// Inserting the dash first keeps the earlier offsets valid: "5551234567" becomes
				// "555123-4567", then "(555123-4567", then "(555) 123-4567".
				sb.insert(6, '-');
				sb.insert(0, '(');
				sb.insert(4, ") ");
			}
			else if(sb.length() == 11)
			{
				sb.insert(7, '-');
				sb.insert(1, '(');
				sb.insert(5, ") ");
			}
			
		}
		else
		{
		    if(sb == null)
			System.out.println("formatTelephoneNumber receiving NULL input");							
		    
			if(sb == null || sb.length() == 0)
			{
				sb = new StringBuffer("");
			}
		
		}
		return sb.toString();
	}
	
} //TelephoneNumberFormat
