/*
 * Replacement of the javax.comm API (Sun CommAPI) for this project: only the members the project
 * calls, handing the port I/O to jSerialComm (com.fazecast:jSerialComm).
 */
package javax.comm;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Names a serial port that can be opened.
 */
public class CommPortIdentifier {

	public static final int PORT_SERIAL = 1;

	private final String name;

	private CommPortIdentifier(String inName) {
		name = inName;
	}

	/**
	 * Lists jSerialComm's serial ports (by device path, or COMn on Windows), then the
	 * pseudo-terminals /dev/pts/N, where a socat pair puts its two ends.
	 */
	public static Enumeration<CommPortIdentifier> getPortIdentifiers() {
		Vector<CommPortIdentifier> ports = new Vector<CommPortIdentifier>();
		for (com.fazecast.jSerialComm.SerialPort port : com.fazecast.jSerialComm.SerialPort.getCommPorts()) {
			ports.add(new CommPortIdentifier('/' == File.separatorChar ? port.getSystemPortPath() : port.getSystemPortName()));
		}
		String[] ptys = new File("/dev/pts").list();
		for (int i = 0; null != ptys && i < ptys.length; i++) {
			if (ptys[i].matches("[0-9]+")) {
				ports.add(new CommPortIdentifier("/dev/pts/" + ptys[i]));
			}
		}
		return ports.elements();
	}

	/**
	 * Returns the port of that name if it is listed or is an existing device path.
	 */
	public static CommPortIdentifier getPortIdentifier(String inName) throws NoSuchPortException {
		for (Enumeration<CommPortIdentifier> ports = getPortIdentifiers(); ports.hasMoreElements();) {
			if (ports.nextElement().name.equals(inName)) {
				return new CommPortIdentifier(inName);
			}
		}
		if (null != inName && new File(inName).exists()) {
			return new CommPortIdentifier(inName);
		}
		throw new NoSuchPortException();
	}

	/**
	 * Opens the port for exclusive use, trying again every 100 ms for up to inTimeoutMs.
	 * The application name is not kept.
	 */
	public CommPort open(String inAppName, int inTimeoutMs) throws PortInUseException {
		com.fazecast.jSerialComm.SerialPort port;
		try {
			port = com.fazecast.jSerialComm.SerialPort.getCommPort(name);
		} catch (RuntimeException lException) {
			// jSerialComm refuses a path that has gone since it was looked up.
			throw new PortInUseException();
		}
		long end = System.currentTimeMillis() + inTimeoutMs;
		while (! port.openPort()) {
			if (System.currentTimeMillis() >= end) {
				throw new PortInUseException();
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException lException) {
				Thread.currentThread().interrupt();
				throw new PortInUseException();
			}
		}
		return new SerialPort(port);
	}

	/**
	 * Always PORT_SERIAL: only serial ports are listed.
	 */
	public int getPortType() {
		return PORT_SERIAL;
	}

	/**
	 * Returns the port name, as open() and getPortIdentifier() take it.
	 */
	public String getName() {
		return name;
	}
}
