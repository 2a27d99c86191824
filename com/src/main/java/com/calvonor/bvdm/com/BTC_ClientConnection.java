package com.calvonor.bvdm.com;

import java.io.IOException;

public class BTC_ClientConnection extends BTC_Connection {


	private boolean automaticReconnection = false;
	/**
	 * Milliseconds, used directly by Thread.sleep between reconnection attempts.
	 */
	private int reconnectionFrequency = 5000;
	/**
	 * 0 reads through read(); any other value reads through readRF().
	 */
	private int connectionServerType = 0;
	/**
	 * Seconds, compared against the timer in reconnect(). A negative value means retry without
	 * limit.
	 */
	int reconnectionTimeout = 0;

	Thread connectionHandlerThread = null;


	/**
	 * Constructor for an empty Connection
	 */
	public BTC_ClientConnection() {
		super();
	}

	public BTC_ClientConnection(Object inExpectedMsgLock, int inConnectionServerType) {

        super(inExpectedMsgLock);
        this.connectionServerType = inConnectionServerType;
               
	}

	
	public BTC_ClientConnection(String connType, BTC_ProtocolHandler protoHandler, BTC_MessageHandler msgHandler)
	{
		super(connType, protoHandler, msgHandler);
	}

	public void setAutomaticReconnection(boolean b)
	{
		this.automaticReconnection = b;
	}

	public boolean getAutomaticReconnection()
	{
		return this.automaticReconnection;
	}

	public void setReconnectionFrequency(int i)
	{
		this.reconnectionFrequency = i;
	}

	public int getReconnectionFrequency()
	{
		return this.reconnectionFrequency;
	}

	public void setReconnectionTimeout(int i)
	{
		reconnectionTimeout = i;
	}

	public int getReconnectionTimeout()
	{
		return reconnectionTimeout;
	}
	
	/**
	 * Sets keepConnectionAlive and reports status 1 to the message handler only when no reader
	 * thread exists yet. When reconnect() calls this from the reader thread, the handler is
	 * reopened and no second thread starts.
	 */
	public boolean open()
	{
		keepConnectionAlive = true;
		// The protocol handler is closed before reopening, so calling open() on a live link drops it
		// briefly; without automatic reconnection a running reader keeps its link as it is.
		boolean status = (!this.automaticReconnection && (null != connectionHandlerThread)) ? (1 == getStatus()) : super.close();
		
		//si ReconnectionAutomatica > false y hilo existe ==> Avisar
		if(!this.automaticReconnection && (null != connectionHandlerThread))
		{
			System.out.println("WARNING: The BTC_ClientConnection should be closed before being open again");
		}
		//si ReconnectionAutomatica > true  y hilo existe ==> Continuar
		else
			if(this.automaticReconnection && (null != connectionHandlerThread))
			{
				status = status && super.open();
			}
		
		//si no existe hilo ==> Crearlos
		if(null == connectionHandlerThread)
		{
			status = status && super.open();

			if(status && (null != messageHandler))
			{
				BTC_ConnectionStatusMessage connectionStatusMessage = new BTC_ConnectionStatusMessage();
				
				connectionStatusMessage.setId(this.getConnectionId().getBytes());
				connectionStatusMessage.setStatus(1);

				messageHandler.decodeBuffer(this.getConnectionId(), connectionStatusMessage.getAbsoluteMsgType(), connectionStatusMessage.serialize(true));
			}

			connectionHandlerThread = new Thread()
			{
				public void run()
				{
					BTC_ClientConnection.this.handleConnection();
				}
			};

			connectionHandlerThread.start();
		}

		return status;
	}
	
	public boolean close()
	{
		// Cleared first so that handleConnection and reconnect stop looping.
		keepConnectionAlive = false;

		if(null != connectionHandlerThread)
		{
			connectionHandlerThread.interrupt();
			connectionHandlerThread = null;

			try
			{
				// Waits one second after interrupting the reader thread, before the status message
				// is sent and the handler is closed.
				Thread.sleep(1000);
			}catch(Exception anEx)
			{
				anEx = null;
			}
		}

		boolean closeStatus = true;

		// Only an open link gets the -1 status message, so closing twice does not report twice.
		if(-1 != this.getStatus())
		{
			if(null != messageHandler)
			{
				BTC_ConnectionStatusMessage connectionStatusMessage = new BTC_ConnectionStatusMessage();
				
				connectionStatusMessage.setId(this.getConnectionId().getBytes());
				connectionStatusMessage.setStatus(-1);

				messageHandler.decodeBuffer(this.getConnectionId(), connectionStatusMessage.getAbsoluteMsgType(), connectionStatusMessage.serialize(true));
			}

			closeStatus = super.close();
		}

		return closeStatus;
	}

	/**
	 * Runs on the reader thread while keepConnectionAlive is set and the thread field is set. A
	 * failed read calls close(), which clears the field, so the loop ends after that pass.
	 * Reconnection runs only when the status turns non-1 some other way; without automatic
	 * reconnection the loop then ends.
	 */
	private void handleConnection()
	{
		while((keepConnectionAlive) && (null != connectionHandlerThread))
		{
			//Si status == true
			if(1 == getStatus())
			{
				try
				{
					//Si connectionServerType = 0 (Si la conexion es con un servidor ethernet o con un servidor RF que tiene comando)
					if(connectionServerType == 0)
					{
						//si read < 0
						if( 0 > read(0))
						{
							//close()
							close();
							//connectionLost()
							connectionLost();
						}//si
					}else//Si la conexion es con un servidor RF sin comando
					{
						//si read < 0
						if( 0 > readRF(0))
						{
							//close()
							close();
							//connectionLost()
							connectionLost();
						}//si
					}
				}catch(Exception e)
				{
					close();
					e = null;
				}
			}
			else
				//Si reconexion automatica es true
				if(automaticReconnection)
				{
					//reconnect()
					try
					{
						reconnect();
						//Si protocol status = false...
						if((null == protocolHandler) || (1 != ((BTC_ProtocolHandler) protocolHandler).getStatus()))
							Thread.sleep(reconnectionFrequency); //dormir
					}catch(Exception lastException)
					{
						lastException = null;
					}
				}//si
				else
					break; // nothing to read and no reconnection: the reader ends
		}//mientras
		//Hasta que se cierre la conexion.
	
	}


	/**
	 * Retries open() until status is 1, the time budget runs out, reconnection is disabled, or the
	 * thread is stopped. The timer grows by reconnectionFrequency/1000 per try. With 5000 ms and a
	 * timeout of 20 it reads 5, 10, 15, 20, 25, giving five tries. A timeout of 0 gives one try.
	 */
	public synchronized void reconnect()
	{

		float timer = 0;

		// A negative timeout starts the timer equal to it and never increments it, so timer <=
		// reconnectionTimeout stays true.
		if(reconnectionTimeout < 0)
			timer = reconnectionTimeout;

		do
		{
			if(reconnectionTimeout >= 0)
			{
				timer += (float) ( (float) reconnectionFrequency/ 1000.0);
			}

			try
			{
				//crear reconexion
				open();//abrir reconexion
			}catch(Exception e)
			{
				System.out.println("WARNING: In BTC_ClientConnection class => Problem occurred while trying to connect ");
				e.printStackTrace();
				e = null;

				try
				{
					// Pauses only after an exception. An open() that just returns false is retried
					// without sleeping.
					Thread.sleep(reconnectionFrequency);
				}catch(Exception anotherException)
				{
					anotherException = null;
				}
			}
	
		}while(keepConnectionAlive && (automaticReconnection) && (null != connectionHandlerThread) && !connectionHandlerThread.isInterrupted() && timer <= reconnectionTimeout && (1 != this.getStatus()));

	}//Hasta que el timer sea mayor al reconectionTimeout hacer todo lo de arriba.

	public String getMessage() throws IOException
	{
		return protocolHandler.getMessage();
	}

	protected void finalize() throws Throwable
	{
		keepConnectionAlive = false;
		
		if((null != connectionHandlerThread) && !connectionHandlerThread.isInterrupted())
		{
			connectionHandlerThread.interrupt();
			connectionHandlerThread = null;
		}

		super.finalize();
	}
	
}
