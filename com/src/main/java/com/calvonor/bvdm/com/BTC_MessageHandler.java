package com.calvonor.bvdm.com;

/**
 * Base for handlers that turn received buffers into messages. Prototypes go to this handler's own
 * factory, and subclasses decide what processMessage does.
 */
public abstract class BTC_MessageHandler implements BTI_Constants {
    // ************************************* data fields ******************************************
	private BTC_MessageFactory messageFactory = new BTC_MessageFactory();
	// ************************************* implementation ***************************************

    /**
     * initialize
     *
     * @return true if successful
     */
    public boolean initialize()
    {
    	return true;
    }

    // ************************************* registerBuffer ***************************************
	/**
	 * register the message
	 * 
	 * @param inBufferC a reference to a message class.
	 */
	public void registerBuffer(BTC_Message inBufferC)
	{

		if (null != inBufferC) {

			messageFactory.registerBuffer(inBufferC);
		}
	}

	// ************************************* clone ************************************************
	/**
	 * clone the current object
	 *
	 * @return cloned object
	 */
	public abstract Object clone();

	// ************************************* processMessage ***************************************
	/**
	 * process the message just received
	 *
	 * @param inMessage the message it to be processed
	 */
	public abstract void processMessage(BTC_Message inMessage);

	// ************************************* decodeBuffer *****************************************
	/**
	 * decode the message to be created
	 * 
	 *
	 * @param inRequesterId the id of the requester of the decoding
	 * @param inAbsolutMsgId message id that has been receive.
	 * @param inBufferData byte array with the data to be deserialize.
	 * @return 1 if successful, -1 otherwise
	 */
	public int decodeBuffer(String inRequesterId, int inAbsolutMsgId, byte[] inBufferData)
	{
		int status = -1;

		// An id of 0 or less passes this test even with no data, but the factory then returns
		// null, so status stays -1.
		if ((null != inBufferData && 0 < inBufferData.length) || 0 >= inAbsolutMsgId) {

			BTC_Message message = messageFactory.produceMessage(inAbsolutMsgId, inBufferData);

			if (null != message) {

				// The requester id becomes the message source before processing. A null id is
				// stored as "".
				message.setSource(inRequesterId);

				processMessage(message);

				// 1 is returned only after processMessage has returned normally.
				status = 1;
			}

		} else {

			// Reached only with null or empty data and a positive id.
			System.out.println("WARNING :: IN MESSAGE HANDLER UNEXPECTED MESSAGE RECEIVED ID == " + inAbsolutMsgId);
		}

		return status;
	}

	    
	// ************************************* finalize *********************************************
	/**
	 * release the message factory
	 */
	protected void finalize() throws Throwable
	{
		this.messageFactory = null;

		super.finalize();
	}
}
