package com.calvonor.bvdm.com;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This class describes the information to setup and communicate using a mechanism
 */

public abstract class BTC_Mechanism implements BTI_Constants

{

    // ************************************* data fields ******************************************
	
	protected boolean blocking = false;

	protected String mechanismType = "UNKNOWN";
	
	/**
	 * The -1 here is replaced by 5 in the constructor.
	 */
	protected int mechanismStatus = -1;

	// flag to determine if the mechanism thread should stay alive
	protected boolean keepMechanismAlive = true;
	
	// ************************************* constructor ****************************************
	/**
	 * Constructor mechanism
	 */
	public BTC_Mechanism() {
		super();

		// A new mechanism starts at status 5. BTC_InternalProtocolHandler reads and sends only at
		// status 1, so something must set 1 before use.
		setStatus(5);
	}

	/**
	 * Set the mechanism blocking
	 * 
	 * @param inBlocking
	 */
	public void setBlocking(boolean inBlocking) {
		blocking = inBlocking;
	}

	/**
	 * Get the mechanism blocking
	 * 
	 * @return
	 */
	public boolean getBlocking() {
		return blocking;
	}

	/**
	 * Set the mechanism status
	 * 
	 * @param inStatus
	 */
	public void setStatus(int inStatus) {
		// No range check is made; any int is stored.
		mechanismStatus = inStatus;
	}

	/**
	 * Get the mechanism status
	 * 
	 * @return
	 */
	public int getStatus() {
		return mechanismStatus;
	}

	/**
	 * Set the mechanism type
	 * 
	 * @param inmechanismType
	 */
	public void setMechanismType(String inmechanismType) {
		mechanismType = inmechanismType;
	}

	/**
	 * Get the mechanism type
	 * 
	 * @return
	 */
	public String getMechanismType() {
		return mechanismType;
	}

	/**
	 * Initialize the mechanism
	 * 
	 * @return true if successful
	 */
	public abstract boolean initialize();

	/**
	 * Clone the current mechanism.
	 * 
	 * @return a cloned mechanism object of the current object.
	 */
	public abstract Object clone();

	// ************************************* open *************************************************
	/**
	 * Open the mechanism
	 * 
	 * @return true if successful
	 */
	public abstract boolean open();
	
	// ************************************* close ************************************************
	/**
	 * Close the mechanism
	 * 
	 * @return true if successful
	 */
	public abstract boolean close();
	
	/**
	 * Get the available number of bytes on the mechanism
	 * 
	 * @return the number of bytes
	 */
	public abstract int available() throws IOException;
	
	/**
	 * Read from the mechanism into the buffer.
	 * 
	 * @param dataStream
	 *            the buffer into which the data is read.
	 * @param dataLen
	 *            - the max number of bytes to read.
	 * @param timeout
	 *            the timeout when trying to read in ms.
	 * @return the number of bytes read
	 * @throws IOException
	 *             if any.
	 */
	public abstract int read(byte[] dataStream, int dataLen, int timeout) throws IOException;
	
	/**
	 * Read from the mechanism into the buffer.
	 * 
	 * @param data
	 *            the buffer into which the data is read.
	 * @param dataLen
	 *            - the max number of bytes to read.
	 * @return the number of bytes read
	 * @throws IOException
	 *             if any.
	 */
	public abstract int read(byte[] data, int dataLen)  throws IOException;
	
	/**
	 * Read all bytes what the mechanism known. 
	 * 
	 * @return - byte array with all bytes readed from mechanism. 
	 * @throws IOException  - if any.
	 */
	public abstract byte[] readBytes() throws IOException;
	
	/**
	 * Send the data through the mechanism
	 * 
	 * @param data
	 *            data to be sent
	 * @throws IOException
	 *             if any.
	 * 
	 * @return true if successful
	 */
	public abstract boolean send(byte[] data) throws IOException;
	
	/**
	 * Send the data through the mechanism
	 * 
	 * @param data
	 *            data to be sent
	 * @param dataLen
	 *            length of data
	 * @throws IOException
	 *             if any.
	 * 
	 * @return true if successful
	 */
	public abstract boolean send(byte[] data, int dataLen) throws IOException;

	/**
	 * Send the data through the mechanism
	 * 
	 * @param oStream
	 *            the data in a ByteArrayOutputStream to be sent
	 * @throws IOException
	 *             if any.
	 * 
	 * @return true if successful
	 */
	public abstract boolean send(ByteArrayOutputStream oStream) throws IOException;
	
	/**
	 * Convert the data to string.
	 * @param data
	 * @param len - the lenth of the data.
	 * @return the string representation for the byte[] data.
	 */
	public abstract String DataToString(byte[] data, int len);
	
} // end BTC_Mechanism
