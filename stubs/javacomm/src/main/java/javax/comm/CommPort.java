/*
 * Replacement of the javax.comm API (Sun CommAPI) for this project: only the members the project
 * calls, handing the port I/O to jSerialComm (com.fazecast:jSerialComm).
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An open port.
 */
public abstract class CommPort {

	/**
	 * Closes the port.
	 */
	public abstract void close();

	/**
	 * Returns the stream of the bytes the port receives.
	 */
	public abstract InputStream getInputStream() throws IOException;

	/**
	 * Returns the stream that sends bytes out of the port.
	 */
	public abstract OutputStream getOutputStream() throws IOException;
}
