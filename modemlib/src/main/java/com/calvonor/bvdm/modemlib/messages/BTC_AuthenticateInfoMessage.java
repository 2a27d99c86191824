/*
 * Carries a password to the modem in a message whose own type code and expected response type are
 * both 16777216. serialize sends only the password bytes followed by a NUL byte, with or without a
 * header. setATResponse stores the modem's reply text. clone copies only that reply, so the copy
 * has an empty password and a false validation flag.
 */
package com.calvonor.bvdm.modemlib.messages;

public class BTC_AuthenticateInfoMessage extends BTC_ModemMessage {
	
	private String passWord = "";
    private boolean validation = false;
    private String responseMessage = "";
    
	public BTC_AuthenticateInfoMessage() {
		super(16777216);
	}
	
	@Override
	public Object clone() {
		BTC_AuthenticateInfoMessage msg = new BTC_AuthenticateInfoMessage();
		msg.setATResponse( getResponseMessage() );
		return msg;
    }
	
	@Override
	public void setATResponse(final String inResponse){// TODO: A modem object should implement this method to set the other fields of the message if necessary
		if (null != inResponse) {
	    	responseMessage  = inResponse;
	    }
	}
	
	public String getResponseMessage() {
		return responseMessage;
	}
	
    public String getPassword() {
        return passWord;
    }

    public void setPassword(final String inPassword) {
        passWord = inPassword;
    }

    public boolean getVaidation() {
        return validation;
    }

    public void setValidation(final boolean inValidation) {
        validation = inValidation;
    }
    
    @Override
    public byte[] serialize(final boolean with_header)
    {
        // Resetting first keeps repeated serialize calls from appending a second payload after the
        // previous one.
        dataBos.reset();
        try
        {
            dataDos.write(getPassword().getBytes());
            // The trailing NUL byte ends the password in the payload; for example, the password
            // "abc" becomes four bytes.
            dataDos.write("\0".getBytes());
        }
        catch (Exception e)
        {
            System.out.println("WARNING :: in " + "BTC_ModemMessage" + " ID == " + 
                getAbsoluteMsgType() + " problem in serialize " );
            e.printStackTrace();
            e = null; // TODO: handle Exception!!!!!  
        }

        if( with_header )
        {
            add_header();
        }
        else
        { 
            try
            {
                // add data in case it was generated
                headerAndDataBos.reset();
                headerAndDataDos.write(dataBos.toByteArray() );
            }
            catch (Exception e)
            {
                System.out.println("WARNING :: in " + "internal_message_c.add_header() ");
                e.printStackTrace();
                e = null; // TODO: Handle Exception  
            }

        }

        return( headerAndDataBos.get_buffer_copy() );
    }
    
    @Override
    public int responseMsgType()
    {
        return 16777216; // TODO: Need to verify that this is right
    }
	
	@Override
    public int timeout()
    {
        return 3000; // Better be some reasonable value
    }
}
