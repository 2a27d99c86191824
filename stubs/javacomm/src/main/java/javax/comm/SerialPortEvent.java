/*
 * Replacement of the javax.comm API (Sun CommAPI) for this project: only the members the project
 * calls, handing the port I/O to jSerialComm (com.fazecast:jSerialComm).
 */
package javax.comm;

import java.util.EventObject;

/**
 * An event of a SerialPort: data available, or a change of CTS or DSR.
 */
public class SerialPortEvent extends EventObject {

	public static final int DATA_AVAILABLE = 1;
	public static final int CTS = 3;
	public static final int DSR = 4;

	private final int eventType;

	SerialPortEvent(SerialPort inSource, int inEventType) {
		super(inSource);
		eventType = inEventType;
	}

	/**
	 * Returns DATA_AVAILABLE, CTS or DSR.
	 */
	public int getEventType() {
		return eventType;
	}
}
