package com.calvonor.bvdm.com;

import java.util.Enumeration;
import java.util.Vector;

import javax.comm.CommPortIdentifier;

/**
 *<p>
 * This class provides utility methods for Serial Port applications. 
 * The methods in this class provide functions to help find Serial Ports.
 * </p>
 *
 */

public class BTC_SerialPortsUtilities 
{

	public boolean initialize()
	{
		// This always returns true.
		boolean status = true;
		
		return status;
	}

	
	/**
	 * Never returns null. The result is empty when no serial ports are found, and non-serial ports
	 * are skipped.
	 */
	public static Vector<CommPortIdentifier> getAvailablePortList()
	{
	//	get a list of available port identifier
		Enumeration<?> portList = CommPortIdentifier.getPortIdentifiers();
		// Starts empty and grows one slot at a time.
		Vector<CommPortIdentifier> portListVector = new Vector<CommPortIdentifier>(0,1);
	//	get only the serial port
		while (null != portList && portList.hasMoreElements()) 
		{
			CommPortIdentifier portId = (CommPortIdentifier) portList.nextElement();
			if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) 
			{
				portListVector.add(portId);
			}
		}
		return portListVector;	
	}
	
	public static Vector<String> getAvailablePortNames()
	{
		//	get a list of available port identifier
		Enumeration<?> portList = CommPortIdentifier.getPortIdentifiers();
		Vector<String> portNames = new Vector<String>(0,1);
		//	get only the serial port
		while (null != portList && portList.hasMoreElements()) 
		{
			CommPortIdentifier portId = (CommPortIdentifier) portList.nextElement();
			// Serial ports whose name is null are left out.
			if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL
					   && null != portId.getName()) 
			{
				portNames.add(portId.getName());
			}
		}
		return portNames;	
	}
	/**
	 * The match ignores case. A null name returns false.
	 */
	public static boolean isCommPortFound(String inComPort){
		
		boolean isFound = false;
		
		Vector<String> commPortVector = getAllComPortVector();
			
		if(inComPort != null && commPortVector != null){
			
			for(int i = 0; i < commPortVector.size(); i++){
				
				if(inComPort.equalsIgnoreCase(commPortVector.elementAt(i))){
					isFound = true;
					break;
				}
			}
		}
		return isFound;
	}

	
	public static String getFirstValidComPort(){
		
		// Returns an empty string, not null, when there are no serial ports. Otherwise it returns
		// the first name in enumeration order.
		String validCommPort = "";
		
		Vector<String> comPortsVector =  BTC_SerialPortsUtilities.getAvailablePortNames();
		
		if(comPortsVector != null && comPortsVector.size() > 0)
			validCommPort = comPortsVector.firstElement();
			
		return validCommPort;
	}

	public static Vector<String> getAllComPortVector() {
		 Vector<String> comPortsVector =  BTC_SerialPortsUtilities.getAvailablePortNames();
		return comPortsVector;
	}
}
