/*
 * Carries the three keys of one port forwarding entry to clear (index, WAN port, protocol code)
 * and builds the setting AT command that clears it. The values come from the setters, from the
 * protocol name helpers, or from an AT reply through setATResponse. getATCommand reads them back,
 * but only when ATCommandsConstants is present. The message is type 78 and expects a type 51 reply
 * within 3000 ms.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemPortForwardingClearingInfoMessage extends BTC_ModemPortForwardingInfoRequestMessage
{
	// Identifies the port forwarding entry to clear:
	// 1.Port Forwarding Index / 2.Wan Port / 3.Protocol(0-UDP 1-TCP)
	private String index = "";
	private String wanPort = "";
	private String protocol = "";
	
	public String getIndex()
	{
		return index;
	}
	
	public String getWanPort()
	{
		return wanPort;
	}
	
	public String getProtocol()
	{
		return protocol;
	}
	/**
	 * Maps the stored code to a name: "0" gives "UDP" and "1" gives "TCP". Anything else,
	 * including the initial empty string, gives an empty string.
	 */
	public String getProtocolAsString()
	{
		String retVal="";
		if (this.getProtocol().equals("0"))
			retVal="UDP";
		else if (this.getProtocol().equals("1"))
			retVal="TCP";
		return retVal;
	}
	
	public void setIndex(String inIndex)
	{
		index = inIndex;
	}
	
	public void setWanPort(String inWanPort)
	{
		wanPort = inWanPort;
	}
	
	public void setProtocol(String inProtocol)
	{
		protocol = inProtocol;
	}
	/**
	 * Case-sensitive reverse of getProtocolAsString: an unknown name such as "tcp" leaves the
	 * current protocol unchanged. The argument must not be null, since equals is called on it.
	 */
	public void setProtocolAsString(String inProtocol)
	{
		if (inProtocol.equals("UDP"))
			this.setProtocol("0");
		else if (inProtocol.equals("TCP"))
			this.setProtocol("1");
	}

	
	public BTC_ModemPortForwardingClearingInfoMessage()
	{
		super();
		setAbsoluteMsgType(78);
	}
	
	public BTC_ModemPortForwardingClearingInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
    	// Runs the no-argument constructor first, so the type is 78 even when the constants
    	// argument is null and skipped.
    	this();
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }
    
    public Object clone()
    {
    	// Going through the constructor gives the copy type 78 and the same constants object; only
    	// the ESN and the three entry fields are copied.
    	BTC_ModemPortForwardingClearingInfoMessage msg = new BTC_ModemPortForwardingClearingInfoMessage(this.ATCommandsConstants);
    	msg.setEsn(this.getEsn());
    	
    	msg.setIndex(this.getIndex());
    	msg.setWanPort(this.getWanPort());
    	msg.setProtocol(this.getProtocol());
        return msg;
    }
    
    public void setATResponse(String inATResponse)
    {
    	if (null != inATResponse)
    	{
    		// A null response leaves all three fields as they were. The lookups use the
    		// _1_INFO_REQUEST keys, so only the first entry's values are taken.
    		matchAtResponseToNeededFields(inATResponse);
    
    		// Extract from the received commands:
    		// 1.Port Forwarding Index / 2.Wan Port / 3.Protocol(0-UDP 1-TCP)
	        setIndex(this.getAttriuteValue("PORT_FORWARDING_INDEX_1_INFO_REQUEST"));
    		setProtocol(this.getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_1_INFO_REQUEST"));
	        setWanPort(this.getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_1_INFO_REQUEST"));
    	}
    }
   
    // Modifies the response of the super class because capturing response to set command.
    public String getATCommand()
    {
        String buffer = "";
        if (null != ATCommandsConstants)
        {
	        // Rows pair each CLEAR_SETTING_REQUEST command with its value in the order index,
	        // protocol, WAN port, which differs from the field order.
	        String[][] neededATCommands =
	        {
		         {ATCommandsConstants.getATCommandValue("PORT_FORWARDING_INDEX_CLEAR_SETTING_REQUEST"), this.getIndex()}, 
		         {ATCommandsConstants.getATCommandValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_CLEAR_SETTING_REQUEST"), this.getProtocol()}, 
		         {ATCommandsConstants.getATCommandValue("PORT_FORWARDING_SOURCE_PORT_CLEAR_SETTING_REQUEST"), this.getWanPort()}
	        };
	        buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
        }
        return buffer;
    }
    
    public int responseMsgType()
    {
    	return 51;
    }
  
    public int	timeout() { return 3000; }
}
