/*
 * Turns an 8-digit hex ESN into 11 decimal digits: the first two hex digits become a zero-padded
 * 3-digit number and the other six an 8-digit number. Any other input gives null.
 */
package com.calvonor.bvdm.utils;

public class EsnConverter {

	public String hex2dec(String esnH){//example 60A3C852
		String esnD = null;
		if(esnH != null){
			esnH = esnH.trim();
			if((esnH.length() == 8) && esnH.matches("[0-9a-fA-F]{8}")){
				String manufacturerIdH = esnH.substring(0,2);
				String serialNumberH = esnH.substring(2);
				try{
					int manufacturerId = Integer.parseInt(manufacturerIdH,16);
					int serialNumber = Integer.parseInt(serialNumberH,16);
					// Example: 60A3C852 splits into 0x60 = 96 and 0xA3C852 = 10733650, giving
					// "09610733650".
					esnD = String.format("%03d%08d",manufacturerId, serialNumber);
				}catch(NumberFormatException e){
					//do nothing
				}
			}
		}
		return esnD;
	}
}
