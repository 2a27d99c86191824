package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Generic outcome message of type 51. The NMEA configuration, IMI activation and pass through over
 * IP info messages all name it as their responseMsgType.
 */
public class BTC_ModemOperationStatusInfoMessage extends BTC_ModemMessage
{
    public BTC_ModemOperationStatusInfoMessage()
    {
        super(51);
    }

    /**
     * Class Constructor
     * passing it the passed BTC_ATCommandsConstants object reference.
     * It creates an instance of a BTC_ModemOperationStatusInfoMessage
     * object using the passed BTC_ATCommandsConstants object as the source for
     * the AT Commands the message uses to interact with the modem.
     * 
     * @param inBTC_ATCommandsConstants A reference to a BTC_ATCommandsConstants
     *                                  object used as the source for the AT
     *                                  Commands the message uses to interact
     *                                  with the modem.
     */
    public BTC_ModemOperationStatusInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        // Default Constructor        
        this();
        
        // ATCommandsConstants
        if (null != inBTC_ATCommandsConstants)
            setATCommandsConstants(inBTC_ATCommandsConstants);
    }

    @Override
    public Object clone()
    {
        // Copies every field, so a clone keeps the operation id, progress and description.
        BTC_ModemOperationStatusInfoMessage msg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
        
        // esn
        msg.setEsn(getEsn());

        // PercentageComplete
        msg.setPercentageComplete(getPercentageComplete());

        // Status
        msg.setStatus(getStatus());

        // StatusDescription
        msg.setStatusDescription(getStatusDescription());

        // OperationId
        msg.setOperationId(getOperationId());

        return msg;
    }
    
    @Override
    public void setATResponse(String inATResponse)
    {
        // Status is true only when the text contains "OK\r\n". A null or any other reply gives
        // false and overwrites any earlier status.
        if (null != inATResponse && inATResponse.contains("OK\r\n"))
            setStatus(true);
        else
            setStatus(false);
    }

    /**
     * -1 until an operation id is assigned.
     */
    private int operationId = -1;

    public void setOperationId(int inOperationId)
    {
        operationId = inOperationId;
    }

    public int getOperationId()
    {
        return operationId;
    }

    /**
     * Not range checked, and 0 until set.
     */
    int percentageComplete = 0;

    public void setPercentageComplete(int inPercentageComplete)
    {
        percentageComplete = inPercentageComplete;
    }

    public int getPercentageComplete()
    {
        return percentageComplete;
    }

    boolean status = false;

    public void setStatus(boolean inStatus)
    {
        status = inStatus;
    }

    public boolean getStatus()
    {
        return status;
    }

    String statusDescription = "";

    public void setStatusDescription(String inStatusDescription)
    {
        statusDescription = inStatusDescription;
    }

    public String getStatusDescription()
    {
        return statusDescription;
    }
}
