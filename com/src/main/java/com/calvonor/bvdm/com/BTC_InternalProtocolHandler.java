package com.calvonor.bvdm.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads and sends messages framed by an 8-byte header: a big-endian int length that counts the
 * header, then a big-endian int message type, then the payload.
 */
public class BTC_InternalProtocolHandler extends BTC_ProtocolHandler implements BTI_Constants {

	// ************************************* datafields *******************************************
	private final int MESSAGE_HEADER_SIZE = 8;
	protected DataInputStream dataDis = null;
	
	/**
	 * determines if the protocol detected a password protection coming from the modem
	 */
	private boolean isPasswordProtection = false;
	// ************************************* implementation ***************************************

	public BTC_InternalProtocolHandler() {
		super();
		setProtocolType("INTERNAL_PROTOCOL");
		// Starts with a header-sized buffer so that the first read can go straight into data.
		setData(new byte[MESSAGE_HEADER_SIZE]);
	}
	
	public BTC_InternalProtocolHandler(BTC_Mechanism inBTC_Mechanism)
	{
		this();
		setMechanism(inBTC_Mechanism);
	}

	// ********************************* clone ****************************************************
	/**
	 * set to create object
	 *
	 * @return a new BTC_InternalProtocolHandler
	 */
	public Object clone()
	{
		return new BTC_InternalProtocolHandler();
	}

	// ******************************** setData ***************************************************
	/**
	 * this is the only function that should be use to fill the data buffer and the dataDis
	 * 
	 * @param inData byte[]
	 */
	protected void setData(byte[] inData)
	{
		// Keeps dataDis wrapping the current data array, so bytes read into data in place can be
		// parsed after dataDis.reset().
		data = inData;

		if (null != data) {

			dataDis = new DataInputStream(new ByteArrayInputStream(data));
			dataDis.mark(100000);
		}
	}
	
	// ********************************* send *****************************************************
	/**
	 * send the data through the mechanism
	 *
	 * @return true if successful
	 */
	public synchronized boolean send(byte[] data, int dataLen) throws IOException
	{
		
		// Only a mechanism whose status is 1 is used.
		if(null == data || dataLen > data.length || data.length < dataLen || null == mechanism || 1 != mechanism.getStatus())
			return false;
		
		return mechanism.send(data, dataLen);
	}
	
	public synchronized boolean send(ByteArrayOutputStream oStream) throws IOException
	{
		
		// An empty stream is not sent.
		if(null == oStream || 0 >= oStream.size() || null == mechanism || 1 != mechanism.getStatus())
			return false;
		
		return mechanism.send(oStream);
	}
	

	// *********************************************************************************************
	public int read(byte[] indata, int inTimeout) throws IOException
	{
		throw new UnsupportedOperationException("Method read(byte[] inData, int inTimeout) not yet implemented.");
	}
	/**
	 * Read from mechanism blocking
	 *
	 * @return 1 if a message or a password prompt was read, -1 otherwise
	 */
	public int read(BTC_DataBuffer inBuf, int inTimeout) throws IOException
	{
		
		if(null == mechanism || 1 != mechanism.getStatus() || null == inBuf)
			return -1;
		
		int messageLength = 0;
		int messageType = -1;
		int dataSize = 0;
		String str = ""; 				
		byte[] singleCharByte=new byte[1];
		
		// if the data is null or is too small to received the header
		if (null == data || data.length < MESSAGE_HEADER_SIZE) {

			setData(new byte[MESSAGE_HEADER_SIZE]);
		}

		// read the header
		if (MESSAGE_HEADER_SIZE != mechanism.read(data, MESSAGE_HEADER_SIZE, inTimeout))
			return -1;
		// a password prompt may arrive instead of a message header
		String headerString = mechanism.DataToString(data, MESSAGE_HEADER_SIZE);
		// The first 8 bytes are compared, ignoring case, with a text prompt. The loop reads one
		// byte at a time and ends when "password:" has arrived, a read does not return one byte,
		// or a read throws. When the prompt arrives the method returns 1 without filling inBuf.
		if(headerString.equalsIgnoreCase("Serial N")){
			while(!str.contains("password:")){
				if (1 != mechanism.read(singleCharByte, 1, inTimeout))
					return -1;
				str+=new String(singleCharByte);
			}
			setPasswordProtection(true);
			return 1;
		}
		// Rewinds to the start of data so the two header ints just read can be parsed.
		dataDis.reset();

		// retrieve the length
		messageLength = dataDis.readInt();
		
		// retrieve the message type
		messageType = dataDis.readInt();
		
		// Accepts lengths from 8 to 5120 bytes. A length of 8 is a message with a header and no
		// payload.
		if(messageLength < MESSAGE_HEADER_SIZE || messageLength > 5*1024){
				System.out.println("WARNING:: in BTC_InternalProtocol received improper data message from modem (length is "+messageLength+" bytes)");
				messageType = -1;
				return -1;
    	}else{
		
			// initialize the headerAndData buffer
			headerAndData = new byte[messageLength];

			// copy the header to the headerAndData Buffer
			System.arraycopy(data, 0, headerAndData, 0, MESSAGE_HEADER_SIZE);

			// calculate the data size
			dataSize = messageLength - MESSAGE_HEADER_SIZE;

			// if the message has more than just a header
			if (dataSize > 0) {

				// if the buffer should be resize
				if (data.length < messageLength) {

					// The header has already been copied into headerAndData, so replacing data
					// here loses nothing.
					setData(new byte[messageLength]);
				}

				// read the data
				if (dataSize == mechanism.read(data, dataSize)) {

					try { 
	
						// copy the data to the headerAndData starting at offset 8 (header size)
						if(null != headerAndData){
							System.arraycopy(data, 0, headerAndData, MESSAGE_HEADER_SIZE, dataSize);
						}
						
					} catch (Exception e) {
	
						System.out.println("WARNING:: in BTC_InternalProtocol received improper data message from modem => ");
						messageType = -1;
						e.printStackTrace();
						e = null;
						
					}
					
				}else{
					
					System.out.println("WARNING:: in BTC_InternalProtocol received Improper data message from modem");
					// The method still returns 1. An id of -1 tells the caller the buffer holds
					// only the header.
					messageType = -1;
				}
			}
    	}

		inBuf.setId(messageType);
		inBuf.setBuffer(headerAndData);

		return 1;
	}

	public int readRF(BTC_DataBuffer inBuf, int inTimeout) throws IOException
	{
		if(null == mechanism || 1 != mechanism.getStatus() || null == inBuf)
			return -1;

		// inBuf gets whatever bytes readBytes returned, with no header check and no id set.
		setData(mechanism.readBytes());
		dataDis.reset();
		inBuf.setBuffer(data);

		return 1;
	}

	public int readNew(BTC_DataBuffer inBuf, int inTimeout) throws IOException
	{
		int messageType = 0;
		if(null == mechanism || 1 != mechanism.getStatus() || null == inBuf)
		return -1;
		try {
				// Waits one second before taking whatever the mechanism has. An interrupt is
				// ignored.
				Thread.sleep(1000);
			} catch (Exception e) {};
			setData(mechanism.readBytes());
			dataDis.reset();
			inBuf.setBuffer(data);
			// An empty read leaves the id at 0. A read of 1 to 7 bytes makes readInt throw
			// EOFException.
			if(data.length >0){
			
			dataDis.reset();
			dataDis.readInt();
			// The type is read from bytes 4 to 7, after the length int is skipped.
			messageType = dataDis.readInt();
			
			}
			inBuf.setId(messageType);
			return 1;
	}



	/**
	 * Read all available bytes from the mechanism as a string
	 *
	 * @return the bytes read, as a string
	 * @throws IOException
	 */
	public String getMessage() throws IOException
	{
		String responseMsg;
		// The bytes are decoded with the platform default charset.
		responseMsg = new String(mechanism.readBytes());
		return responseMsg;
	}

	/**
	 * Function used to set isPasswordProtection
	 * @param inPasswordProtection
	 */
	public void setPasswordProtection(boolean inPasswordProtection){
		isPasswordProtection = inPasswordProtection;
	}
	
	public boolean getPasswordProtection(){
		return isPasswordProtection;
	}

}
