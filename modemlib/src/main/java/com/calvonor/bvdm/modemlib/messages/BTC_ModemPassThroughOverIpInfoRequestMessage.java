package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemPassThroughOverIpInfoRequestMessage extends BTC_ModemMessage
{
	public BTC_ModemPassThroughOverIpInfoRequestMessage()
	{
		// Type 94. The reply is the info message, which sets 95.
		super(94);
	}
	
    /**
     * Class Constructor
     * passing it the passed BTC_ATCommandsConstants object reference.
     * It creates an instance of a
     * BTC_ModemPassThroughOverIpInfoRequestMessage object using the passed
     * BTC_ATCommandsConstants object as the source for the
     * AT Commands the message uses to interact with the Modem.
     * 
     * @param inBTC_ATCommandsConstants
     *            A reference to a BTC_ATCommandsConstants object used to
     *            support the interaction with the Modem through
     *            AT Command messages within the object.
     */
    public BTC_ModemPassThroughOverIpInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        // this() first so the type is set. Null constants leave them unset, and
        // getATInfoRequestAsArray then returns null.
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
        BTC_ModemPassThroughOverIpInfoRequestMessage msg = new BTC_ModemPassThroughOverIpInfoRequestMessage(ATCommandsConstants);
        
        // esn
        msg.setEsn(getEsn());

        return msg;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage#getATInfoRequestAsArray()
     */
    @Override
    public String[][] getATInfoRequestAsArray()
    {
        if (null != ATCommandsConstants)
        {
            // Pairs of request and response key names, not command values. The info message reads
            // results back under the request names.
            String[][] neededATCommands = { { "PASS_THROUGH_OVER_IP_DESTINATION_INFO_REQUEST", "PASS_THROUGH_OVER_IP_DESTINATION_INFO_RESPONSE" },
            								{ "PASS_THROUGH_OVER_IP_ACTION_INFO_REQUEST", "PASS_THROUGH_OVER_IP_ACTION_INFO_RESPONSE" },
            								{ "PASS_THROUGH_OVER_IP_PORT_INFO_REQUEST", "PASS_THROUGH_OVER_IP_PORT_INFO_RESPONSE" },
											{ "PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_REQUEST", "PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_RESPONSE" },
											{ "PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_INFO_REQUEST", "PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_INFO_RESPONSE" } };
        
            return neededATCommands;
        }
        
        // Null when no constants are set.
        return (String[][])null;
    }

    @Override
    public int responseMsgType()
    {
        // Must equal the 95 the info message sets.
        return 95;
    }

    @Override
    public int timeout()
    {
        // 10000, twice the 5000 the info message uses.
        return 10000;
    }
}
