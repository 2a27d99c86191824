/*
 * Holds one read result from a protocol handler: a message id, which is -1 when unset, and its
 * bytes.
 */
package com.calvonor.bvdm.com;

public class BTC_DataBuffer {
	
	private int id = -1;
	private byte[] buffer = null;
	
	public void setId(int inId)
	{
		this.id = inId;
	}
	
	public void setBuffer(byte[] inBuffer)
	{
		this.buffer = inBuffer;
	}
	
	public int getId()
	{
		return this.id;
	}
	
	public byte[] getBuffer()
	{
		return this.buffer;
	}
}
