package com.calvonor.bvdm.com;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;

/**
 * This class is used to handle client connections when program is working as server. 
 * The program becomes server if it is using the accepted connections. In other words when it is accepting the remote clients.
 * This class listens at specified port (see {@link #setPort(int)}). Binds the port to actual {@link BTC_AcceptedTcpSocketConnection} when client is connected.
 * Broadcasts the messages to all the connected clients.
 */
public class BTC_ServerSocketHandler implements BTI_Constants
{
	/** Server socket of this object. It listens at the port passed in constructor. */
	ServerSocket serverSocket = null;
	
	/** Listening port as specified in constructor. */
	private int port = -1;
	
	/** Holds the current status of this server socket handler. */
	int serverSocketHandlerStatus = -1;
	
	/** Holds all the connected clients. */
	private BTC_ConnectionsRepository connectionsRepository = new  BTC_ConnectionsRepository();
	
	/** The protocol handler  which is to be bound to each {@link BTC_AcceptedTcpSocketConnection}. */
	private BTC_ProtocolHandler protocolHandler = null;
	
	/** The message handler which is to be bound to each {@link BTC_AcceptedTcpSocketConnection}. */
	private BTC_MessageHandler bufferHandler = null;

	/** Listener thread started inside this class to listen at the server port. */
	volatile Thread listenerThread = null;
	
	/**
	 * Constructor
	 * @param inPort Listening port 
	 */
	public BTC_ServerSocketHandler( int inPort )
	{
		this.port = inPort;
		this.setStatus( UNINITIALIZED_STATUS );
	}
	
	/**
	 * Constructor with protocol handler and message handler.
	 * @param inPort Listening port
	 * @param inProtocolHandler The protocol handler for each of {@link BTC_AcceptedTcpSocketConnection}. Note that every connection has its own clone version of protocol handler.
	 * @param inMessageHandler The message handler  for each of {@link BTC_AcceptedTcpSocketConnection}. Note that every connection has its own same version of message handler.
	 */
	public BTC_ServerSocketHandler( int inPort, BTC_ProtocolHandler inProtocolHandler, BTC_MessageHandler inMessageHandler )
	{
		this( inPort );
		this.setProtocolHandler( inProtocolHandler );
		this.setMessageHandler( inMessageHandler );
	}
	
	/**
	 * Not used.
	 * @return Returns always true
	 */
	public boolean initialize()
	{
		boolean initializeStatus = true;
		// Returning true does not mean ready: the status stays FAILED until open() succeeds.
		this.setStatus( FAILED_STATUS ); // technically not initialized
		return initializeStatus;
	}
	
	/**
	 * Listening port setter
	 * @param inPort Port to listen at
	 */
	public void setPort( int inPort )
	{
		this.port = inPort;
	}

	/**
	 * Sets the {@link BTC_ProtocolHandler} which will be bound to each of {@link BTC_AcceptedTcpSocketConnection}.
	 * @param inProtocolHandler Protocol handler which will be used as a base for actual handlers on {@link BTC_AcceptedTcpSocketConnection}.
	 */
	public void setProtocolHandler( BTC_ProtocolHandler inProtocolHandler )
	{
		if( null == inProtocolHandler )
			System.out.println( " WARNING :: In BTC_ServerSocketHandler trying to set null as BTC_ProtocolHandler" );
		this.protocolHandler = inProtocolHandler;		
	}
	
	/**
	 * Sets the {@link BTC_MessageHandler} common for all the {@link BTC_AcceptedTcpSocketConnection}.
	 * @param inMessageHandler The message handler which is to used for each {@link BTC_AcceptedTcpSocketConnection}.
	 */
	public void setMessageHandler( BTC_MessageHandler inMessageHandler )
	{
		if( null == inMessageHandler )
			System.out.println( " WARNING :: In BTC_ServerSocketHandler trying to set null as BTC_ProtocolHandler" );
		this.bufferHandler = inMessageHandler;		
	}
	
	/**
	 * Sets the status of this server socket handler.
	 * @param inStatus Status of the server to be set. One of {@link BTI_Constants}
	 */
	private void setStatus( int inStatus )
	{
		this.serverSocketHandlerStatus  = inStatus;
	}
	
	/**
	 * Current status of server socket handler.
	 * @return Returns current status. One of {@link BTI_Constants}
	 */
	public int getStatus()
	{
		return this.serverSocketHandlerStatus;
	}
	
	/** 
	 * Starts the server socket at the specified port. 
	 * Creates the listener thread.
	 * @return Returns true when everything is initialized successfully.
	 */
	public boolean open()
	{
		boolean openStatus = false;
		// A second call while the socket is open, or any call with a port of zero or less, returns
		// false and changes nothing.
		if( (null == this.serverSocket || this.serverSocket.isClosed()) && this.port > 0 )
		{
			// initAsServer() first runs close(), which stops any previous listener thread and
			// socket before the port is bound again.
			if( openStatus = this.initAsServer( ) )
			{
				if( null != this.listenerThread )
				{
					this.listenerThread.interrupt();
					this.listenerThread = null;
				}
				
				// The loop in handleConnections() runs only while this field refers to a thread,
				// so the field is assigned before start() is called.
				this.listenerThread =  new Thread(){
  					public void run() 
  					{
  						BTC_ServerSocketHandler.this.handleConnections();
  					}
  				};
  				this.listenerThread.start();
  				
				// OK is set only after the port is bound and the listener thread is running.
				this.setStatus( OK_STATUS );
			}
		}
		return openStatus;
	}
	
	/**
	 * Closes the server socket and stops the listener thread.
	 * @return Returns true on success. False otherwise.
	 */
	public boolean close()
	{
		boolean closeStatus = false;
		
		try
		{
			// Clearing the field ends the accept loop after its current accept() returns. Closing
			// the socket below is what wakes a blocked ServerSocket.accept(); an interrupt does
			// not.
			if( null != this.listenerThread )
			{
				this.listenerThread.interrupt();
				this.listenerThread = null;
			}
			
			if( null != this.serverSocket )
			{
				this.serverSocket.close();
				this.serverSocket = null;
			}
			closeStatus = true;
		}
		catch( Exception e )
		{
			e.printStackTrace();
			e = null;
		}
		// The status becomes FAILED even after a clean close, so FAILED also means not listening.
		this.setStatus( FAILED_STATUS);
		return closeStatus;
	}
	
	/**
	 * Creates a server socket to listen at the specified port.
	 * @return Returns true if server socket is successfully created.
	 */
	public boolean initAsServer()
	{
		boolean initStatus = false;
		this.close();
		try
		{
			// Binds on all local addresses. An IOException, such as the port being in use, leaves
			// serverSocket null and returns false.
			this.serverSocket = new ServerSocket( this.port );
			initStatus = true;
		}
		catch( IOException ioe )
		{
			System.err.println( " WARNING :: In BTC_ServerSocketHandler Could NOT create server socket listening at port == " + this.port );
			ioe.printStackTrace();
			ioe = null;			
		}
		return initStatus;
	}
	
	/**
	 * Accepts the newly connected clients to this server socket.
	 * @return Returns the newly accepted client socket or null. 
	 */
	public Socket accept()
	{
		Socket clientSocket = null;
		// Returns null at once when there is no bound, open socket; handleConnections() simply
		// calls again on its next pass.
		if( null != serverSocket && this.serverSocket.isBound() && !this.serverSocket.isClosed() )
		{
			try
			{
				// Blocks until a client connects. Closing the server socket makes this throw, and
				// null is returned.
				clientSocket = this.serverSocket.accept();
			}
			catch( IOException ioe )
			{
				System.out.println( "WARNING :: in BTC_ServerSocketHandler Exception  encountered on accept." );
				ioe.printStackTrace();
				ioe = null;
			}
		}
		else
		{
			System.err.println( "WARNING:: in BTC_ServerSocketHandler trying to accept  client connection when the server is NOT ready yet");
		}
			
		return clientSocket;
	}
	
	/**
	 * Listens for new connections continuously on this single listener thread.
	 * Creates {@link BTC_AcceptedTcpSocketConnection}s on accepted {@link Socket}s.
	 */
	public void handleConnections()
	{
		Socket clientSocket = null;
		while( Thread.currentThread() == this.listenerThread && !Thread.currentThread().isInterrupted() )
		{
			clientSocket = this.accept();
			
			// Sockets accepted while no protocol handler is set are closed without being wrapped or stored.
			if( null != clientSocket        && 
				clientSocket.isConnected()  && 
				null != this.protocolHandler )
			{
				BTC_TcpSocketMechanism tcpSocketMechanism = new BTC_TcpSocketMechanism();
				tcpSocketMechanism.setSocket( clientSocket );
				
				// Each connection gets its own clone of the protocol handler, bound to its own
				// mechanism, while the message handler is shared by all of them.
				BTC_ProtocolHandler newProtocolHandler  = ( BTC_ProtocolHandler )this.protocolHandler.clone();
				newProtocolHandler.setMechanism( tcpSocketMechanism );
				
				
				// The cast requires the factory to return a BTC_AcceptedTcpSocketConnection; any
				// other type throws ClassCastException and ends this thread.
				BTC_AcceptedTcpSocketConnection acceptedTcpSocketConnection = ( BTC_AcceptedTcpSocketConnection )BTC_ConnectionFactory.getSingleton().getAcceptedConnection( null, newProtocolHandler, this.bufferHandler );
  				acceptedTcpSocketConnection.initialize();
  				
  				// Only connections that open are stored, so broadcast() and send() never reach the
  				// others.
  				if( acceptedTcpSocketConnection.open() )
  				{
  					this.connectionsRepository.addConnection( acceptedTcpSocketConnection );
  				}
  				else
  				{
  					this.closeClientSocket( clientSocket );
  				}
			}
			else if( null != clientSocket )
			{
				this.closeClientSocket( clientSocket );
			}
		}
	}

	/**
	 * Closes a client socket that is not kept.
	 * @param inSocket The socket to close.
	 */
	private void closeClientSocket( Socket inSocket )
	{
		try
		{
			inSocket.close();
		}
		catch( IOException ioe )
		{
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Broadcasts the specified message to all the connected clients.
	 * @param inMessage The packet is to be broadcasts.
	 */
	public void broadcast( BTC_Message inMessage )
	{
		Iterator<?> it = this.connectionsRepository.keySet().iterator();
		BTC_Connection connection = null;
		while( null != it && it.hasNext() )
		{
			// Only connections in OK status are sent to. A failed send is logged and the loop goes
			// on to the next connection.
			if( null != ( connection = ( BTC_Connection )this.connectionsRepository.get( it.next()) ) &&
				OK_STATUS == connection.getStatus() )
			{
				try
				{
					connection.send( inMessage );
				}
				catch( Exception e )
				{
					System.out.println( "WARNING :: in BTC_ServerSocketHandler problem occured while sending the message id == " + 
							           inMessage.getAbsoluteMsgType() +
							           " on the connection id == " +
							           connection.getConnectionId() );
				}
			}
		}
	}
	
	/**
	 * Sends the specified message to a single client which is represented by connection id.
	 * @param inConnectionId Connection id of the client to which message is to be sent.
	 * @param inMessage The message to send.
	 */
	public void send( String inConnectionId, BTC_Message inMessage )
	{
		BTC_Connection connection = null;
		// A null id, a null message, an unknown id or a connection not in OK status is ignored
		// without notice.
		if( null != inConnectionId        &&
			null != inMessage             &&
			null != ( connection = this.connectionsRepository.getConnectionByConnectionId( inConnectionId ) ) &&
			OK_STATUS == connection.getStatus() )
		{
			try
			{
				connection.send( inMessage );
			}
			catch( Exception e )
			{
				System.out.println( "WARNING :: in BTC_ServerSocketHandler problem occured while sending the message id == " + 
							           inMessage.getAbsoluteMsgType() +
							           " on the connection id == " +
							           inConnectionId );
			}
		}
	}
	
	/**
	 * Finalizes the object by closing the server socket, listener thread and protocol handler.
	 * @throws Throwable
	 */
	protected void finalize() throws Throwable 
	{
		if( null != this.listenerThread )
		{
			this.listenerThread.interrupt();
			this.listenerThread = null;
		}
		
		if( null != this.serverSocket )
		{
			this.serverSocket.close();
			this.serverSocket = null;
		}
		
		// This closes the template handler only; the clones bound to accepted connections are not
		// closed here.
		if( null != this.protocolHandler )
		{
			this.protocolHandler.close();
			this.protocolHandler = null;
		}
		
		this.bufferHandler = null;
		
        super.finalize();
    }
}
