/*
 * Builds and reads TAIP-style command strings, in which a three-letter head is followed by
 * four-character fields and the whole is wrapped in ">" and "<". The distance and frequency
 * builders pad or cut each argument with formatArgumentField, then wrap the result with
 * buildTaipCommand. getReportingFrequencyFieldValue reads the first field back out of a frequency
 * message. The message methods are static, so the shared singleton is not needed to call them.
 */
package com.calvonor.bvdm.gps.gpsinput.taip;

public class BTC_TaipUtilities 
{
	
	public static final String FPV = "FPV";
	public static final int TIME_INTERVAL = 0;
	public static final int TAIP_FIELDS_LENGTH = 4;
	
	private static final BTC_TaipUtilities taipUtilities = new BTC_TaipUtilities();
	public static BTC_TaipUtilities getSingleton() 
	{
		return taipUtilities;
	}
		
	public boolean initialize() 
	{
		boolean status = true;
		
		return status;
	}

	/*************** DISTANCE Reporting message format *****************************************/
	public static String getDistanceReportingMessageFormat(String inMinimumTime,
															String inReportEpoch,
															String inMaximumTime,
															String inDeltaDistance,
															String inVehicleId) 
	{
		String command = "";
		
		//Head
		command += "DPV";
		
		//Body
		command += formatArgumentField(inMinimumTime, TAIP_FIELDS_LENGTH);
		// Fields are positional, so their order here fixes where each value sits in the command.
		command += formatArgumentField(inReportEpoch, TAIP_FIELDS_LENGTH);
		command += formatArgumentField(inMaximumTime, TAIP_FIELDS_LENGTH);
		command += formatArgumentField(inDeltaDistance, TAIP_FIELDS_LENGTH);
		command += formatArgumentField(inVehicleId, TAIP_FIELDS_LENGTH);

		//Tail
		command = buildTaipCommand(command, false);

		return command;
	}
	
	/*************** FREQUENCY Reporting message format *****************************************/
	public static String getFrequencyReportingMessageFormat(String inIntervalTime, String inTimeEpoch) 
	{
		String command = "";
		
		//Head
		command += "FPV";
		
		//Body
		command += formatArgumentField(inIntervalTime, TAIP_FIELDS_LENGTH);
		// For example, interval "30" and epoch null give ">FPV00300000<".
		command += formatArgumentField(inTimeEpoch, TAIP_FIELDS_LENGTH);		

		//Tail
		command = buildTaipCommand(command, false);

		return command;
	}
		
	/** 
	    Return the value of Reporting Frequency according to 
	    message received from Vehicle
	    
	    @param inCommand the message containing the frequency of reporting
	    @return corresponding value of frequency of reporting 
	       (an empty string if the message doesn't contain a
	        numeric frequency of reporting)                     
	  	 **/ 
	public static String getReportingFrequencyFieldValue(String inCommand) 
	{
		String field = "";

		// Only the three listed total lengths are accepted. A null command throws here rather than
		// returning empty.
		if ( inCommand.contains(FPV) && 
			((inCommand.length() == 13) ||
			 (inCommand.length() == 21) ||
			 (inCommand.length() == 25)) &&
			 inCommand.startsWith(">") &&
			 inCommand.endsWith("<"))
		{
			// This takes characters 4 to 7, just after ">" and the head. For example,
			// ">FPV00300000<" yields "0030".
			field = inCommand.substring(4, TAIP_FIELDS_LENGTH + 4);
			try //Verify if it's a valid number
			{
				// A field that parseInt rejects, such as "00A1", gives an empty result.
				Integer.parseInt(field);
			}
			catch (Exception e)
			{
				field = "";
			}
		}

		return field;
	}

	private static String formatArgumentField(String inArgument, int inNumberOfCharacters) 
	{
		// A null argument becomes "0000" after padding.
		String argument = null == inArgument ? "" : inArgument;

		if (argument.length() < inNumberOfCharacters) 
		{
			int numberOfCharactersTobeAdded = inNumberOfCharacters - argument.length();

			for (int index = 0; index < numberOfCharactersTobeAdded; index++) 
			{
				// Zeros are added on the left, so "30" becomes "0030".
				argument = "0" + argument;
			}
		} 
		else if (argument.length() > inNumberOfCharacters) 
		{
			// Longer values keep their leftmost characters, so "123456" becomes "1234".
			argument = argument.substring(0, inNumberOfCharacters);
		}

		return argument;
	}

	private static String buildTaipCommand(String inCommand, boolean inChecksum) 
	{
		String command = "";

		if (null != inCommand) 
		{
			command = ">" + inCommand
					+ "<";

		}

		// A null command gives an empty string instead of a wrapped one.
		return command;
	}

}
