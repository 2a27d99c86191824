package com.calvonor.bvdm.com;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BTC_MessageFactory implements BTI_Constants {

    // ************************************* data fields ******************************************

	private Logger logger = LoggerFactory.getLogger(this.getClass());
	/**
	 * Holds one prototype per Integer id. Registering an id again replaces its prototype but keeps
	 * its first insertion order.
	 */
	private LinkedHashMap<Object, Object> messagesMap = new LinkedHashMap<Object, Object>();


	// ************************************* implementation ***************************************

    /**
     * initialize
     *
     * @return always false
     */
    public boolean initialize()
    {

        if (null == messagesMap) {

        	messagesMap = new LinkedHashMap<Object, Object>();
        }

        // Returns false even after the map is created.
        return false;
    }

    // ********************************* RegisterBuffer *******************************************
	/**
	 * Register the message into the dictionary.
	 *
	 * The clone messages are stored in the LinkedHashMap messageMap by absolutMsgId
	 * for every message in the list.
	 *
	 * @param inBufferC a reference to a message class.
	 */
	public void registerBuffer(BTC_Message inBufferC)
	{
		if(null != inBufferC){

			// Stores what clone() returns rather than the argument itself.
			messagesMap.put(new Integer(inBufferC.getAbsoluteMsgType()), inBufferC.clone());
		}
	}

	/**
	 * produce a message clone of the class specified by the ID provided.
	 *
	 * This is done by searching the messagesMap for a clone class that provided
	 * the inAbsolutMsgId. If one is found, it deserializes the data and a clone
	 * of it is returned.
	 *
	 * @param inAbsolutMsgId message id that has been receive.
	 * @param inBufferData byte array with the data to be deserialize.
	 */
	public BTC_Message produceMessage(int inAbsolutMsgId, byte[] inBufferData)
	{
		BTC_Message bufferC = null;

		// Null or empty data, or an id of 0 or less, returns null without logging.
		if (null != inBufferData && 0 < inBufferData.length && 0 < inAbsolutMsgId) {

			bufferC =  (BTC_Message)messagesMap.get( new Integer(inAbsolutMsgId) );

			if (null != bufferC) {

				// The data is deserialized into the shared prototype before cloning, so the
				// prototype keeps the last data it was given.
				bufferC.deserialize(inBufferData);
				bufferC = (BTC_Message)bufferC.clone();

			} else {
				if(logger.isWarnEnabled()){
					logger.warn("unexpected message received with ID == " + inAbsolutMsgId);
					try {
						// The unknown payload is logged decoded as UTF-8.
						logger.warn(new String(inBufferData, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						logger.error("Wrong string encoding", e);
					}
				}
			}

		}

		return bufferC;
	}
	                                                                         
	// ****************************************** finalize ****************************************
	/**
	 * finalize clear dictionary and set message to null
	 *
	 */
	protected void finalize() throws Throwable
	{
		if(null != messagesMap) messagesMap.clear();

		messagesMap = null;

		super.finalize();
	}


}
