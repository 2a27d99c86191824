package com.calvonor.bvdm.com;

import com.calvonor.bvdm.utils.BTC_DebugPrinter;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.comm.CommPort;
import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

/**
 *    <p>RS232 communication mechanism</p>
 *    <p>Calls Sun's communication API's</p>
 * 
 *    <p>
 *    Order of initialization is important to ensure that all parameters
 *    reach the communication port in the appropriate order.
 *    </p>
 */

public class BTC_RS232Mechanism extends BTC_SerialMechanism implements BTI_Constants {

	 /**
	  * Makes the negative-byte warning in readString print at most once per instance.
	  */
	 boolean mBeenWarned;
	 String comPort;
	 int baud;
	 int dataBits;
	 int stopBits;
	 int parity;
	 int flowControl;

    
    /**
     *    Constructor
     */

    public BTC_RS232Mechanism() {
 		// -1 and an empty port name mean the setting has not been chosen. All of them must be set
 		// before open().
 		mBeenWarned = false;
		comPort  = "";
		baud     = -1;
		dataBits = -1;
		stopBits = -1;
		parity   = -1;
		flowControl=-1; 

   }//End constructor
    
    /**
     *    Constructor
     * 
     *    <p>
     *    All parameters are given as strings; values that cannot be
     *    recognized keep their defaults.
     *    </p>
     */

    public BTC_RS232Mechanism (
        String inComPort,
        String inBaud,
        String inDataBits,
        String inStopBits,
        String inParity,
        String inFlowControl) {
    	
		mBeenWarned = false;
		setStatus(5);
			
		this.comPort = inComPort;

		// Any text that parses as an integer replaces this default. Unparsable text keeps 115200.
		this.baud = 115200;
            
		try {
			this.baud = Integer.parseInt(inBaud);
		}catch (Exception lException) {
			lException = null;
		}
            
		// Used when inDataBits does not parse or is outside 5 to 8. SerialPort.DATABITS_8 has the
		// same value.
		this.dataBits = 8;

		try {
			switch(Integer.parseInt(inDataBits)) {
				case 5:
					this.dataBits =  SerialPort.DATABITS_5;
					break;
				case 6:
					this.dataBits =  SerialPort.DATABITS_6;
					break;
				case 7:
					this.dataBits =  SerialPort.DATABITS_7;
					break;
				case 8:
					this.dataBits =  SerialPort.DATABITS_8;
					break;
			}//End switch
		}catch (Exception lException) {
			lException = null;
		}
		// inStopBits, inParity and inFlowControl must be non-null. compareToIgnoreCase on null
		// throws NullPointerException.
		this.stopBits = 1;
		// Both "1.5" and "1_5" are accepted for one and a half stop bits. Any value other than 1
		// or 2 keeps the default.
		if (inStopBits.compareToIgnoreCase("1.5") == 0) {
			this.stopBits = SerialPort.STOPBITS_1_5;
		}//End
		else if (inStopBits.compareToIgnoreCase("1_5") == 0) {
			this.stopBits = SerialPort.STOPBITS_1_5;
		}//End
		else {
			try {
				switch(Integer.parseInt(inStopBits)) {
					case 1:
						this.stopBits = SerialPort.STOPBITS_1;
						break;
					case 2:
						this.stopBits = SerialPort.STOPBITS_2;
						break;
				}//End switch
			}catch (Exception lException) {
				lException = null;
			}
		}
            
		// Unrecognized parity names leave no parity.
		this.parity = SerialPort.PARITY_NONE;

		if (inParity.compareToIgnoreCase("None") == 0) {
			this.parity = SerialPort.PARITY_NONE;
		}//End
		else if (inParity.compareToIgnoreCase("Even") == 0) {
			this.parity = SerialPort.PARITY_EVEN;
		}//End
		else if (inParity.compareToIgnoreCase("Odd") == 0) {
			this.parity = SerialPort.PARITY_ODD;
		}//End
		else if (inParity.compareToIgnoreCase("Mark") == 0) {
			this.parity = SerialPort.PARITY_MARK;
		}//End
		else if (inParity.compareToIgnoreCase("Space") == 0) {
			this.parity = SerialPort.PARITY_SPACE;
		}//End 

		// Any flow control name other than "None" or "Xon/Xoff" ends up as hardware flow control.
		this.flowControl = SerialPort.FLOWCONTROL_RTSCTS_IN|SerialPort.FLOWCONTROL_RTSCTS_OUT;

		//Set the serial port flow control attributes
            
		if (inFlowControl.compareToIgnoreCase("Hardware") == 0) {
			this.flowControl = 
					SerialPort.FLOWCONTROL_RTSCTS_IN|
					SerialPort.FLOWCONTROL_RTSCTS_OUT;
		}//End
		else if (inFlowControl.compareToIgnoreCase("None") == 0) {
			this.flowControl = SerialPort.FLOWCONTROL_NONE;
		}//End
            else if (inFlowControl.compareToIgnoreCase("Xon/Xoff") == 0) {
                   this.flowControl =  
            		   SerialPort.FLOWCONTROL_XONXOFF_IN|
                       SerialPort.FLOWCONTROL_XONXOFF_OUT;
            }// End
		
	}//End init constructor

	@Override
	/**
	 * Returns a new, unconfigured mechanism
	 */

	public Object clone() {
		// Port name and line settings are not carried over, so the clone needs all of them set
		// before open().
		BTC_RS232Mechanism lCloneObject = 
			new BTC_RS232Mechanism();
		return lCloneObject;
	}    

	@Override
	public boolean initialize() {
		// Nothing needs preparing before open(), so this always succeeds.
		return true;
	}//End initialize

	/**
	 * Sets the com port
	 * @param inComPort  Name of the com port in machine specific format.
	 */

	public void setComPort(String inComPort) {
		this.comPort = inComPort;
	}//End setComport

	public String getComPort(){
		return (this.comPort);
	}
    
	public void setBaud(int inBaud) {
		this.baud = inBaud;		
	}//End setBaud

	public int getBaud() {
		return this.baud;
	}

	public void setDataBits(int inDataBits) {
		this.dataBits = inDataBits;
	}

	public int getDataBits() {
		return this.dataBits;
	}

	public void setStopBits(int inStopBits) {
		this.stopBits = inStopBits;
	}

	public int getStopBits() {
		return this.stopBits;
	}

	/**
	 * Expects a SerialPort.PARITY_* value. open() prints names only for 0 to 4.
	 */
	public void setParity(int inParity) {
		this.parity = inParity;
	}//End setParity

	public int getParity() {
		return this.parity;
	}//End getParity


	public void setFlowControl(String inFlowControl) {
		
		System.out.println("RS232 set flow control to "+inFlowControl);
		int newFlowControl;
		
		// Same mapping as the string constructor: unknown names fall back to hardware flow
		// control.
		if (inFlowControl.compareToIgnoreCase("Hardware") == 0) {
			newFlowControl =  
					SerialPort.FLOWCONTROL_RTSCTS_IN|
					SerialPort.FLOWCONTROL_RTSCTS_OUT;
		}//End
		else if (inFlowControl.compareToIgnoreCase("None") == 0) {
			newFlowControl = SerialPort.FLOWCONTROL_NONE;
		}//End
		else if (inFlowControl.compareToIgnoreCase("Xon/Xoff") == 0) {
			newFlowControl =  
				SerialPort.FLOWCONTROL_XONXOFF_IN|
				SerialPort.FLOWCONTROL_XONXOFF_OUT;
		}// End
		else {
			newFlowControl =  
					SerialPort.FLOWCONTROL_RTSCTS_IN|
					SerialPort.FLOWCONTROL_RTSCTS_OUT;
		}
		
		
		// The port is touched only when the mode changes. serialPort must be set at that point.
		if (flowControl != newFlowControl) {
			try {
				serialPort.setFlowControlMode(newFlowControl);
				// Updated only after the port accepts the mode, so on failure the field keeps the
				// old value.
				flowControl=newFlowControl;
			} catch (UnsupportedCommOperationException e) {
				System.out.println("#### ERROR:  Unsupported comm operation exception");
			}
		}
		
	}//End setFlowControl

	public int getFlowControl() {
		return this.flowControl;
	}

	/**
	 * Initialize the port
	 * 
	 * @param inComPort
	 * @param inBaud
	 * @param inDataBits
	 * @param inStopBits
	 * @param inParity
	 * @param inFlowControl
	 */

	public void initPort(
        String inComPort,
        int inBaud,
        int inDataBits,
        int inStopBits,
        int inParity,
        int inFlowControl) {
     	CommPortIdentifier cpi = null;    
		CommPort cp = null;
		
		try {
			// Each failure below sets the status to -1 and returns before the streams are created.
			cpi = CommPortIdentifier.getPortIdentifier(inComPort);
		} catch (NoSuchPortException lNoSuchPortException) {
			System.out.println("#### ERROR:  no such port: ("+inComPort+")");
			setStatus(-1);
			return;
		}//End catch
		
		try {
			// Waits up to 3000 ms for another owner to release the port.
			cp = cpi.open("SimpleSerial",3000);
		} catch (PortInUseException e) {
			setStatus(-1);
			return;
		}//End catch

		// If the opened port is not a SerialPort, no parameters are applied and no streams are
		// created.
		if(cp instanceof SerialPort) {    	
			this.serialPort = (SerialPort)cp;				

			try{
				// Line parameters are applied before flow control, and both before any stream is
				// opened.
				this.serialPort.setSerialPortParams(
						inBaud,
		                inDataBits,
		                inStopBits,
		                inParity);

				this.serialPort.setFlowControlMode(inFlowControl);
			}//End try
			catch (UnsupportedCommOperationException lUnsupportedCommOperationException) {
				System.out.println("#### ERROR:  Unsupported comm operation exception");
				cp.close();
				this.serialPort = null;
				setStatus(-1);
				return;
			}//End

			try {
				// The raw streams and the Data wrappers share the same port streams. Reads through
				// either one take bytes from the same input.
				this.inputStream = this.serialPort.getInputStream();
				this.outputStream= this.serialPort.getOutputStream();
				this.dis = new DataInputStream(this.serialPort.getInputStream());
				this.dos = new DataOutputStream(this.serialPort.getOutputStream());    	
	    	
			} catch (IOException lIOException) {
				System.out.println("### ERROR:  Could't open data stream");
				inputStream = null;
				outputStream = null;
				dis = null;
				dos = null;
				setStatus(-1);
				return;
			}
		}//End if

		setStatus(1);
		return;
	}//End initPort    

	/* --- open the port ---*/

	
	/**
	 *   Opens the serial port.  Assumes that all configuration parameters have
     *   been set ahead of time.
     *
     * @return true if success, false if failure
     * 
     */

	public boolean open() {
		String parityString = new String();
		String flowControlString = new String();
		
		// Names follow the SerialPort constants: 0 none, 1 odd, 2 even, 3 mark, 4 space. They are
		// used only for the debug line.
		switch (parity) {
		case 0:
			parityString="None";
			break;
		case 1:
			parityString="Odd";
			break;
		case 2:
			parityString="Even";
			break;
		case 3:
			parityString="Mark";
			break;
		case 4:
			parityString="Space";
			break;
		default:
			parityString = "? ("+ parity +")";
			break;
		}
		
		// 3 is RTSCTS_IN (1) | RTSCTS_OUT (2), and 12 is XONXOFF_IN (4) | XONXOFF_OUT (8).
		switch (flowControl) {
		case 0:
			flowControlString="None";
			break;
		case 3:
			flowControlString="Hardware";
			break;
		case 12:
			flowControlString="Xon/Xoff";
			break;
		default:
			flowControlString="? ("+flowControl+")";
			break;
		}
		
		BTC_DebugPrinter.getSingleton().printDebug("Open Serial port ("+comPort+", "+
				baud+", "+dataBits+", "+stopBits+", "+parityString+", "+flowControlString+")",1);
		initPort(comPort,baud,dataBits,stopBits,parity,flowControl);
        
		// Success comes from getStatus(), which checks the streams, the port and DTR. A status set
		// in initPort is not enough by itself.
		return 1 == getStatus();
	}//End open
 

	/**
	 *	Receiver method.
	 *
	 *	<p>
     *	Receive serial data streaming
     *  </p>
     *
	 *	@param inData -- incoming byte array that has already been allocated
	 *	@param inLength -- expected length to be read (or timeout)
	 *	@param inTimeOut received the receive timeout in miliseconds.(0 if no timeout)
	 *
	 *	@return total number of bytes read
	 */

	@Override
	public synchronized int read(byte [] inData,int inLength,int inTimeOut)
	throws IOException {

		int totalRead = 0;
		int numRead = 0;
		int total_time=-1;
		
		long start_time = new Date().getTime();
		  
		// Returns 0 without reading if the mechanism is stopped, the length is not positive, the
		// timeout is negative, the port is not open, or the buffer is missing or shorter than
		// inLength.
		if(!keepMechanismAlive || 0>=inLength || 0> inTimeOut || 
		    	1 != getStatus() || null == inputStream || 
		    	null == inData || inData.length< inLength) 
		    return totalRead;
		// With inTimeOut 0, total_time stays -1, so only a full read, a zero-byte read or a stop
		// ends the loop. With inTimeOut 500, a read that finishes 600 ms after start ends the
		// loop, but a blocking read is never cut short.
		do {
		    try {
		    	numRead = inputStream.read(inData,totalRead,inLength-totalRead);
		    
		    	if(0 < inTimeOut) { 
		    	    total_time=(int)(new Date().getTime()-start_time);
		    	}
		    } 
		    catch (Exception lException) {
		    	// Any read exception ends the loop and returns the bytes gathered so far.
		    	lException = null;
		  	    break;
		    }
		    if (numRead > 0) totalRead += numRead;
		}  while(keepMechanismAlive && 
	    	    	 totalRead <inLength && 
	    	    	 numRead >0 && 
	    	    	 inTimeOut > total_time
		    );  // While keepMechanismAlive == true
		
		return totalRead;                        
	} //End read1 
	
	@Override
	public synchronized int read(byte [] inData,int inLength) throws IOException {

 		// A timeout of 0 means reading continues until inLength bytes arrive or a read returns
 		// nothing.
 		return read(inData,inLength,0);
 		
  	} //End read

	/**
	 *	Receiver method.
	 *
	 *	<p>
     *	Receive data and returns a byte array.  No checks for available, etc. 
     *  </p>
     *
	 *	<p>
     *	If no data are available returns a zero-length record.
     *  </p>
     *
	 *	@return byte array of data -- array size is number of bytes read.
	 */

	public byte[] readBytes()  {
			   
		try {
			// The buffer is sized from available(), so this call does not wait for more data.
			int available = dis.available();
			 
			if(available > 0) {
				 
				byte [] lData = new byte[available];

				dis.read(lData);
				return lData;
			}//End if
		} catch(IOException lException){
			System.out.println("### IO ERROR reading multiple bytes");
			System.out.println("### Error is:  " + lException);
			return new byte[0];
		}//End catch

		// Never returns null. Both no data and an IO error give an empty array.
		return new byte[0];
		 
	}//End readBytes

	/**
	 *	Receiver method.
	 *
	 *	<p>
     *	Receive data and returns a string.  No checks for available, etc. 
     *  </p>
     *
	 *	<p>
     *	If no data are available returns a zero-length record.
     *  </p>
     *
     *	<p>
     *	WARNING:  This will use the system's conventional description of String
     *            and will remap the char values of the byte to a new set that is
     *            sytem-dependent.
     *  </p>
     *
	 *	@return String of data -- array size is number of bytes read.
	 */

	public String readString() {
        
		// Decoded below with the platform default charset, so negative bytes may not survive.
		byte lData[] = readBytes();
		
		// Check if string contains negative chars ..
		if(!mBeenWarned) {
			for(int ii=0;ii<lData.length;ii++) {
				// Rechecked inside the loop so the warning prints only once, even when several
				// bytes are negative.
				if (!mBeenWarned) {
					if(lData[ii] < 0) {
						mBeenWarned = true;
						System.out.println("--> #### WARNING:  You are reading string data with values less than zero.");
						System.out.println("--> #### This can be dangerous as Char->Byte remapping can change negative values!");
						System.out.println("--> #### It's MUCH safer to use readBytes[] instead");
						System.out.println("--> #### You will only receive this warning ONCE");
						System.out.println("--> ####");
					}//End if
				}//End if
			}//End for
		
		}//End if
		
		return new String(lData);
		 
	}//End readString



	/**
	 *	@return true if success, false if failure
	 */  

	public boolean writeByte(byte inByte) {
		boolean status = false;
		
		try {
			// Returns false, without throwing, when there is no output stream.
			if (null != dos) {
				dos.writeByte(inByte);
				status = true;
			}//End if
                
		} catch (IOException lIOException) {
			status = false;
		}//End catch
		
		return status;
                
	}//End writeByte

	
	/**
	 *	Receiver method.
	 *
	 *	<p>
     *	Immediately receive data and returns a single byte.  No checks for available, etc. 
     *  </p>
     *
	 *	@return a byte of data, 0 if there is no stream, or -1 on read error
	 */
 
	public byte readByte() {
		byte readByte = 0;
       
        try {
            readByte = 
                null != dis ?
                	dis.readByte() :
                	0;
        }//try
        catch(IOException lIOException) {
        	// -1 marks a read error. 0 is returned when there is no stream.
        	readByte = -1;
        }//End catch

        return readByte;
	}//End readByte

	/**
	 *	Receiver method.
	 *
	 *	<p>
     *	This method reads the incoming character stream
     *  </p>
     *
	 *	@return the character read, 0 if there is no stream, or a space (32) on read error
	 */

	public int readChar() {
		int readChar = 0;
       
        try {
            readChar = 
                null != inputStream ?
                	inputStream.read() :
                	0;
        }
        catch(IOException lIOException) {
        	// inputStream.read() gives 0 to 255, or -1 at end of stream. A read error gives 32.
        	readChar = 32;
        	
        }//End catch

        return readChar;
	}//End readChar

	/* --- transmission methods ---*/

	/**
	 *	 @param inByteArrayOutputStream -- stream containing data to be sent.
	 *
	 *	@return true if success, false if failure
	 *
	 */

	@Override
	public boolean send(ByteArrayOutputStream inByteArrayOutputStream) throws IOException{
		boolean lReturnValue = true;
		 
		// A null buffer is rejected before the port is checked.
		if(null == inByteArrayOutputStream)
			return false;
		
		if(getStatus() == 1 && null != outputStream) {
			
			try {
				// Locking the stream keeps concurrent sends from interleaving their bytes. The
				// flush happens outside the lock.
				synchronized (outputStream) {				
					inByteArrayOutputStream.writeTo(outputStream);
				}
				 
				outputStream.flush();
			}//End try
			catch (Exception lException) {
				lException=null;
				// Any write failure closes the mechanism and marks it closed before returning
				// false.
				close();
				setStatus(-1);
				lReturnValue = false;
			}//End catch
		}//End if 	
		
		return lReturnValue;
		
	}//End Send

	/**
	 *	 @param inMessage a prepared byte array
	 *	 @return true if success, false if failure
	 */

	public synchronized boolean send( byte [] inMessage) {
           
		boolean lReturnValue = false;
		
		// A null or empty array returns false without touching the port.
		if(null != inMessage && inMessage.length>0){
		 	lReturnValue = send(inMessage,inMessage.length);
		}
		
		return lReturnValue; 
	}

	public boolean send( byte [] inMessage, int inLength) {
		boolean lReturnValue = false;
		
		// inLength must be between 1 and the array length. Otherwise nothing is sent.
		if(
			null == inMessage || inMessage.length == 0 || 
			inLength <=0 || inLength>inMessage.length
		) {
			return lReturnValue;
		}//End if
		
		// Only the first inLength bytes are copied into a fresh buffer, which is then sent whole.
		ByteArrayOutputStream m_baos = new ByteArrayOutputStream();
		DataOutputStream m_dos=new DataOutputStream(m_baos);
		try {
			m_dos.write(inMessage,0,inLength);			
			lReturnValue = send(m_baos);
			
		} catch (Exception lException) {
			lException.printStackTrace();
			lException=null;
		}//End catch
		
		m_baos = null;
		m_dos  = null;// destroy it
		
		return lReturnValue;
		
	} //end of Send
 
	/** 
	 * Available bytes to read.  Rapid non-blocking query.
	 * @return number of bytes available
	 * @throws IOException
	 */
	@Override
	public int available() throws IOException {
        
		return 
			null != inputStream? 
				inputStream.available() :
				0;
	}

	/**
	 *   Returns 1 if the connection is open and ready to send/receive data   
	 *   @return 1 if serial Port is open, -1 otherwise
	 */

	@Override
	public int getStatus() {
		// The stored status is ignored here. The result is 1 only when both streams and the port
		// exist and DTR is set.
		return 
			null != inputStream && 
			null != outputStream && 
			null != serialPort  && 
			true == serialPort.isDTR() ?
				1 :
				-1;
	}//End getStatus

	/**
	 * Closes the port before the object is collected
	 */
	
	protected void finalize() throws Throwable {
		// Closes the port when the object is collected.
		close();
		super.finalize();    	
	}//End of finalize

	@Override
	public String DataToString(byte[] inData, int inDataLength) {
		return null;
	}
}   //End of class BTC_RS232Mechanism
