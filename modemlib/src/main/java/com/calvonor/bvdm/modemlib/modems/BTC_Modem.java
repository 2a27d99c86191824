package com.calvonor.bvdm.modemlib.modems;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.com.BTC_MessageHandler;
import com.calvonor.bvdm.com.BTC_ProtocolHandler;
import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationModeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemMessageHandler;
import com.calvonor.bvdm.modemlib.modemutils.BTC_SupportedModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_UnsolicitedAtMessagesBuffer;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

/**
 * Base class representing a generic modem in the system. Derived classes enclose specific modem types.
 * Provides common methods for handling a generic modem object: set/get methods for all modems attributes, plus other relevant methods.
 * 
 */
public abstract class BTC_Modem
{

	/**
	 * Buffer for unsolicited AT messages
	 */
	BTC_UnsolicitedAtMessagesBuffer unsolicitedAtMessagesBuffer = new BTC_UnsolicitedAtMessagesBuffer();
	
	/** This flag indicates that the modem is quiet.<br>
	 *  Equal to true if there is no transient task which may cause the modem object to be busy and unable to process any 
	 *  incoming AT messages.
	 *  For example, equals to false if there is an ongoing provisioning processes, etc ...
	 */
	boolean isModemQuite = true;
	
	/** The Layer 3 parameters container for handling OTA parameters. */
	BTC_ParametersContainer otaParametersContainer = null;
    
	/** The modem model. */
	String model = "";
    
	/** Indicate whether the GPS module is available or not. */
	protected boolean isGpsModuleAvailable = false;
	
	/** Indicate whether the WiFi module is available or not. */
	protected boolean isWifiModuleAvailable = false;
	
	/** Indicate whether a provisioning flag enabled to this modem */
	private boolean provisioningFlag = false;
	
	/** A path where the modem information is stored */
	private String configPath = null;
    
	/** The modem type. */
	private String type = "";
	
	/** The XML configuration files path. */
	String xmlConfigFilesPath = System.getProperty("CONFIG_FILES_PATH");
	
	/** The operation mode. */
	protected String operationMode = "CONFIGURATION";
	
	/** The GPS protocol handler. */
	protected BTC_ProtocolHandler gpsProtocolHandler = null;

	/** The AT commands constants. */
	protected BTC_ATCommandsConstants ATCommandsConstants = new BTC_ATCommandsConstants();

	/** Basic modem information . */
	protected BTC_ModemInfo modemInfo = new BTC_ModemInfo();

	/** The modem message handler. */
	protected BTC_ModemMessageHandler modemMessageHandler = new BTC_ModemMessageHandler(this);

	/** The message handler reference. */
	BTC_MessageHandler messageHandler = null;
    
	/** The Constant PHYSICAL_MODEM. */
	public static final String PHYSICAL_MODEM = "PHYSICAL_MODEM";

	/** The auto detect flag. */
	boolean autoDetect = true;

	/** The modem status info message. */
	protected BTC_ModemStatusInfoMessage modemStatusInfoMessage = new BTC_ModemStatusInfoMessage();

	/** The Max time for modem to answer in milliseconds**/
	protected long timeForModemToAnswer = 0;
	/** The Maximum answer time in milliseconds**/
	final static public long MAXIMUM_ANSWER_TIME_MS = 1000*60; 
	/** The Maximum answer time in nanoseconds**/
	final static public long MAXIMUM_ANSWER_TIME_NS = (1000000*  MAXIMUM_ANSWER_TIME_MS); 
		
	boolean keepModemAlive = true;
	
	/**
	 * Returns the OTA parameters container, creating and initializing it on first use.
	 * 
	 * @return the ota parameters container
	 */
	public BTC_ParametersContainer getOtaParametersContainer()
	{
		// Created lazily on the first call; later calls return the same container. The path comes
		// from the CONFIG_FILES_PATH system property, read once when this object is built.
		if(otaParametersContainer == null)
		{
			otaParametersContainer = new BTC_ParametersContainer(xmlConfigFilesPath, "BTXML_BtOverTheAirParameters.xml");
			otaParametersContainer.initialize();
		}
		return otaParametersContainer;
	}
	
	/**
	 * Initialize.
	 * 
	 * @return true, if successful
	 */
	public boolean initialize()
	{
	    // Forces the OTA container to be loaded now instead of on first use. Always returns true.
	    otaParametersContainer = getOtaParametersContainer();
		return true;
	}

	// INLINE MEMBER FUNCTIONS
	/**
	 * Sets the auto detect mode.
	 * 
	 * @param inAutoDetectMode the mode
	 */
	public void setAutoDetectMode(boolean inAutoDetectMode)
	{
		autoDetect = inAutoDetectMode;
	} // End BTC_Modem::setAutoDetectMode

	/**
	 * Return the generic modem information.
	 * 
	 * @return the modem info
	 */
	public BTC_ModemInfo getModemInfo()
	{
		return modemInfo;
	} // End BTC_Modem::getModemInfo

	/**
	 * Sets the provisioning flag
	 * 
	 * @param inFlag the new flag value
	 */
	protected void setProvisioningFlag(boolean inFlag)
	{
		provisioningFlag = inFlag;
	} // End BTC_Modem::setProvisioningFlag

	/**
	 * Returns true if the Provisioning flag is set otherwise returns false.
	 */
	protected boolean isProvisioningFlagSet()
	{
		return provisioningFlag;
	} 

	/**
	 * Sets the modem info.
	 * 
	 * @param inBTC_ModemInfo the new modem info
	 */
	public void setModemInfo(BTC_ModemInfo inBTC_ModemInfo)
	{
		// A null argument is ignored, so modemInfo is never set to null here and the previous info
		// stays.
		if (null != inBTC_ModemInfo)
		{
			modemInfo = inBTC_ModemInfo;
		}
	} // End BTC_Modem::setModemInfo

	/**
	 * Called by the garbage collector on an object when garbage collection determines that there are no more references to the object.
	 * A subclass overrides the finalize method to dispose of system resources or to perform other cleanup.
	 * 
	 * @throws Throwable the throwable
	 */
	public void finalize() throws Throwable
	{
		super.finalize();
	}
	// End BTC_Modem::finalize

	/**
	 * Sets the model.
	 * 
	 * @param inModel the new model
	 */
	protected void setModel(String inModel)
	{
		// Null, empty or unchanged models are ignored, so the AT parameter lookup below runs only
		// when the model really changes.
		if (null != inModel && inModel.length() > 0)
		{
			// if model changed
			if (!inModel.equals(model))
			{
				// The field keeps the raw text. Only the status message gets the stripped form.
				model = inModel;
				if (null != modemStatusInfoMessage)
				{
					try
					{
						// Strips a leading "+GMM:" response prefix and any spaces or tabs after
						// it, e.g. "+GMM: ABC" becomes "ABC". Text without the prefix passes
						// through unchanged.
						modemStatusInfoMessage.setModel(model.replaceFirst("\\+GMM:[ \t]*", ""));
					}
					catch (Exception ex)
					{
						ex = null;
						// If stripping fails, the status message falls back to the unstripped
						// model.
						modemStatusInfoMessage.setModel(model);
					}
				}
				// Needs both model and configPath. Whichever of setModel and setConfigPath is
				// called second triggers the lookup.
				initializetAtParametersContainer();
			}
		}
	} // End BTC_Modem::setModel

	/**
	 * Get the modem model.
	 * 
	 * @return the model
	 */
	public String getModel()
	{
		return model;
	} // End BTC_Modem::getModel

	/**
	 * Sets the ESN.
	 * 
	 * @param inEsn the new esn
	 */
	public void setEsn(String inEsn)
	{
		// A null ESN is ignored. Otherwise it is stored in modemInfo under ESN and mirrored into
		// the status message so the two stay in step.
		if ((null != modemInfo) && (null != inEsn))
		{
			{
				modemInfo.setAttribute(BTC_ModemInfo.ESN, inEsn);
				if (null != modemStatusInfoMessage)
				{
					modemStatusInfoMessage.setEsn(inEsn);
				}
			}
		}
	} // End BTC_Modem::setEsn

	/**
	 * Returns the modem ESN as was set by the user.
	 * 
	 * @return the ESN
	 */
	public String getEsn()
	{
		// Returns "" instead of null when no info or no ESN is present.
		return ((null != modemInfo) && (null != modemInfo.getAttributeValue(BTC_ModemInfo.ESN))) ? (String) modemInfo.getAttributeValue(BTC_ModemInfo.ESN) : "";
	} // End BTC_Modem::getESN

	/**
	 * Returns the modem KEY as was set by the user.
	 * 
	 * @return the key
	 */
	public String getKey()
	{
		// Returns "" instead of null when no info or no KEY is present.
		return ((null != modemInfo) && (null != modemInfo.getAttributeValue(BTC_ModemInfo.KEY))) ? (String) modemInfo.getAttributeValue(BTC_ModemInfo.KEY) : "";
	} // End BTC_Modem::getKey

	/**
	 * Sets the key.
	 * 
	 * @param inKey the new key
	 */
	public void setKey(String inKey)
	{
		// A null key is ignored. Otherwise it is stored in modemInfo under KEY and mirrored into
		// the status message.
		if ((null != modemInfo) && (null != inKey))
		{
			{
				modemInfo.setAttribute(BTC_ModemInfo.KEY, inKey);
				if (null != modemStatusInfoMessage)
				{
					modemStatusInfoMessage.setKey(inKey);
				}
			}
		}
	} // End BTC_Modem::setKey

	/** Modem type definition. */
	public static final String HDLC = "HDLC";

	/** Modem type definition. */
	public static final String AT_COMMANDS = "AT_COMMANDS";

	/**
	 * Set the modem type.
	 * 
	 * @param inType the type
	 */
	private void setType(String inType)
	{
		// A null type keeps the current one, but the status message is updated either way.
		type = (null == inType) ? type : inType;
		if (null != modemStatusInfoMessage)
		{
			modemStatusInfoMessage.setType(type);
		}
	} // End BTC_Modem::setType

	/**
	 * Returns the modem type.
	 * 
	 * @return the type
	 */
	public String getType()
	{
		return type;
	} // End BTC_Modem::getType

	/**
	 * Sets the message handler.
	 * 
	 * @param inBTC_MessageHandler the new message handler
	 */
	public void setMessageHandler(BTC_MessageHandler inBTC_MessageHandler)
	{
		messageHandler = inBTC_MessageHandler;
	} // End BTC_Modem::setMessageHandler

	/**
	 * Returns the message handler.
	 * 
	 * @return the message handler
	 */
	public BTC_MessageHandler getMessageHandler()
	{
		return messageHandler;
	} // End BTC_Modem::getMessageHandler

	/**
	 * Init at parameters container.
	 */
	private void initializetAtParametersContainer()
	{
		// Does nothing until both model and configPath are non-empty. Earlier type and GPS/WiFi
		// flags then stay as they were.
		if (null != model && model.length() > 0 && null != configPath && configPath.length() > 0)
		{
			BTC_SupportedModemInfo supported_modem_info = ATCommandsConstants.initializetATParametersContainer(model, configPath);
			if (null != supported_modem_info)
			{
				// Each attribute is applied only if present. A missing attribute leaves the
				// matching field unchanged.
				if (null != supported_modem_info.getAttributeValue("TYPE"))
				{
					setType((String) supported_modem_info.getAttributeValue("TYPE"));
				}
				if (null != supported_modem_info.getAttributeValue("GPS_AVAILABLE"))
				{
					// Only the exact text "TRUE" enables the module. Any other present value,
					// including "true", disables it.
					if (supported_modem_info.getAttributeValue("GPS_AVAILABLE").equals("TRUE"))
					{
						setGpsModuleAvailability(true);
					}
					else
					{
						setGpsModuleAvailability(false);
					}
				}
				if (null != supported_modem_info.getAttributeValue("WIFI_AVAILABLE"))
				{
					if (supported_modem_info.getAttributeValue("WIFI_AVAILABLE").equals("TRUE"))
					{
						setWifiModuleAvailability(true);
					}
					else
					{
						setWifiModuleAvailability(false);
					}
				}
			}
			else
			{
				// For an unsupported model, the type and the GPS/WiFi availability keep their
				// previous values.
				System.out.println("Modem model `" + model + "` is not currently supported");
			}
		}
	}// End BTC_Modem::initializetAtParametersContainer

	/**
	 * Sets the operation mode.
	 * 
	 * @param modemOperationModeMessage the new operation mode
	 */
	protected void setOperationMode(BTC_ModemOperationModeInfoMessage modemOperationModeMessage)
	{
		if (null != modemOperationModeMessage)
		{
			// A null message or a null mode keeps the current operation mode, which starts as
			// "CONFIGURATION".
			operationMode = (null == modemOperationModeMessage.getMode()) ? operationMode : modemOperationModeMessage.getMode();
		}
	} // End BTC_Modem::setOperationMode

	/**
	 * sets the GPS protocol.
	 * 
	 * @param inProtocolHandler the new gPS protocol
	 */
	public void setGpsProtocol(BTC_ProtocolHandler inProtocolHandler)
	{
		gpsProtocolHandler = inProtocolHandler;
	}

	/**
	 * Returns the GPS protocol handler.
	 * 
	 * @return the gPS protocol
	 */
	public BTC_ProtocolHandler getGpsProtocol()
	{
		return gpsProtocolHandler;
	}

	/**
	 * Processes a modem message rebounded from the lower system layers.
	 * 
	 * @param inMessage the in message
	 */
	public abstract void processMessage(BTC_Message inMessage);

	/**
	 * Process a modem message which resides on the top layer
	 * 
	 * @param inMessage the message to process
	 */
	public abstract void processModemMessage(BTC_Message inMessage);

	/**
	 * Sets the config path.
	 * 
	 * @param inConfigPath the new config path
	 */
	public void setConfigPath(String inConfigPath)
	{
		configPath = inConfigPath;
		// Changing the path reruns the model lookup. A null or empty path skips it and keeps
		// earlier results.
		initializetAtParametersContainer();
	}

	/**
	 * Returns the config path.
	 * 
	 * @return the config path
	 */
	public String getConfigPath()
	{
		return configPath;
	}

	/**
	 * Sets the GPS module availability.
	 * 
	 * @param inGpsAvailable the new GPS module availability
	 */
	protected void setGpsModuleAvailability(boolean inGpsAvailable)
	{
		isGpsModuleAvailable = inGpsAvailable;
	}

	/**
	 * Returns true if GPS module available, and false otherwise.
	 * 
	 * @return the gPS module availability
	 */
	public boolean getGpsModuleAvailability()
	{
		return isGpsModuleAvailable;
	}

	/**
	 * Sets the WiFi availability.
	 * 
	 * @param inWifiAvailable the new WiFi module availability
	 */
	protected void setWifiModuleAvailability(boolean inWifiAvailable)
	{
		isWifiModuleAvailable = inWifiAvailable;
	}

	/**
	 * Returns true if WiFi module available, and false otherwise.
	 * 
	 * @return the WiFi module availability
	 */
	public boolean getWifiModuleAvailability()
	{
		return isWifiModuleAvailable;
	}

	/**
	 * Displays the modem and its info.
	 */
	public void display()
	{
		System.out.println("=======DISPLAYING MODEM =====================");
		System.out.println("Modem type == " + type);
		if (null != modemInfo)
		{
			modemInfo.display();
		}
		if (null != modemStatusInfoMessage)
		{
			modemStatusInfoMessage.display();
		}
		System.out.println("=======END OF DISPLAYING MODEM ===============");
	} // End BTC_Modem::display

	/**
	 * This method stops the modem. The real functionality will be implemented by the derived classes.
	 */
	public abstract void stop();
	
	/**
	 * Converts characters to a printable string: CR and LF are escaped, other non-printable characters become '.'.
	 * 
	 * @param inData the in data
	 * @param inDataLength the in data length
	 * 
	 * @return the string
	 */
	public String DataToString(char[] inData, int inDataLength)
	{
		// inDataLength must not exceed inData.length, or indexing throws. A length of 0 gives "".
		int lLoopIndex = 0;
		String lResultStr = new String();

		for (lLoopIndex = 0; lLoopIndex < inDataLength; lLoopIndex++)
		{
			// CR and LF are tested before the control-character range. Since both are below 0x20,
			// they would otherwise print as '.'.
			if (inData[lLoopIndex] == '\r')
			{
				lResultStr = lResultStr + "\\r";
			}
			else if (inData[lLoopIndex] == '\n')
			{
				lResultStr = lResultStr + "\\n";
			}
			else
			{
				// Only printable ASCII 0x20..0x7E is kept. Control characters and everything from
				// 0x7F up, including non-ASCII, become '.'.
				if ((inData[lLoopIndex] < (char) 0x20) || (inData[lLoopIndex] >= (char) 0x7F))
				{
					lResultStr = lResultStr + ".";
				}
				else
				{
					lResultStr = lResultStr + inData[lLoopIndex];
				}
			}
		}
		return lResultStr;
	}

	/**
	 * Return the duration in time units of the time delta in milliseconds.
	 * 
	 * @param inTime time elapsed in milliseconds
	 * 
	 * @return time in d/h/m/s units
	 */
	public String durationString(long inTime)
	{
		// Example: 3,725,000 ms is 3725 s, giving "1 h 2 min 5 sec". Whole units are truncated, so
		// 999 ms gives "0 sec".
		long days = 0;
		long hours = 0;
		long minutes = 0;
		long seconds = 0;
		String durationStr = "";

		// change to seconds units
		inTime = inTime / 1000;
		seconds = inTime % 60;
		inTime = inTime / 60;
		minutes = inTime % 60;
		inTime = inTime / 60;
		hours = inTime % 24;
		inTime = inTime / 24;
		days = inTime;

		if (days > 0)
		{
			durationStr = Long.toString(days) + " d ";
		}

		// Once a larger unit is shown, smaller ones are shown even when zero, e.g. 86,400,000 ms
		// gives "1 d 0 h 0 min 0 sec". Seconds always appear.
		if (hours > 0 || days > 0)
		{
			durationStr = durationStr + Long.toString(hours) + " h ";
		}

		if (minutes > 0 || hours > 0 || days > 0)
		{
			durationStr = durationStr + Long.toString(minutes) + " min ";
		}

		durationStr = durationStr + Long.toString(seconds) + " sec";

		return durationStr;
	}// End BTC_Modem::durationString

}
