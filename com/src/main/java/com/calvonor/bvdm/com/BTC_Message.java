package com.calvonor.bvdm.com;

/**
 * This abstract class is that base class for all the BvDM messages and buffers.
 */

public abstract class BTC_Message {

	// ************************************* data fields ******************************************
    private String source = "";

    private String destination = "";
    
    /**
     * Stays -1 until set. BTC_MessageFactory produces only ids above 0, so a message left at -1
     * can be registered but never produced.
     */
    protected int absoluteMsgType = -1;

    // data associated with the object
    protected byte[] data = null;

	// ************************************* implementation ***************************************

    /**
     * get the absoluteMessageType
     *
     * @return the absoluteMsgType
     */
    public int getAbsoluteMsgType() { return absoluteMsgType; }

    /**
     * set the absoluteMessageType of the message.
     *
     * @param inAbsoluteMsgType a absoluteMsgType
     */
    public void setAbsoluteMsgType(int inAbsoluteMsgType) { this.absoluteMsgType = inAbsoluteMsgType; }

	// ********************************* source ***************************************************
	/**
	 * Set the source of the message
	 *
	 * @param inSource
	 */
	public void setSource(String inSource)
	{
		// A null source is stored as "", so getSource never returns null.
		source = (null == inSource) ? "" : inSource;
	}

	/**
	 * Return the source of the message The source of the message is
	 * automatically set
	 *
	 * @return the source of the message
	 */
	public String getSource()
	{
		return source;
	}

	// ********************************* setDestination *******************************************
	/**
	 * Set the destination of the message
	 *
	 * @param inDestination
	 */
	public void setDestination(String inDestination)
	{
		// A null destination is stored as "", so getDestination never returns null.
		destination = (null == inDestination) ? "" : inDestination;
	}

	/**
	 * Return the destination of the message
	 *
	 * @return the destination of the message
	 */
	public String getDestination()
	{
		return destination;
	}

	// *************************************************************************************
	/**
     * Serialize the data object into an array of type (byte [])
     *
	 * @param withHeader
	 * 
     * @return array of type (byte [])
     */
    public abstract  byte[] serialize(boolean withHeader);

    /**
     * deserialize the array of type (byte []) into the data object.
     *
     * @param buffer array of type (byte []) to use to deserialize the data object
     */
    public abstract  void deserialize(byte[] buffer);

    // *************************************************************************************
    public abstract  Object clone();

    /**
     * print the data in a readable format.
     */
    public abstract  void display();

} // end BTC_Message
