package com.calvonor.bvdm.utils;

/**
 * Description: String handler with many useful functions to filter string, 
 * 				change format of string and etc.
 */
                      
public class BTC_StringHandler 
{
				
	//hex string library
	private static String hexCode = "0123456789ABCDEF";
	
/******************************TRANSLATION FUNCTIONS*******************************************/	

	/**
	 * @function ascToHexS(char, string)
	 * @return hex code of string (string)
	 */
	public static String ascToHexS(char asc)
	{
		// The char is widened to its code value, so 'A' gives "[41]".
		return decToHexS(asc);
	}
	
	/**
	 * @function decToHexS(int, string)
	 * @return hex code of string (string)
	 */
	public static String decToHexS(int dec)
	{
		// Digits are collected lowest first and reversed at the end. 255 gives "[FF]" and 256
		// gives "[100]". A negative dec skips the loop, and charAt then throws
		// StringIndexOutOfBoundsException.
		StringBuffer hex = new StringBuffer();
		int tem = dec;
		while (dec >= 16)
		{
			int mod = dec % 16;    //find modular of 16
			dec /= 16;
			hex.append(hexCode.charAt(mod));
		}
		hex.append(hexCode.charAt(dec));
		// tem keeps the original value because the loop divides dec down. Values below 16 get a
		// "0" before the reverse, so 10 gives "[0A]" rather than "[A]".
		if(tem < 16)
		{
			hex.append("0");
		}
		return "["+new String(hex.reverse()) + "]";// reverse the order and cover into string 
	}
	
	/**
	 * @function ascToHexI(char, int)
	 * @return hex code of integer (int)
	 */
	public static int ascToHexI(char asc)
	{
		//get the binary value of the character
		int dec = asc;
		return decToHexI(dec);
	}
	
	/**
	 * @function decToHexI(int, int)
	 * @return hex code of integer (int)
	 */
	public static int decToHexI(int dec)
	{
		//to convert the binary value into hex, we need to right shift 4 bits in order to
		// make the value of the 4-bit-length field be decimal that will be used to find hex code
		int high = (dec / 16) << 4;    // <- the /16 shifts the bits 4 right and << shifts the bits back 4 left
		int low = (dec % 16) & 0xFF;
		// For non-negative dec the sum is dec itself: 74 gives (4 << 4) + 10 = 74.
		int hex = high + low;
		return hex;  // the hex has been stored as its hex code
	}
	
	/**
	 * @function hexToAscS(string)
	 * @return ascii code of hex (character)
	 * wrong output: ' '
	 */
	public static char hexToAscS(String hex)
	{
		// A null hex yields ' ', which a caller cannot tell apart from the result for "20".
		if(null == hex)
		{
			return ' ';
		}
		else
		{
			return (char)hexToDecS(hex);		
		}
	}
	
	/**
	 * @function hexToDecS(String hex)
	 * @return dec value (int)
	 * wrong output: -1
	 */
	public static int hexToDecS(String hex)
	{
		// Only the first two characters are read, and a shorter string makes charAt throw. A
		// non-hex character counts as -1 instead of failing, so "4a" gives 74 but "G1" gives -16 +
		// 1 = -15.
		if(null == hex)
		{
			return -1;
		}
		else
		{
			//convert each char into int by using indexOf() with HexCode
			//and multiply higher byte by 16 and then add lower byte
			return (hexCode.indexOf(hex.toUpperCase().charAt(0)) * 16) + hexCode.indexOf(hex.toUpperCase().charAt(1));
		}		
	}
	
	/**
	 * @function hexToAscI(int)
	 * @return ascii code of hex (character)
	 */
	public static char hexToAscI(int hex)
	{
		return (char)hexToDecI(hex);		
	}
	
	/**
	 * @function hexToDecI(int)
	 * @return dec value (int)
	 */
	public static int hexToDecI(int hex)
	{
		//multiply the higher 4 bits by 16 and then add the lower 4 bits
		int high = hex >> 4;  // to get the higher bits, we need to >> by 4 bits
		int low = hex & 0x0F; // to get the lower 4 bits, we need to mask with 0x0F
		// Splitting and recombining returns hex unchanged for every int: 0x4A gives 4 * 16 + 10 =
		// 74.
		int dec = high * 16 + low;
		return dec;  
	}
	
	/**
	 * @function strToHex(String, int, int)
	 * @return hex format string of the characters from begin to end (inclusive) of str (String)
	 * wrong output: empty string
	 */
	public static String strToHex(String str, int begin, int end)
	{
		//convert string to hex string and return
		if(str == null || "".equals(str))
			return "";
		//convert each character in string into hex string and return hex string
		StringBuffer hex = new StringBuffer();//keep each hex that corresponding to each character in string
		// end is inclusive. begin > end gives "", and an index outside str throws
		// StringIndexOutOfBoundsException. Each char adds one bracketed group, so "AB" gives
		// "[41][42]".
		for(int i = begin; i <= end; i++)
		{
			hex.append(ascToHexS(str.charAt(i)));
   		}		
		return new String(hex);
   		
	}
	
	/**
	 * @function strToHex(String in_str)
	 * @return hex format string of input string (String)
	 * wrong output: empty string
	 */
	public static String strToHex(String str)
	{
		//convert string to hex string and return
		if(str == null || "".equals(str))
			return "";
		//convert each character in string into hex string and return hex string
		StringBuffer hex = new StringBuffer();//keep each hex that corresponding to each character in string
		for(int i = 0; i < str.length(); i++)
		{
			hex.append(ascToHexS(str.charAt(i)));
   		}		
		return new String(hex);
   		
	}
	
	
	/**
	 * Function IntToBinS(int)
	 * Description: convert an integer number to a binary string,
	 * left-padded with zeros to at least 24 digits.
	 * @return binary string of num (String)
	 */
	public static String IntToBinS(int num)
	{
		// Padding only adds zeros up to 24 digits and never cuts. 5 gives twenty-one zeros
		// followed by "101", while 16777216 gives 25 digits.
		StringBuffer bin = new StringBuffer();//keep each bit that coressponding to the decimal number
		int numBits = 0;//keep number of binary places already put into bin
		//put the bits into the binary string, lowest bit first
		while(num > 1)
		{
			int mod = num % 2;    //find modular of 2
   			//use mod as for current bit of the num
   			num /= 2;//shift the num to right one bit
   			//put the bit after num value as the next digit of binary string
   			bin.append(mod);
   			numBits++;//add 1 bit to total number of bits already placed
		}
		//add last mod to binary string
		bin.append(num);
		numBits++;
		//just put 0 for the unused places up to 24
		while(numBits < 24)
		{
			bin.append(0);//put 0 for unmet bits	
			numBits++;//got one place consumed by numBits order place.
		}
		//the bits were collected lowest first, so we need to reverse them
		return new String(bin.reverse());
	}
	
	/**
	 * Function BinToIntI(String)
	 * @return integer value converted from binary string (int)
	 * wrong output: -1
	 */
	public static int BinToIntI(String bin)
	{
		if(null == bin)
		{
			return -1;
		}
		else
		{
			//convert binary string into integer
			int len = bin.length();//get number of digits in the binstring
			// Each accepted digit is weighted by its distance from the right end, so "101" gives 4
			// + 0 + 1 = 5. A character that isValidInteger rejects adds nothing but still counts
			// in len. An empty string gives 0.
			int num = 0;
			for(int i = 0; i < len; i++)
			{
				//chech valid integer in substring
				if(BTC_CheckInput.isValidInteger(bin.substring(i,i+1)))
				{
					int temp = Integer.valueOf(bin.substring(i,i+1));//get binstring at bit i and
					//convert binstring to integer that supposed to present in bit i as the binstring presented
					//binstring is from right to left as well as integer
					num += temp * Math.pow(2, len - i - 1); // use current bit value^len-i-1 as 
					//it should be.
				}	
			}
			return num;  
		}		
	}
	
	/**
	* Translate the received String into a sql clean form
	* 
	* @param  received String prior to a query
	* @return String which is clean for executing in a query
	*           errorString =>   '\'errorString\''
	* 
	*/
	static public String sqlSafe(String str)
	{
		// Wraps the text in single quotes and doubles every embedded quote, so it's becomes
		// 'it''s'. null becomes the empty literal ''.
		if (str == null) return "''";
		int length = 0;
		length = str.length();

		StringBuffer newStr = new StringBuffer();
		newStr.append("'");

		for (int i = 0; i < length; i++)
		{
			char c = str.charAt(i);
			newStr.append(c);
			if (c == '\'')
				newStr.append(c);
		}
		newStr.append("'");
		return newStr.toString();
	}
	
	/**
	* Translate the received String into a sql clean like form
	* 
	* @param  n = 0 ->   '%errorString'
	*         n = 1 ->   '%errorString%'
	*         n = 2 ->   'errorString%'
	* 
	*/
	static public String sqlSafe_like(String str, int n)
	{
		// Unlike sqlSafe, null gives "" with no quotes. n = 0 adds a leading %, 1 adds both, 2
		// adds a trailing %, and any other n adds neither.
		if (str == null) return "";
		int length = 0;
		length = str.length();

		StringBuffer newStr = new StringBuffer();
		newStr.append("'");
		if ((n == 0) || (n == 1))	newStr.append('%');

		for (int i = 0; i < length; i++)
		{
			char c = str.charAt(i);
			newStr.append(c);
			if (c == '\'')
				newStr.append(c);
		}
		if ((n == 1) || (n == 2))	newStr.append('%');
		newStr.append("'");
		return newStr.toString();
	}
	
	/**
	* Translate the received String into a sql clean like form
	* breaking space character, and allowing wildcarding with %
	* It should NOT be used if the string has an appropriate leading and trailing % added
	* 
	*/
	static public String sqlSafe_multiWord(String str)
	{
		if (str == null) return "";
		int length = 0;
		length = str.length();

		StringBuffer newStr = new StringBuffer();
		newStr.append("'%");

		for (int i = 0; i < length; i++)
		{
			char c = str.charAt(i);
			// A quote is appended here and again by the else branch, so it ends up doubled. Each
			// space or tab becomes %, so "red car" gives '%red%car%'.
			if (c == '\'')
				newStr.append(c);
			if ((c == ' ') || (c == '\t'))
				newStr.append('%');
			else
				newStr.append(c);
		}
		newStr.append("%'");
		return newStr.toString();
	}
	
	
	/**
	 * HTML filter, turn &,  <, >, " to HTML format, this is important because when
	 * these characters run into browsers, they have different means which can crash program.
	 * this function should be implemented only for displaying value. It shouldn't and can't
	 * be used before saving data to datatabase.
	 */
	public static String filter(String in_str)
	{

		int len = 0;
		if (in_str != null)
			len = in_str.length();
		StringBuffer filtered = new StringBuffer(len);

		// Each character is examined once, so text already holding &lt; becomes &amp;lt;. null
		// gives "".
		for (int i = 0; i < len; i++)
		{
			char c = in_str.charAt(i);
			
			if (c == '<')
				filtered.append("&lt;");
			else if (c == '>')
				filtered.append("&gt;");
			else if (c == '"')
				filtered.append("&quot;");
			else if (c == '&')
				filtered.append("&amp;");
			else
				filtered.append(c);
		}
		return (filtered.toString());
	}
	
	
	public static String replaceNull(String str)
	{
	    return null == str ? "" : str;
	}
		
	public static String removeSpace(String str)
	{
		// null gives "". Every Character.isWhitespace char is dropped, not only spaces.
		int len = 0;
		if (str != null)
			len = str.length();
		StringBuffer newStr = new StringBuffer();

		for (int i = 0; i < len; i++)
		{
			char c = str.charAt(i);
			if (!Character.isWhitespace(c))
				newStr.append(c);
		}
		return (newStr.toString());		
	}
	
	
	public static String moneyFormat(String m)
	{
		String money = "";
		
		int len = 0;
		if (m != null)
			len = m.length();
		else
			m = "";

		// Extra decimals are cut, not rounded: "12" gives "12.00", "12." gives "12.00", "12.5"
		// gives "12.50" and "12.345" gives "12.34".
		int pos = m.indexOf(".");
		if (pos == -1)
		{
			money = m + ".00";
			return money;
		}
		else if (pos == len - 1)
		{
			money = m + "00";
			return money;
		}
		else if (pos == len - 2)
		{
			money = m + "0";
			return money;
		}

		// This runs only after the short-fraction cases have returned, so ".567" gives "0.56" but
		// ".5" gives ".50".
		if (pos == 0)
		{
			m = "0" + m;
			pos++;
		}

		for (int i = 0; i <= pos + 2; i++)
		{
			char c = m.charAt(i);
			money += c;
		}
		return money;
	}
	

}
