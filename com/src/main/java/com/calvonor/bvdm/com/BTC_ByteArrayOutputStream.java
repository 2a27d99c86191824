/*
 * Extends ByteArrayOutputStream with a reusable copy of its written bytes and the current written
 * count.
 */
package com.calvonor.bvdm.com;

import java.io.ByteArrayOutputStream;

public class BTC_ByteArrayOutputStream extends ByteArrayOutputStream{

	private byte[] data = null;

	public byte[] get_buffer_copy(){

		// The copy array only grows and is reused, so its length can exceed the count. Callers
		// need get_count for the valid length.
		if((null == this.data) || (this.data.length < this.count)){

			this.data = new byte[this.count];
		}

		System.arraycopy(this.buf, 0, this.data, 0, this.count);

		return this.data;
	}

	public int get_count(){return this.count;}

}
