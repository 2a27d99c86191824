package com.calvonor.bvdm.com;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <p>Protocol Handler abstract class.</p>
 * <p>All protocol wrapper classes are derived from this class.</p>
 */

public abstract class BTC_ProtocolHandler implements BTI_Constants  {

	protected BTC_Mechanism mechanism = null;
	protected byte[] headerAndData = null;			// Concatenation of header + data 
	protected byte[] data = null;					// Data part (or payload) of the message 
	protected String protocolType = "UNKNOWN";
	/**
	 * Starts at -1. close() sets -1, open() sets 1, and setMechanism copies the mechanism's
	 * status.
	 */
	private int protocolStatus = -1;

	/**
	 * Cleared by close() and set again by open().
	 */
	protected boolean keepProtocolAlive = true;
	
	
	/*
	 * Initialize the protocol through its mechanism
	 * @return  true if initialization succeded
	 */

	public boolean initialize() {
		// Without a mechanism, the protocol cannot be initialized.
		return (
				null == mechanism ? false :
				mechanism.initialize()
			);		
	}
	
	/*
	 * Set the protocol status
	 * @param inStatus -- status code
	 */
	public void setStatus(int inStatus) {
		protocolStatus = inStatus;		
	}
	
	/*
	 * Get the latest protocol status
	 * @return the latest status code
	 */
	public int getStatus() {
		return protocolStatus;
	}
	
	/*
	 * Set the protocol type (a null value is ignored)
	 * @param inProtocolType 
	 */
	public void setProtocolType(String inProtocolType) {
		protocolType = 
			null == inProtocolType ?
				protocolType :
				inProtocolType;	
	}
	
	/*
	 * Get the protocol type
	 * @return String reference
	 */
	public String getProtocolType() {
		return protocolType;		
	}

  	/*
  	 * Set the communication mechanism
	 * @param inMechanismC -- no copy is made.
	 */
	public void setMechanism(BTC_Mechanism inMechanismC) {
		// A null mechanism is still stored below and replaces the current one. Only the warning
		// and the status copy differ.
		if (null == inMechanismC) {
			System.out.println(
				"WARNING, BTC_ProtocolHandler.setMechanism: " +
				"Null mechanism parameter."
			);
		}	 
		else {
			setStatus( inMechanismC.getStatus() );
		}
		
	 	// No copy is made, so this handler and the caller share the same mechanism object.
	 	mechanism = inMechanismC;
	
	}
    

	/*
	 * Get the communication mechanism
	 */
	public BTC_Mechanism getMechanism() {
		return mechanism;
	}

	/*
	 * Available bytes to read.
     * Asks the mechanism for the number of bytes that
     * can be read without blocking.
     * @return number of bytes available, 0 if there is no mechanism
      */
    public int available() throws IOException {		
		return 
			null != mechanism ?
				mechanism.available() :              
				0;
	}
	 
	/*
	 *   Closes the mechanism
   	 *   @return true if success, false if failure
   	 */
	public boolean close() {
		// Cleared before closing is attempted, so it stays false even if the mechanism's close
		// fails.
		keepProtocolAlive = false;
		boolean closeStatus = false;
		// Having no mechanism counts as a successful close. If the mechanism's close fails, the
		// status keeps its previous value.
		if (
			null == mechanism ||					// No mechanism: nothing to close 
			null != mechanism && mechanism.close()
	 	) {
			setStatus(-1);							// Now closed
			closeStatus = true;
		}

		return closeStatus;
	}

	/*
	 *   Opens the mechanism
	 *   @return true if open is successful and the protocol is ready to use
	 */
	public boolean open() {
		// Set before the open attempt, so it is true even when open fails.
		keepProtocolAlive = true;
		boolean openStatus = false;
		// Without a mechanism, open fails and the status is left unchanged.
		if (
			null != mechanism && mechanism.open()
		 ) {
			setStatus(1);
			openStatus = true;
		}

		return openStatus;
	}
	
    /**
     * <p>Sends the content of the array of bytes to the external device.</p>
     * <p>The message should be formated to its final syntax (beginning,header and ending).</p>
     * @param inData Array containing the data to send
     * @return true if successful, false if communication fails.
     */
 
	 public boolean send(byte[] inData) throws IOException {
	 	// inData must not be null. The whole array is sent.
	 	return send(inData, inData.length);
	 }

    /**
     * <p>Sends the content of the array of bytes to the external device.</p>
     * <p>The message should be formated to its final syntax (beginning,header and ending).</p>
     * @param inData Array containing the data to send
     * @param inLength number of bytes to send
     * @return true if successful, false if communication fails.
     */
 
	 abstract public boolean send(byte[] inData, int inLength) throws IOException;

	 abstract public boolean send(ByteArrayOutputStream outStream) throws IOException;

  	/*
  	 * Read the data from the external device.
  	 * No protocol, header or ending
  	 * @param inData array in which should be put the data
	 * @param inLength the expected length
	 * @return the number of bytes read
	 */

	 abstract public int read(byte [] inData,int inLength) throws IOException; 

	 abstract public int read(BTC_DataBuffer dataBuffer,int inLength) throws IOException; 

	 /**
	  * Both read variants return 0 unless a subclass overrides them.
	  */
	 public int readRF(BTC_DataBuffer inBufferIdentified,int inTimeOut) throws IOException {return 0;}

	 public int readNew(BTC_DataBuffer inBufferIdentified,int inTimeOut) throws IOException {return 0;}

  	/*
  	 * Receive a message from the external device.
  	 * Returns null unless overridden.
       */
 
	public String getMessage() throws IOException {return null;}

	/**
	 * Closes the mechanism and drops the buffers when the handler is collected.
	 */
	protected void finalize() throws Throwable {
		close();
		mechanism = null;
		headerAndData = null;	
		data = null;	

		super.finalize();
	}//End of finalize

	public abstract Object clone();
		 



}// --- end of class BTC_ProtocolHandler
