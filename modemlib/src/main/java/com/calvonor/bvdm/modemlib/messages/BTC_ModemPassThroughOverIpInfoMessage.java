package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * The PASS THROUGH OVER IP info message.
 * <br>
 * A PASS THROUGH OVER IP info message is sent from the modem to the
 * Android device in response to a PASS THROUGH OVER IP info request message.
 * <br>
 * It supports viewing and modifying the Pass Through over IP parameters of the
 * modem.
 * The Pass Through over IP parameters are:
 * Action
 * Server / Destination
 * Port
 * Expiration Timer
 * Server Inactivity Timer
 */
public class BTC_ModemPassThroughOverIpInfoMessage extends BTC_ModemPassThroughOverIpInfoRequestMessage
{

	// Getters / Setters
	/**
	 * A private string for settings.
	 */
	private String destinationPort = "";
	/**
	 * A private string for settings.
	 */
	private String action = "";
	/**
	 * A private string for settings.
	 */
	private String port = "";
	/**
	 * A private string for settings.
	 */
	private String expirationTimer = "";
	/**
	 * A private string for settings.
	 */
	private String serverinactivityTimer = "";
	
	/**
	 * A singleton reference to the Pass Through over IP info message
	 */
	private final static BTC_ModemPassThroughOverIpInfoMessage connectionProfileInfoMessage = new BTC_ModemPassThroughOverIpInfoMessage();	
	
	/**
	 * The parent constructor sets type 94. setAbsoluteMsgType then gives 95, the value the request
	 * returns from responseMsgType.
	 */
	public BTC_ModemPassThroughOverIpInfoMessage()
	{
		super();
		setAbsoluteMsgType(95);
	}
	
    public BTC_ModemPassThroughOverIpInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        // this() first so the type is set before the constants.
        this();
        
        // ATCommandsConstants
        if (null != inBTC_ATCommandsConstants)
            setATCommandsConstants(inBTC_ATCommandsConstants);
    }
    
    /* (non-Javadoc)
     * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage#clone()
     */
    @Override
    public Object clone()
    {
        // Copies the esn and each setting through the getters and setters listed. The constants
        // pass through the constructor.
        BTC_ModemPassThroughOverIpInfoMessage msg = new BTC_ModemPassThroughOverIpInfoMessage(ATCommandsConstants);
        
        // ESN
    	msg.setEsn(getEsn());

        // Destination
    	msg.setDestination(getDestination());
    	msg.setDestinationPort(getDestinationPort());

        // Action
    	msg.setAction(getAction());

        // Port
    	msg.setPort(getPort());

        // ServerinactivityTimer
    	msg.setServerinactivityTimer(getServerinactivityTimer());
        
        // ExpirationTimer
    	msg.setExpirationTimer(getExpirationTimer());
        
        return msg;
    }
    
    /* (non-Javadoc)
     * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage#setATResponse(java.lang.String)
     */
    @Override
    public void setATResponse(String inATResponse)
    {
    	if(null != inATResponse)
    	{
    		// Fills the attributes read below. The keys are the INFO_REQUEST names the request
    		// class lists.
    		matchAtResponseToNeededFields(inATResponse);
    		
    		// The action, timer and port setters store what they receive without any null check.
    		setAction(getAttriuteValue("PASS_THROUGH_OVER_IP_ACTION_INFO_REQUEST"));
    		setExpirationTimer(getAttriuteValue("PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_INFO_REQUEST"));
    		setPort(getAttriuteValue("PASS_THROUGH_OVER_IP_PORT_INFO_REQUEST"));
    		setServerinactivityTimer(getAttriuteValue("PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_REQUEST"));
    		setDestination(getAttriuteValue("PASS_THROUGH_OVER_IP_DESTINATION_INFO_REQUEST"));
    	}
    }
    
    @Override
    public String getATCommand()
    {
    	String buffer = "";
    	// Five setting pairs, each a command value and a stored setting. The destination entry
    	// takes the destination the reply fills, and the action entry comes last in the array.
    	if (null != ATCommandsConstants)
        {
        	
    		// Pass over IP specific subtype requests
            String[][] neededATCommands = {
            								{ ATCommandsConstants.getATCommandValue("PASS_THROUGH_OVER_IP_DESTINATION_SETTING_REQUEST"), getDestination() },
            								{ ATCommandsConstants.getATCommandValue("PASS_THROUGH_OVER_IP_PORT_SETTING_REQUEST"), getPort() },
            								{ ATCommandsConstants.getATCommandValue("PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_SETTING_REQUEST"), getExpirationTimer() },
            								{ ATCommandsConstants.getATCommandValue("PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_SETTING_REQUEST"), getServerinactivityTimer() },
                                            { ATCommandsConstants.getATCommandValue("PASS_THROUGH_OVER_IP_ACTION_SETTING_REQUEST"), getAction() }
            							  };
            
	        // Stays empty when no constants are set.
	        buffer = new String((buildSettingATCommand(neededATCommands)).getBytes());
        }
    	
    	return buffer;
    }
    
	/**
	 * Simple getter to return a singleton reference to the message class
	 * object.
	 * @return A reference to a BTC_ModemMessage object.
	 */
	public static BTC_ModemMessage getSingleton()
	{
		// The shared instance is built once when the class loads, with no constants. Every caller
		// gets the same object, so state set on it is seen by all.
		return BTC_ModemPassThroughOverIpInfoMessage.connectionProfileInfoMessage;
	}

	/**
	 * Provided initialize method.
	 * @return Always true.
	 */
	public boolean initialize()
	{
		// Does no work and always reports success.
		boolean status = true;
		return status;
	}

	/**
	 * Finalize method used when the reference is no longer needed.
	 */
	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
	}

    /**
     * Returns the expiration timer
     * @return expiration timer
     */
	public String getExpirationTimer()
	{
		return expirationTimer;
	}

	/**
	 * Returns the port
	 * @return port
	 */
	public String getPort()
	{
		return port;
	}

	/**
	 * Returns the destination port
	 * @return destination port
	 */
	public String getDestinationPort()
	{
		return destinationPort;
	}

	/**
	 * Returns the action
	 * @return action
	 */
	public String getAction()
	{
		return action;
	}

	/**
	 * Returns the ServerinactivityTimer
	 * @return ServerinactivityTimer
	 */
	public String getServerinactivityTimer()
	{
		return serverinactivityTimer;
	}

	// Setters
	/**
	 * Sets the ExpirationTimer
	 * @param inExpirationTimer The expiration timer
	 */
	public void setExpirationTimer(String inExpirationTimer)
	{
		expirationTimer = inExpirationTimer;
	}

	/**
	 * Sets the port
	 * @param inPort The port
	 */
	public void setPort(String inPort)
	{
		port = inPort;
	}

	/**
	 * Sets the destination port
	 * @param inDestination The destination
	 */
	public void setDestinationPort(String inDestination)
	{
		destinationPort = inDestination;
	}

	/**
	 * Sets the action
	 * @param inAction The action
	 */
	public void setAction(String inAction)
	{
		action = inAction;
	}

	/**
	 * Sets the ServerinactivityTimer
	 * @param inServerinactivityTimer The ServerinactivityTimer
	 */
	public void setServerinactivityTimer(String inServerinactivityTimer)
	{
		serverinactivityTimer = inServerinactivityTimer;
	}

    @Override
    public int responseMsgType()
    {
        // Replies are read as the generic type 51 operation status message.
        return 51;
    }

    @Override
    public int timeout()
    {
        // 5000, half the 10000 the request uses.
        return 5000;
    }
}
