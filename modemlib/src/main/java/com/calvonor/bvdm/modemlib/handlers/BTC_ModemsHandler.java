package com.calvonor.bvdm.modemlib.handlers;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.com.BTC_MessageHandler;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemManagementInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.modems.BTC_Modem;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemsContainer;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemsFactory;

import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 
 * This class is the only class (singleton) in the library that its methods can be called by the client.
 * The class task is to:
 * 1) Handle modems managements (add\remove modems).
 * 2) Handle incoming messaged from the client intended for modems.
 *    Incoming messages to this class are queued and handled in a different thread than the thread that 
 *    the message source is working on.
 * 3) Route incoming messages to the needed modem.
 */
public class BTC_ModemsHandler extends Thread { 
	/**
	 * Created when the class loads; the worker thread is started only by initialize(), never by
	 * the constructor.
	 */
	private static final BTC_ModemsHandler modemsHandler = new BTC_ModemsHandler();
	
	public static final String MODEMS_HANDLER = "MODEMS_HANDLER";
	
	/**
	 * Keeps start() to one call; calling Thread.start() twice throws IllegalThreadStateException.
	 */
	private boolean initialized = false;
	
	/** The class holds all the modems objects */
	private BTC_ModemsContainer modemsContainer = new BTC_ModemsContainer();
	
	/** Handler to be used as the interface to the client */
	private BTC_MessageHandler messageHandler = null;
	
	/** All incoming messages are going through this queue in aspect to be processed in different task */
	private LinkedBlockingQueue<BTC_Message> messagesToBeProcessedLinkedBlockingQueue = new LinkedBlockingQueue<BTC_Message>(50);
	
	/** Factory object holds all the factory methods needed for creating modems */
	private BTC_ModemsFactory modemsFactory = new BTC_ModemsFactory(); 
	
	/*************************************************** Public area ***************************************************/
	/**
	 * Initialization method - needs to be called only once, before any usage.
	 * 
	 * @return True if initialization was successful, false otherwise.
	 */
	public boolean initialize() {
		// Stays true on later calls, so a repeat call reports success without doing anything.
		boolean status = true;
		if (!initialized) {
			// The flag is set before the steps run, so later calls return true whatever this
			// call's outcome was.
			initialized = true;	
			status = modemsFactory.initialize();
			
			// Short-circuits: if factory initialization returned false, the container is not
			// initialized and false is returned.
			status = status && modemsContainer.initialize();
			try {	
				// Runs run() on its own thread; any exception from start() is discarded and does
				// not change the returned status.
				this.start();
			}
			catch (Exception ex) {        		
				ex = null; // TODO: handle Exception!!!!!  			
			}
		}
		
		return status;
	}
	
	/**
	 * Get modems handler singleton.
	 * 
	 * @return ModemsHandler singleton.
	 */
	public static BTC_ModemsHandler getSingleton(){
		return modemsHandler;
	}
	
	/**
	 * Method should be called to send messages to the ModemsHandler. In the modems handler level
	 * the message is routed to the relevant modem.
	 * 
	 * @param inBTC_Message Message to send to ModemsHandler (and then probably will be forwarded to modem object).
	 */
	public void processMessage(final BTC_Message inBTC_Message) {
		// Null messages are ignored.
		if (null != inBTC_Message) {
			try {
				switch (inBTC_Message.getAbsoluteMsgType() ) {// Get the current message type
					// Management messages (type 66) go to the worker thread. put() blocks this
					// caller while the queue already holds its capacity of 50.
					case 66: {
						// Offer modem management messages to the queue
						messagesToBeProcessedLinkedBlockingQueue.put(inBTC_Message);
						break;
					}
					
					// Every other type is handled on the caller's thread, routed by key. Messages
					// that are not BTC_ModemMessage, or whose key has no registered modem, are
					// dropped without notice.
					default: {
						if (inBTC_Message instanceof BTC_ModemMessage) {
							BTC_ModemMessage modemMessage = (BTC_ModemMessage)inBTC_Message;
							
							// Inner messages go directly to the message handle
							if (null != modemsContainer.getModemByKey(modemMessage.getKey()) ) {
								modemsContainer.getModemByKey(modemMessage.getKey()).processMessage(modemMessage);
							}
						}
						
						break;
					}
				}				
			}
			catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
			catch (Exception ex) {        		
        		ex = null; // TODO: handle Exception!!!!!  			
			}
		}
	}
	
	/*************************************************** Private area ***************************************************/
	/**
	 * Method is called by the run() method to process all queued messages relevant to the ModemsHandler
	 * 
	 * @param inBTC_ModemMessage Message to be processed.
	 */
	private synchronized void processQueuedMessages(final BTC_ModemMessage inBTC_ModemMessage) {
		// Messages with a null key are dropped here, for every operation.
		if (null != inBTC_ModemMessage && null != inBTC_ModemMessage.getKey() ) {
			switch (inBTC_ModemMessage.getAbsoluteMsgType()) {
				case 66: {
					// Every type-66 message must be a BTC_ModemManagementInfoRequestMessage. Any
					// other class throws ClassCastException, which the catch in run() absorbs, and
					// the message is lost.
					BTC_ModemManagementInfoRequestMessage modemManagementInfoRequestMessage = (BTC_ModemManagementInfoRequestMessage)inBTC_ModemMessage;
					
					// Starting a new modem
					if ("START".equals(modemManagementInfoRequestMessage.getOperation())) {
						// Over serial
						if ("OVER_SERIAL".equals(modemManagementInfoRequestMessage.getModemType())) {
							addModemOverSerial(modemManagementInfoRequestMessage.getSerialComPort(), modemManagementInfoRequestMessage.getBaud(), modemManagementInfoRequestMessage.getDataBits(), 
									modemManagementInfoRequestMessage.getStopBits(), modemManagementInfoRequestMessage.getParity(), modemManagementInfoRequestMessage.getFlowControl(), modemManagementInfoRequestMessage.getAutoDetect(),
									modemManagementInfoRequestMessage.getModemInfo(), modemManagementInfoRequestMessage.getConfigPath() );
						}
						// Over IP
						else if ("OVER_IP".equals(modemManagementInfoRequestMessage.getModemType())) {
							addModemOverIp(modemManagementInfoRequestMessage.getIp(), modemManagementInfoRequestMessage.getPort(), modemManagementInfoRequestMessage.getAutoDetect(), modemManagementInfoRequestMessage.getModemInfo(),
									modemManagementInfoRequestMessage.getConfigPath(), modemManagementInfoRequestMessage.getKeepAlive() );
						}
						
						break;
					}
					
					// Stop the modem
					else if ("STOP".equals(modemManagementInfoRequestMessage.getOperation())) {
						// Removal uses only the key, so any BTC_ModemMessage carrying that key
						// would do here.
						removeModemByKey(inBTC_ModemMessage.getKey() ); // inBTC_ModemMessage doesn't really need to be the inBTC_ModemManagementInfoRequestMessage type now
						
						break;
					}
					
					// Stop all modems
					else if ("STOP_ALL".equals(modemManagementInfoRequestMessage.getOperation())) {
						removeAllModems();
					}
					
					break;
				}
				
				default: {
					// Inner messages go directly to the message handle
					if (null != modemsContainer.getModemByKey(inBTC_ModemMessage.getKey()) ) {
						modemsContainer.getModemByKey(inBTC_ModemMessage.getKey()).processMessage(inBTC_ModemMessage);
					}
					
					break;
				}
			}
		}
	}
	
	/**
	 * Implementation of the thread's run method
	 */
	@Override
    public void run() { 
		// The loop ends when the thread is interrupted or when finalize() sets the queue to null.
		while (!isInterrupted() && null != messagesToBeProcessedLinkedBlockingQueue) {
			
			BTC_Message messageToBeProcessed = null;
			
        	try {
        		messageToBeProcessed = messagesToBeProcessedLinkedBlockingQueue.poll(); // Non-blocking, returns null when the queue is empty
        		
        		if (null != messageToBeProcessed && messageToBeProcessed instanceof BTC_ModemMessage) {
        			// Handle queued message
        			processQueuedMessages( (BTC_ModemMessage)messageToBeProcessed);
        		}
        		else {
        			// The thread sleeps 50 ms whenever nothing usable was polled, so a newly
        			// queued message can wait about 50 ms. Queued items that are not
        			// BTC_ModemMessage are discarded here.
        			Thread.sleep(50); // We still need to release the CPU
        		}
        	}
        	catch (InterruptedException ex) {
        		interrupt();
        	}
        	catch (Exception ex) {
        		ex = null;  
        	}
        
		}
	}
	
	/**
	 * Set the value of the message handler (used to pass messages to the client through the processMessage() method).
	 * 
	 * @param inBTC_MessageHandler Client's messages handler object.
	 */
	public void setMessageHandler(final BTC_MessageHandler inBTC_MessageHandler) {
		// Kept so that modems added later through addModem() receive the same handler.
		messageHandler = inBTC_MessageHandler; // Save the message handler for future use
		
		// Update modemsFactory
		modemsFactory.setMessageHandler(inBTC_MessageHandler);
		
		// Update existing modems with messages handler
		Vector<?> allModems = modemsContainer.getAllModems();
		// Existing modems are updated as well, so the handler can be set before or after modems
		// are added. An exception from one modem is caught inside the loop and does not stop the
		// others.
		if (null != allModems) {
			BTC_Modem modem = null;
			for (int index=0; index<allModems.size(); index++) {
				try {
					modem = (BTC_Modem)allModems.get(index);
					if (null != modem) {
						modem.setMessageHandler(inBTC_MessageHandler);
					}
				}
				catch (Exception ex) {        		
					ex = null; // TODO: handle Exception!!!!!  
				}
			}
		}
	}
	
	/**
	 * Method creates and adds a new modem over a serial Com Port.
	 * 
	 * @param inComPort Com port to use.
	 * @param inBaudRate Baud rate to set on the com port.
	 * @param inDataBits Data bits to set on the com port.
	 * @param inStopBits Number of stop bits to set on the port.
	 * @param inParity Parity to set on the com port.
	 * @param inFlowControl Flow control to set on the com port.
	 * @param inAutoDetect If true lib will try to work in auto detected parameters.
	 * @param inBTC_ModemInfo Modem info object to set in the newly created modem object.
	 * @param inConfigPath Set the xml config file path used by the new modem object.
	 * 
	 * @return True if modem creation and addition was successful, false otherwise.
	 */
	public boolean addModemOverSerial(final String inComPort, final String inBaudRate, final String inDataBits, final String inStopBits, final String inParity, 
			final String inFlowControl, final boolean inAutoDetect, final BTC_ModemInfo inBTC_ModemInfo, final String inConfigPath) {
		// Returns false for a null com port or when the factory returns null. The other serial
		// settings reach the factory unchecked.
		boolean status = false;
		
		if (null != inComPort) {
			BTC_Modem modem = BTC_ModemsFactory.createModemOverSerial(inComPort, inBaudRate, inDataBits, inStopBits, inParity, inFlowControl, inAutoDetect, inBTC_ModemInfo);
			if (null != modem) { // add
				// Set before addModem() calls initialize() on the modem.
				modem.setConfigPath(inConfigPath);
				addModem(modem);
				status = true;
			}
		}
		
		return status;
	}
	
	/**
	 * Method creates and adds a new modem over an IP configuration.
	 * 
	 * @param inIp IP to use for TCP connection.
	 * @param inPort Port to use for TCP connection.
	 * @param inAutoDetect If true lib will try to work in auto detected parameters.
	 * @param inBTC_ModemInfo Modem info object to set in the newly created modem object.
	 * @param inConfigPath Set the xml config file path used by the new modem object.
	 * @param inKeepAlive If true, then TCP keep alive is going to be used.
	 * 
	 * @return True if modem creation and addition was successful, false otherwise.
	 */
	public boolean addModemOverIp(final String inIp, final String inPort, final boolean inAutoDetect, final BTC_ModemInfo inBTC_ModemInfo, 
			final String inConfigPath, final boolean inKeepAlive) {
		boolean status = false;
		
		// Both IP and port are required; if either is null, nothing is created.
		if (null != inIp &&  null != inPort) {
			BTC_Modem modem = BTC_ModemsFactory.createModemOverIp(inIp, inPort, inAutoDetect, inBTC_ModemInfo, inKeepAlive);
			if (null != modem) { // add
				modem.setConfigPath(inConfigPath);
				addModem(modem);
				status = true;
			}
		}
		
		return status;
	}
	
	/** 
	 * Method removes a modem based on it's key attribute.
	 * 
	 * @param inKey Key that uniquely identifies this modem.
	 * 
	 * @return True if modem was removed, false otherwise.
	 */
	public boolean removeModemByKey(final String inKey) {
		// Need to also stop this modem
		if (null != inKey) {
			// Stops the modem before it leaves the container. A null key skips the stop, but the
			// container is still asked to remove it.
			BTC_Modem modem = modemsContainer.getModemByKey(inKey);
			if (null != modem) {
				modem.stop();
			}
		}
		return modemsContainer.removeModemByAttribute("KEY", inKey);
	}
	
	/**
	 * Method removes all modems.
	 * 
	 * @return True if modems were removed, false otherwise.
	 */
	public boolean removeAllModems() {
		// Need to also stop all modems
		Vector<?> allModems = modemsContainer.getAllModems();
		
		BTC_Modem modem = null;
		
		if (null != allModems) {
			int index = 0;
			// index never changes. Each remove(0) shifts the rest down, so the loop empties the
			// returned vector from the front and stops each modem as it goes.
			while (index < allModems.size()) {
				if (null != (modem = (BTC_Modem)allModems.remove(index)) ) {
					modem.stop();
				}
			}
		}
		
		// Runs only after every modem in the returned vector has been stopped.
		return modemsContainer.removeAllModems();
	}
	
	/**
	 * Add modem object to the modems container.
	 * 
	 * @param inBTC_Modem Modem object to add to the modems container.
	 */
	private void addModem(final BTC_Modem inBTC_Modem) {
		if (null != inBTC_Modem) {
			// The handler is null until setMessageHandler() is called. That method later updates
			// modems already in the container.
			inBTC_Modem.setMessageHandler(messageHandler); // This might not be needed
			// Initialized before it enters the container, so key routing never reaches a modem
			// that has not been initialized.
			inBTC_Modem.initialize();
			
			modemsContainer.addModem(inBTC_Modem);
		}
	}
	
	@Override
	protected void finalize () throws Throwable {
		// Together with nulling the queue, this makes the run() loop exit.
		interrupt();
		
		if (null != messagesToBeProcessedLinkedBlockingQueue) {
			messagesToBeProcessedLinkedBlockingQueue.clear(); // Just in case there are more stuff on the queue waiting there
			messagesToBeProcessedLinkedBlockingQueue = null;  // Allow GC
		}
		
		super.finalize();
	}
}
