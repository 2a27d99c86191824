package com.calvonor.bvdm.com;

import com.calvonor.bvdm.utils.BTC_DebugPrinter;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Date;

/**
 * BTC_TcpSocketMechanism this mechanism is uses to send/receive data over a socket.
 * This mechanism may use {@link Socket}.
 * See {@link BTC_ConnectionFactory} to View the entire java based connections
 */
public class BTC_TcpSocketMechanism extends BTC_Mechanism implements BTI_Constants
{
	/** Holds the {@link InetSocketAddress} of this socket mechanism  */
	private InetSocketAddress isa = null;

	/** IP address of this socket mechanism */
	private String ip = null;

	/** Port  of this socket mechanism */
	private int port = -1;

	/** Socket. It may be client or accepted socket. */
	private Socket socket = null;

	/** Input stream of the underlying socket. For easy reading from the socket of this mechanism. */
	private InputStream inputStream = null;

	/** Output stream. For easy writing to the underlying socket. */
	private OutputStream outputStream = null;
	
	/** DataInputStream instance of underlying socket. */
	private DataInputStream dis = null;
	
	/** Default constructor */
	public BTC_TcpSocketMechanism()
	{
		super();
		this.setStatus( UNINITIALIZED_STATUS );
	}

	/**
	 * Overloaded constructor.
	 * @param hostIp The host to which the socket should be connect to.
	 * @param inPort Port number to connect to.
	 * @param inBlocking A flag to indicate the read from socket whether to block or not.
	 * @throws Exception Throws when problem occurs with parameters like null host or invalid port.
	 */
	public BTC_TcpSocketMechanism( String hostIp, int inPort, boolean inBlocking) throws Throwable
	{
		// this() sets the status to UNINITIALIZED. No connection is made here; open() makes it.
		this();
		this.ip = hostIp;
		this.port = inPort;
		this.blocking = inBlocking;

		// A null host or a port of zero or less throws, so a constructed object always has both
		// set.
		if( null == this.ip || 0 >= inPort )
		{
			System.err.println( "WARNING :: in BTC_SocketMechanism => trying to  set null as InetSocketAddress.");
			throw new Exception( "WARNING :: in BTC_SocketMechanism => trying to  set null as InetSocketAddress.");
		}
	}

	/**
	 * Constructor to create an instance with {@link InetSocketAddress} to connect to.
	 * @param inIsa The {@link InetSocketAddress} of the entity to connect to.
	 * @exception Throwable Throws when null is passed as an {@link InetSocketAddress}.
	 */
	public BTC_TcpSocketMechanism( InetSocketAddress inIsa ) throws Throwable
	{
		this(); // set the defaults

		if( null != inIsa )
			this.isa = inIsa;
		else
		{
			System.err.println( "WARNING :: in BTC_SocketMechanism => trying to set null as InetSocketAddress.");
			throw new Exception( "in BTC_SocketMechanism => trying to set null as InetSocketAddress.");
		}
	}

	/**
	 * @return Returns clone of the this mechanism. Clone object is NOT initialized.
	 */
	public Object clone()
	{
		// The clone copies no address, port or socket. A caller such as BTC_ServerSocketHandler
		// gives it a socket through setSocket().
		return ( BTC_Mechanism ) new BTC_TcpSocketMechanism( );
	}

	public boolean initialize()
	{
		// does nothing, currently not implemented
		return true;
	}

	public void setBlocking(boolean b){/* not implemented */}


	/**
	 * Checks whether the socket can be created, and if it does
	 * tries to create and initialize socket with the server program.
	 * @throws Exception Exception encountered during reading.
	 */
	private void initAsClient() throws Exception
	{
		// INITIALIZATION marks that nothing has decided the outcome yet; the finally block turns
		// any status still at that value into FAILED.
		this.setStatus(INITIALIZATION_STATUS);

		try
		{
			if( null != this.socket )
				this.close();

			// An ip with a port above zero is used to connect; otherwise the stored
			// InetSocketAddress is used. With neither, no socket is made and the status ends FAILED.
			if (ip!=null && port>0)
				this.isa = new InetSocketAddress( this.ip, this.port );
			if (null != this.isa)
			{
				this.socket = new Socket();
				if(socket != null)
					this.socket.connect( this.isa , 10000);
				else
				{
					this.setStatus(FAILED_STATUS);
				}
			}
		}
		catch( Exception e )
		{
			this.setStatus( FAILED_STATUS );
		}

		try
		{
			if( null != this.socket && this.socket.isConnected() )
			{
				this.inputStream = this.socket.getInputStream();
				this.outputStream = this.socket.getOutputStream();

				dis = new DataInputStream( this.inputStream );
				this.setStatus( OK_STATUS );
			}
		}
		catch( Exception e )
		{
			if( null != this.socket )
				System.out.println( "WARNING:: in BTC_SocketMechanism" + " " +
									" problem occurred while establishing the connection with server on : " +
								    this.socket.getInetAddress() +
								    " using the Port : " +
								    this.isa.getPort() );

			this.close();
			this.setStatus( FAILED_STATUS );
		}
		finally
		{
		    if(getStatus() == INITIALIZATION_STATUS)
		        this.setStatus( FAILED_STATUS );
		    //Logger for Connection Established or not
		    if(getStatus() == OK_STATUS)
		    {
		        com.calvonor.bvdm.utils.BTC_DebugPrinter.getSingleton().printDebug("Socket tcp://"+ip+":"+port+" connected.",1);
		    }
		    else
		    {
		        com.calvonor.bvdm.utils.BTC_DebugPrinter.getSingleton().printDebug("Socket tcp://"+ip+":"+port+" not connected.", 1);
		    }
		}
	}

	/**
	 * Sets the specified socket to this instance. Gets the input, output and data input streams out of the socket.
	 * This method doesn't connect to the corresponding socket but uses the listening socket.
	 * Mainly used by accepted socket connections as each client socket is created accepted by the listening socket.
	 * @param inSocket Accepted client socket.
	 */
	public void setSocket( Socket inSocket )
	{
		// The previous socket is closed only when a new one is given; passing null changes
		// nothing.
		if( null != this.socket && null!= inSocket  )
		{
			try
			{
				this.socket.close();
			}
			catch( Exception e )
			{
				e.printStackTrace();
				e = null;
			}
		}

		if( null != inSocket )
		{
			this.socket = inSocket;
			try
			{
				// An unconnected socket is stored, but its streams are not taken and the status is
				// left as it was.
				if( null != this.socket && this.socket.isConnected() )
				{
					this.inputStream = this.socket.getInputStream();
					this.outputStream = this.socket.getOutputStream();

					dis = new DataInputStream( this.inputStream );
					System.out.println( "INFO: Connection established with client on : " +
										this.socket.getInetAddress() +
							            " using the Port : " +
							            this.socket.getPort() );

					this.setStatus( OK_STATUS );
				}
			}
			catch( Exception e )
			{
				if( null != this.socket )
					System.out.println( "WARNING:: in BTC_SocketMechanism" + " " +
										" problem occurred while establishing the connection to client on : " +
							            this.socket.getInetAddress() +
							            " using the Port : " +
							            this.socket.getPort() );

				this.setStatus( INITIALIZATION_STATUS );
				this.close();
			}
		}
	}

	/**
	 * Opens actual connection to the server program. It initializes the socket and returns a
	 * boolean value to indicate  whether it could establish a connection or not.
	 * @see com.calvonor.bvdm.com.BTC_TcpSocketMechanism#initAsClient()
	 */
	public boolean open()
	{
		// read() returns 0 unless this flag is set, and close() clears it.
		this.keepMechanismAlive = true;
		try
		{
			if( null != this.socket )
				this.socket.close();

			this.initAsClient();
		}
		catch( Exception e )
		{
			e = null;
		}

		return( OK_STATUS == this.getStatus() )?true:false;
	}


	/**
	 * Closes the connection to server program.
	 */
	public boolean close()
	{
		this.keepMechanismAlive = false;
		boolean status = true;

		// Once the status is FAILED, a later call does nothing and returns true. The status is set
		// first, so read() and send(), which require OK, stop using the streams.
		if( this.getStatus() != FAILED_STATUS )
		{
			this.setStatus( FAILED_STATUS );

			try
			{
				if( null != this.inputStream )
				{
					this.inputStream.close();
					this.inputStream = null;
				}

				if( null != this.outputStream )
				{
					this.outputStream.close();
					this.outputStream = null;
				}

				if( null != this.dis )
				{
					this.dis.close();
					this.dis = null;
				}

				if( null != this.socket )
				{
					this.socket.close();
					this.socket = null;
				}
			}
			catch( Exception e )
			{
				e = null;
				status = false;
			}
		}

		return status;
	}

	/**
	 * Sets the {@link InetSocketAddress} of this object. A null address keeps the current one.
	 * @param inInetSocketAddress {@link InetSocketAddress} to be reset.
	 */
	public void setInetSocketAddress( InetSocketAddress inInetSocketAddress )
	{
		this.isa = ( null == inInetSocketAddress )?this.isa:inInetSocketAddress;
	}

	/**
	 * Finalizes the object.
	 * @see Object#finalize()
	 */
	protected void finalize() throws Throwable
    {
		this.close();
        super.finalize();
    }
	
    /**
     * Prints the Bytes in String format.
     * \n =>\\n,\r =>\\r, chars >=32 and <127, others => '.'
     */
    public String DataToString(byte[] inData, int inDataLength)
    {
        // Example: bytes 'O','K',13,10,0 give the text OK\r\n. with the backslashes literal. Bytes
        // 128 to 255 are negative as Java bytes, so they also print as a dot. inDataLength must
        // not exceed inData.length.
        String str = new String();
        
        for(int k=0; k<inDataLength; k++)
        {
            if (inData[k] == '\r')
                str = str + "\\r";
            else if (inData[k] == '\n')
                str = str + "\\n";
            else
            {
                if (inData[k] >= 32 && inData[k] < 127)
                    str = str + (char)inData[k];
                else
                    str = str + ".";
            }
        }
        
        return str;
    }
    
	/**
	 * Returns messages from inputstream. Receives inLength bytes of data.
	 * @param inData Array for data read to be fill with bytes. It should not be null.
     * @param inLength Requested number of bytes.
     * @param inTimeOut total time out when receiving data from this method.
     * Note that timeout isn't acting for each individual read but the total read.
     * 0 means infinite waiting.
     * @return int  number of bytes read. 0 and -1 are error.
	 * @exception IOException Throws exception when an I/O error occurs.
	 */
	public synchronized int read(byte[] inData, int inLength, int inTimeOut) throws IOException
    {
		int totalRead = 0, numRead = 0;  	
		
		// Nothing is read and 0 is returned unless the mechanism is alive and OK, has a stream,
		// and inData can hold inLength bytes. A negative timeout also returns 0.
		if(  	   keepMechanismAlive &&
				   0<inLength &&
                   0<=inTimeOut &&
				   OK_STATUS == this.getStatus() &&
				   null != this.inputStream &&
				   null != this.socket &&
				   null != inData &&
				   inData.length>=inLength )
        {
		    // set total time out for this read session.
            this.socket.setSoTimeout(inTimeOut);
		    
            long start_time = new Date().getTime();
            // With no timeout, total_time stays -1, so the test inTimeOut>total_time (0 > -1)
            // never ends the loop.
            int total_time = -1;
   			do
            {
                try
                {
   			        numRead = this.inputStream.read(inData, totalRead, inLength - totalRead);
                    
                    // The socket timeout shrinks to what remains of the total: with inTimeOut 500
                    // and 200 ms spent, the next read waits at most 300 ms.
                    if (0 < inTimeOut)
                    {
                        total_time = (int)(new Date().getTime() - start_time);
                        if (inTimeOut > total_time)
                            this.socket.setSoTimeout(inTimeOut - total_time);
                    }
                }
                catch( Exception ioe )
                {
                    // time out or disconnect etc.
                    ioe = null;
                    // A timeout or a closed socket ends the read, and the bytes counted so far are
                    // returned.
                    break;
                }
   				// At end of stream numRead is -1; it is added only when nothing was read yet, so end
   				// of stream on the first read returns -1.
   				if( 0 < numRead || 0 == totalRead )
   					totalRead += numRead;
   			}while( keepMechanismAlive    && 
   					 totalRead < inLength &&
   					 numRead>0 && 
                     inTimeOut>total_time );
            
            if (totalRead > 1)
                com.calvonor.bvdm.utils.BTC_DebugPrinter.getSingleton().printDebug("Rx: " + this.DataToString(inData, totalRead), 1);
        }
		return totalRead;
   }
	
	/**
	 * Returns messages from inputstream. Receives inLength bytes of data.
	 * @param inData Array for data read to be fill with bytes. It should not be null.
     * @param inLength Requested number of bytes.
	 * @return int  number of bytes read. 0 and -1 are error.
	 * @exception IOException Throws exception when an I/O error occurs.
	 */
	public synchronized int read(byte[] inData, int inLength) throws IOException
    {
        // With timeout 0, this blocks until inLength bytes arrive or the stream ends.
        return this.read(inData, inLength, 0);
	}

	/**
	 * Sends the provided {@link ByteArrayOutputStream} to server by writing to the outputstream.
	 * @param inByteArrayOutputStream represents the data will send.
	 * @return  True returned when sending the data be successful.
	 * @exception IOException Throws exception when an I/O error occurs.
	 */
	public boolean send( ByteArrayOutputStream inByteArrayOutputStream ) throws IOException
    {
		boolean sendStatus = true;

		if( null == inByteArrayOutputStream )
			return false;

		if( OK_STATUS == this.getStatus() && null != this.outputStream )
        {
 			try
 			{
 			    // Locking on the stream keeps writes from different threads from interleaving; the
 			    // flush runs outside the lock.
 			    synchronized( this.outputStream )
 			    {
					inByteArrayOutputStream.writeTo( this.outputStream );
 			    }
 			    this.outputStream.flush();
 			}
 			catch( Exception e )
 			{
 				e = null;
				// A write failure closes the whole mechanism, so one failed send ends the
				// connection.
				this.close();
				this.setStatus( FAILED_STATUS );
				sendStatus = false;
				e = null;
 			}
        }
		return sendStatus;
	}

	/**
	 * Sends the provided message to server by using outputstream.
	 * @param inMessage provides the message will be sent
	 * @return True returned when sending the message to server is successful.
	 */
	public synchronized boolean send( byte[] inMessage )
    {
		boolean returnValue;
		
		if (null != inMessage && inMessage.length > 0)
		{
			returnValue = this.send(inMessage, inMessage.length);
			com.calvonor.bvdm.utils.BTC_DebugPrinter.getSingleton().printDebug("Tx: " + this.DataToString(inMessage, inMessage.length), 1);
		}
		else
			returnValue = false;
		
		return returnValue;
	}
    
    /**
     * Send some bytes with specified length to server by using outputstream.
     * @param data data to write.
     * @param len length of data to write.
     * @return boolean  True on success
     */
    public boolean send(byte[] data, int len) 
    {
        boolean sendStatus = false;
        
        // len must be from 1 to data.length; only the first len bytes are sent.
        if (null!= data && data.length != 0 && len > 0 && len<=data.length)
        {
            com.calvonor.bvdm.utils.BTC_DebugPrinter.getSingleton().printDebug("Tx: " + this.DataToString(data, len), 1);
            
            ByteArrayOutputStream m_baos  = new ByteArrayOutputStream();
            DataOutputStream      m_dos   = new DataOutputStream(m_baos);
            
            try
            {
                m_dos.write(data, 0, len);
                sendStatus =  this.send( m_baos );
            }
            catch( Exception e )
            {
                e.printStackTrace();
                e = null;
            }
            
            m_baos = null;
            m_dos = null;
        }
        
        return sendStatus;
    }
	

	/**
	 * Reads all the available data in the input stream.
	 * @return byte[] return array of bytes, empty when nothing is available or on error
	 */
	 public byte[] readBytes( )
	 {
		 byte[] data = new byte[0];

		 try
		 {
		     // Checking available() first lets this return an empty array at once, instead of
		     // blocking, when no data has arrived.
		     int available = (null != this.dis)?this.dis.available():0;
		     if( available > 0 )
		     {
		     	data = new byte[available];
		
		     	int totalRead = this.dis.read( data );
                
                if (totalRead > 1)
                    com.calvonor.bvdm.utils.BTC_DebugPrinter.getSingleton().printDebug("Rx:(readBytes) " + this.DataToString(data, totalRead), 1);
		     }
		 }
		 catch(java.io.IOException e)
		 {
			 System.out.println("### IO ERROR reading multiple bytes");
			 System.out.println("### Error is:  " + e);
			 data = new byte[0];
		 }
		 return data;
	 }

	 /**
	  * @return Returns number of bytes available in the inputstream.
	  * @see java.io.InputStream#available()
	  */
	public int available() throws IOException
	{
		return (null != this.inputStream)?this.inputStream.available():0;
	}
}
