package com.calvonor.bvdm.com;

/**
 * Internal message carrying a modem's esn, name, domain and ip.
 */
public class BTC_ResponseIpMessage extends BTC_InternalMessage 
{
//	--- To implement singleton
	private static final BTC_ResponseIpMessage responseIpMessage = new BTC_ResponseIpMessage();
	/**
	*<p>Field value indicates the modem esn</p> 
	*
	*/	
		byte[] modemEsn = new byte[32];
		
	/**
	*<p>Field value indicates the modem name (ie modem 1,....)</p> 
	*
	*/	
		byte[] modemName = new byte[32];

	/**
	*<p>Field value indicates the modem ip</p> 
	*
	*/	
		byte[] modemIp = new byte[64];

	/**
	*<p>Field value indicates the modem domain</p> 
	*
	*/	
		byte[] modemDomain = new byte[64];

		//--- init is used to clear out the byte arrays
		private final byte[] init = new byte[128];		

/**
 * Constructor.
 *
 */
		public BTC_ResponseIpMessage()
		{
			super(3); 
			
			// init must stay all zero bytes, because the setters copy from it to pad the unused
			// tail of a field.
			for(int i = 0; i < init.length; i++)
				init[i] = 0;
			
		  	// init is 128 bytes, at least as long as the largest field (64), so one source array
		  	// can zero every field.
		  	System.arraycopy(init ,0,modemEsn,0,modemEsn.length);
			System.arraycopy(init ,0,modemName,0,modemName.length);
			System.arraycopy(init ,0,modemDomain,0,modemDomain.length);
			System.arraycopy(init ,0,modemIp,0,modemIp.length);
		}
		
	/**
	 * Return a singleton of BTC_ResponseIpMessage.
	 * 
	 * @return responseIpMessage singleton.
	 */
	public static BTC_ResponseIpMessage get_singleton() 
	{
		// Every caller gets this one shared instance, so its buffers are shared too.
		return responseIpMessage;
	}	
	
	
	/**
	 * Override clone for internal use
	 * 
	 */
	public Object clone() 
	{
		BTC_ResponseIpMessage theCopy = new BTC_ResponseIpMessage();
		
		theCopy.setModemEsn(this.getModemEsn());
		theCopy.setModemName(this.getModemName());
		theCopy.setModemDomain(this.getModemDomain());
		theCopy.setModemIp(this.getModemIp());	
		
		return theCopy;
	}

	
	//-----------------------------------------------------
	// Methods modemEsn
	//-----------------------------------------------------		
	
	/**
	*<p>Set the value to modem Esn</p> 
	*
	* @param inModemEsn modem Esn 
	*/	
	public void setModemEsn(byte[] inModemEsn)
	{
		int arraySize = 0;

		if(null != inModemEsn)
		{
			// Copies at most the field length, and longer input is cut off. For example, a 40-byte
			// input keeps only its first 32 bytes.
			arraySize = inModemEsn.length < this.modemEsn.length ? inModemEsn.length : this.modemEsn.length;
			System.arraycopy(inModemEsn, 0, this.modemEsn, 0, arraySize);
		}

		// Zero the rest of the field so no bytes from an earlier value remain. A null input clears
		// the whole field.
		if(arraySize < this.modemEsn.length)
			System.arraycopy(init , 0, this.modemEsn, arraySize, this.modemEsn.length-arraySize);

	  	return;
	}

	/**
	*<p>Returns the modem esn</p> 
	*
	* @return modem esn
	*/
	public byte[] getModemEsn()
	{
		// Returns the internal array, not a copy, so writes through it change this message.
		return this.modemEsn;
	}

	/**
	*<p>Returns the modem esn in string format</p> 
	*
	* @return modem esn
	*/
	public String getModemEsnAsString()
	{
		// Decodes with the platform default charset and cuts at the first NUL. A completely full
		// field has no NUL and is returned whole.
		String tempString = new String(this.modemEsn);
		int end = tempString.indexOf(0);
		return end < 0 ? tempString : tempString.substring(0, end);
	}	
	
	//-----------------------------------------------------
	// Methods modemName
	//-----------------------------------------------------		
	
	/**
	*<p>Set the value to modem name</p> 
	*
	* @param inModemName modem name
	*/	
	public void setModemName(byte[] inModemName)
	{
		int arraySize = 0;

		if(null != inModemName)
		{
			arraySize = inModemName.length < this.modemName.length ? inModemName.length : this.modemName.length;
			System.arraycopy(inModemName, 0, this.modemName, 0, arraySize);
		}

		if(arraySize < this.modemName.length)
			System.arraycopy(init , 0, this.modemName, arraySize, this.modemName.length-arraySize);

	  	return;
	}

	/**
	*<p>Returns modem name</p> 
	*
	* @return modem name
	*/
	public byte[] getModemName()
	{
		return this.modemName;
	}

	/**
	*<p>Returns modem name in string format</p> 
	*
	* @return modem name
	*/
	public String getModemNameAsString()
	{
		String tempString = new String(this.modemName);
		int end = tempString.indexOf(0);
		return end < 0 ? tempString : tempString.substring(0, end);
	}	

	//-----------------------------------------------------
	// Methods modemDomain
	//-----------------------------------------------------		
	
	/**
	*<p>Set the value to modem domain</p> 
	*
	* @param inModemDomain modem domain
	*/	
	public void setModemDomain(byte[] inModemDomain)
	{
		int arraySize = 0;

		if(null != inModemDomain)
		{
			// For example, a 20-byte domain copies 20 bytes, and the other 44 of the 64 are zeroed
			// below.
			arraySize = inModemDomain.length < this.modemDomain.length ? inModemDomain.length : this.modemDomain.length;
			System.arraycopy(inModemDomain, 0, this.modemDomain, 0, arraySize);
		}

		if(arraySize < this.modemDomain.length)
			System.arraycopy(init , 0, this.modemDomain, arraySize, this.modemDomain.length-arraySize);

	  	return;
	}

	/**
	*<p>Returns value to modem domain</p> 
	*
	* @return modem domain
	*/
	public byte[] getModemDomain()
	{
		return this.modemDomain;
	}

	/**
	*<p>Returns value to modem domain in string format</p> 
	*
	* @return modem domain
	*/
	public String getModemDomainAsString()
	{
		String tempString = new String(this.modemDomain);
		int end = tempString.indexOf(0);
		return end < 0 ? tempString : tempString.substring(0, end);
	}		
	
	//-----------------------------------------------------
	// Methods modemIp
	//-----------------------------------------------------		
	
	/**
	*<p>Set the value to modem ip</p> 
	*
	* @param inModemIp modem ip
	*/	
	public void setModemIp(byte[] inModemIp)
	{
		int arraySize = 0;

		if(null != inModemIp)
		{
			arraySize = inModemIp.length < this.modemIp.length ? inModemIp.length : this.modemIp.length;
			System.arraycopy(inModemIp, 0, this.modemIp, 0, arraySize);
		}

		if(arraySize < this.modemIp.length)
			System.arraycopy(init , 0, this.modemIp, arraySize, this.modemIp.length-arraySize);

	  	return;
	}

	/**
	*<p>Returns the modem ip</p> 
	*
	* @return modem ip
	*/
	public byte[] getModemIp()
	{
		return this.modemIp;
	}

	/**
	*<p>Returns the modem ip in string format</p> 
	*
	* @return modem ip
	*/
	public String getModemIpAsString()
	{
		String tempString = new String(this.modemIp);
		int end = tempString.indexOf(0);
		return end < 0 ? tempString : tempString.substring(0, end);
	}	

	/**
 * Method to retrieve a response IP message from an array of bytes.
 * 
 * @param in_buffer An array of bytes containing an encoded registration message.
 */	
public void deserialize(byte[] in_buffer) 
{
	boolean status = false;
	//--get the header and data into processor streams
	if(null != in_buffer)
		status = retrieveData(in_buffer);
	// On a null buffer or a failed retrieveData, the fields keep their previous contents.
	if(status && (null != dataDis))
	{
		// Fields are read in the order esn, name, domain, ip, which is 32+32+64+64 = 192 bytes.
		// This order must match serialize, and it differs from the declaration order.
		try 
		{
			//--initialize the message fields
			dataDis.read(modemEsn,0,modemEsn.length);
			dataDis.read(modemName,0,this.modemName.length);
			dataDis.read(modemDomain,0,this.modemDomain.length);
			dataDis.read(modemIp,0,this.modemIp.length);			
		}
		catch(Exception e)
		{
			// The exception is only logged. Fields read before the failure keep their new bytes.
			System.out.println("WARNING in BTC_RegisterIpMessage deserialize ");
			e.printStackTrace();
	  	e = null;
		}
  }
	
	return;
}
	
/**
 * Method to serialize a message into an array of bytes.
 * 
 * @return Message as array of bytes.
 */
	public byte[] serialize(boolean shouldEncrypt)
	{
		//--clear the message passed 
		dataBos.reset();
		//-- encode the message fields
		try 
		{
			// Each field is written at full width, padding included, so the payload is always 192
			// bytes.
			dataBos.write(modemEsn);
			dataBos.write(modemName);
			dataBos.write(modemDomain);
			dataBos.write(modemIp);		
		}
		catch(Exception e)
		{
			System.out.println("WARNING :: in BTC_RegisterIpMessage problem in serialize");
			e.printStackTrace();
	  	e = null;
		}

		// The header is added only when shouldEncrypt is true.
		if(shouldEncrypt == true)
			add_header();

		return headerAndDataBos.get_buffer_copy(); 
	}
	
	protected void finalize() throws Throwable 
	{
		// Drops the field references before the superclass finalizer runs.
		modemEsn 	= null;	
		modemName 	= null;	
		modemIp 	= null;		
		modemDomain = null; 
		
		super.finalize();
	}
}
