/*
 * Routes each incoming message to the attached modem, tagging modem messages with the requester
 * PHYSICAL_MODEM before handing them to processModemMessage. The modem comes from the constructor
 * or from setModem.
 */
package com.calvonor.bvdm.modemlib.modemutils;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.com.BTC_MessageHandler;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.modems.BTC_Modem;

public class BTC_ModemMessageHandler extends BTC_MessageHandler
{
    BTC_Modem modem = null;
    
    public BTC_ModemMessageHandler()
    {}
    
    public BTC_ModemMessageHandler(BTC_Modem inBTC_Modem)
    {
        super();
        setModem(inBTC_Modem);
    }
    
    //Returns a new handler that has no modem attached
    @Override
	public Object clone()
    {
        return new BTC_ModemMessageHandler();
    }
    
    public void setModem(BTC_Modem inBTC_Modem)
    {
        modem = inBTC_Modem;
    }

    public BTC_Modem getModem()
    {
    	return modem;
    }
    
    /** 
     * Overridden method of BTC_MessageHandler.processMessage() method
     */
    @Override
	public void processMessage(BTC_Message inBTC_Message)
    {
        // A null message, or any message while no modem is set, is dropped silently; messages that
        // are not modem messages still reach the modem, just untagged.
        if (null!=inBTC_Message && null!=modem)
        {
            if (inBTC_Message instanceof BTC_ModemMessage)
            	((BTC_ModemMessage)inBTC_Message).setRequester("PHYSICAL_MODEM");
            modem.processModemMessage(inBTC_Message);
        }
    }    
}
