package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.com.BTC_InternalMessage;
import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Base of the modem messages. On serialize it turns the request table into one AT command line.
 * The modem's reply is handed to setATResponse() and split into named fields by
 * matchAtResponseToNeededFields().
 */
public abstract class BTC_ModemMessage extends BTC_InternalMessage {	
	protected BTC_ATCommandsConstants ATCommandsConstants = null;
	/**
	 * Broadcast
	 */
	public final static String BROADCAST = "BROADCAST";
	private final static int SAVE = 0;
	private final static int DO_NOT_SAVE = 1;
	/**
	 * Three-state save flag. The one-argument buildSettingATCommand() treats NOT_SET as save,
	 * while getNeedToBeSavedToNonVolatileMemory() reports it as false.
	 */
	private final static int NOT_SET = 2;
	String esn = "";		// Modem ESN. It can also be set to "BROADCAST" string
	String key = "";
	String requester = "";
	String destination = "";
	/**
	 * Rows of {field name, extracted value}. Each matchAtResponseToNeededFields() call rebuilds
	 * it, and getAttriuteValue() reads it.
	 */
	String[][] atResponsesBuffer = null;
	private int	needToBeSavedIntoNonVolatileMemory = NOT_SET;

	public BTC_ModemMessage(int inMessageAbsoluteType) {
		super(inMessageAbsoluteType);
	}
	
	/**
	 * Set ATCommandsConstants
	 * 
	 * @param inATCommandsConstants
	 */
	public void setATCommandsConstants(BTC_ATCommandsConstants inATCommandsConstants) {
		ATCommandsConstants = inATCommandsConstants;
	}
	
	/**
	 * Get ATCommandsConstants
	 * 
	 * @return ATCommandsConstants
	 */
	public BTC_ATCommandsConstants getATCommandsConstants() {
		return ATCommandsConstants;
	}

	/**
	 * Set the ESN of the modem
	 *  
	 * @param value esn value
	 */
	public void setEsn(String value) {
		esn = null == value ? "" : value;
	}
	
	/**
	 * Get ESN of the modem
	 * 
	 * @return esn value
	 */
	public String getEsn() {
		return esn;
	}
	
	/**
	 * Set the key of the modem. 
	 * 
	 * @param value key
	 */
	public void setKey(String value) {
		key = null == value ? "" : value;
	}
	
	/**
	 * Get the key of the modem 
	 * 
	 * @return key 
	 */
	public String getKey() {
		return key;
	}
	
	/**
	 * setRequester 
	 * 
	 * @param value  
	 * 
	 */
	public void setRequester(String value) {
		requester = value;
	}
	
	/**
	 * getRequester
	 * 
	 * @return requester 
	 */
	public String getRequester() {
		return requester;
	}
	
	/**
	 * setDestination 
	 * 
	 * @param value 
	 * 
	 */
	public void setDestination(String value) {
		destination = value;
	}
	
	/**
	 * getDestination
	 * 
	 * @return destination 
	 */
	public String getDestination() {
		return destination;
	}
	
	/**
	 * setATResponse
	 * 
	 * @param inATResponse
	 */
	public void setATResponse(String inATResponse) {
	}
	
	/**
	 * getATInfoRequestAsArray
	 * 
	 * @return AtInfoRequest
	 */
	public String[][] getATInfoRequestAsArray() {
		return null;
	}
	
	/**
	 * Build the AT command for a single inCommand String. 
	 *  
	 * @param inCommand Command
	 * @return string for at command
	 */
	public static String buildAtCommand(String inCommand) {
		// A null command gives an empty string rather than a bare "AT\r".
		String	atCommand = "";
		String[] temp = new String[1];
		
		if (null == inCommand) {
		} else {
			temp[0] = inCommand;
			atCommand = buildATCommand(temp);
		}
		return atCommand;
	}
	
	/**
	 * Build the AT command for a group of String. Each String must be a valid AT command
	 * 
	 * @param inCommands
	 * @return string for at command
	 */
	public static String buildATCommand(String[] inCommands) {
		// A null or empty array still yields "AT\r". Commands are joined with ';' after a single
		// leading "AT".
		String	buffer = "AT";
		
		if (null == inCommands) {
		} else {
			for (int index = 0; index < inCommands.length; index++) {
				if (null == inCommands[index]) {
				} else {
					// clean up each command if needed, just in case inCommands[index] is not clean.
					if (inCommands[index].startsWith("AT")) {
						// The stripped command is written back into the caller's array.
						inCommands[index] = inCommands[index].substring(2);
					}
					
					if (buffer.equals("AT")) {
						buffer += inCommands[index];
					} else {
						// Containment is tested by substring, so a command already found in the
						// buffer is dropped. For example {"ATE0", "+XYZ", "E0"} gives
						// "ATE0;+XYZ\r".
						if (!buffer.contains(inCommands[index])) {
							buffer += ";" + inCommands[index];
						}
					}
				}
			}
		}
		buffer += "\r";
		return buffer;
	}

	/**
	 * Build the AT command for a Matrix 'inCommands' and then set if needed to be saved to NonVolatile Memory. 
	 * Each entry is {command template, value}; the template is a key ending with '=' plus a group of rules about values:
	 * - X represent a value and is replaced by the corresponding value found in inCommands[x][1].
	 * - any other char is extracted from the template.
	 * Entries without '=' in the template are ignored.
	 *               
	 * @param inCommands ATCommands parameters object
	 * @param inSaveToPermanentMemory true to save the settings into permanent memory
	 * @return string ATCommand
	 */
	public String buildSettingATCommand(String[][] inCommands, boolean inSaveToPermanentMemory) {
		// Example: {{"AT+CMD=X,", "5"}, {"+CMD=,X", "7"}} first builds "AT+CMD=5,;". The second
		// row finds "+CMD=" already present, moves "5," into the key part and puts 7 in place of
		// X. That gives "AT+CMD=5,7;", which is returned as "AT+CMD=5,7\r".
		String request = "";
		String requestKey = "";
		String requestValue = "";
		String RulesKey = "";
		String RulesValue = "";
		String valueToBeSet = "";
		
		if (null == inCommands) {
		} else {
			request = "AT";
			for (int index = 0; index < inCommands.length; index++) {
				// Rows that are null, not of length 2, have a null part or have no '=' in the
				// template are skipped without error.
				if (    (null == inCommands[index]) 
						|| (inCommands[index].length != 2) 
						|| (null == inCommands[index][0]) 
						|| (!inCommands[index][0].contains("="))
						|| (null == inCommands[index][1])) {
				} else {
					valueToBeSet = inCommands[index][1];
					RulesKey = inCommands[index][0].substring(0, inCommands[index][0].indexOf("=") + 1);
					RulesValue = inCommands[index][0].substring(inCommands[index][0].indexOf("=") + 1);
					
					if (RulesKey.toUpperCase().startsWith("AT")) {
						RulesKey = RulesKey.substring(2);
					}
					
					// This is a substring test, so a key that appears inside an earlier command is
					// treated as that same command.
					if (request.contains(RulesKey)) {
						// the same command is already in the request:
						// split the request at the end of its key
						requestKey = request.substring(0, request.indexOf(RulesKey) + RulesKey.length());
						requestValue = request.substring(request.indexOf(RulesKey) + RulesKey.length());
					} else {
						requestKey = request + RulesKey ;
						requestValue = RulesValue.replace("X", "");
						requestValue += ";";
					}
					
					// Each template char before X is a delimiter. Existing text up to and
					// including it is moved into the key part. At the first X the value is put in
					// front of what remains.
					for (int ValueIndex = 0; ValueIndex < RulesValue.length(); ValueIndex++) {
						String nextRule = RulesValue.substring(ValueIndex, ValueIndex + 1);
						if (nextRule.equals("X")) {
							// replace remain field with value
							requestValue = valueToBeSet + requestValue; // all X replaced at one time
							break;
						} else {
							// move the chars up to the delimiter into the key part
							while (requestValue.contains(nextRule) && !requestValue.startsWith(nextRule)) {
								requestKey += requestValue.substring(0, 1);
								requestValue = requestValue.substring(1);
							}
							
							if (requestValue.contains(nextRule) && requestValue.startsWith(nextRule)) {
								requestKey += requestValue.substring(0, 1);
								requestValue = requestValue.substring(1) ;
							}
						}
					}
					
					request = requestKey + requestValue;
				}
			}
		}
		
		// save into permanent memory only if asked and the request is not empty
		if ((null != request) && (request.length() > 0) && inSaveToPermanentMemory) {
			setNeedToBeSavedToNonVolatileMemory(true);
		} else {
			setNeedToBeSavedToNonVolatileMemory(false);
		}
		
		// This drops the separator left after the last value. A null table yields just "\r".
		if (request.endsWith(";")) {
			request = request.substring(0, request.length() - 1);
		}
		request += "\r";
		return request;
	}
	
	/**
	 * Build setting ATCommand, saved into permanent memory unless
	 * setNeedToBeSavedToNonVolatileMemory(false) has been called before
	 * 
	 * @param inCommands ATCommands parameters object
	 * @return string ATCommand
	 */
	public String buildSettingATCommand(String[][] inCommands) {
		// Only an earlier explicit false turns saving off. NOT_SET and SAVE both save.
		return buildSettingATCommand(inCommands, DO_NOT_SAVE != needToBeSavedIntoNonVolatileMemory);
	}
	
	/**
	 * extractATResponse is used by the other modules to extract the ATResponse.
	 * Templates can be processed as well following the same rules as the 'buildSettingATCommand' comment describes.
	 *
	 * @param rawData
	 * @param searchedResponse
	 * @return data string
	 */
	protected String extractATResponse(String rawData, String searchedResponse) {
		String	buf = "";
		String	responseKey = "";
		boolean debug = false;
		
		if (null == rawData) {
		} else {
			// responseKey is assigned inside this test. It is the searched text up to and
			// including its first ':', or the whole text when there is no ':'. If any check fails,
			// the fallback branches below run.
			if ((null == searchedResponse) || (rawData.length() < searchedResponse.length()) || !rawData.contains((responseKey = searchedResponse.contains(":") ? searchedResponse.substring(0, searchedResponse.indexOf(":") + 1) : searchedResponse))) {
				if (null == searchedResponse) {
					// With no template, the first non-empty line of the reply is returned with its
					// leading spaces removed.
					buf = rawData;
					// remove the space(s) at beginning
					while ((buf.length() > 0) && buf.startsWith(" ")) {
						buf = buf.substring(1, buf.length());
					}
					// remove ALL leading CR LN
					while ((buf.length() > 0) && buf.startsWith("\r\n")) {
						buf = buf.substring(buf.indexOf("\r\n") + "\r\n".length(), buf.length());
					}
					// if a CR LN is included then keep only what comes before it
					if (buf.contains("\r\n")) {
						buf = buf.substring(0, buf.indexOf("\r\n"));
					}
					if (debug) {
						System.out.println("extractATResponse: null buf="+buf);
					}					
				} else if (searchedResponse.contains("X") && ((null == responseKey) || !responseKey.contains(":"))) {
					// not a valid response but can be handled to build the expected response
					if (rawData.length() > 0) {
						// A template with X but no ':' is applied to the whole raw reply. A
						// template with ':' whose key is absent returns an empty string.
						buf = removeNotUsedInfo(rawData, searchedResponse);
						// remove the space(s)
						while ((buf.length() > 0) && buf.startsWith(" ")) {
							buf = buf.substring(1, buf.length());
						}
						if (debug) {
							System.out.println("extractATResponse: X buf="+buf);
						}
					}
				} else {
					// not a valid response and no adjustment can be done
					// nothing to do
				}
			} else {
				// remove the leading rawData
				buf = rawData.substring(rawData.indexOf(responseKey) + responseKey.length());
				if (debug) {
					System.out.println("extractATResponse: 1 buf="+buf);
				}
				
				// merge a following +BSIPDS/+BGPSDS line into the response with a comma
				if (buf.contains("\r\n+BSIPDS: 2")){
					buf = buf.replace("\r\n+BSIPDS: 2", ",2");
				}
				if (buf.contains("\r\n+BSIPDS:2")){
					buf = buf.replace("\r\n+BSIPDS:2", ",2");
				}
				if (buf.contains("\r\n+BGPSDS: 2")){
					buf = buf.replace("\r\n+BGPSDS: 2", ",2");
				}
				if (buf.contains("\r\n+BGPSDS:2")){
					buf = buf.replace("\r\n+BGPSDS:2", ",2");
				}
				
				// remove after the first CR LN
				// except if this is AT+BIPFWD? that can have multiple entries
				if (buf.contains("\r\n+BIPFWD:")) {
					// Every CR LF pair is removed, so the entries are joined with no separator.
					buf = buf.replace("\r\n", "");
				} else if (buf.contains("\r\n")) {
					buf = buf.substring(0, buf.indexOf("\r\n"));
				}
				if (debug) {
					System.out.println("extractATResponse: 2 buf="+buf);
				}
				
				// remove the space(s)
				while ((buf.length() > 0) && buf.startsWith(" ")) {
					buf = buf.substring(1, buf.length());
				}
				if (debug) {
					System.out.println("extractATResponse: 3 buf="+buf);
				}
				
				// Example: rawData "\r\n+ABC: 20,99\r\n\r\nOK\r\n" with template "+ABC:X," gives
				// key "+ABC:". The line cut and trim then leave "20,99", and the rule "X," gives
				// "20".
				if (searchedResponse.contains(":") && (searchedResponse.substring(searchedResponse.indexOf(":") + 1).length() > 0)) {
					// apply the template rules found after ':'
					buf = removeNotUsedInfo(buf, searchedResponse.substring(searchedResponse.indexOf(":") + 1));
					while ((buf.length() > 0) && buf.startsWith(" ")) {
						buf = buf.substring(1, buf.length());
					}
					if (debug) {
						System.out.println("extractATResponse: 4 buf="+buf);
					}
				}
			}
		}
		if (debug) {
			System.out.println("extractATResponse: rawData="+rawData+" buf="+buf);
		}
		return buf;
	}
	
	/**
	 * A group of users defined rules cannot be managed by basic 'contains()' and 'indexOf()' or 'lastIndexOf()'
	 * So far only 'X' is the convention that has been defined for the response message format.
	 * 
	 * @param rawData
	 * @param delimiters
	 * @return the value found at the 'X' position
	 */
	protected String removeNotUsedInfo(String rawData, String delimiters) {
		// Null data, a null template or a template without X returns rawData unchanged. Example:
		// "a,b,c" with ",X," skips past the first ',' and then cuts at the next ',', giving "b".
		if ((null == rawData) || (null == delimiters) || !delimiters.contains("X")) {
		} else {
			boolean XNotReached = true;
			String firstChar = "";
			
			while ((rawData.length() > 0) && (delimiters.length() > 0) && XNotReached) {
				firstChar = delimiters.substring(0, 1);
				if (delimiters.length() > 0) {
					delimiters = delimiters.substring(1, delimiters.length());
				}
				if (firstChar.equals("X")) {
					XNotReached = false;
				}
				
				if (XNotReached) {
					// A delimiter that is absent from the data is passed over without consuming
					// any data.
					if (rawData.contains(firstChar)) {
						rawData = rawData.substring(rawData.indexOf(firstChar) + 1, rawData.length());
					}
				} else {
					if ((delimiters.length() > 0) && (rawData.length() > 0) && (rawData.contains(delimiters.substring(0, 1)) )) {
						rawData = rawData.substring(0, rawData.indexOf(delimiters.substring(0, 1)));
					}
					break;
				}
			}
		}
		return rawData;
	}
	
	/**
	 * This method gets the AtCommand need for this message and formats it as a single String.
	 * 
	 * @return string of AtCommand
	 */
	public String getATCommand() {
		String buffer = "";
		String[][] bufferArray = null;
		
		// Returns an empty string when there is no request table or no constants. Lookups that
		// give null are left out by buildATCommand().
		if ((null == (bufferArray = getATInfoRequestAsArray())) || (null == ATCommandsConstants)) {
		} else {
			String[] neededATCommands = new  String[bufferArray.length];
			
			for (int index = 0; index < bufferArray.length; index++) {
				neededATCommands[index] = ATCommandsConstants.getATCommandValue(bufferArray[index][0]);
			}
			
			buffer = new String(buildATCommand(neededATCommands).getBytes());
		}
		
		return buffer;
	}
	
	/*
	 *  The inATResponse string contains 1..N AT response(s) and it is structured as follow:
	 *	<\r><\n>[<space>]*xxx<\r><\n>
	 */
	protected synchronized void matchAtResponseToNeededFields(String inATResponse) {
		String[][] neededFields = null;
		String[] AtCommandsRequests = null;
		String[] AtCommandsResponses = null;
		int[] AtCommandsIndex = null;
		
		// Cleared first, so an early return leaves no stale values behind, and getAttriuteValue()
		// then returns an empty string.
		atResponsesBuffer = null;
		
		if ((null == inATResponse) || (null == ATCommandsConstants) || (null == (neededFields = getATInfoRequestAsArray())) || (neededFields.length <= 0)) {
		} else {
			AtCommandsRequests = new String[neededFields.length];
			AtCommandsResponses = new String[neededFields.length];
			AtCommandsIndex = new int[neededFields.length];
			atResponsesBuffer = new String[neededFields.length][2];
			int atResponseOrder = 1;
			int neededFieldsIndex = 0;
			int orderIndex = 0;
			int atCommandAlreadySent = -1;
			int atResponseIndex = 0;
			String buffer = "";
			
			// do not take into account the potential leading blank or CR LN
			while((inATResponse.length() > 0) && inATResponse.startsWith(" ")) {
				inATResponse = inATResponse.substring(1, inATResponse.length());
			}
			while((inATResponse.length() > 0) && inATResponse.startsWith("\r\n")) {
				inATResponse = inATResponse.substring(inATResponse.indexOf("\r\n") + "\r\n".length(), inATResponse.length());
			}
				
			// AtCommandsIndex holds the 1-based reply line for each field. A repeated command
			// reuses the earlier line, so requests A, B, A get lines 1, 2, 1.
			for (neededFieldsIndex = 0; neededFieldsIndex < neededFields.length; neededFieldsIndex++) {
				// reset the value matching the atCommand unless if a same atCommand has been already treated
				atCommandAlreadySent = -1;
				
				AtCommandsRequests[neededFieldsIndex] = ATCommandsConstants.getATCommandValue(neededFields[neededFieldsIndex][0]);
				AtCommandsResponses[neededFieldsIndex] = ATCommandsConstants.getATCommandValue(neededFields[neededFieldsIndex][1]);

				// have we already treated the same AtCommand
				for (orderIndex = 0; orderIndex <= neededFieldsIndex; orderIndex++) {
					if ((null != AtCommandsRequests[neededFieldsIndex]) && (AtCommandsRequests[neededFieldsIndex].equals(AtCommandsRequests[orderIndex])) && (neededFieldsIndex > orderIndex)) {
						atCommandAlreadySent = AtCommandsIndex[orderIndex];
					}
					
					if (atCommandAlreadySent > 0) {
						AtCommandsIndex[neededFieldsIndex] = atCommandAlreadySent;
					} else {
						if (orderIndex == neededFieldsIndex) {
							AtCommandsIndex[neededFieldsIndex] = atResponseOrder++;
						}
					}
				}
				
				atResponsesBuffer[neededFieldsIndex][0] = neededFields[neededFieldsIndex][0];
				buffer = inATResponse;
				
				// Skips the earlier reply lines. If the reply runs out of CR LF pairs, the last
				// line left is used for this field.
				for (atResponseIndex = 1; atResponseIndex <= AtCommandsIndex[neededFieldsIndex]; atResponseIndex++) {		
					while (((buffer.length() > 0) && buffer.startsWith(" ")) || (buffer.startsWith("\r")) || buffer.startsWith("\n")) {
						buffer = buffer.substring( 1, buffer.length() );
					}							
					// remove the potential leading CR LN
					while ((buffer.length() > 0) && buffer.startsWith("\r\n")){
						buffer = buffer.substring(buffer.indexOf("\r\n") + ("\r\n").length(), buffer.length());
					}
					// keep the line of this response, otherwise skip to the next line
					if ((buffer.contains("\r\n"))) {
						if (atResponseIndex == AtCommandsIndex[neededFieldsIndex]) {
							buffer = buffer.substring(0, buffer.indexOf("\r\n"));	
							break;
						}
						buffer = buffer.substring(buffer.indexOf("\r\n") + ("\r\n").length(), buffer.length());
					}
				}
				
				if (hasKey(AtCommandsResponses[neededFieldsIndex])) {
					// a response with a key is searched in the whole inATResponse rather than in buffer,
					// as this last one contains only the line matching the atCommand.
					atResponsesBuffer[neededFieldsIndex][1] = extractATResponse(inATResponse, AtCommandsResponses[neededFieldsIndex]);
				} else {
					atResponsesBuffer[neededFieldsIndex][1] = extractATResponse(buffer, AtCommandsResponses[neededFieldsIndex]);
				}
			}

		}
	}
	
	/**
	 * hasKey() tells if the response template contains a key, i.e. a ':'
	 * 
	 * @param inAtResponse
	 * @return true if the response template has a key
	 */
	private boolean hasKey(String inAtResponse) {
		return (null == inAtResponse) ? false : inAtResponse.contains(":");
	}
	
	/**
	 * getAttribute Value from the atResponsesBuffer buffer
	 *  
	 * @param inAttributeName
	 * @return data of attribute Value
	 */
	protected String getAttriuteValue(String inAttributeName ) {
		String	response = "";
		
		boolean debug = false;
		
		if ((null == atResponsesBuffer) || (null == ATCommandsConstants)) {
		} else {
			for (int index = 0; index < atResponsesBuffer.length; index++) {
				if (debug) {
					System.out.println("atResponsesBuffer[0] : " + atResponsesBuffer[index][0] + "  atResponsesBuffer[1] : " + atResponsesBuffer[index][1]);
				}
				// Returns the value of the first row whose name matches. An unknown name, or a
				// reply that was never parsed, gives an empty string.
				if (null == atResponsesBuffer[index]){
				} else if (atResponsesBuffer[index][0].equals(inAttributeName)) {
					response = atResponsesBuffer[index][1];
					if (debug) {
						System.out.println("name is " + atResponsesBuffer[index][0] + " and response is : " + response);
					}
					break;
				}
			}
		}
		
		return response;
	}	
    	
  	
	/**
	 * Reads the remaining payload and passes it to setATResponse() as an AT response string
	 * 
	 *  @param inData data
	 */
	@Override
	public void deserialize(byte[] inData) {
		// The whole remaining payload is decoded with the platform default charset. An empty
		// payload never reaches setATResponse(), and read errors are only printed.
		if ((null == inData) || !retrieveData(inData)) {
		} else { 
			try {
				if (dataDis.available() > 0) {
					byte[] temp = new byte[dataDis.available()];
					dataDis.readFully(temp);
					setATResponse(new String(temp));
					temp = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public byte[] serialize(boolean withHeader) {
		// first reset the data
		dataBos.reset();
		
		try {
			// The payload is the AT command text followed by one NUL byte. With no command it is
			// just the NUL.
			dataDos.write(getATCommand().getBytes());
			dataDos.write("\0".getBytes());
		} catch (Exception e) {
			System.out.println("WARNING :: in BTC_ModemMessage ID == " + getAbsoluteMsgType() + " problem in serialize ");
			e.printStackTrace();
		}
		
		// Without a header, only the data bytes are copied into the header-and-data buffer that is
		// returned.
		if (withHeader) {
			add_header();
		} else {
			try {
				headerAndDataBos.reset();
				headerAndDataDos.write(dataBos.toByteArray());
			} catch (Exception e) {
				System.out.println("WARNING :: in internal_message_c.add_header() ");
				e.printStackTrace();
			}
		}
		
		return headerAndDataBos.get_buffer_copy();
	}
	
	/**
	 * setNeedToBeSavedToNonVolatileMemory access to permanent memory
	 * 
	 * @param save true to save into permanent memory
	 */
	public void setNeedToBeSavedToNonVolatileMemory(boolean save) {
		if (save) {
			needToBeSavedIntoNonVolatileMemory = SAVE;
		} else {
			needToBeSavedIntoNonVolatileMemory = DO_NOT_SAVE;
		}
	}
	
	/**
	 * getNeedToBeSavedToNonVolatileMemory to know if this message require permanent memory
	 * 
	 * @return true if need to be saved to Non Volatile Memory, otherwise false
	 */
	public boolean getNeedToBeSavedToNonVolatileMemory() {
		// NOT_SET reports false here, although the one-argument buildSettingATCommand() saves in
		// that state.
		return (SAVE == needToBeSavedIntoNonVolatileMemory) ? true : false;
	}

	/**
	 * messages don't have response by default, unless if they override this method.
	 * -10 means no response type.
	 */
	public int responseMsgType() {
		return -10;
	}

	/**
	 * A message is a request if it has a response type
	 */
	public boolean isRequestMsg() {
		// -10 is the no-response marker. A subclass becomes a request by returning any other value
		// from responseMsgType().
		return (responseMsgType() != -10) ? true : false;
	}

	
	/**
	 * Response timeout in milliseconds
	 */
	public int timeout() {
		return 3000;
	}
	
	/**
	 * modems send vendor name in caps, do a pretty format
	 */
	protected String cleanModelCarrier(String inModelStr) {
		String cleanModelStr;

		// inModelStr must not be null. Only the first matching vendor name in this list is
		// recapitalised, and the rest of the string is left as it is.
		if (inModelStr.contains("BELL MOBILITY")) {
			cleanModelStr = inModelStr.replaceAll("BELL MOBILITY", "Bell Mobility");
		} else if (inModelStr.contains("ROGERS")) {
			cleanModelStr = inModelStr.replaceAll("ROGERS", "Rogers");
		} else if (inModelStr.contains("SPRINT")) {
			cleanModelStr = inModelStr.replaceAll("SPRINT", "Sprint");
		} else if (inModelStr.contains("TELUS")) {
			cleanModelStr = inModelStr.replaceAll("TELUS", "Telus");
		} else if (inModelStr.contains("VERIZON")) {
			cleanModelStr = inModelStr.replaceAll("VERIZON", "Verizon");
		} else {
			cleanModelStr = inModelStr;
		}
		
		return cleanModelStr;
	}	
}
