/*
 * Holds the modem properties parsed from the AT reply to a properties request: name, model, LAN IP
 * and MAC, service TCP port, WAN IP, SIM card and modem type. setATResponse fills seven of these
 * using the request keys that the parent lists in getATInfoRequestAsArray. modemType is set only
 * by its setter or by clone. The message reports type 61, the same value as the parent's
 * responseMsgType.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemPropertiesInfoMessage extends BTC_ModemPropertiesInfoRequestMessage
{
	private String 	name = "";
	private String 	model = "";
	private String 	lanMacAddress = "";
	private String 	lanIp = "";
	private String 	wanIp = "";
	private String	serviceTcp = "";
	private String	modemType = "";
	private String simCard = "";
	
    public BTC_ModemPropertiesInfoMessage()
    {
    	super();
    	// The parent constructor sets 62; this call replaces it so the reply object carries 61
    	// instead of the request's type.
    	setAbsoluteMsgType(61);
    }
    
    public BTC_ModemPropertiesInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
    	this();
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }
    
    public Object clone()
    {
    	// All eight fields are copied. setModel runs cleanModelCarrier again on the model that is
    	// already stored.
    	BTC_ModemPropertiesInfoMessage msg = new BTC_ModemPropertiesInfoMessage(this.ATCommandsConstants);
    	msg.setEsn(this.getEsn());
    	
    	msg.setLanIp(this.getLanIp());
    	msg.setModel(this.getModel());
    	msg.setName(this.getName());
    	msg.setWanIp(this.getWanIp());
    	msg.setServiceTcp(this.getServiceTcp());
    	msg.setLanMacAddress(this.getLanMacAddress());
    	msg.setModemType(this.getModemType());
    	msg.setSimCard(this.getSimCard());	
 
        return msg;
    }
    
    public void setATResponse(String inATResponse)
    {
    	// A null response keeps the previous values, including the model.
    	if (null != inATResponse)
    	{
    		// Matching runs first, then each field is read under its request key.
    		// NAME_INFO_REQUEST is read first, although the parent lists it last.
    		matchAtResponseToNeededFields(inATResponse);
	        
    		setName(this.getAttriuteValue("NAME_INFO_REQUEST"));
	        setModel(this.getAttriuteValue("MODEL_INFO_REQUEST"));
	        setLanIp(this.getAttriuteValue("LAN_IP_INFO_REQUEST"));
	        setLanMacAddress(this.getAttriuteValue("LAN_MAC_REQUEST"));
	        setServiceTcp(this.getAttriuteValue("SERVICE_TCP_PORT_REQUEST"));
	        setWanIp(this.getAttriuteValue("WAN_IP_INFO_REQUEST"));
	        setSimCard(this.getAttriuteValue("SIM_CARD_INFO_REQUEST"));
	    }

    }
    
    public String getLanIp()
    {
    	return lanIp;
    }
    
    public String getLanMacAddress()
    {
    	return lanMacAddress;
    }
    
    public String getWanIp()
    {
    	return wanIp;
    }
    
    public String getServiceTcp()
    {
    	return serviceTcp;
    }
    
    public String getModel()
    {
    	return model;
    }
    
    public String getName()
    {
    	return name;
    }
    
    public String getModemType()
    {
    	return modemType;
    }
    
    public void setLanIp(String inIp)
    {
    	lanIp = inIp; 
    }
    
    public void setLanMacAddress(String mac )
    {
    	lanMacAddress = mac;
    }
    
    public void setServiceTcp(String servicetcp)
    {
    	serviceTcp = servicetcp;
    }
    
    public void setModel(String model)
    {
            // The stored model is always the result of cleanModelCarrier and never the raw
            // argument.
            this.model = cleanModelCarrier(model);
    }
    
    public void setName(String name)
    {
    	this.name = name;
    }
    
    public void setWanIp(String wanIp)
    {
    	this.wanIp = wanIp;
    }
    
    public void setModemType(String aModemType)
    {
    	modemType = aModemType;
    }
    
	public void setSimCard(String inSimCard)
	{
		simCard = inSimCard; 
	}
	
	public String getSimCard()
	{
		return simCard;
	}
    
}
