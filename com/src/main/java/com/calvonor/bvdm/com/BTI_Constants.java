package com.calvonor.bvdm.com;

/**
 * Constants that are shared among the classes in pkg 'com.calvonor.bvdm.com'
 */
public interface BTI_Constants
{
	String CLIENT_SOCKET_CONNECTION           = "CLIENT_SOCKET_CONNECTION";
	String ACCEPTED_SOCKET_CONNECTION         = "ACCEPTED_SOCKET_CONNECTION";
	String UNKNOWN_MECHANISM                  = "UNKNOWN_MECHANISM";
	String SELECTABLE_CHANNEL_MECHANISM       = "SELECTABLE_CHANNEL_MECHANISM";
	String SELECTABLE_SOCKET_CHANNEL_MECHANISM= "SELECTABLE_SOCKET_CHANNEL_MECHANISM";
	String SOCKET_MECHANISM                   = "SOCKET_MECHANISM";
	String SERIAL_RS232_MECHANISM             = "SERIAL_RS232_MECHANISM";
	String SERIAL_RS422_MECHANISM             = "SERIAL_RS422_MECHANISM";

	String INTERNAL_PROTOCOL                  = "INTERNAL_PROTOCOL";
	String AT_PROTOCOL                        = "AT_PROTOCOL";

	// Class must provide functions to read in the different types
	int SHORT_SIZE   = 2;
	int INTEGER_SIZE = 4;
	int LONG_SIZE    = 4;
	int DOUBLE_SIZE  = 8;

	// these constants are used for the status of BTC_Mechanism and all its reincarnations
	int FAILED_STATUS                  = -1;
	int OK_STATUS		               = 1;
	int WAIT_STATUS 			       = 2;
	int BLOCKED_STATUS		           = 3;
	int UNKNOWN_STATUS		           = 4;
	int UNINITIALIZED_STATUS           = 5;
	int INITIALIZATION_STATUS          = 6;
}
