package com.calvonor.bvdm.modemlib.modemutils;

import com.calvonor.bvdm.utils.BTC_StringHandler;

public class BTC_Packet
{	
    protected static final int INITCRC = 0xffff;
    protected static final int ENDFLAG = '~';
    protected static final int ESCAPEFLAG = '}';
    protected static final int ESCAPECOMPLEMENT = 0x0020;
    static final int NAM = 0;
     
    protected int  CRC;
    protected String MESSAGE;
    
    protected String MESSAGECORE;
    protected String COMMAND;
    

    public BTC_Packet ()
    { 
        setMessage ();
    }

    public BTC_Packet (String message, boolean ascii)
    { 
        setMessage (message, ascii);
    }
    
    public void setMessage ()
    {
        StringBuffer message = new StringBuffer ();
        message.append ((char)0x0c);
        message.append ((char)0x14);
        message.append (':');
        message.append ((char)0x7e);
        MESSAGE = new String (message);
    }
    
    //Gets a command string and builds the packet from it
    public void setMessage (String cmdString, boolean ascii)
    {
        if (null != cmdString && !"".equals(cmdString)) 
        {
            //If the message is in ascii mode, convert the message 
            //and add appropriate fields to the packet.
            if (ascii)  
            {
                //convert the command string into the raw message bytes
                String msg = formatCommand (cmdString); 

                //create the BTC packet with header and footer
                StringBuffer message = new StringBuffer ();
                
                //Compute the CRC-16 and insert it into the message.
                int crcValue = INITCRC;
                for (int i = 0; i < msg.length (); i++) 
                {
                    //check all the bytes in the buffer looking for characters
                    //that need to be escaped.
                    if (msg.charAt (i) == ENDFLAG || msg.charAt(i) == ESCAPEFLAG) 
                    {
                        //Here we have a character that needs to be escaped.
                        message.append ((char)ESCAPEFLAG);
                        message.append((char)(msg.charAt (i) ^ ESCAPECOMPLEMENT));
                    } 
                    else
                        message.append (msg.charAt(i));
                    crcValue = BTC_CRCTable.CalcCrc16 (msg.charAt (i), crcValue);
                }
                crcValue = crcValue ^ INITCRC;
                
                //Fetch the low and high order bytes of the CRC-16 value
                int high = (crcValue >> 8); 
                int low = (crcValue & 0x00ff);

                //Add the CRC value as if it were just another byte to the message
                //string just like before, we need to escape any bytes in the CRC 
                //that need to be escaped before we add them to the message. 
                if (low == ENDFLAG || low == ESCAPEFLAG)       
                {    
                    message.append ((char)ESCAPEFLAG);
                    message.append ((char)(low ^ ESCAPECOMPLEMENT));
                } 
                else
                    message.append ((char)low);
                
                if (high == ENDFLAG || high == ESCAPEFLAG)
                {	
                    message.append ((char)ESCAPEFLAG);
                    message.append ((char)(high ^ ESCAPECOMPLEMENT));
                }	
                else
                    message.append ((char)high);
                
                //NOTE: We don't append an escape byte to the end flag as the 
                //end flag is never escaped.
                message.append ((char)ENDFLAG);
                
                //Finally make a string out of the buffer we've been creating
                MESSAGE = new String (message);               
            } 
            else
                //The packet is not ascii, simply use it as it is.
                MESSAGE = cmdString;
        } 
        else
            setMessage (); 
    }

    private String formatCommand (String cmdString)
    {
        StringBuffer command = new StringBuffer ();
        String cmd = "";
        int i = 0;
        if (null != cmdString && cmdString.length () != 0) {
            //Pull out the digit characters among the first two characters
            for (i = 0; i < cmdString.length () && i < 2; i++) 
            {
                if (Character.isDigit (cmdString.charAt (i)))
                    cmd = cmd + cmdString.charAt (i);
            }
            
            //The digits form the command byte; the rest of the string
            //becomes the parameters.
            try
            {
                if (i <= 0)
                    return String.valueOf ('\f');
                command.append ((char)Integer.valueOf (cmd).intValue ());
                if (i < cmdString.length ())
                    command.append (formatParams (cmdString, i));
            }catch (Exception ex) {}
        }
        else
            command.append ((char)'\u0001');
        return new String(command);
    }

    private String formatParams (String cmd, int index)
    {
        StringBuffer buffer = new StringBuffer();
        
        if (cmd.indexOf ("38") == 0)    //0x26 NVRam read 
        {
        	String nv_item = "";
            while (index < cmd.length () && Character.isDigit (cmd.charAt (index)))
            {
                nv_item = nv_item + cmd.charAt (index);
                index++;
            }
            
            if (nv_item.length () > 0) 
            {
                int item_id = Integer.valueOf (nv_item).intValue();
                buffer.append((char)(item_id & 0x00ff));
                buffer.append((char)(item_id >> 8));
                for (int i = 0; i < 130; i++)
                    buffer.append('\0');
            }
        }
        else if (cmd.indexOf ("39")==0) // 0x27 NVRam write 
        {
            int item_id=0; 
            String nv_item = "";
            String data = "";
            
            while (index < cmd.length () && Character.isDigit (cmd.charAt (index)))
            {
                nv_item = nv_item + cmd.charAt (index);
                index++;
            }
            
            if (nv_item.length () > 0) 
            {
                item_id = Integer.valueOf (nv_item).intValue ();
                buffer.append((char)(item_id & 0x00ff));
                buffer.append((char)(item_id >> 8));
                
                if (index < cmd.length () && cmd.charAt (index) == '=')
                {
                    index++;
                    if (index < cmd.length ()) 
                    {
                        data = getNVItemData (cmd, index);
                        buffer.append(data);
                        for (int i = data.length(); i < 130; i++)
                            buffer.append ('\0');
                    }
                }
            }
        }
        else if (cmd.indexOf ("41")==0) // 0x29
        {
            if (cmd.charAt (index) == '0')
                buffer.append ('\0');
            else if (cmd.charAt (index) == '1')
                buffer.append ('\u0001');
            else if (cmd.charAt (index) == '2')
                buffer.append ('\u0002');
            else 
                buffer.append (cmd.charAt (index));
            
            buffer.append ('\0');
        } 
        else 
        {
            for (int i = index; i < cmd.length (); i++) 
            {
                buffer.append (cmd.charAt (i));
            }
        }
        return new String(buffer);         
    }

    private String getNVItemData (String cmd, int pos)
    {
        String data = "";
        data = cmd.substring (pos);
        return data;
    }    
    
    //returns the mobile message
    public String getMessage () 
    {
        return MESSAGE;
    }
 
    //returns the command of the response
    public int getCommand() 
    {
	    return getBytes(0, 1);	
    }
    
    public String get_VER_DIR() 
    {
        String value = "";
        if (getCommand() == 0x00) //VER_DIR
            value = getChars(39, 6); //+ASCII
        return value;
    }
    
    public int get_MOB_REV() 
    {
        int value = 0;
        if (getCommand() == 0x00) //VER_DIR
    	    value = getBytes(48,1); //+Binary
    	return value;
    }
    
    public int get_MOB_MODEL()
    {
        int value = 0;
        if (getCommand() == 0x00) //VER_DIR
            value = getBytes(49,1); //+Binary
        return value;
    }
    
    public int get_CYCLE_INDEX() 
    {
        int value = 0;
        if (getCommand() == 0x00) //VER_DIR
            value = getBytes(52,1); //+Binary
        return value;
    }
    
    public String get_ESN()
    {
        int offset = 0;
    	String returnValue = "";
        if (getCommand() ==  0x01 || getCommand() == 0x0c) 
        { 
            if (getCommand() == 0x0c) 
                offset = 3; //+BTSC
            //Returning BIG endian ESN
            returnValue = returnValue + BTC_StringHandler.strToHex (getChars(offset + 4,1)).substring(1,3);
            returnValue = returnValue + BTC_StringHandler.strToHex (getChars(offset + 3,1)).substring(1,3); 
            returnValue = returnValue + BTC_StringHandler.strToHex (getChars(offset + 2,1)).substring(1,3);
            returnValue = returnValue + BTC_StringHandler.strToHex (getChars(offset + 1,1)).substring(1,3);
        }
        return returnValue;
    }
   
    public String get_ESN_Dec()
    {
        int offset = 0;
        String value="";
        if (getCommand() == 0x01 || getCommand() == 0x0c) 
        { 
            if (getCommand() == 0x0c)
                offset = 3; //+BTSC           
            value = value + getBytes(offset + 4,1); //Byte
            int iESN = getBytes(offset + 1,3);
            if (iESN < 10000000)
                value = value + "0";
            value = value + iESN;
        }
        return value;
    }
    
    public String get_PHONE_NBR()
    {
        StringBuffer buffer = new StringBuffer("");
        if (getCommand() == 0x0c) 
        { 
            int iArea = (getBytes(20,2));
            buffer.append(incDigits(iArea));
            int iPhone = (getBytes(14,4));
            String sBinary = BTC_StringHandler.IntToBinS (iPhone);
            buffer.append(incDigits(BTC_StringHandler.BinToIntI (sBinary.substring(0, 10))));
            buffer.append(BTC_StringHandler.BinToIntI(sBinary.substring(10, 14)) % 10);
            buffer.append(incDigits(BTC_StringHandler.BinToIntI(sBinary.substring(14))));
        }
        return new String(buffer); 
    }        
       
    public int get_ENTRY_REASON()
    {
        int value = 0;
        if (getCommand() == 0x0c) 
            value = getBytes(32,2);
    	return value;
    }
    
    public String get_COUNTRY_CODE() 
    { 
        return incDigits(getBytes(4,2));
    }
        
    public int get_RSSI() 
    { 
        int value = 0;
        if (getCommand() ==  0x5b) 
            value = getBytes(4,1);
        return value;
    }
    
    public boolean get_cdma()
    { 
	int cdma = 0;
        boolean value = false;
        if (getCommand() ==  0x5b)
            cdma = getBytes(2,1) & 1;
        if(cdma==1)
            value = true;
    	return value;
    }
    
    public boolean get_service()
    { 
        int svc = 0;
        boolean value = false;
        if (getCommand() ==  0x5b)
           svc = (getBytes(2,1) >> 2) & 1;
        if(svc == 0)
            value = true;
        return value;
    }
    
    public boolean get_roaming() 
    { 
    	int roam = 0;
    	boolean value = false;
        if (getCommand() ==  0x5b)
            roam = (getBytes(2,1) >> 3) & 1;
        if(roam == 1)
            value = true;
        return value;
    }
    
    public boolean get_message() 
    { 
        int msg = 0;
        boolean value = false;
        if (getCommand() ==  0x5b)
            msg = (getBytes(2,1) >> 4)& 1;
        if(msg == 1)
            value = true;
        return value;
    }
    
    public static String incDigits (int num)
    {
        int d1 = ( num / 100 +1) % 10;
        int d2 = ( num / 10 +1) % 10;
        int d3 = ( num +1) % 10;
        return "" + d1 + d2 + d3;
    }

    public static int decDigits (int num)
    {
        int phone = (num / 100 + 9) % 10 * 100 +  (num / 10 + 9) % 10 * 10 + ( num + 9) % 10;
        return phone;
    }

    /*Maps a byte position to its index in MESSAGE, skipping escape bytes*/
    private int getIndex(int startPoint)
    {
        //Loop through and search for escape bytes
        for(int i = 0; i < startPoint; i++)
            if(isEscapeByte(i))
                startPoint++;
        return startPoint;
    }

    /*Gets nbrBytes bytes from the message starting at startPoint, 
    low byte first*/
    public int getBytes(int startPoint, int nbrBytes)
    {
        int value = 0;
        int index = getIndex(startPoint);
        for(int i = 0; i < nbrBytes; i++)
        {
            if (!(index < MESSAGE.length() && !isEscapeByte(index)))
            {
                //This is an escape byte: XOR the next character with 0x20
                value += getEscapeCode(index) << 8 * i;
                ++index;
            } 
            else 
                value += MESSAGE.charAt(index) << 8 * i;
            ++index;
        }
        return value;
    }

    /*Gets nbrChars characters from the message starting at startPoint*/
    public String getChars(int startPoint, int nbrChars)
    {
        StringBuffer value = new StringBuffer();
        int index = getIndex(startPoint);
        for(int i = 0; i < nbrChars; i++)
        {
            if(isEscapeByte(index) || (null == MESSAGE || index >= MESSAGE.length()))
            {
                value.append((char) getEscapeCode(index));
                ++index;
            } 
            else 
                value.append(MESSAGE.charAt(index));
            ++index;
        }
        return new String(value);
    }    
    
    //returns true if the character in the nth position of the MESSAGE is the 
    //escape byte, false otherwise
    private boolean isEscapeByte(int index) 
    {
        boolean returnValue = false;
        if(index < MESSAGE.length())
            if (MESSAGE.charAt(index) == ESCAPEFLAG)
                returnValue = true;
        return returnValue;
    }    

    //returns the code of a char from the escape 
    //sequence. This is the character at index + 1 XOR'd with 
    //ESCAPECOMPLEMENT. Returns -1 for bogus value.
    private int getEscapeCode(int index)
    {
        //the escape code is the character in the next position XOR'd by 0x20
        return index < MESSAGE.length() ? (MESSAGE.charAt(index + 1) ^ ESCAPECOMPLEMENT) : -1; 
    }

    // Reflects Abnormal states and error codes
    public String getError() 
    {
        String errorMsg= "Error!";
        int cmd = getCommand();
        if (!isRequestOk()) { // Invalid Command or Other Request Errors
            switch(cmd) 
            {
                case 19:  		
                    errorMsg = "Bad command!";
                    break;
                case 20:
                    errorMsg = "Bad parameters!";
                    break;
                case 21:
                    errorMsg = "Bad length!";
                    break;
                case 24:
                    errorMsg = "Bad mode!";
                    break;
                case 66:
                    errorMsg = "Bad SPC mode!";
                    break;
                case 71:
                    errorMsg = "Bad security mode!";
                    break;
                default:
                    break;
            }
        } 
        else if (!isResponseOk()) // Invalid Response following request
            errorMsg = "Operation not success!";
        else if (!isCheckCrcOk())
            errorMsg = "Data receive error!";
        
        return errorMsg;
    }
    
    public static boolean isCommand (String command)
    {
        boolean returnedValue = false;
        String cmd = "";
        
        //return true for any command starting with the at command prefix
        if (command.toUpperCase ().indexOf ("AT") == 0 ) return true;
        
        if (command.length () >= 1 && Character.isDigit (command.charAt (0))) 
        {
            cmd = cmd + command.charAt (0);
            if (command.length () > 1 && Character.isDigit (command.charAt (1))) 
                cmd = cmd + command.charAt (1);
            if (!"".equals (cmd))
                returnedValue = true;
        }
        return returnedValue;
    }
    
    public boolean isReceivedOk() 
    {
        return isRequestOk() && isResponseOk() && isCheckCrcOk();
    }

    public boolean isRequestOk() 
    {
        boolean returnedValue = false;
        int cmd = getCommand();
        switch(cmd) 
        {
            case 19:
            case 20:
            case 21:
            case 24:
            case 66:
            case 71: returnedValue = false; break;
            default: returnedValue |= true;
        }
        return returnedValue;
    }

    public boolean isResponseOk() 
    {
        //Commands 41, 65 and 68 report their status in the second byte
        boolean returnedValue = true;
        int cmd = getCommand();
        switch(cmd) 
        {
            case 41:
            case 65:
            case 68:
                returnedValue = getBytes(1, 1) == 1 ? true : false;
                break;
            default: returnedValue = true;
        }
        return returnedValue;
    }

    public boolean isCheckCrcOk() 
    {
        boolean returnedValue = false;
        //calculate the CRC of the binary data
        int crcValue = INITCRC;
        boolean low_escape = false,high_escape = false;
        int tail = 3;//For each of the high, low, and end flag, add one if it is escaped.
        int i;

        int len  = MESSAGE.length();
        if(len < 4) return returnedValue;

        if(isEscapeByte(len - 3))//escaped flag immediately preceeds end flag
        {
            tail++;
            high_escape = true;
            if(isEscapeByte(len - 5))
            {
                tail++;
                low_escape = true;
            }
        } 
        else if ((isEscapeByte(len - 4)))//escaped flag immediately preceeds low
        {
            tail++;
            low_escape = true;
        }

        for(i = 0; i < len - tail;)
        {
            char ch;
            if(isEscapeByte(i))
            {
                ch = ((char)getEscapeCode(i));
                ++i;//add extra for escape flag...add one for actual character outside the loop
            } else {
                ch = MESSAGE.charAt(i);
            }

            crcValue = BTC_CRCTable.CalcCrc16(ch, crcValue);
            ++i;//at character or beginning of next sequence
        }
        crcValue = crcValue ^ INITCRC;

        int high = (crcValue >> 8); 
        int low = (crcValue & 0x00ff);

        char ch;
        if(low_escape)//This means that the next character is a low-order byte of CRC
        {
            ch = (char)getEscapeCode(i);
            ++i;
        }
        else
        {
            ch = MESSAGE.charAt(i);
        }

        if((char)low == ch)
        {
            ++i;
            if(high_escape)
            {
                ch = (char)getEscapeCode(i);
                ++i;
            }
            else
            {
                ch = MESSAGE.charAt(i);
            }

            if((char)high == ch)
                returnedValue = true;
        }
        return returnedValue;	
    }
    
} // end class BTC_Packet
