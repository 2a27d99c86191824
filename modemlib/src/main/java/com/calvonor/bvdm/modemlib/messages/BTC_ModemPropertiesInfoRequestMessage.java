/*
 * Describes the modem properties request as seven pairs of request and response key names,
 * returned by getATInfoRequestAsArray. The request is type 62, expects a type 61 reply and allows
 * 10000 ms.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemPropertiesInfoRequestMessage extends BTC_ModemMessage
{
    public BTC_ModemPropertiesInfoRequestMessage()
    {
        super(62);
    }
    
    public BTC_ModemPropertiesInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
    	this();
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }
    
    public Object clone()
    {
    	BTC_ModemPropertiesInfoRequestMessage msg = new BTC_ModemPropertiesInfoRequestMessage(this.ATCommandsConstants);
    	// The copy shares the constants object and keeps only the ESN.
    	msg.setEsn(this.getEsn());
        return msg;
    }
    
    public String[][] getATInfoRequestAsArray()
    {
        if (null != ATCommandsConstants)
        {
	        // The array holds key names, not resolved command strings. It is still returned only
	        // when ATCommandsConstants is set; otherwise the result is null, so callers must check
	        // for it.
	        String[][] neededATCommands =
	        {
		         {"MODEL_INFO_REQUEST", 	"MODEL_INFO_RESPONSE"}, 
		         {"LAN_IP_INFO_REQUEST", 	"LAN_IP_INFO_RESPONSE"}, 
		         {"LAN_MAC_REQUEST",		"LAN_MAC_RESPONSE"}, 
		         {"SERVICE_TCP_PORT_REQUEST",		"SERVICE_TCP_PORT_RESPONSE"}, 
		         {"WAN_IP_INFO_REQUEST",	"WAN_IP_INFO_RESPONSE"}, 
		         {"SIM_CARD_INFO_REQUEST",		"SIM_CARD_INFO_RESPONSE"},
		         {"NAME_INFO_REQUEST",		"NAME_INFO_RESPONSE"}
	        };
	        
	        return neededATCommands;
        } // if (null != ATCommandsConstants)
        else
        {
        	return ((String[][])null);
        }
    }
    
    public int responseMsgType()
    {
    	return 61;
    }
  
    public int	timeout() { return 10000; }
}
