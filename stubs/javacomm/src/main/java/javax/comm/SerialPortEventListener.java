/*
 * Replacement of the javax.comm API (Sun CommAPI) for this project: only the members the project
 * calls, handing the port I/O to jSerialComm (com.fazecast:jSerialComm).
 */
package javax.comm;

import java.util.EventListener;

/**
 * Receives the events of a SerialPort.
 */
public interface SerialPortEventListener extends EventListener {

	/**
	 * Called for each event the port was told to notify.
	 */
	void serialEvent(SerialPortEvent inEvent);
}
