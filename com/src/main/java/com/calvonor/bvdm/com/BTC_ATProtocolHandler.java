/*
 * An AT-type protocol handler that forwards outgoing bytes to its mechanism, and only while that
 * mechanism reports status 1. Otherwise each send returns false without touching the mechanism.
 * The two constructors differ only in whether a mechanism is attached straight away.
 */
package com.calvonor.bvdm.com;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BTC_ATProtocolHandler extends BTC_ProtocolHandler {

	public BTC_ATProtocolHandler()
	{
		this.setProtocolType("AT_PROTOCOL");
	}

	/**
	 * Runs the no-arg constructor first, so the protocol type is set before the mechanism is
	 * attached.
	 */
	public BTC_ATProtocolHandler(BTC_Mechanism inBTC_Mechanism)
	{
		this();
		this.setMechanism(inBTC_Mechanism);
	}

	/**
	 * Returns a new AT protocol handler.
	 * The Mechanism of the source is not carried over to the new handler.
	 */
	public Object clone(){

		return new BTC_ATProtocolHandler();
	}

	public int read(byte[] indata, int inTimeOut) throws IOException
	{
		return 0;
	}


	public int read(BTC_DataBuffer inBufferIdentified, int inTimeOut) throws IOException
	{

		return 0;
	}

	/**
	 * Synchronized on the handler, so concurrent senders reach the mechanism one at a time. It
	 * returns false for null data, a length beyond the array, a missing mechanism, or mechanism
	 * status other than 1.
	 */
	public synchronized boolean send(byte[] in_data, int in_data_length) throws IOException{

		if((null != in_data) && (in_data_length <= in_data.length) && (in_data.length >= in_data_length) && (null != mechanism) && (1 == mechanism.getStatus()))
			return mechanism.send(in_data, in_data_length);
		else
			return false;
	}

	/**
	 * An empty stream is refused as well, so a zero-byte write never reaches the mechanism.
	 */
	public synchronized boolean send(ByteArrayOutputStream inByteArrayOutputStream) throws IOException{

		if((null != inByteArrayOutputStream) && (0 < inByteArrayOutputStream.size()) && (null != mechanism) && (1 == mechanism.getStatus()))
			return mechanism.send(inByteArrayOutputStream);
		else
			return false;
	}

	public String getMessage() throws IOException{

		return "ok";
	}
}
