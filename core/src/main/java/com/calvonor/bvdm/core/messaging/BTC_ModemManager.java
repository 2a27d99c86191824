package com.calvonor.bvdm.core.messaging;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.com.BTC_MessageHandler;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ResourceManager;
import com.calvonor.bvdm.modemlib.handlers.BTC_ModemsHandler;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemManagementInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_StatusMessage;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfoContainer;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

/**
 * <code>BTC_ModemManager</code><br>
 * BTC_ModemManager is a central class to the Modem message processing subsystem.
 * BTC_ModemManager is implemented as a Singleton.<br>
 * BTC_ModemManager processes messages and determines which gui or messageHandler to pass them.<br>
 * BTC_ModemManager uses the BTC_GuiControler singleton to handle the messages.<br>
 * BTC_ModemManager creates a BTC_ModemsHandler object and passes it the message that need to be sent to the modems.  
 */
public class BTC_ModemManager
{
	// ===============================================================================
	// Data Members
	// ===============================================================================

	/**
	 * The Modem Manager Singleton
	 */
	private static BTC_ModemManager modemManager = new BTC_ModemManager();

	/**
	 * Reference to the System messageHandler.
	 */
	private BTC_MessageHandler messageHandler = null;

	/**
	 * The modems handler.
	 */
	BTC_ModemsHandler modemsHandler = new BTC_ModemsHandler();

	// ===============================================================================
	// Singleton access
	// ===============================================================================
	
	/*
	 * Returns the singleton, creating it if necessary.
	 */
	public static BTC_ModemManager getSingleton()
	{
		if (modemManager == null)
		{
			modemManager = new BTC_ModemManager();
		}
		return modemManager;
	}
	
	/**
	 * GetMessageHandler
	 * Returns a reference to the messageHandler.  
	 */
	public BTC_MessageHandler getMessageHandler()
	{
		// Falls back to the shared BTC_BCMTMessageHandler. Unlike setMessageHandler, this default
		// is not passed on to modemsHandler.
		if(messageHandler == null)
		{
			messageHandler = BTC_BCMTMessageHandler.get_singleton();
		}
		return messageHandler;
	}

	public void setResourceManager(BTC_ResourceManager inResourceManager)
	{
	}
	
	/**
	 * Set Message Handler
	 * Also passes the handler on to the BTC_ModemsHandler.
	 * @param inHandler
	 */
	public void setMessageHandler(BTC_MessageHandler inHandler)
	{
		messageHandler = inHandler;
		// The modems handler keeps its own reference, so replacing the handler here keeps both in
		// step.
		modemsHandler.setMessageHandler(inHandler);
	}
	
	/**
	 * Initialize - initializes the modem info container and the modems handler
	 * and creates the local modems. Always returns false.
	 */
	public boolean initialize()
	{
		boolean success = false;
		// The container and the modems handler are initialized before createLocalModems sends its
		// START message to modemsHandler.
		BTC_ModemInfoContainer.getSingleton().initialize();
		modemsHandler.initialize();
		createLocalModems();
		return success;
	}

	@Override
	public void finalize() {
	}

	/**
	 * Method - stopAllModems
	 * 
	 * Description - Terminates all Modems if any. If none then nothing necessary
	 * 
	 * @param : None
	 * @return : None
	 */
	public void stopAllModems() {
		BTC_ModemManagementInfoRequestMessage modemMessage = new BTC_ModemManagementInfoRequestMessage();
		modemMessage.setOperation("STOP_ALL");
		modemMessage.setRequester("GUI_REQUEST");
		// The GUI_REQUEST source makes processMessage route this to the modems handler rather than
		// the GUI controller.
		modemMessage.setSource("GUI_REQUEST");
		modemMessage.setDestination("MODEM");
		processMessage(modemMessage);
	}

	/**
	 * Method - createIpModem
	 * 
	 * Description - Method to create a Modem message with the given parameters
	 *  
	 * @param : String inIp - IP Address
	 *          String inPort - Port number
	 *          String inKey - Modem key
	 *
	 * @return : the modem message, left unconfigured if the IP, port or
	 *           config path is missing
	 */
	private BTC_ModemManagementInfoRequestMessage createIpModem(String inIp, String inPort, String inKey) 
	{
		BTC_ModemManagementInfoRequestMessage modemMessage = new BTC_ModemManagementInfoRequestMessage();
		String xmlConfigFilesPath = System.getProperty("CONFIG_FILES_PATH");

		// configure modem type
		String modemType = "OVER_IP";
		boolean detectMode = false;
		try
		{
			// If the IP, port or CONFIG_FILES_PATH is null, nothing is set and the message is
			// returned as newly constructed.
			if ((null != inIp) && (null != inPort) && (null != xmlConfigFilesPath))
			{
				String autoDetectMode = (String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("MODEM_DETECTION_MODE");
				// A missing detection mode counts as empty, so auto-detect is on only for an
				// exact, case-sensitive "ALWAYS_ON".
				autoDetectMode = (null == autoDetectMode)?"":autoDetectMode;
				detectMode = autoDetectMode.equals("ALWAYS_ON");

				// Spin up the modem
				BTC_ModemInfo info = new BTC_ModemInfo();
				info.setAttribute("KEY", inKey);

				modemMessage.setKey(inKey);
				modemMessage.setConfigPath(xmlConfigFilesPath);
				modemMessage.setSource("GUI_REQUEST");
				modemMessage.setIp(inIp);
				modemMessage.setPort(inPort);
				modemMessage.setSource("GUI_REQUEST");
				modemMessage.setDestination("MODEM");
				modemMessage.setModemType(modemType);
				modemMessage.setModemInfo(info);
				modemMessage.setOperation("START");
				modemMessage.setAutoDetect(detectMode);
				modemMessage.setKeepAlive(false);
			}
		} 
		catch (NumberFormatException ex) 
		{
			BTC_StatusMessage msg = new BTC_StatusMessage();
			msg.setMessage("Modem creation failed : non-integer PORT value.");
			msg.setPriority(0);
			msg.setSource("MODEM_FACTORY");
			msg.setDestination("MODEM");
			// The status goes straight to the shared handler and skips this class's own routing.
			BTC_BCMTMessageHandler.get_singleton().processMessage(msg);
		}
		return modemMessage;
	}	

	/**
	 * Method - createRemoteIpModem
	 * 
	 * 
	 * Description - Method to create a Modem message with the given parameters
	 * and process it
	 *  
	 * @param : String inIp - IP Address
	 *          String inPort - Port number
	 *          String inKey - Modem key
	 *
	 * @return : None
	 */
	public void createRemoteIpModem(String inIp, String inPort, String inKey)
	{
		BTC_ModemManagementInfoRequestMessage modemMessage = new BTC_ModemManagementInfoRequestMessage();
		// The modem info container is reinitialized before each remote modem is started.
		BTC_ModemInfoContainer.getSingleton().reinitialize();
		modemMessage = createIpModem(inIp, inPort,inKey);
		// Routed by source: a configured message carries GUI_REQUEST and reaches the modems
		// handler.
		processMessage(modemMessage);
	}	

	
	
	/**
	 * createLocalIpModem
	 * Creates an IP modem message using the configured connection IP address and port.
	 */
	public BTC_ModemManagementInfoRequestMessage createLocalIpModem(String inKey)
	{
		BTC_ModemManagementInfoRequestMessage modemMessage = new BTC_ModemManagementInfoRequestMessage();
		// A null IP or port from the configuration leaves the returned message unconfigured.
		String ip = (String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("MODEM_CONNECTION_IP_ADDRESS");
		String port = (String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("MODEM_CONNECTION_PORT");
		modemMessage = createIpModem(ip, port, inKey);
		return modemMessage;
	}
	
	/**
	 * createSerialModem
	 * Creates a serial modem message using the configured COM port settings.
	 */
	public BTC_ModemManagementInfoRequestMessage createSerialModem(String inKey)	
	{
		BTC_ParametersContainer myParametersContainer = BCMT_Properties.getSingleton().getParametersContainer();
		BTC_ModemManagementInfoRequestMessage modemMessage = new BTC_ModemManagementInfoRequestMessage();

		String comPort = (String)myParametersContainer.getAttributeValue("SERIAL_COM_PORT");
		// Missing settings become empty strings, so no setter below receives null. The config path
		// gets the same treatment, whereas createIpModem skips configuration when it is null.
		comPort = (null == comPort)?"":comPort;
		String baudRate = (String)myParametersContainer.getAttributeValue("COMM_PORT_BITS_PER_SECOND");
		baudRate = (null == baudRate)?"":baudRate;
		String dataBits = (String)myParametersContainer.getAttributeValue("COMM_PORT_DATA_BITS");
		dataBits = (null == dataBits)?"":dataBits;
		String stopBits = (String)myParametersContainer.getAttributeValue("COMM_PORT_STOP_BITS");
		stopBits = (null == stopBits)?"":stopBits;
		String parity = (String)myParametersContainer.getAttributeValue("COMM_PORT_PARITY");
		parity = (null == parity)?"":parity;
		String flowControl = (String)myParametersContainer.getAttributeValue("COMM_PORT_FLOW_CONTROL");
		flowControl = (null == flowControl)?"":flowControl;
		
		String autoDetectMode = (String)myParametersContainer.getAttributeValue("MODEM_DETECTION_MODE");
		autoDetectMode = (null == autoDetectMode)?"":autoDetectMode;
		boolean detectMode = false;
		// Auto-detect is enabled only for an exact, case-sensitive "ALWAYS_ON".
		detectMode = autoDetectMode.equals("ALWAYS_ON");
		
		String xmlConfigFilesPath = System.getProperty("CONFIG_FILES_PATH");
		xmlConfigFilesPath = (null == xmlConfigFilesPath)?"":xmlConfigFilesPath;
		
		// Spin up the modem
		BTC_ModemInfo info = new BTC_ModemInfo();
		info.setAttribute("KEY", inKey);

		modemMessage.setKey(inKey);
		modemMessage.setAutoDetect(detectMode);
		modemMessage.setDataBits(dataBits);
		modemMessage.setParity(parity);
		modemMessage.setStopBits(stopBits);
		modemMessage.setConfigPath(xmlConfigFilesPath);
		modemMessage.setBaud(baudRate);
		modemMessage.setFlowControl(flowControl);
		modemMessage.setSource("GUI_REQUEST");
		modemMessage.setDestination("MODEM");
		modemMessage.setSerialComPort(comPort);
		modemMessage.setModemType("OVER_SERIAL");
		modemMessage.setModemInfo(info);
		modemMessage.setOperation("START");
		return modemMessage;
	}    

	public void createLocalModems()
	{
		String connectionType = (String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("CONNECTION_TYPE");
		String operationType = (String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("OPERATION_MODE");
		connectionType = (null == connectionType)?"":connectionType;
		operationType = (null == operationType)?"":operationType;
		// Modems are created only in LOCAL mode, compared case-insensitively. In any other mode
		// nothing is sent.
		if(operationType.equalsIgnoreCase("LOCAL"))
		{
			// Any connection type other than IP, including a missing one, falls through to a
			// serial modem.
			if(connectionType.equalsIgnoreCase("IP"))
			{
				// Sent directly to the modems handler, bypassing the source-based routing in
				// processMessage.
				modemsHandler.processMessage(createLocalIpModem("LOCAL_MODEM"));
			}
			else
			{
				modemsHandler.processMessage(createSerialModem("LOCAL_MODEM"));
			}
		}
	}
	
	
	// ===============================================================================
	// Interface
	// ===============================================================================

	/**
	 * Process Message handles incoming messages of all types and either passes them 
	 * to the gui controler or to the modems handler as necessary.  The BTC_GuiControler
	 * is a singleton class so we do not need to keep state here. 
	 * 
	 * @param : BTC_Message inBTC_Message
	 */
	public void processMessage(BTC_Message inBTC_Message) 
	{
		// Set the debug flag
		boolean debug = false;

		//Get the GUI controler
		BTC_GuiControler guiControler = BTC_GuiControler.getSingleton();
		
		// A null message, or one without a source, is dropped without notice.
		if ((null != inBTC_Message) && (null != inBTC_Message.getSource()))
		{
			
			if(debug) 
				System.out.println("BTC_ModemManager.processMessage: " + 
						inBTC_Message.getClass().getSimpleName() + " " + inBTC_Message.getAbsoluteMsgType() + " from "
						+ inBTC_Message.getSource());
			
			// GUI Requests
			if (inBTC_Message.getSource().equals("GUI_REQUEST"))
			{
				modemsHandler.processMessage(inBTC_Message);
			} 

			// Diagnostic Handler Requests
			else if (inBTC_Message.getSource().equals("DIAGNOSTIC_HANDLER_REQUEST")) {
				modemsHandler.processMessage(inBTC_Message);
			} 
			else {
				//If the controller is null, get the static singleton.
				if ( guiControler == null)
				{
					guiControler = BTC_GuiControler.getSingleton();
				}
				//Pass the message to the gui controler
			guiControler.processMessage(inBTC_Message);
			}
		}
	}
}
