package com.calvonor.bvdm.core.interfaces;

import com.calvonor.bvdm.com.BTC_Message;

/**
 * Interface that GUI panels implement in order to be able to send messages to
 * BTC_ResourceManager. Instances of classes implementing this interface MUST
 * provide a means to extract an intrinsic message target from itself. This
 * will allow the handler to identify the Object as the proper message target
 * in order to properly notify the GUI Object when the response to the GUI
 * request is delivered.
 */
public interface BTC_MessageListener
{
	/**
	 * 
	 * setMessageTarget
	 * <p>
	 * Identifies a message target to the message handler to allow it to
	 * register and identify the GUI Object as the message target it is.
	 * 
	 * @param : msgTarget - the identity of the GUI object desiring to send a
	 *          message else to receive a message from.
	 * 
	 */
	public void setMessageTarget(Object msgTarget);

	/**
	 * 
	 * processMessage()
	 * <p>
	 * This method shall be used by GUI objects to send messages to the
	 * message handler. It essentially hides the details of the message
	 * handling within the GUI object.
	 * 
	 * @param : msgIn - The type-specific message object that is to be delivered
	 *          for processing.
	 */
	public void processMessage(BTC_Message msgIn);

}
