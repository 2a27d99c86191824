/*
 * The base connection pairs a protocol handler, which moves bytes, with a message handler, which
 * decodes them. initialize() readies both handlers. After that, getStatus() reports 1 or -1
 * straight from the protocol handler's state. read() and readRF() pull one BTC_DataBuffer from the
 * protocol handler and hand its id and bytes to messageHandler.decodeBuffer. A caller waiting on
 * expectedMsgLock is woken when the expected id arrives. The send methods serialize messages, with
 * or without header, and pass them to the protocol handler.
 */
package com.calvonor.bvdm.com;

import java.io.IOException;

public class BTC_Connection implements BTI_Constants{

	private String connectionId = "UNKNOWN";
	private String connectionType = "UNKNOWN";
	protected BTC_ProtocolHandler protocolHandler = null;
	protected BTC_MessageHandler messageHandler = null;
	/**
	 * A value of 5 means not yet initialized. initialize() sets -1, after which getStatus ignores
	 * this field except to test it against 5.
	 */
	private int connectionStatus = 5;
	
	/**
	 * Read by subclass reader loops as their run condition. finalize() clears it.
	 */
	protected boolean keepConnectionAlive = true;
	
	/**
	 * Together with expectedMsgId and expectedMsgReceived, this lets a caller wait on the lock
	 * until a message with a given id is decoded.
	 */
	private Object expectedMsgLock = null;
	private int expectedMsgId = -1;
	private boolean expectedMsgReceived = false;
	
	/**
	 * Constructor for an empty Connection
	 */
	public BTC_Connection()
	{
	}

    public BTC_Connection(Object inExpectedMsgLock)
    {
    	connectionStatus = 5;
    	expectedMsgLock = inExpectedMsgLock;
    }
	
	public BTC_Connection(String connType, BTC_ProtocolHandler protoHandler, BTC_MessageHandler msgHandler)
	{
		this.setConnectionType(connType);
		this.setProtocolHandler(protoHandler);
		this.setMessageHandler(msgHandler);
	}
	
	/**
	 * The result is true only if a protocol handler exists and initializes. Example: protocol true
	 * and message false gives false, so the status stays 5. A missing message handler is not
	 * required.
	 */
	public boolean initialize()
	{
		boolean initializeStatus = false;

		if(null != protocolHandler)
			initializeStatus = protocolHandler.initialize();
		if(null != messageHandler)
			initializeStatus = initializeStatus && messageHandler.initialize();

		if(initializeStatus)
			connectionStatus = -1;

		return initializeStatus;
	}
	
	
	/**
	 * Clears the received flag, so a reply that arrived for an earlier id cannot satisfy the new
	 * wait.
	 */
	public void setExpectedMsgId(int i){
		expectedMsgId = i;
		expectedMsgReceived = false;
	}
	
	public int getExpectedMsgId(){
		return expectedMsgId;
	}
	
	public boolean expectedMsgReceived(){
		return expectedMsgReceived;
	}

	/**
	 * change the Protocol Handler in the Connection
	 */
	public void setProtocolHandler(BTC_ProtocolHandler inProtocolHandler)
	{
		if(null == inProtocolHandler)
			System.out.println("WARNING: in BTC_Connection trying to set null as Protocol Handler.");

		this.protocolHandler = inProtocolHandler;
	}
	
	public BTC_ProtocolHandler getProtocol()
	{
		return protocolHandler;
	}
	
	public void setMessageHandler(BTC_MessageHandler msgHandler)
	{
		if (null == msgHandler)
			System.out.println("WARNING: in BTC_Connection null is being set as BTC_MessageHandler");

		this.messageHandler = msgHandler;
	}

	public BTC_MessageHandler getMessageHandler()
	{
		return messageHandler;
	}
	
	public void setConnectionId(String inConnectionId)
	{
		this.connectionId = inConnectionId;
	}
	
	public String getConnectionId()
	{
		return connectionId;
	}
	
	public void setConnectionType(String connType)
	{
		// A null type keeps the current value.
		connectionType = (null == connType ? connectionType : connType);
	}
	
	public String getConnectionType()
	{
		return connectionType;
	}
	
	/**
	 * Example: after a successful initialize(), a protocol handler with status 1 gives 1. A
	 * handler with any other status, or none, gives -1.
	 */
	public int getStatus() {

		if(5 == connectionStatus)
			return 5;
		else
			return (null != protocolHandler) && (1 == protocolHandler.getStatus()) ? 1 : -1;
	}

	public boolean open()
	{
		return (null == this.protocolHandler ? false : this.protocolHandler.open());
	}

	public boolean close()
	{
		return (null == this.protocolHandler ? true : this.protocolHandler.close());
	}
	
	/**
	 * Returns the protocol handler's read status unchanged, or -1 when either handler is missing.
	 * Decoding happens only for a non-null buffer whose id is not -1.
	 */
	public synchronized int read(int timeout) throws IOException
	{
		if((null == protocolHandler) || (null == messageHandler))
			return -1;

		BTC_DataBuffer dataBuffer = new BTC_DataBuffer(); 
		int readStatus = this.protocolHandler.read(dataBuffer, timeout);

		if((-1 != readStatus) && (null != dataBuffer) && (null != dataBuffer.getBuffer()) && (-1 != dataBuffer.getId()))
		{
			try
			{
				messageHandler.decodeBuffer(this.getConnectionId(), dataBuffer.getId(), dataBuffer.getBuffer());
				
				// The flag is set only after decodeBuffer returns normally. A decode exception is
				// swallowed and leaves the waiter unsignalled.
				if((expectedMsgLock != null) && (getExpectedMsgId() != -1) && (getExpectedMsgId() == dataBuffer.getId()) && (!expectedMsgReceived()))
				{
					// notify() must hold the lock's monitor, otherwise it throws
					// IllegalMonitorStateException.
					synchronized(expectedMsgLock)
					{
						expectedMsgReceived = true;
						expectedMsgLock.notify();
					}
				}
				
			}catch(Exception e)
			{
				e = null;
			}
		}
		
		return readStatus;
	}

	/**
	 * Same as read(0) except that it uses readRF on the protocol handler and also decodes buffers
	 * whose id is -1.
	 */
	public synchronized int readRF(int timeout) throws IOException
	{

		if((null == protocolHandler) || (null == messageHandler))
			return -1;

		BTC_DataBuffer dataBuffer = new BTC_DataBuffer(); 
		int readStatus = this.protocolHandler.readRF(dataBuffer, timeout);

		if((-1 != readStatus) && (null != dataBuffer) && (null != dataBuffer.getBuffer()))
		{
			try
			{
				messageHandler.decodeBuffer(this.getConnectionId(), dataBuffer.getId(), dataBuffer.getBuffer());
				
				if((expectedMsgLock != null) && (getExpectedMsgId() != -1) && (getExpectedMsgId() == dataBuffer.getId()) && (!expectedMsgReceived()))
				{
					synchronized(expectedMsgLock)
					{
						expectedMsgReceived = true;
						expectedMsgLock.notify();
					}
				}
				
			}catch(Exception e)
			{
				e = null;
			}
		}
		
		return readStatus;
	}

	public boolean send(byte[] data) throws IOException 
	{
		return(this.send(data , data.length));
	}

	/**
	 * Returns false for null data, no protocol handler, or a negative length, without sending.
	 */
	public boolean send(byte[] data, int len) throws IOException 
	{
		return (null == data) || (null == this.protocolHandler) || (0 > len) ? false : protocolHandler.send(data, len);
	}
	
	/**
	 * serialize(true) includes the header. sendWithoutHeader passes false for the bare body.
	 */
	public boolean send(BTC_Message msg) throws IOException {

		return (null == msg) || (null == protocolHandler) ? false : protocolHandler.send(msg.serialize(true));
	}

	public boolean sendWithoutHeader(BTC_Message msg) throws IOException {

		return (null == msg) || (null == protocolHandler) ? false : protocolHandler.send(msg.serialize(false));
	}


	public int available() throws IOException
	{
		// Reports 0 bytes available when there is no protocol handler.
		return(null == protocolHandler ? 0 :this.protocolHandler.available());
	}

	/**
	 * Reports status -1 for this connection id to the message handler, the same message close()
	 * sends, and wakes the waiter on expectedMsgLock, whose reply can no longer come.
	 */
	public void connectionLost()
	{
		if(null != expectedMsgLock)
			synchronized(expectedMsgLock)
			{
				expectedMsgLock.notify();
			}

		BTC_ConnectionStatusMessage connectionStatusMessage = new BTC_ConnectionStatusMessage();
		
		connectionStatusMessage.setId(this.getConnectionId().getBytes());
		connectionStatusMessage.setStatus(-1);
		
		if(null != messageHandler)
			try
			{
				messageHandler.decodeBuffer(this.getConnectionId(), connectionStatusMessage.getAbsoluteMsgType(), connectionStatusMessage.serialize(true));
			}catch(Exception e)
			{
				e = null;
			}
	}

	public void display()
	{
		System.out.println("==============CONNECTION========================");
		System.out.println("CONNECTION ID       == "+ connectionId);
		System.out.println("CONNECTION TYPE     == "+ connectionType);
		System.out.println("CONNECTION STATUS   == "+ this.getStatus());

		if(null != this.protocolHandler)
		{
			System.out.println("PROTOCOL TYPE       == "+ this.protocolHandler.getProtocolType());
			System.out.println("AND PROTOCOL STATUS == "+ this.protocolHandler.getStatus());
		}
	}

	/**
	 * Closes the protocol handler and clears both handler references, along with the keep-alive
	 * flag that reader loops check.
	 */
	protected void finalize() throws Throwable
	{
		keepConnectionAlive = false;

		if(null != protocolHandler)
		{
			protocolHandler.close();
			protocolHandler = null;
		}

		if(null != messageHandler) messageHandler = null;

		super.finalize();
	}
}
