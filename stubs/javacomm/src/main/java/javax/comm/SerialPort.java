/*
 * Replacement of the javax.comm API (Sun CommAPI) for this project: only the members the project
 * calls, handing the port I/O to jSerialComm (com.fazecast:jSerialComm).
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import com.fazecast.jSerialComm.SerialPortDataListener;

/**
 * An open serial port, handled by jSerialComm.
 * <p>
 * A pseudo-terminal pair (socat) has no modem-control lines, so the port is wired like a
 * null-modem cable with loop-back handshake: DSR (and CD) follow the port's own DTR, CTS follows
 * its own RTS. DTR and RTS are kept here; both are on while the port is open and drop when it is
 * closed or the device goes away.
 * </p>
 */
public class SerialPort extends CommPort {

	public static final int DATABITS_5 = 5;
	public static final int DATABITS_6 = 6;
	public static final int DATABITS_7 = 7;
	public static final int DATABITS_8 = 8;
	public static final int STOPBITS_1 = 1;
	public static final int STOPBITS_2 = 2;
	public static final int STOPBITS_1_5 = 3;
	public static final int PARITY_NONE = 0;
	public static final int PARITY_ODD = 1;
	public static final int PARITY_EVEN = 2;
	public static final int PARITY_MARK = 3;
	public static final int PARITY_SPACE = 4;
	public static final int FLOWCONTROL_NONE = 0;
	public static final int FLOWCONTROL_RTSCTS_IN = 1;
	public static final int FLOWCONTROL_RTSCTS_OUT = 2;
	public static final int FLOWCONTROL_XONXOFF_IN = 4;
	public static final int FLOWCONTROL_XONXOFF_OUT = 8;

	private final com.fazecast.jSerialComm.SerialPort port;
	private volatile boolean dtr = true;
	private volatile boolean rts = true;
	private int flowControlMode = FLOWCONTROL_NONE;
	private volatile SerialPortEventListener listener;
	private volatile boolean notifyDSR;
	private volatile boolean notifyCTS;

	SerialPort(com.fazecast.jSerialComm.SerialPort inPort) {
		port = inPort;
		// Reads wait at most 100 ms in each jSerialComm call; writes block until sent.
		port.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING
				| com.fazecast.jSerialComm.SerialPort.TIMEOUT_WRITE_BLOCKING, 100, 0);
	}

	/**
	 * Sets speed, data bits, stop bits and parity (the constants of this class).
	 */
	public void setSerialPortParams(int inBaud, int inDataBits, int inStopBits, int inParity)
			throws UnsupportedCommOperationException {
		int stopBits = STOPBITS_2 == inStopBits ? com.fazecast.jSerialComm.SerialPort.TWO_STOP_BITS
				: STOPBITS_1_5 == inStopBits ? com.fazecast.jSerialComm.SerialPort.ONE_POINT_FIVE_STOP_BITS
				: com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT;
		if (! port.setComPortParameters(inBaud, inDataBits, stopBits, inParity)) {
			throw new UnsupportedCommOperationException();
		}
	}

	/**
	 * Sets the flow control, an OR of the FLOWCONTROL_ constants.
	 */
	public void setFlowControlMode(int inMode) throws UnsupportedCommOperationException {
		int flow = (0 != (inMode & FLOWCONTROL_RTSCTS_IN) ? com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_RTS_ENABLED : 0)
				| (0 != (inMode & FLOWCONTROL_RTSCTS_OUT) ? com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_CTS_ENABLED : 0)
				| (0 != (inMode & FLOWCONTROL_XONXOFF_IN) ? com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_XONXOFF_IN_ENABLED : 0)
				| (0 != (inMode & FLOWCONTROL_XONXOFF_OUT) ? com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED : 0);
		if (! port.setFlowControl(flow)) {
			throw new UnsupportedCommOperationException();
		}
		flowControlMode = inMode;
	}

	/**
	 * Returns the flow control last set.
	 */
	public int getFlowControlMode() {
		return flowControlMode;
	}

	/**
	 * Returns the DTR line as this port last set it.
	 */
	public boolean isDTR() {
		return dtr;
	}

	/**
	 * Sets DTR on the device (a pseudo-terminal ignores it) and here, where DSR follows it.
	 */
	public void setDTR(boolean inDtr) {
		if (inDtr) {
			port.setDTR();
		} else {
			port.clearDTR();
		}
		setLines(inDtr, rts);
	}

	/**
	 * Loop-back handshake: DSR follows this port's own DTR.
	 */
	public boolean isDSR() {
		return dtr;
	}

	/**
	 * Loop-back handshake: CTS follows this port's own RTS.
	 */
	public boolean isCTS() {
		return rts;
	}

	/**
	 * Holds the line in break for inMillis.
	 */
	public void sendBreak(int inMillis) {
		port.setBreak();
		try {
			Thread.sleep(inMillis);
		} catch (InterruptedException lException) {
			Thread.currentThread().interrupt();
		}
		port.clearBreak();
	}

	/**
	 * Sets the one listener of this port's events.
	 */
	public void addEventListener(SerialPortEventListener inListener) throws TooManyListenersException {
		if (null != listener) {
			throw new TooManyListenersException();
		}
		listener = inListener;
	}

	/**
	 * Drops the listener and stops the data-available events.
	 */
	public void removeEventListener() {
		listener = null;
		port.removeDataListener();
	}

	/**
	 * Turns the DATA_AVAILABLE events on or off: one event each time new bytes arrive, as
	 * jSerialComm reports them.
	 */
	public void notifyOnDataAvailable(boolean inEnable) {
		if (! inEnable) {
			port.removeDataListener();
			return;
		}
		port.addDataListener(new SerialPortDataListener() {
			private int lastAvailable;

			public int getListeningEvents() {
				return com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
			}

			public void serialEvent(com.fazecast.jSerialComm.SerialPortEvent inEvent) {
				// jSerialComm repeats this at once while bytes wait unread: only a rise in the
				// count is new data, and the repeats are slowed down.
				int available = port.bytesAvailable();
				if (available > lastAvailable) {
					fire(SerialPortEvent.DATA_AVAILABLE);
				} else {
					try {
						Thread.sleep(10);
					} catch (InterruptedException lException) {
						Thread.currentThread().interrupt();
					}
				}
				lastAvailable = available;
			}
		});
	}

	/**
	 * Turns the DSR change events on or off.
	 */
	public void notifyOnDSR(boolean inEnable) {
		notifyDSR = inEnable;
	}

	/**
	 * Turns the CTS change events on or off.
	 */
	public void notifyOnCTS(boolean inEnable) {
		notifyCTS = inEnable;
	}

	/**
	 * Returns a stream whose reads block until at least one byte has come, as javax.comm's do
	 * without a receive timeout; they return -1 once the port is closed or the device has gone.
	 */
	public InputStream getInputStream() throws IOException {
		return new InputStream() {
			public int read() throws IOException {
				byte[] one = new byte[1];
				return -1 == read(one, 0, 1) ? -1 : one[0] & 0xFF;
			}

			public int read(byte[] inData, int inOffset, int inLength) throws IOException {
				if (0 == inLength) {
					return 0;
				}
				int numRead = 0;
				// Each jSerialComm read waits up to 100 ms, so this loop does not spin.
				while (0 == numRead) {
					numRead = port.readBytes(inData, inLength, inOffset);
				}
				if (0 > numRead) {
					// The port is closed or the device has gone (e.g. socat ended): the lines drop.
					setLines(false, false);
					return -1;
				}
				return numRead;
			}

			public int available() {
				return Math.max(0, port.bytesAvailable());
			}
		};
	}

	/**
	 * Returns jSerialComm's stream, whose writes block until sent.
	 */
	public OutputStream getOutputStream() throws IOException {
		return port.getOutputStream();
	}

	/**
	 * Closes the port; DTR and RTS drop.
	 */
	public void close() {
		port.closePort();
		setLines(false, false);
	}

	/**
	 * Keeps DTR and RTS and sends a DSR or CTS event for a line that changed, if asked for.
	 */
	private void setLines(boolean inDtr, boolean inRts) {
		boolean dsrChanged = dtr != inDtr;
		boolean ctsChanged = rts != inRts;
		dtr = inDtr;
		rts = inRts;
		if (dsrChanged && notifyDSR) {
			fire(SerialPortEvent.DSR);
		}
		if (ctsChanged && notifyCTS) {
			fire(SerialPortEvent.CTS);
		}
	}

	private void fire(int inEventType) {
		SerialPortEventListener current = listener;
		if (null != current) {
			current.serialEvent(new SerialPortEvent(this, inEventType));
		}
	}
}
