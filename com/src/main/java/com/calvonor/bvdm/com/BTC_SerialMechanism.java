package com.calvonor.bvdm.com;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.comm.SerialPort;

/**
 *<p>This class implements the mechanism for Serial Ports. It allows
 * the user to be able to read data from and write data to an open
 * serial port.
 *</p>
 *
 *
 */

public abstract class BTC_SerialMechanism extends BTC_Mechanism 
{
	/**
	 * Parity codes run from 0 to 4 and stop-bit codes from 0 to 2. Callers pass these plain ints.
	 */
	public static final int NOPARITY    = 0;
	public static final int ODDPARITY   = 1;
	public static final int EVENPARITY  = 2;
	public static final int MARKPARITY  = 3;
	public static final int SPACEPARITY = 4;

	public static final int ONESTOPBIT   = 0;
	public static final int ONE5STOPBITS = 1;
	public static final int TWOSTOPBITS  = 2;
	

	//---- data members ----//
	protected PrintStream pis;
	protected SerialPort serialPort;
	protected DataInputStream  dis;
	protected DataOutputStream dos;
	
	//--input/output streams for write and read operations on the serial port.
	protected InputStream  inputStream  = null;
	protected OutputStream outputStream = null;
	

  /**
   * <p>
   * Creates an instance of a BTC_SerialMechanism.
   * </p>
   */
  public BTC_SerialMechanism() 
  {
     
  }
  
	/**
	 * <p>
	 * Returns reference to the base class OutputStream.
	 * </p>
	 * 
	 * @return Reference to the base class OutputStream.
	 */
	public OutputStream getOutputStream() 
	{
		return outputStream;
	}

	/**
	 * <p>
	 * Returns reference to the base class InputStream.
	 * </p>
	 * 
	 * @return Reference to the base class InputStream.
	 */
	public InputStream getInputStream() 
	{
		return inputStream;
	}
	
	/**
	 * <p>
	 * Returns reference to the output comm stream.
	 * </p>
	 * 
	 * @return Reference to the comm output stream.
	 */
	public OutputStream getDataOutputStream() 
	{
		return dos;
	}

	/**
	 * <p>
	 * Returns reference to the input comm stream.
	 * </p>
	 * 
	 * @return Reference to the comm input stream.
	 */
	public InputStream getDataInputStream() 
	{
		return dis;
	}
	
	/**
	 * <p>
	 * Returns reference to the SerialPort instance.
	 * </p>
	 * 
	 * @return Reference to the SerialPort instance.
	 */
	public SerialPort getSerialPort() 
	{
		return serialPort;
	}	

	/**
	 * This method returns whether both data streams are set or not
	 * 
	 * @return boolean value indicating the state of the streams.
	 */
	public boolean isValid()
	{
		// Checks only the two data streams. The port and the raw streams are not checked.
		return null != dos && null != dis;
	}

	/**
	 * <p>
	 * Not supported for serial ports; always throws UnsupportedOperationException.
	 * </p>
	 *  
	 * @return never returns normally.
	 * @throws IOException Declared by the base class.
	 */
	public int available() throws IOException
	{
		// Throws an unchecked exception rather than the declared IOException, so callers catching
		// only IOException will not handle it.
		throw new UnsupportedOperationException("Method available() not yet implemented.");
	}


	/**
	 * <p>
	 * This method closes the Serial Port, output stream, and input stream.
	 * </p>
	 * 
	 * @return Boolean value indicating success or failure.
	 */
	public boolean close()
	{
		boolean status = true;
		// These are set before the try, so they take effect even if a close below throws.
		keepMechanismAlive = false;
		setStatus(-1);
		try
		{
			// The wrapping streams are closed before the raw streams, and the port last. Each
			// reference is nulled after a successful close, so a second call skips it. A stream that
			// fails to close is reported, the rest are still closed, and the method then returns false.
			if(null != pis)
			{
				pis.close();  
				pis = null;
			}
			
			if(null != dis)
			{
				if(closeStream(dis))
					dis = null;
				else
					status = false;
			}
			
			if(null != dos)
			{
				if(closeStream(dos))
					dos = null;
				else
					status = false;
			}
			
			if(null != inputStream)
			{
				if(closeStream(inputStream))
					inputStream = null;
				else
					status = false;
			}
	
			if(null != outputStream)
			{
				if(closeStream(outputStream))
					outputStream = null;
				else
					status = false;
			}
			//-- close the port
			if(null != serialPort)
			{
				// The listener is removed before the port is closed.
				serialPort.removeEventListener();
				serialPort.close();  
				serialPort = null;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			e = null;
			status = false;
		}
		
		return status;
	}
	
	/**
	 * Closes one stream; a failure is printed.
	 * @return true if the stream closed
	 */
	private boolean closeStream(Closeable inStream)
	{
		try
		{
			inStream.close();
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * This method is used to open the connection of the mechanism
	 * 
	 * @return true if connected successfully
	 */
	public abstract boolean open();
	
	/**
	 * <p>
	 * Closes the mechanism and drops the stream and port references.
	 * </p>
	 */
	protected void finalize() throws Throwable
	{
		// All references are nulled whatever close returned.
		close();
		serialPort = null;
		pis = null;
		dis = null;
		dos = null;
		outputStream = null;
		inputStream = null;
		super.finalize();
	}
	
}
