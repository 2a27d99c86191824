/*
 * Static checks that report whether user-typed text looks like a postal code, email address, phone
 * number or unsigned integer, each returning false for null input instead of throwing.
 */
package com.calvonor.bvdm.utils;

public class BTC_CheckInput
{
	public static boolean isValidPostal(int iCountryId, String strPostal) {
		if (strPostal == null) return false;
		int len = 0;
		boolean valid = false;
		// Country 1 needs six characters after space removal, alternating letter and digit, so
		// "A1B2C3" passes and "1AB2C3" fails; any country id other than 1 or 2 leaves valid false.
		if (iCountryId == 1) {
			strPostal = BTC_StringHandler.removeSpace(strPostal);
			len = strPostal.length();
			if (len != 6) return false;
			if (!Character.isLetter(strPostal.charAt(0))) return false;
			if (!Character.isDigit(strPostal.charAt(1))) return false;
			if (!Character.isLetter(strPostal.charAt(2))) return false;
			if (!Character.isDigit(strPostal.charAt(3))) return false;
			if (!Character.isLetter(strPostal.charAt(4))) return false;
			if (!Character.isDigit(strPostal.charAt(5))) return false;
			valid = true;
		} else if (iCountryId == 2) {
			strPostal = strPostal.trim();
			len = strPostal.length();
			if (len != 5) return false; 
			for (int i=0; i<len; i++) {
				if (!Character.isDigit(strPostal.charAt(i))) return false;
			}
			valid = true;
		}
		return valid;
	}
	
	public static boolean isValidEmail(String strEmail) {
		boolean valid = false;
		int iLen = 0;
		int iAt = 0;
		int iDot = 0;
		if (strEmail != null) {
			strEmail = strEmail.trim();
			iLen = strEmail.length();
		}
		if (iLen == 0) return false;
		if ((strEmail.charAt(0) == '@') || (strEmail.charAt(0) == '<')) return false;
		if ((strEmail.charAt(iLen - 1) == '.') || (strEmail.charAt(iLen - 1) == '>')) return false;
		for (int i=1; i<(iLen-1); i++) {			
			char c = strEmail.charAt(i);
			if (c == '@') iAt++;
			if (c == '.') iDot++;
		}
		if ((iAt == 1) && (iDot > 0)) valid = true;
		return valid;
	}

	public static boolean isValidPhone(String strPhone) {
		boolean valid = false;
		int len = 0;
		int valid_digits = 0;
		if (strPhone != null) {
			strPhone = strPhone.trim();
			len = strPhone.length();
		}
		// Only digits are allowed, so "555-1234" or "555 1234" fails; an all-digit string then
		// needs 7, 8, 10 or 11 digits.
		for (int i=0; i<len; i++) {
			char c = strPhone.charAt(i);
			if (!Character.isDigit(c)) return false;
			valid_digits++;
		}
		if ((valid_digits == 7) || (valid_digits == 8) || (valid_digits == 10) || (valid_digits == 11)) valid = true;
		return valid;
	}
	
	public static boolean isValidInteger(String strInput) {
		if (strInput == null) return false;
		strInput = strInput.trim();
		if ("".equals(strInput)) return false;
		// No sign character is accepted, so "-5" and "+5" fail.
		for (int i=0; i<strInput.length(); i++) {
			char c = strInput.charAt(i);
			if (!Character.isDigit(c)) return false;
		}
		return true;
	}
}
