/*
 * Creates plain connections or accepted-socket connections around a given protocol handler and
 * message handler. One shared instance is available from getSingleton, although the public
 * constructor allows others.
 */
package com.calvonor.bvdm.com;

public class BTC_ConnectionFactory {

	/**
	 * Created once, when the class is loaded.
	 */
	private static BTC_ConnectionFactory connectionFactory = new BTC_ConnectionFactory();

	public BTC_ConnectionFactory()
	{
	}

	public BTC_Connection getConnection(String inConnectionId, BTC_ProtocolHandler inProtocol, BTC_MessageHandler inMessageHandler)
	{
		return new BTC_Connection(inConnectionId, inProtocol, inMessageHandler);
	}

	public BTC_Connection getAcceptedConnection(String inConnectionId, BTC_ProtocolHandler inProtocol, BTC_MessageHandler inMessageHandler)
	{
		return new BTC_AcceptedTcpSocketConnection(inConnectionId, inProtocol, inMessageHandler);
	}

	public static BTC_ConnectionFactory getSingleton()
	{
		return connectionFactory;
	}
}
