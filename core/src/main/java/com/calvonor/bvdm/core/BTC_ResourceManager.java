/*
 * Routes application messages between the GUI, the diagnostic handler and the modem manager, and
 * switches status polling and GPS logging when the operation mode changes. One eagerly built
 * instance pulls its collaborators from their own singletons, and initialize() must run before
 * processMessage so that parameters are loaded, the GUI and modem manager are started and the
 * polling handler is bound with polling off. processMessage picks a branch by message source,
 * filters by type and by a non-empty key or ESN, and forwards to the modem manager. An
 * operation-mode message (type 38) from the GUI also drives processOperationMode.
 */
package com.calvonor.bvdm.core;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.messaging.BTC_BCMTMessageHandler;
import com.calvonor.bvdm.core.messaging.BTC_ModemManager;
import com.calvonor.bvdm.core.polling.BTC_PollingHandler;
import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemControlGpsReportingInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticCdmaInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticGsmInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticHspaInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationModeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

public class BTC_ResourceManager 
{
	private static final BTC_ResourceManager ResourceManager = new BTC_ResourceManager();
	/**
	 * Static, so every instance shares it. getPollingHandler and finalize may replace or clear it,
	 * so callers should fetch it again rather than keep an old reference.
	 */
	private static BTC_PollingHandler pollingHandler 	  = new BTC_PollingHandler();
	private BTC_ParametersContainer parametersContainer   = null;
	private BTC_GuiControler 	 guiControler 			  = null;
	private BTC_ModemManager 	 modemManager 			  = null;
	private BTC_BCMTMessageHandler bcmtMessageHandler     = null;
	
	public BTC_ResourceManager()
	{
		parametersContainer   = BCMT_Properties.getSingleton().getParametersContainer();
		guiControler 		  = BTC_GuiControler.getSingleton();
		modemManager 		  = BTC_ModemManager.getSingleton();
		bcmtMessageHandler    = BTC_BCMTMessageHandler.get_singleton();
	}
	
	public BTC_GuiControler getGuiControler() 
	{
		if( guiControler == null)
			guiControler = BTC_GuiControler.getSingleton();
		
		return guiControler;
	}
	
	/**
	 * Returns a new handler whenever the current one is null or isPolling() is false, so two calls
	 * while polling is off give two different objects. Unlike initialize, this method does not
	 * call setResourceManager on a replacement.
	 */
	public BTC_PollingHandler getPollingHandler() 
	{
		if( (ResourceManager != null) &&
			((null == pollingHandler ) || (false == pollingHandler.isPolling())) )
			pollingHandler = new BTC_PollingHandler();
		
		return pollingHandler;
	}

	public BTC_ModemManager getModemManager() 
	{
		if( modemManager == null)
			modemManager = BTC_ModemManager.getSingleton();
		
		return modemManager;
	} 
	
	/**
	 * A failed parameter load only prints to standard error, and startup carries on without
	 * configuration values. The polling handler is bound to this instance and left stopped until
	 * an operation-mode change turns it on.
	 */
	public void initialize()
	{
		if(false == parametersContainer.initialize())
		{
			System.err.println("File BTXML_BCMTParameters.xml under cfg directory is missing !!!");
			System.err.println("Therefore BCMT can NOT have or save any configuration parameters set");
		}
		
		guiControler.initialize();
		modemManager.setMessageHandler(bcmtMessageHandler); 
		modemManager.initialize();
		if(pollingHandler == null)
			pollingHandler = new BTC_PollingHandler();
		pollingHandler.setResourceManager(this);
		pollingHandler.setPolling(false);
	}
	
	public static BTC_ResourceManager getSingleton()
	{
		return ResourceManager;
	}

	/**
	 * A null message, or one with no source, is ignored. Every branch ends in the modem manager or
	 * drops the message without a reply.
	 */
	public void processMessage(BTC_Message inBTC_Message)
	{
		if( (null != inBTC_Message) &&
			(null != inBTC_Message.getSource()) )
		{
			if(inBTC_Message.getSource().equals("GUI_REQUEST"))
			{
				int type = inBTC_Message.getAbsoluteMsgType();
				// GUI_REQUEST messages are cast to BTC_ModemMessage here, so other classes throw
				// ClassCastException. An empty key, or a type that is neither in the list nor 38,
				// drops the message.
				if( !(((BTC_ModemMessage)inBTC_Message).getKey()).equals("") )//Check that key exists
				{
					//if the message is intended for the modem forward to modem
					if( (type == 92) || (type == 93) || (type == 95) || (type == 94) || (type == 96) ||
						(type == 76) || (type == 77) || (type == 78) || (type == 72) || (type == 83) ||
						(type == 84) || (type == 85) || (type == 86) || (type == 73) || (type == 63) ||
						(type == 64) || (type == 79) || (type == 80) || (type == 62) || (type == 66) ||
						(type == 61) || (type == 15) || (type == 16) || (type == 33) || (type == 34) ||
						(type == 121) || (type == 122) || (type == 117) || (type == 118) || (type == 119) ||
						(type == 120) || (type == 59) || (type == 60) || (type == 74) || (type == 75) ||
						(type == 11) || (type == 42) || (type == 28) || (type == 27) || (type == 41) ||
						(type == 12) || (type == 14) || (type == 13) || (type == 89) || (type == 88) ||
						(type == 35) || (type == 36) || (type == 6) || (type == 52) || (type == 53) ||
						(type == 40) || (type == 39) || (type == 18) || (type == 17) || (type == 68) ||
						(type == 24) || (type == 23) || (type == 20) || (type == 19) || (type == 5) ||
						(type == 7) || (type == 9) || (type == 111) || (type == 54) || (type == 55) ||
						(type == 11) || (type == 31) || (type == 32) || (type == 29) || (type == 67) ||
						(type == 87) || (type == 30) || (type == 81) || (type == 91) || (type == 90) ||
						(type == 82) || (type == 101) || (type == 102) || (type == 58) || (type == 103) ||
						(type == 56) || (type == 108) || (type == 107) || (type == 16777216) ||
						(type == 109) || (type == 110) || (type == 114) || (type == 113))
						{
							modemManager.processMessage(inBTC_Message);
						}
					//else it may be a change of operation mode notification
					else if(type == 38)
					{
						//reuse the original message as the operation mode message
						BTC_ModemOperationModeInfoMessage operationModeMessage = (BTC_ModemOperationModeInfoMessage)inBTC_Message;
						operationModeMessage.setEsn(((BTC_ModemOperationModeInfoMessage)inBTC_Message).getEsn());
						operationModeMessage.setKey(((BTC_ModemOperationModeInfoMessage)inBTC_Message).getKey());
						operationModeMessage.setMode(((BTC_ModemOperationModeInfoMessage)inBTC_Message).getMode());
						//forward message to modem manager (down)
						modemManager.processMessage(operationModeMessage);
						//process A change of operation mode notification
						processOperationMode(operationModeMessage);
					}
				}
			}
			else if(inBTC_Message.getSource().equals("DIAGNOSTIC_HANDLER_REQUEST"))
			{
				int type = inBTC_Message.getAbsoluteMsgType();
				// Diagnostic-handler requests need a non-empty ESN instead of a key, and only the
				// six listed types reach the modem manager.
				if( !(((BTC_ModemMessage)inBTC_Message).getEsn()).equals("") )//Check that esn exists
				{
					//if the message is intended for the modem forward to modem
					if( (type == 5) ||
						(type == 7) ||
						(type == 9) ||
						(type == 111) ||
						(type == 62) ||
						(type == 105))
						
					{
						modemManager.processMessage(inBTC_Message);
					}
				}
			}
			else  //for the rest of the messages
			{
				// Any other source reaches the modem manager whatever its type. The switch only
				// adds work for type 46 and narrows the cast for types 5, 7, 9 and 111.
				switch(inBTC_Message.getAbsoluteMsgType())
				{
				// The ESN and key are set on the polling handler before its processMessage call.
				// That step is skipped when the handler is null, but the modem manager is still
				// fetched lazily and receives the message.
				case 46://modem status info
					//update polling handler from here and forward to modem //down
					if(pollingHandler != null)
					{
						BTC_ModemStatusInfoMessage msg = (BTC_ModemStatusInfoMessage)inBTC_Message;
						pollingHandler.setEsn(((BTC_ModemStatusInfoMessage) inBTC_Message).getEsn());
						pollingHandler.setKey(((BTC_ModemStatusInfoMessage) inBTC_Message).getKey());
						pollingHandler.processMessage(msg);
					}
					if(modemManager == null)
						modemManager = BTC_ModemManager.getSingleton();
					
					modemManager.processMessage(inBTC_Message);//down
					break;
					
				case 5 :
					// The cast throws ClassCastException if a type-5 message is not this class.
					// Otherwise this case, like the 7, 9 and 111 cases, forwards exactly as the
					// default does.
					BTC_ModemDiagnosticInfoRequestMessage diagnosticInfoRequest = (BTC_ModemDiagnosticInfoRequestMessage) inBTC_Message;
					if(modemManager == null)
						modemManager = BTC_ModemManager.getSingleton();
					modemManager.processMessage(diagnosticInfoRequest);
					break;
					
				case 7 :
					BTC_ModemDiagnosticGsmInfoRequestMessage diagnosticGsmInfoRequest = (BTC_ModemDiagnosticGsmInfoRequestMessage) inBTC_Message;
					if(modemManager == null)
						modemManager = BTC_ModemManager.getSingleton();
					modemManager.processMessage(diagnosticGsmInfoRequest);
					break;
					
				case 9 :
					BTC_ModemDiagnosticCdmaInfoRequestMessage diagnosticCdmaInfoRequest = (BTC_ModemDiagnosticCdmaInfoRequestMessage) inBTC_Message;
					if(modemManager == null)
						modemManager = BTC_ModemManager.getSingleton();
					modemManager.processMessage(diagnosticCdmaInfoRequest);
					break;
					
				/* HSPA DIAGNOSTIC CASE */				
				case 111 :
					BTC_ModemDiagnosticHspaInfoRequestMessage diagnosticHspaInfoRequest = (BTC_ModemDiagnosticHspaInfoRequestMessage) inBTC_Message;
					if(modemManager == null)
						modemManager = BTC_ModemManager.getSingleton();
					modemManager.processMessage(diagnosticHspaInfoRequest);
					break;
					
					default:
						if(modemManager == null)
							modemManager = BTC_ModemManager.getSingleton();
						modemManager.processMessage(inBTC_Message);
						break;
				}//End switch type
			}
		}
	}
	
	/**
	 * Builds a GPS reporting control message for the same ESN and key and sends it back through
	 * processMessage, where its source decides the branch.
	 */
	private void setGpsLogging(boolean inReporting, BTC_ModemOperationModeInfoMessage inMsg)
	{
		BTC_ModemControlGpsReportingInfoMessage msg = new BTC_ModemControlGpsReportingInfoMessage();
		msg.setEsn(inMsg.getEsn());
		msg.setKey(inMsg.getKey());
		msg.setReporting(inReporting);
		msg.setRequester("GUI_REQUEST");
		this.processMessage(msg);
	}
	
	/**
	 * Runs after the operation-mode message has been forwarded. While the connection-lost panel is
	 * hidden, polling is stopped, GPS logging is set, and polling is restarted for the five listed
	 * modes when configuration allows; in any other mode it stays stopped.
	 */
	private void processOperationMode(BTC_ModemOperationModeInfoMessage msg)
	{
		if(!BTC_ModemConnectionLostJPanel.getSingleton().isVisible())
		{
			// getPollingHandler may first swap in a new handler if the current one is not polling;
			// this then stops whichever handler it returns.
			ResourceManager.getPollingHandler().setPolling(false);
			
			//GPS logging is turned on in GPS mode or when GPS_LOG is enabled in the XML file,
			//and turned off in any other case.
			try
			{
				// GPS mode turns logging on regardless of GPS_LOG. equalsIgnoreCase with a null
				// value returns false, so a missing GPS_LOG turns logging off rather than reaching
				// the catch. For example, "Enabled" turns logging on and "on" turns it off.
				if(msg.getMode().equals("GPS"))
					setGpsLogging(true,msg);
				else if( ("enabled").equalsIgnoreCase((String) parametersContainer.getAttributeValue("GPS_LOG")))
					setGpsLogging(true,msg);
				else
					setGpsLogging(false,msg);
			}
			catch (NullPointerException e) 
			{
				System.out.println("ResourceManager: failure to read configuration file value for operationModeMessage GPS Log.");
			}	
			if(msg.getMode().equals("DIAGNOSTIC") ||
				msg.getMode().equals("ACTIVATION") ||
				msg.getMode().equals("CONFIGURATION") ||
				msg.getMode().equals("CONNECTION_PROFILE") ||
				msg.getMode().equals("GPS"))
			{
				// Any value other than false, ignoring case, restarts polling: "FALSE" keeps it
				// off, while "true" or "yes" turns it on.
				try
				{
					// A missing attribute throws NullPointerException, which is caught, so polling
					// stays off from the earlier step.
					// The handler was stopped above, so getPollingHandler starts a new one here.
					if( ((String) parametersContainer.getAttributeValue("ENABLE_DIAGNOSTIC_POLLING")).equalsIgnoreCase(("false")))
						pollingHandler.setPolling(false); 
					else
						ResourceManager.getPollingHandler().setPolling(true);
				}
				catch (NullPointerException e) 
				{
					System.out.println("ResourceManager: failure to read configuration file value for operationModeMessage.");
				}
			}
		}
		else // modem connection lost
		{
			// With the connection-lost panel shown, the stored handler is stopped directly, with
			// no replacement and no GPS change.
			pollingHandler.setPolling(false);
		}
	}
	
	/**
	 * Interrupts the shared handler and clears the static field, so the next getPollingHandler
	 * call creates a fresh handler.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		pollingHandler.interrupt();
		pollingHandler = null;
	    super.finalize();
	}
}//End class
