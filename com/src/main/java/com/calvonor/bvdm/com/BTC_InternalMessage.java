package com.calvonor.bvdm.com;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * This class describe a Internal message, a message that use the internal
 * message header that has 8 bytes (size and id of the message).
 */
public abstract class BTC_InternalMessage extends BTC_Message {

	// ************************************* data fields ******************************************
	static final int MSG_HDR_SIZE = 8;
	private int messageSize = 0;
	
    // buffer to hod the message with the internal message header
    protected BTC_ByteArrayOutputStream headerAndDataBos = new BTC_ByteArrayOutputStream();
    protected DataOutputStream headerAndDataDos = new DataOutputStream(headerAndDataBos);
    
    // buffer to hold the data of the message
    protected BTC_ByteArrayOutputStream dataBos = new BTC_ByteArrayOutputStream();
    protected DataOutputStream dataDos = new DataOutputStream(dataBos);
    
    // data input stream to get data from the internal buffer
    protected byte[] incomingHeader = new byte[MSG_HDR_SIZE];
    /**
     * headerDis reads straight from incomingHeader, so the header can be copied into that array in
     * place and reread after a reset, with no new stream.
     */
    protected DataInputStream headerDis = new DataInputStream(new ByteArrayInputStream(incomingHeader));
    protected DataInputStream dataDis = null;
	// ************************************* implementation ***************************************    
    
    //~ Constructors ___________________________________________________________
    
    /**
     * Class constructor
     */
    public BTC_InternalMessage()
    {
    	super();
    	// Marks position 0 so that every reset() rewinds to the first header byte.
    	// ByteArrayInputStream ignores the read limit.
    	headerDis.mark(100000);
    }
	// ************************************* class constructor ************************************

    public BTC_InternalMessage(int inMsgType) {
		this();

		setAbsoluteMsgType(inMsgType);
	}
    
    // ******************************** incomingDataLength ****************************************
	/**
     * Set the incoming data length.
     *
     * @param inIncomingDataLength data lenth in bytes
     */
    private void setIncomingDataLength(int inIncomingDataLength)
    {

    	// A length of zero or less leaves data and dataDis as they were.
    	if (inIncomingDataLength > 0) {
    		
    		data = new byte[inIncomingDataLength];
			dataDis = new DataInputStream(new ByteArrayInputStream(data));
			dataDis.mark(100000);
    	}
    }
    
	// ************************************* add_header *******************************************
	/**
	 * fill the headerAndData buffer wit the headerBuffer and the dataBuffer
	 */
	protected void add_header()
	{
		try {
		    
			headerAndDataBos.reset();

			// The size field counts the 8 header bytes as well, so 12 payload bytes are written as
			// 20. DataOutputStream writes both ints big-endian.
			headerAndDataDos.writeInt(dataBos.size() + MSG_HDR_SIZE);

			headerAndDataDos.writeInt(getAbsoluteMsgType());

			headerAndDataDos.write(dataBos.toByteArray());

		} catch (Exception e) {

			System.out.println("WARNING :: in internal_message_c.add_header() ");
			e.printStackTrace();
			e = null;
		}
	}

	// ************************************* retrieveData *****************************************
	/**
	 * Split the buffer into the internal header and the data of the message.
	 * 
	 * @param inBuffer buffer holding the header followed by the data
	 * @return true if the length in the header matches the buffer length
	 */
	protected boolean retrieveData(byte[] inBuffer)
	{

		// The buffer must be longer than the header, so an 8-byte buffer with no payload is
		// rejected.
		if (null != inBuffer && MSG_HDR_SIZE < inBuffer.length) {

			try {
				
				System.arraycopy(inBuffer, 0, incomingHeader, 0, MSG_HDR_SIZE);

				// Rewinds to the mark set in the constructor, so each call reads the header from
				// byte 0.
				headerDis.reset();

				// The length in the header must equal the whole buffer, header included: 20 for a
				// 12-byte payload.
				if (headerDis.readInt() != inBuffer.length)
					return false;

				absoluteMsgType = headerDis.readInt();
				
				
				// Allocates a new data array sized to the payload, and a new dataDis over it.
				setIncomingDataLength(inBuffer.length - MSG_HDR_SIZE);

				System.arraycopy(inBuffer, MSG_HDR_SIZE, data, 0, inBuffer.length - MSG_HDR_SIZE);

				// Leaves dataDis at the first payload byte, ready for subclasses to read.
				dataDis.reset();

			} catch (Exception e) {

				System.out.println("WARNING: in internal_message_c  get_data " + e);
				e = null;
				
				return false;
			}
		}else {
			return false;
		}
		
		return true;

	}
	
	// ************************************* display **********************************************
	/**
	 * Display data format readable by a human
	 */
	public void display()
	{
		// Prints every field found by reflection, including the buffers and streams.
		System.out.println(ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE));
	}

	// ******************************** getMessageSize ********************************************
	public int getMessageSize() { return messageSize; }
	
	// ******************************** finalize **************************************************
	/**
	 * finalize call inherited function and set data to null
	 */
	protected void finalize() throws Throwable
	{
		this.headerAndDataBos = null;
		this.headerAndDataDos = null;
		this.dataBos = null;
		this.dataDos = null;
		this.incomingHeader = null;
		this.headerDis = null;
		this.dataDis = null;

		super.finalize();
	}

}
