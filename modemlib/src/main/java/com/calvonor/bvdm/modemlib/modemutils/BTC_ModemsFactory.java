package com.calvonor.bvdm.modemlib.modemutils;

import com.calvonor.bvdm.com.BTC_MessageHandler;
import com.calvonor.bvdm.com.BTC_SerialPortsUtilities;
import com.calvonor.bvdm.modemlib.modems.BTC_Modem;
import com.calvonor.bvdm.modemlib.modems.BTC_ModemOverIp;
import com.calvonor.bvdm.modemlib.modems.BTC_ModemOverSerial;

/**
 * Modem factory that creates appropriate modems
 */
public class BTC_ModemsFactory
{
    private static final BTC_ModemsFactory modemsFactory = new BTC_ModemsFactory();
    /**
     * Shared by all modems the factory creates. Each modem receives the handler held at the moment
     * it is created, so it must be set before creation.
     */
    private static BTC_MessageHandler messageHandler = null;
    
    /**
     * Singleton instance of this modem factory
     * @return a singleton instanse of a modem factory
     */
    public static BTC_ModemsFactory getSingleton()
    {
        return modemsFactory;
    }
    
    /**
     * This method initialized this factory. It always returns true.
     * @return true always
     */
    public boolean initialize()
    {
        return true;
    }
    
    /**
     * Creates a modem over ip.
     * @param inIp IP address of the modem.
     * @param inPort PORT on which the modem listens.
     * @param inAutoDetect true if auto detect mode is enabled, false otherwise.
     * @param inBTC_ModemInfo info about the modem.
     * @param inUsePing true if the modem should use ping, false otherwise.
     * @return a BTC_ModemOverIp instance if it created modem, null otherwise.
     */
    public static BTC_Modem createModemOverIp(String inIp, String inPort, boolean inAutoDetect, BTC_ModemInfo inBTC_ModemInfo, boolean inUsePing)
    {
        BTC_ModemOverIp modemOverIp = null;
        int port = 0;
        if (null!=inIp && null!=inPort)
        {
            try
            {
                // A non-numeric port throws and is caught, and null is returned. A port of zero or
                // less also gives null. Any exception during construction or initialize() discards
                // the modem.
                port = new Integer(inPort).intValue();
                if (0<port)
                {
                    modemOverIp = new BTC_ModemOverIp(inIp, port);
                    modemOverIp.setAutoDetectMode(inAutoDetect);
                    modemOverIp.setUsePing(inUsePing);
                    modemOverIp.setMessageHandler(messageHandler);	
                    modemOverIp.initialize();
                    // Here the info is attached after initialize(), while the serial path attaches
                    // it before. This modem is not added to BTC_ModemsContainer.
                    modemOverIp.setModemInfo(inBTC_ModemInfo);
                }
            }
            catch (Exception ex)
            {
                modemOverIp = null;
            }
        }
        return modemOverIp;
    }
    
    @Override
	protected void finalize() throws Throwable
	{
		super.finalize();
	}
    
    /*
     * Sets a message handler for the modems created by this factory
     * @param inBTC_MessageHandler message handler instance created and assigned external of this factory
     */
    public void setMessageHandler(BTC_MessageHandler inBTC_MessageHandler)
    {
        messageHandler = inBTC_MessageHandler;
    }

    /**
     * Creates a serial modem. This modem is added to the modem container automatically.
     * @param inComPort comPort on which this modem is attached.
     * @param inBaudRate baud rate of this modem.
     * @param inDataBits data bits used by this modem.
     * @param inStopBits stop bits used by this modem.
     * @param inParity parity used by this modem.
     * @param inFlowControl flow control method used by this modem.
     * @param inAutoDetect true if it needs to auto detect this modem, false otherwise.
     * @param inBTC_ModemInfo info bout the modem.
     * @return a BTC_Modem instance if it created a modem, null otherwise.
     */
    public static BTC_Modem createModemOverSerial(String inComPort, String inBaudRate, String inDataBits, String inStopBits, String inParity, String inFlowControl, boolean inAutoDetect, BTC_ModemInfo inBTC_ModemInfo)
    {
        BTC_ModemOverSerial modemOverSerial = null;
        // A serial modem is created only when the named port is found.
        if (null!=inComPort && BTC_SerialPortsUtilities.isCommPortFound(inComPort))
        {
        	modemOverSerial = new BTC_ModemOverSerial(inComPort,inBaudRate,inDataBits,inStopBits,inParity,inFlowControl);
        	modemOverSerial.setAutoDetectMode(inAutoDetect);
        	modemOverSerial.setMessageHandler(messageHandler);
        	//It is assumed in our system that a serial modem is local thus its KEY is LOCAL_SERIAL_MODEM
        	if (null!=inBTC_ModemInfo)
        		modemOverSerial.setModemInfo(inBTC_ModemInfo);
        	// With no info passed in, the modem's own info receives the KEY. An info object passed
        	// in has its KEY replaced.
        	modemOverSerial.getModemInfo().setAttribute("KEY","LOCAL_SERIAL_MODEM");
        	modemOverSerial.initialize();
        	
        	if (null!=System.getProperty("CONFIG_FILES_PATH"))
        		modemOverSerial.setConfigPath(System.getProperty("CONFIG_FILES_PATH"));
        	BTC_ModemsContainer.getSingleton().addModem(modemOverSerial);
        }
        return modemOverSerial;
    }
}
