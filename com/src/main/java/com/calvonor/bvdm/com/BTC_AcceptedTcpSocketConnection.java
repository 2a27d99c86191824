/*
 * A connection for an accepted socket that reads on its own background thread. open() replaces any
 * earlier reader thread and starts a new one only while the protocol handler reports status 1. The
 * thread repeatedly calls the inherited read(0) until it is interrupted or no longer the thread
 * held in the field. close() and finalize() end the loop by interrupting the thread and clearing
 * the field.
 */
package com.calvonor.bvdm.com;

public class BTC_AcceptedTcpSocketConnection extends BTC_Connection {


	/**
	 * Identifies the one live reader. handleConnection compares the current thread against it, so
	 * clearing it stops the loop.
	 */
	Thread connectionHandlerThread = null;

	public BTC_AcceptedTcpSocketConnection(String inConnectionType, BTC_ProtocolHandler inProtocolHandler, BTC_MessageHandler inMessageHandler)
	{
		super(inConnectionType, inProtocolHandler, inMessageHandler);
	}

	public boolean close()
	{
		if(null != connectionHandlerThread)
		{
			connectionHandlerThread.interrupt();
			connectionHandlerThread = null;
		}

		boolean closeStatus = true;

		if(-1 != this.getStatus())
			closeStatus = super.close();

		return closeStatus;
	}

	public boolean open()
	{
		if(null != connectionHandlerThread)
		{
			connectionHandlerThread.interrupt();
			connectionHandlerThread = null;
		}

		boolean status = true;
		// Assigns status from the handler check. A non-1 handler status makes open() return false
		// and start no thread.
		if((null != protocolHandler) && (status = 1 == ((BTC_ProtocolHandler) protocolHandler).getStatus()))
		{
			connectionHandlerThread = new Thread()
			{
				public void run()
				{
					BTC_AcceptedTcpSocketConnection.this.handleConnection();
				}
			};

			connectionHandlerThread.start();
		}

		return status;
	}

	public void handleConnection()
	{
		// When close() is called from inside this loop it nulls the field, so the next check ends
		// the loop.
		while((Thread.currentThread() == connectionHandlerThread) && !Thread.currentThread().isInterrupted())
		{
			if((null == this.protocolHandler) || (1 != protocolHandler.getStatus()))
				continue;
			try
			{
				int readStatus = -1;
				// A negative result from read(0) closes the connection. A zero or positive result
				// just loops for the next read.
				if( 0 > (readStatus = this.read(0)))
				{
					System.out.println("WARNING :: in BTC_ClientConnection " + this.getConnectionId()+ " Read returned " + readStatus + " has failed in handleConnection\n");
					close();
				}
			}catch(Exception e)
			{
				close();
				Exception anotherException = e;
				e.printStackTrace();
				anotherException = null;
			}
		}
	}

	protected void finalize() throws Throwable
	{
		if((null != connectionHandlerThread) && !connectionHandlerThread.isInterrupted())
		{
			connectionHandlerThread.interrupt();
			connectionHandlerThread = null;
		}

		super.finalize();
	}
}
