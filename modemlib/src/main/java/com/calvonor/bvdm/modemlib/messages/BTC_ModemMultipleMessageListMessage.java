package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.com.BTC_Message;

import java.util.Vector;

/**
 * <code>BTC_ModemMultipleMessageListMessage</code> holds a <code>Vector</code> of request messages
 * to be executed in the same order they were added.
 */

public class BTC_ModemMultipleMessageListMessage extends BTC_ModemMessage {
	private boolean showStatusDialog = true; //whether a status dialog is shown for the messages
	private boolean waitOnfinish = false; //whether to wait for all messages to finish
	/**
	 * Starts at capacity 0 and grows by one element at a time.
	 */
	private Vector<BTC_Message> messageList = new Vector<BTC_Message>(0,1); //the request message list to be executed one at a time.

	/**
	 * Constructor.
	 */
    public BTC_ModemMultipleMessageListMessage() {
        super(65);
    }

	/**
	 * @see com.calvonor.bvdm.com.BTC_Message#clone()
	 */
    public Object clone(){
    	// The copy has an empty queue and default flags. Neither queued messages nor settings
    	// carry over.
    	BTC_ModemMultipleMessageListMessage msg = new BTC_ModemMultipleMessageListMessage();
    	return msg;
    }
    
    /**
     * Adds a request message to the end of the queue.
     * @param inMsg the request message to be added.
     */
    public void pushMessage(BTC_Message inMsg) {
    	// Appends at the end, so messages pop in the order pushed. Null entries are accepted.
    	messageList.insertElementAt(inMsg, messageList.size());
    }
    /**
     * Retrieves and removes the request message in the front of the queue.
     * @return the request message retrieved, or <code>null</code> if the queue is empty.
     */
    public BTC_Message popMessage() {
    	// A null result means either an empty queue or a pushed null.
    	BTC_Message outMsg = null;
    	if (null!=messageList && messageList.size() > 0) {
			outMsg = messageList.elementAt(0);
			messageList.removeElementAt(0);
			// Shrinks capacity back to the size after each removal.
			messageList.trimToSize();
		}
    	return outMsg;
    }
    
    /**
     * Retrieves the size of the request messages queue.
     */
    public int getSize() {
    	int size = 0;
    	if (null!=messageList && messageList.size() > 0) {
    		size = messageList.size();
		}
    	return size;
    }
    
    /**
     * Retrieves a copy of the current vector of request messages.
     * @return <code>Vector</code> of request messages.
     */
    public Vector<Object> getMessageList() {
    	// A new Vector, so adding or removing through it does not change the queue. The message
    	// objects themselves are shared.
    	Vector<Object> aMessageList = new Vector<Object>(messageList);
		return aMessageList;
    }
    
    /**
     * Sets whether a status dialog is shown for the messages in the List.
     */
    public void setShowStatusDialog(boolean inVisible){
    	showStatusDialog = inVisible;
    }
    public boolean isShowStatusDialog(){
    	return showStatusDialog;
    }
    /**
     * Sets whether to wait for all messages in the List to finish.
     */
    public void setWaitOnfinish(boolean inWaitOnfinish){
    	waitOnfinish = inWaitOnfinish;
    }
    public boolean isWaitOnfinish(){
    	return waitOnfinish;
    }
}
